/*
 * Binds the user_activity_h5 layout: a LinearLayout root with an ImageView and the imported SDK
 * WebView class, not android.webkit.WebView. inflate builds the tree, and bind finds both views by
 * id, throwing a NullPointerException that names the first id not found.
 */
package com.welreno.zj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.smtt.sdk.WebView;
import com.welreno.zj.android.R;

/** Binding for user_activity_h5.xml */
public final class UserActivityH5Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivPop;

  @NonNull
  public final WebView webView;

  private UserActivityH5Binding(@NonNull LinearLayout rootView, @NonNull ImageView ivPop,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.ivPop = ivPop;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserActivityH5Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserActivityH5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached, with parent used only for layout params; addView below
    // attaches it when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.user_activity_h5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserActivityH5Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_pop;
      ImageView ivPop = ViewBindings.findChildViewById(rootView, id);
      if (ivPop == null) {
        break missingId;
      }

      id = R.id.webView;
      // The lookup is typed to the SDK WebView, so the view under R.id.webView must be that class;
      // a platform WebView there would fail the implicit cast with ClassCastException.
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new UserActivityH5Binding((LinearLayout) rootView, ivPop, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

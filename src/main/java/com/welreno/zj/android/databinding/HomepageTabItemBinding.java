/*
 * Binds the homepage_tab_item layout, a ConstraintLayout holding an icon ImageView, a title
 * TextView and a CenterTextView under the tvHomepageRedMsg id. The ids are camelCase, so the field
 * names match them exactly. inflate produces the tree and bind resolves the three ids in order.
 * Any missing one stops the lookup and throws with its resource name. Each successful bind returns
 * a new binding holding the root and those three views.
 */
package com.welreno.zj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welreno.zj.android.R;
import com.welreno.zj.android.homepage.CenterTextView;

public final class HomepageTabItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivHomepageTabIcon;

  /**
   * The field is typed TextView whatever its prefix, so the view under this id must be a TextView
   * or a subclass of it.
   */
  @NonNull
  public final TextView ivHomepageTabTitle;

  @NonNull
  public final CenterTextView tvHomepageRedMsg;

  private HomepageTabItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivHomepageTabIcon, @NonNull TextView ivHomepageTabTitle,
      @NonNull CenterTextView tvHomepageRedMsg) {
    this.rootView = rootView;
    this.ivHomepageTabIcon = ivHomepageTabIcon;
    this.ivHomepageTabTitle = ivHomepageTabTitle;
    this.tvHomepageRedMsg = tvHomepageRedMsg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomepageTabItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomepageTabItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.homepage_tab_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomepageTabItemBinding bind(@NonNull View rootView) {
    // Tracks the last looked-up id so the error can name the missing view.
    int id;
    missingId: {
      id = R.id.ivHomepageTabIcon;
      ImageView ivHomepageTabIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivHomepageTabIcon == null) {
        break missingId;
      }

      id = R.id.ivHomepageTabTitle;
      TextView ivHomepageTabTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivHomepageTabTitle == null) {
        break missingId;
      }

      id = R.id.tvHomepageRedMsg;
      // The result is assigned to CenterTextView, so a view of another type under this id throws
      // ClassCastException here rather than yielding null.
      CenterTextView tvHomepageRedMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvHomepageRedMsg == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout at the top of the layout.
      return new HomepageTabItemBinding((ConstraintLayout) rootView, ivHomepageTabIcon,
          ivHomepageTabTitle, tvHomepageRedMsg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

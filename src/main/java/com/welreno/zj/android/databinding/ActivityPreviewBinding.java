/*
 * Binds the preview screen layout, a LinearLayout root with a TitleBar, a TextView and a
 * ViewPager, to typed final fields. Both inflate overloads end in bind, which finds each child by
 * id in order and either builds the binding or throws with the name of the first id it could not
 * find.
 */
package com.welreno.zj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.welreno.zj.android.R;
import com.welreno.zj.android.view.TitleBar;

public final class ActivityPreviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TitleBar previewTb;

  @NonNull
  public final TextView previewTv;

  @NonNull
  public final ViewPager previewVp;

  private ActivityPreviewBinding(@NonNull LinearLayout rootView, @NonNull TitleBar previewTb,
      @NonNull TextView previewTv, @NonNull ViewPager previewVp) {
    this.rootView = rootView;
    this.previewTb = previewTb;
    this.previewTv = previewTv;
    this.previewVp = previewVp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lets the root get layout params suited to that container, while attaching is done
    // below instead; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPreviewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.preview_tb;
      TitleBar previewTb = ViewBindings.findChildViewById(rootView, id);
      if (previewTb == null) {
        break missingId;
      }

      id = R.id.preview_tv;
      TextView previewTv = ViewBindings.findChildViewById(rootView, id);
      if (previewTv == null) {
        break missingId;
      }

      id = R.id.preview_vp;
      ViewPager previewVp = ViewBindings.findChildViewById(rootView, id);
      if (previewVp == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a LinearLayout, else it throws ClassCastException.
      return new ActivityPreviewBinding((LinearLayout) rootView, previewTb, previewTv, previewVp);
    }
    // Reached only by a break, so id is the first lookup that came back null, e.g. R.id.preview_tv
    // when the TitleBar is found but the TextView is not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

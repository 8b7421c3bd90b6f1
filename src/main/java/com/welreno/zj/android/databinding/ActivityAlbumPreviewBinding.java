/*
 * Gives typed access to the album preview layout's title bar, description text and pager. Both
 * inflate overloads inflate that layout and hand the root to bind. bind looks up the three
 * children in order and stops at the first missing one. Otherwise it wraps them, together with the
 * root cast to RelativeLayout, in a new instance.
 */
package com.welreno.zj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.obtenia.media.R;
import com.welreno.zj.android.view.TitleBar;

public final class ActivityAlbumPreviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final ViewPager viewPager;

  private ActivityAlbumPreviewBinding(@NonNull RelativeLayout rootView,
      @NonNull TitleBar titleBar, @NonNull TextView tvDesc, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.tvDesc = tvDesc;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAlbumPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAlbumPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; attaching is done by hand below, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(com.welreno.zj.android.R.layout.activity_album_preview, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAlbumPreviewBinding bind(@NonNull View rootView) {
    // Keeps the ID of the last attempted lookup, so after a break it names the first view that was
    // not found.
    int id;
    // The return inside is reached only when all three lookups succeed; a missing titleBar ends
    // the search before tv_desc is even tried.
    missingId: {
      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails with ClassCastException here, after all three
      // lookups have passed.
      return new ActivityAlbumPreviewBinding((RelativeLayout) rootView, titleBar, tvDesc,
          viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported by throwing, not by returning null, so callers never receive a
    // partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the views of the activity_browse_pictures layout, whose root is a RelativeLayout, to typed
 * fields. inflate builds the layout and hands its root to bind. bind takes the root itself as
 * activityBrowsePictures, then looks up six child ids in order. It returns a binding only when all
 * six are found and otherwise throws a NullPointerException naming the first missing one.
 */
package com.welreno.zj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welreno.zj.android.R;
import com.welreno.zj.android.activity.previewBigPhoto.ImageOriginPager;

public final class ActivityBrowsePicturesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds the same object as rootView, since bind assigns the root to both rather than looking
   * this view up by id.
   */
  @NonNull
  public final RelativeLayout activityBrowsePictures;

  @NonNull
  public final ImageView browsePicturesBackIv;

  @NonNull
  public final TextView browsePicturesNumTv;

  @NonNull
  public final RelativeLayout browsePicturesRel;

  @NonNull
  public final TextView browsePicturesSaveTv;

  @NonNull
  public final View browsePicturesTopV;

  /**
   * Typed as ImageOriginPager, so callers can use that class's own methods without a cast.
   */
  @NonNull
  public final ImageOriginPager browsePicturesVp;

  private ActivityBrowsePicturesBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activityBrowsePictures, @NonNull ImageView browsePicturesBackIv,
      @NonNull TextView browsePicturesNumTv, @NonNull RelativeLayout browsePicturesRel,
      @NonNull TextView browsePicturesSaveTv, @NonNull View browsePicturesTopV,
      @NonNull ImageOriginPager browsePicturesVp) {
    this.rootView = rootView;
    this.activityBrowsePictures = activityBrowsePictures;
    this.browsePicturesBackIv = browsePicturesBackIv;
    this.browsePicturesNumTv = browsePicturesNumTv;
    this.browsePicturesRel = browsePicturesRel;
    this.browsePicturesSaveTv = browsePicturesSaveTv;
    this.browsePicturesTopV = browsePicturesTopV;
    this.browsePicturesVp = browsePicturesVp;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBrowsePicturesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBrowsePicturesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and attached by hand. When attachToParent is true, parent
    // must be non-null, or addView is called on null.
    View root = inflater.inflate(R.layout.activity_browse_pictures, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBrowsePicturesBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a RelativeLayout throws
      // ClassCastException at once instead of reporting a missing id. No null check follows,
      // because the value is the root view itself rather than a search result.
      RelativeLayout activityBrowsePictures = (RelativeLayout) rootView;

      id = R.id.browse_pictures_back_iv;
      ImageView browsePicturesBackIv = ViewBindings.findChildViewById(rootView, id);
      if (browsePicturesBackIv == null) {
        break missingId;
      }

      id = R.id.browse_pictures_num_tv;
      TextView browsePicturesNumTv = ViewBindings.findChildViewById(rootView, id);
      if (browsePicturesNumTv == null) {
        break missingId;
      }

      id = R.id.browse_pictures_rel;
      RelativeLayout browsePicturesRel = ViewBindings.findChildViewById(rootView, id);
      if (browsePicturesRel == null) {
        break missingId;
      }

      id = R.id.browse_pictures_save_tv;
      TextView browsePicturesSaveTv = ViewBindings.findChildViewById(rootView, id);
      if (browsePicturesSaveTv == null) {
        break missingId;
      }

      id = R.id.browse_pictures_top_v;
      View browsePicturesTopV = ViewBindings.findChildViewById(rootView, id);
      if (browsePicturesTopV == null) {
        break missingId;
      }

      id = R.id.browse_pictures_vp;
      ImageOriginPager browsePicturesVp = ViewBindings.findChildViewById(rootView, id);
      if (browsePicturesVp == null) {
        break missingId;
      }

      // The root is passed twice, once as the binding root and once as activityBrowsePictures, so
      // both fields end up referring to the same view.
      return new ActivityBrowsePicturesBinding((RelativeLayout) rootView,
          activityBrowsePictures, browsePicturesBackIv, browsePicturesNumTv, browsePicturesRel,
          browsePicturesSaveTv, browsePicturesTopV, browsePicturesVp);
    }
    // Example: the back icon and the counter are found first. If browse_pictures_rel is then
    // missing, id holds R.id.browse_pictures_rel here, the message names it, and save_tv, top_v
    // and vp are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

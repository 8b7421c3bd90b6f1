/*
 * Wraps a picture-preview layout with a zoomable PhotoView and a TitleBar under a ConstraintLayout
 * root. inflate passes the root to bind. bind finds preview_image through this app's ids and
 * title_bar through another module's ids, and it builds the binding only when both are present.
 * Otherwise it throws with the name of the first missing id.
 */
package com.welreno.zj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.luck.picture.lib.photoview.PhotoView;
import com.welreno.zj.android.R;
import com.welreno.zj.android.view.TitleBar;

public final class ActivityPicturePreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as PhotoView, so the view found under preview_image must be that class or a subclass, or
   * bind throws ClassCastException.
   */
  @NonNull
  public final PhotoView previewImage;

  @NonNull
  public final TitleBar titleBar;

  private ActivityPicturePreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull PhotoView previewImage, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.previewImage = previewImage;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPicturePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPicturePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent for LayoutParams without attaching, so that bind always gets the
    // layout root rather than the parent.
    View root = inflater.inflate(R.layout.activity_picture_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPicturePreviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked first, so a layout missing both views reports preview_image.
      id = R.id.preview_image;
      PhotoView previewImage = ViewBindings.findChildViewById(rootView, id);
      if (previewImage == null) {
        break missingId;
      }

      // title_bar is resolved from com.obtenia.trtc.R, not this app's R. The TitleBar in the layout
      // must carry that id.
      id = com.obtenia.trtc.R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast throws.
      return new ActivityPicturePreviewBinding((ConstraintLayout) rootView, previewImage, titleBar);
    }
    // Reached after either break, with id holding whichever of the two lookups returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

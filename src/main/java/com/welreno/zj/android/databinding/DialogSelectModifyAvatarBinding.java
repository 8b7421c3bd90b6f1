/*
 * Binds the views of the dialog_select_modify_avatar layout. Its LinearLayout root has a
 * ConstraintLayout, an ImageView, a LinearLayout and five TextViews below it. inflate builds the
 * view tree from the layout and passes it to bind. bind finds the eight children and, if none is
 * missing, wraps them with the root in this holder. Callers then use the public fields directly
 * and getRoot for the top view.
 */
package com.welreno.zj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welreno.zj.android.R;

public final class DialogSelectModifyAvatarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * clExample and ivExample are each searched for from the root, so the ImageView is found whether
   * or not it sits inside the ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout clExample;

  @NonNull
  public final ImageView ivExample;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final TextView tvAlbum;

  @NonNull
  public final TextView tvCamera;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvCareerPhoto;

  @NonNull
  public final TextView tvPersonRecent;

  /**
   * Private; its only caller is bind, after every view has been checked for null.
   */
  private DialogSelectModifyAvatarBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clExample, @NonNull ImageView ivExample,
      @NonNull LinearLayout llTitle, @NonNull TextView tvAlbum, @NonNull TextView tvCamera,
      @NonNull TextView tvCancel, @NonNull TextView tvCareerPhoto,
      @NonNull TextView tvPersonRecent) {
    this.rootView = rootView;
    this.clExample = clExample;
    this.ivExample = ivExample;
    this.llTitle = llTitle;
    this.tvAlbum = tvAlbum;
    this.tvCamera = tvCamera;
    this.tvCancel = tvCancel;
    this.tvCareerPhoto = tvCareerPhoto;
    this.tvPersonRecent = tvPersonRecent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectModifyAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the layout_ attributes on the layout's root are not turned
    // into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectModifyAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only for generating layout params. attachToRoot stays false so root is the
    // inflated view, and attaching is done by hand when asked, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_select_modify_avatar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectModifyAvatarBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.cl_example;
      ConstraintLayout clExample = ViewBindings.findChildViewById(rootView, id);
      if (clExample == null) {
        break missingId;
      }

      id = R.id.iv_example;
      ImageView ivExample = ViewBindings.findChildViewById(rootView, id);
      if (ivExample == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.tv_album;
      TextView tvAlbum = ViewBindings.findChildViewById(rootView, id);
      if (tvAlbum == null) {
        break missingId;
      }

      id = R.id.tv_camera;
      TextView tvCamera = ViewBindings.findChildViewById(rootView, id);
      if (tvCamera == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_career_photo;
      TextView tvCareerPhoto = ViewBindings.findChildViewById(rootView, id);
      if (tvCareerPhoto == null) {
        break missingId;
      }

      id = R.id.tv_person_recent;
      TextView tvPersonRecent = ViewBindings.findChildViewById(rootView, id);
      if (tvPersonRecent == null) {
        break missingId;
      }

      // Casting to LinearLayout ties bind to layouts whose root is a LinearLayout.
      return new DialogSelectModifyAvatarBinding((LinearLayout) rootView, clExample, ivExample,
          llTitle, tvAlbum, tvCamera, tvCancel, tvCareerPhoto, tvPersonRecent);
    }
    // For example, if tv_camera is missing, id was last set to R.id.tv_camera before the break, so
    // the message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

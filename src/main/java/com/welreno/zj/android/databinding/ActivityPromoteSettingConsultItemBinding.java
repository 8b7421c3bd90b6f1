/*
 * Binds the activity_promote_setting_consult_item layout, whose root is a ConstraintLayout holding
 * two ImageViews and a TextView. inflate builds the tree and passes it to bind. bind looks up
 * consult_img, consult_img_little and consult_Name in that order, and makes an instance only when
 * all three are found. Otherwise it throws a NullPointerException naming the first missing id.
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

public final class ActivityPromoteSettingConsultItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView consultImg;

  @NonNull
  public final ImageView consultImgLittle;

  @NonNull
  public final TextView consultName;

  private ActivityPromoteSettingConsultItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView consultImg, @NonNull ImageView consultImgLittle,
      @NonNull TextView consultName) {
    this.rootView = rootView;
    this.consultImg = consultImg;
    this.consultImgLittle = consultImgLittle;
    this.consultName = consultName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPromoteSettingConsultItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPromoteSettingConsultItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below, so bind receives the inflated root rather than the parent
    // that LayoutInflater returns when it attaches.
    View root = inflater.inflate(R.layout.activity_promote_setting_consult_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPromoteSettingConsultItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // and its resource name is reported below.
    int id;
    missingId: {
      id = R.id.consult_img;
      ImageView consultImg = ViewBindings.findChildViewById(rootView, id);
      if (consultImg == null) {
        break missingId;
      }

      id = R.id.consult_img_little;
      ImageView consultImgLittle = ViewBindings.findChildViewById(rootView, id);
      if (consultImgLittle == null) {
        break missingId;
      }

      id = R.id.consult_Name;
      TextView consultName = ViewBindings.findChildViewById(rootView, id);
      if (consultName == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout. Any other root type throws ClassCastException here,
      // and only after all three children were found.
      return new ActivityPromoteSettingConsultItemBinding((ConstraintLayout) rootView, consultImg,
          consultImgLittle, consultName);
    }
    // id holds the failed lookup's id. When only consult_img_little is missing, the message ends
    // in "id/consult_img_little".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

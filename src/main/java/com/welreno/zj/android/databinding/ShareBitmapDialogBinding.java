/*
 * Binds the share_bitmap_dialog layout. Its RelativeLayout root has ten required children: a
 * ConstraintLayout, a CardView, three ImageViews, two LinearLayouts and three TextViews. inflate
 * produces the root and passes it to bind. bind looks up each child by ID in declaration order and
 * builds the instance through the private constructor only when all ten are found. Otherwise it
 * throws, naming the first missing ID.
 */
package com.welreno.zj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welreno.zj.android.R;

public final class ShareBitmapDialogBinding implements ViewBinding {
  /**
   * The view given to bind, cast to RelativeLayout; getRoot returns it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout clShareBitmap;

  @NonNull
  public final CardView cvShare;

  @NonNull
  public final ImageView ivImgShare;

  /**
   * Field names mirror their layout IDs as spelled, ivShareBimapQR included. The lookup in bind
   * uses R.id.ivShareBimapQR, so that ID must exist under exactly this name.
   */
  @NonNull
  public final ImageView ivShareBimapQR;

  @NonNull
  public final ImageView ivShareBitmapCoverImgDetail;

  @NonNull
  public final LinearLayout llShareList;

  @NonNull
  public final TextView tvShareCancel;

  /**
   * Typed as LinearLayout, while viewShareBitmapTime and viewShareBitmapTitle below are TextViews,
   * so the shared prefix says nothing about the type.
   */
  @NonNull
  public final LinearLayout viewShareBitmapContentBg;

  @NonNull
  public final TextView viewShareBitmapTime;

  @NonNull
  public final TextView viewShareBitmapTitle;

  /**
   * Stores already-verified views; all null checks happen in bind before this runs.
   */
  private ShareBitmapDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout clShareBitmap, @NonNull CardView cvShare,
      @NonNull ImageView ivImgShare, @NonNull ImageView ivShareBimapQR,
      @NonNull ImageView ivShareBitmapCoverImgDetail, @NonNull LinearLayout llShareList,
      @NonNull TextView tvShareCancel, @NonNull LinearLayout viewShareBitmapContentBg,
      @NonNull TextView viewShareBitmapTime, @NonNull TextView viewShareBitmapTitle) {
    this.rootView = rootView;
    this.clShareBitmap = clShareBitmap;
    this.cvShare = cvShare;
    this.ivImgShare = ivImgShare;
    this.ivShareBimapQR = ivShareBimapQR;
    this.ivShareBitmapCoverImgDetail = ivShareBitmapCoverImgDetail;
    this.llShareList = llShareList;
    this.tvShareCancel = tvShareCancel;
    this.viewShareBitmapContentBg = viewShareBitmapContentBg;
    this.viewShareBitmapTime = viewShareBitmapTime;
    this.viewShareBitmapTitle = viewShareBitmapTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareBitmapDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareBitmapDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root for bind; the parent still shapes
    // its layout params and must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.share_bitmap_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareBitmapDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so breaking out of this block leaves id naming exactly the view
    // that was not found.
    missingId: {
      id = R.id.clShareBitmap;
      // Views are found by ID at any depth below rootView, so these fields do not reflect how the
      // containers nest. Assigning a found view of another type to a field throws
      // ClassCastException.
      ConstraintLayout clShareBitmap = ViewBindings.findChildViewById(rootView, id);
      if (clShareBitmap == null) {
        break missingId;
      }

      id = R.id.cvShare;
      CardView cvShare = ViewBindings.findChildViewById(rootView, id);
      if (cvShare == null) {
        break missingId;
      }

      id = R.id.ivImgShare;
      ImageView ivImgShare = ViewBindings.findChildViewById(rootView, id);
      if (ivImgShare == null) {
        break missingId;
      }

      id = R.id.ivShareBimapQR;
      ImageView ivShareBimapQR = ViewBindings.findChildViewById(rootView, id);
      if (ivShareBimapQR == null) {
        break missingId;
      }

      id = R.id.ivShareBitmapCoverImgDetail;
      ImageView ivShareBitmapCoverImgDetail = ViewBindings.findChildViewById(rootView, id);
      if (ivShareBitmapCoverImgDetail == null) {
        break missingId;
      }

      id = R.id.llShareList;
      LinearLayout llShareList = ViewBindings.findChildViewById(rootView, id);
      if (llShareList == null) {
        break missingId;
      }

      id = R.id.tvShareCancel;
      TextView tvShareCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvShareCancel == null) {
        break missingId;
      }

      id = R.id.viewShareBitmapContentBg;
      LinearLayout viewShareBitmapContentBg = ViewBindings.findChildViewById(rootView, id);
      if (viewShareBitmapContentBg == null) {
        break missingId;
      }

      id = R.id.viewShareBitmapTime;
      TextView viewShareBitmapTime = ViewBindings.findChildViewById(rootView, id);
      if (viewShareBitmapTime == null) {
        break missingId;
      }

      id = R.id.viewShareBitmapTitle;
      TextView viewShareBitmapTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewShareBitmapTitle == null) {
        break missingId;
      }

      // Runs only once all ten lookups succeed; a root that is not a RelativeLayout throws
      // ClassCastException here.
      return new ShareBitmapDialogBinding((RelativeLayout) rootView, clShareBitmap, cvShare,
          ivImgShare, ivShareBimapQR, ivShareBitmapCoverImgDetail, llShareList, tvShareCancel,
          viewShareBitmapContentBg, viewShareBitmapTime, viewShareBitmapTitle);
    }
    // For example, if clShareBitmap is found but cvShare is not, id equals R.id.cvShare, and the
    // message ends in id/cvShare; later views are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

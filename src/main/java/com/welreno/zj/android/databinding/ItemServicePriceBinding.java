/*
 * Binds the service price card layout, whose root is a LinearLayout, to a checkbox, a nested
 * constraint layout, an image view, two linear layouts and three text views. inflate builds the
 * tree and passes its root to bind, which resolves the children one by one and throws on the first
 * id that is absent. One of the two linear layouts is the root itself rather than a child, so the
 * holder references the root twice.
 */
package com.welreno.zj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welreno.zj.android.R;
import com.welreno.zj.android.R.ViewIds;

public final class ItemServicePriceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbPromotion;

  @NonNull
  public final ConstraintLayout clAddService;

  @NonNull
  public final ImageView ivServiceLabel;

  /**
   * Holds the same object as rootView, because bind assigns the root to it. A change made through
   * either reference affects the same view.
   */
  @NonNull
  public final LinearLayout llBody;

  @NonNull
  public final LinearLayout llServiceContent;

  @NonNull
  public final TextView tvAddService;

  @NonNull
  public final TextView tvModify;

  @NonNull
  public final TextView tvTitle;

  private ItemServicePriceBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbPromotion,
      @NonNull ConstraintLayout clAddService, @NonNull ImageView ivServiceLabel,
      @NonNull LinearLayout llBody, @NonNull LinearLayout llServiceContent,
      @NonNull TextView tvAddService, @NonNull TextView tvModify, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cbPromotion = cbPromotion;
    this.clAddService = clAddService;
    this.ivServiceLabel = ivServiceLabel;
    this.llBody = llBody;
    this.llServiceContent = llServiceContent;
    this.tvAddService = tvAddService;
    this.tvModify = tvModify;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemServicePriceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemServicePriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached returns the card root itself, which bind needs both as rootView and as
    // llBody.
    View root = inflater.inflate(R.layout.item_service_price, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemServicePriceBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its resource name.
    int id;
    missingId: {
      id = ViewIds.cb_promotion;
      CheckBox cbPromotion = ViewBindings.findChildViewById(rootView, id);
      if (cbPromotion == null) {
        break missingId;
      }

      // A ConstraintLayout nested inside the LinearLayout root, found through cl_add_service; it
      // is a separate view from the root.
      id = ViewIds.cl_add_service;
      ConstraintLayout clAddService = ViewBindings.findChildViewById(rootView, id);
      if (clAddService == null) {
        break missingId;
      }

      id = ViewIds.iv_service_label;
      ImageView ivServiceLabel = ViewBindings.findChildViewById(rootView, id);
      if (ivServiceLabel == null) {
        break missingId;
      }

      // The root is cast rather than searched for, because findChildViewById looks only among the
      // root's descendants. This cast runs before the remaining lookups, so a root that is not a
      // LinearLayout fails here with ClassCastException, even if later ids are also missing.
      LinearLayout llBody = (LinearLayout) rootView;

      id = ViewIds.ll_service_content;
      LinearLayout llServiceContent = ViewBindings.findChildViewById(rootView, id);
      if (llServiceContent == null) {
        break missingId;
      }

      id = ViewIds.tv_add_service;
      TextView tvAddService = ViewBindings.findChildViewById(rootView, id);
      if (tvAddService == null) {
        break missingId;
      }

      id = ViewIds.tv_modify;
      TextView tvModify = ViewBindings.findChildViewById(rootView, id);
      if (tvModify == null) {
        break missingId;
      }

      // tv_title comes from com.obtenia.trtc.R.TrtcResIds, unlike the ViewIds used above.
      id = com.obtenia.trtc.R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // llBody and rootView are the same view here: one comes from the earlier cast and one from
      // this cast.
      return new ItemServicePriceBinding((LinearLayout) rootView, cbPromotion, clAddService,
          ivServiceLabel, llBody, llServiceContent, tvAddService, tvModify, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if tv_modify and tv_title are both absent, the block is left at tv_modify, so
    // only that name appears in the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

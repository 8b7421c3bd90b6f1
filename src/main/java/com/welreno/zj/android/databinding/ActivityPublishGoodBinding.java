/*
 * Binds the activity_publish_good layout, whose root is a ConstraintLayout. It gives callers typed
 * fields for an EditText, two ImageViews, five LinearLayouts, two RecyclerViews, a set of
 * TextViews and one plain View. inflate builds the tree and passes the root to bind. bind finds
 * each child by id in field order and only then calls the private constructor, so a binding never
 * holds a null view. The first absent child stops the lookups, and bind reports it by resource
 * name.
 */
package com.welreno.zj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welreno.zj.android.R;

public final class ActivityPublishGoodBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; bind casts it from the view passed in.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etTitle;

  @NonNull
  public final ImageView ivTitleClear;

  @NonNull
  public final ImageView ivUseStandGoods;

  @NonNull
  public final LinearLayout llContactService;

  @NonNull
  public final LinearLayout llGoodDes;

  @NonNull
  public final LinearLayout llGoodPriceBody;

  @NonNull
  public final LinearLayout llGoodReviewResult;

  @NonNull
  public final LinearLayout llUseStandardGoods;

  /**
   * Only the RecyclerView instances are bound. This class sets no adapter or layout manager on
   * either list, so callers must attach them before the lists show anything.
   */
  @NonNull
  public final RecyclerView rvGoodServiceDiscount;

  @NonNull
  public final RecyclerView rvGoodServicePrice;

  @NonNull
  public final TextView tvFailReason;

  @NonNull
  public final TextView tvFailTips;

  @NonNull
  public final TextView tvGoodClass;

  @NonNull
  public final TextView tvGoodDes;

  @NonNull
  public final TextView tvGoodPrice;

  @NonNull
  public final TextView tvGoodReviewResult;

  @NonNull
  public final TextView tvPutOn;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvTxtNumber;

  @NonNull
  public final TextView tvUseStandardGoods;

  /**
   * Typed as plain View, so any view class under vPriceLine is accepted. It is the only lookup
   * here that cannot fail with ClassCastException.
   */
  @NonNull
  public final View vPriceLine;

  private ActivityPublishGoodBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etTitle,
      @NonNull ImageView ivTitleClear, @NonNull ImageView ivUseStandGoods,
      @NonNull LinearLayout llContactService, @NonNull LinearLayout llGoodDes,
      @NonNull LinearLayout llGoodPriceBody, @NonNull LinearLayout llGoodReviewResult,
      @NonNull LinearLayout llUseStandardGoods, @NonNull RecyclerView rvGoodServiceDiscount,
      @NonNull RecyclerView rvGoodServicePrice, @NonNull TextView tvFailReason,
      @NonNull TextView tvFailTips, @NonNull TextView tvGoodClass, @NonNull TextView tvGoodDes,
      @NonNull TextView tvGoodPrice, @NonNull TextView tvGoodReviewResult,
      @NonNull TextView tvPutOn, @NonNull TextView tvSave, @NonNull TextView tvTxtNumber,
      @NonNull TextView tvUseStandardGoods, @NonNull View vPriceLine) {
    this.rootView = rootView;
    this.etTitle = etTitle;
    this.ivTitleClear = ivTitleClear;
    this.ivUseStandGoods = ivUseStandGoods;
    this.llContactService = llContactService;
    this.llGoodDes = llGoodDes;
    this.llGoodPriceBody = llGoodPriceBody;
    this.llGoodReviewResult = llGoodReviewResult;
    this.llUseStandardGoods = llUseStandardGoods;
    this.rvGoodServiceDiscount = rvGoodServiceDiscount;
    this.rvGoodServicePrice = rvGoodServicePrice;
    this.tvFailReason = tvFailReason;
    this.tvFailTips = tvFailTips;
    this.tvGoodClass = tvGoodClass;
    this.tvGoodDes = tvGoodDes;
    this.tvGoodPrice = tvGoodPrice;
    this.tvGoodReviewResult = tvGoodReviewResult;
    this.tvPutOn = tvPutOn;
    this.tvSave = tvSave;
    this.tvTxtNumber = tvTxtNumber;
    this.tvUseStandardGoods = tvUseStandardGoods;
    this.vPriceLine = vPriceLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no container layout params and stays detached.
   */
  @NonNull
  public static ActivityPublishGoodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPublishGoodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is left false here and done below. That keeps root as the inflated layout, not the
    // parent LayoutInflater would return when attaching.
    View root = inflater.inflate(R.layout.activity_publish_good, parent, false);
    // parent is used only on this branch. A null parent with attachToParent true throws
    // NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order and the block is left at the first failure. If both tvFailTips and
   * tv_save were missing, only tvFailTips would be named.
   */
  @NonNull
  public static ActivityPublishGoodBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // and its resource name is reported below.
    int id;
    missingId: {
      id = R.id.et_title;
      // The generic return is cast to EditText at this assignment. A different view class under
      // et_title throws ClassCastException instead of reaching the missing-view path.
      EditText etTitle = ViewBindings.findChildViewById(rootView, id);
      if (etTitle == null) {
        break missingId;
      }

      id = R.id.iv_title_clear;
      ImageView ivTitleClear = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleClear == null) {
        break missingId;
      }

      id = R.id.iv_use_stand_goods;
      ImageView ivUseStandGoods = ViewBindings.findChildViewById(rootView, id);
      if (ivUseStandGoods == null) {
        break missingId;
      }

      id = R.id.llContactService;
      LinearLayout llContactService = ViewBindings.findChildViewById(rootView, id);
      if (llContactService == null) {
        break missingId;
      }

      id = R.id.llGoodDes;
      LinearLayout llGoodDes = ViewBindings.findChildViewById(rootView, id);
      if (llGoodDes == null) {
        break missingId;
      }

      id = R.id.llGoodPriceBody;
      LinearLayout llGoodPriceBody = ViewBindings.findChildViewById(rootView, id);
      if (llGoodPriceBody == null) {
        break missingId;
      }

      id = R.id.llGoodReviewResult;
      LinearLayout llGoodReviewResult = ViewBindings.findChildViewById(rootView, id);
      if (llGoodReviewResult == null) {
        break missingId;
      }

      id = R.id.ll_use_standard_goods;
      LinearLayout llUseStandardGoods = ViewBindings.findChildViewById(rootView, id);
      if (llUseStandardGoods == null) {
        break missingId;
      }

      id = R.id.rvGoodServiceDiscount;
      RecyclerView rvGoodServiceDiscount = ViewBindings.findChildViewById(rootView, id);
      if (rvGoodServiceDiscount == null) {
        break missingId;
      }

      id = R.id.rvGoodServicePrice;
      RecyclerView rvGoodServicePrice = ViewBindings.findChildViewById(rootView, id);
      if (rvGoodServicePrice == null) {
        break missingId;
      }

      id = R.id.tvFailReason;
      TextView tvFailReason = ViewBindings.findChildViewById(rootView, id);
      if (tvFailReason == null) {
        break missingId;
      }

      id = R.id.tvFailTips;
      TextView tvFailTips = ViewBindings.findChildViewById(rootView, id);
      if (tvFailTips == null) {
        break missingId;
      }

      id = R.id.tv_good_class;
      TextView tvGoodClass = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodClass == null) {
        break missingId;
      }

      id = R.id.tv_good_des;
      TextView tvGoodDes = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodDes == null) {
        break missingId;
      }

      id = R.id.tv_good_price;
      TextView tvGoodPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodPrice == null) {
        break missingId;
      }

      id = R.id.tv_good_review_result;
      TextView tvGoodReviewResult = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodReviewResult == null) {
        break missingId;
      }

      id = R.id.tv_put_on;
      TextView tvPutOn = ViewBindings.findChildViewById(rootView, id);
      if (tvPutOn == null) {
        break missingId;
      }

      // This id comes from com.obtenia.trtc.R, not this module's R. The lookup succeeds only while
      // that constant equals the id given to tv_save in this layout. Otherwise bind() fails here,
      // naming tv_save.
      id = com.obtenia.trtc.R.id.tv_save;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tv_txt_number;
      TextView tvTxtNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvTxtNumber == null) {
        break missingId;
      }

      id = R.id.tv_use_standard_goods;
      TextView tvUseStandardGoods = ViewBindings.findChildViewById(rootView, id);
      if (tvUseStandardGoods == null) {
        break missingId;
      }

      id = R.id.vPriceLine;
      View vPriceLine = ViewBindings.findChildViewById(rootView, id);
      if (vPriceLine == null) {
        break missingId;
      }

      // The root cast comes last, so a root that is not a ConstraintLayout throws
      // ClassCastException only after all children were found.
      return new ActivityPublishGoodBinding((ConstraintLayout) rootView, etTitle, ivTitleClear,
          ivUseStandGoods, llContactService, llGoodDes, llGoodPriceBody, llGoodReviewResult,
          llUseStandardGoods, rvGoodServiceDiscount, rvGoodServicePrice, tvFailReason, tvFailTips,
          tvGoodClass, tvGoodDes, tvGoodPrice, tvGoodReviewResult, tvPutOn, tvSave, tvTxtNumber,
          tvUseStandardGoods, vPriceLine);
    }
    // id holds the id of the failed lookup; with et_title missing, the message ends in
    // "id/et_title". getResourceName itself throws Resources.NotFoundException if that id has no
    // entry in these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

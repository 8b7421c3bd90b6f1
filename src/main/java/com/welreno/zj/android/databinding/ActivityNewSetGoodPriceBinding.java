/*
 * Binds the six required views of the set-good-price activity layout to final fields: an EditText,
 * a RadioGroup, two RecyclerViews and two TextViews. The inflate overloads create the layout and
 * delegate to bind. bind walks the ids in a fixed order and either returns a fully populated
 * binding or throws naming the first id it could not find. Nothing here sets listeners or content;
 * it only locates views for the activity that owns the binding.
 */
package com.welreno.zj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtenia.trtc.R;

public final class ActivityNewSetGoodPriceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etGoodPrice;

  @NonNull
  public final RadioGroup rgServiceTime;

  @NonNull
  public final RecyclerView rvGood;

  @NonNull
  public final RecyclerView rvGoodPrice;

  @NonNull
  public final TextView tvGoodPriceLabel;

  @NonNull
  public final TextView tvSave;

  /**
   * This is only reached from bind, so no field is ever null.
   */
  private ActivityNewSetGoodPriceBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etGoodPrice, @NonNull RadioGroup rgServiceTime,
      @NonNull RecyclerView rvGood, @NonNull RecyclerView rvGoodPrice,
      @NonNull TextView tvGoodPriceLabel, @NonNull TextView tvSave) {
    this.rootView = rootView;
    this.etGoodPrice = etGoodPrice;
    this.rgServiceTime = rgServiceTime;
    this.rvGood = rvGood;
    this.rvGoodPrice = rvGoodPrice;
    this.tvGoodPriceLabel = tvGoodPriceLabel;
    this.tvSave = tvSave;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewSetGoodPriceBinding inflate(@NonNull LayoutInflater inflater) {
    // The no-parent form is the same as passing null and false, which leaves the root detached
    // with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewSetGoodPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is named through the fully qualified application R class, while the view ids in
    // bind come from the imported R class. With attachToParent true, parent must be non-null for
    // addView.
    View root = inflater.inflate(com.welreno.zj.android.R.layout.activity_new_set_good_price,
        parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewSetGoodPriceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each lookup assigns id before searching, so on a break id always holds the view that failed.
    // For example, if rv_good is missing, rv_good_price and the two TextViews are never searched.
    missingId: {
      id = R.id.etGoodPrice;
      EditText etGoodPrice = ViewBindings.findChildViewById(rootView, id);
      if (etGoodPrice == null) {
        break missingId;
      }

      id = R.id.rg_service_time;
      RadioGroup rgServiceTime = ViewBindings.findChildViewById(rootView, id);
      if (rgServiceTime == null) {
        break missingId;
      }

      id = R.id.rv_good;
      RecyclerView rvGood = ViewBindings.findChildViewById(rootView, id);
      if (rvGood == null) {
        break missingId;
      }

      id = R.id.rv_good_price;
      RecyclerView rvGoodPrice = ViewBindings.findChildViewById(rootView, id);
      if (rvGoodPrice == null) {
        break missingId;
      }

      id = R.id.tvGoodPriceLabel;
      TextView tvGoodPriceLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodPriceLabel == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout.
      return new ActivityNewSetGoodPriceBinding((ConstraintLayout) rootView, etGoodPrice,
          rgServiceTime, rvGood, rvGoodPrice, tvGoodPriceLabel, tvSave);
    }
    // This is reached only through a break. The numeric id is turned into its resource name so the
    // exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the item_good layout to final fields: a LinearLayout root holding an editable price field,
 * two images, two inner LinearLayouts, a RadioGroup and five TextViews. The three-argument inflate
 * inflates the layout, attaches it if asked, then calls bind; bind can also be called alone on a
 * view already inflated from this layout. bind resolves all eleven children in one fixed order
 * before the constructor runs, so a binding exists only when every child is present.
 */
package com.welreno.zj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welreno.zj.android.R;

public final class ItemGoodBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etGoodPrice;

  @NonNull
  public final ImageView ivGoodIcon;

  @NonNull
  public final ImageView ivGoodSelect;

  @NonNull
  public final LinearLayout llGoodBody;

  @NonNull
  public final LinearLayout llGoodSelect;

  @NonNull
  public final RadioGroup rgServiceTime;

  @NonNull
  public final TextView tvGoodName;

  @NonNull
  public final TextView tvGoodPrice;

  @NonNull
  public final TextView tvGoodPriceLabel;

  @NonNull
  public final TextView tvGoodTime;

  @NonNull
  public final TextView tvSetGood;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ItemGoodBinding(@NonNull LinearLayout rootView, @NonNull EditText etGoodPrice,
      @NonNull ImageView ivGoodIcon, @NonNull ImageView ivGoodSelect,
      @NonNull LinearLayout llGoodBody, @NonNull LinearLayout llGoodSelect,
      @NonNull RadioGroup rgServiceTime, @NonNull TextView tvGoodName,
      @NonNull TextView tvGoodPrice, @NonNull TextView tvGoodPriceLabel,
      @NonNull TextView tvGoodTime, @NonNull TextView tvSetGood) {
    this.rootView = rootView;
    this.etGoodPrice = etGoodPrice;
    this.ivGoodIcon = ivGoodIcon;
    this.ivGoodSelect = ivGoodSelect;
    this.llGoodBody = llGoodBody;
    this.llGoodSelect = llGoodSelect;
    this.rgServiceTime = rgServiceTime;
    this.tvGoodName = tvGoodName;
    this.tvGoodPrice = tvGoodPrice;
    this.tvGoodPriceLabel = tvGoodPriceLabel;
    this.tvGoodTime = tvGoodTime;
    this.tvSetGood = tvSetGood;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGoodBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_* attributes are not turned into LayoutParams at
    // inflation time.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGoodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and attaching by hand keeps root equal to the layout's own
    // top view, which bind needs for its cast; with attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.item_good, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGoodBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The labelled block turns eleven null checks into one exit: a failed lookup breaks out with
    // id still set to that view's id, and the code after the block turns it into a name. For
    // example, a layout lacking rg_service_time stops at the sixth lookup and reports that name,
    // without trying tv_good_name or any later view.
    missingId: {
      // Ids here mix R.id and R.id. Each must equal the id declared in item_good, because the
      // lookup matches by integer alone.
      id = R.id.et_good_price;
      EditText etGoodPrice = ViewBindings.findChildViewById(rootView, id);
      if (etGoodPrice == null) {
        break missingId;
      }

      id = R.id.iv_good_icon;
      ImageView ivGoodIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivGoodIcon == null) {
        break missingId;
      }

      id = R.id.iv_good_select;
      ImageView ivGoodSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivGoodSelect == null) {
        break missingId;
      }

      id = R.id.ll_good_body;
      LinearLayout llGoodBody = ViewBindings.findChildViewById(rootView, id);
      if (llGoodBody == null) {
        break missingId;
      }

      id = R.id.ll_good_select;
      LinearLayout llGoodSelect = ViewBindings.findChildViewById(rootView, id);
      if (llGoodSelect == null) {
        break missingId;
      }

      id = R.id.rg_service_time;
      RadioGroup rgServiceTime = ViewBindings.findChildViewById(rootView, id);
      if (rgServiceTime == null) {
        break missingId;
      }

      id = R.id.tv_good_name;
      TextView tvGoodName = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodName == null) {
        break missingId;
      }

      id = R.id.tv_good_price;
      TextView tvGoodPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodPrice == null) {
        break missingId;
      }

      id = R.id.tv_good_price_label;
      TextView tvGoodPriceLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodPriceLabel == null) {
        break missingId;
      }

      id = R.id.tv_good_time;
      TextView tvGoodTime = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodTime == null) {
        break missingId;
      }

      id = R.id.tv_set_good;
      TextView tvSetGood = ViewBindings.findChildViewById(rootView, id);
      if (tvSetGood == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout, even when all eleven
      // children were found.
      return new ItemGoodBinding((LinearLayout) rootView, etGoodPrice, ivGoodIcon, ivGoodSelect,
          llGoodBody, llGoodSelect, rgServiceTime, tvGoodName, tvGoodPrice, tvGoodPriceLabel, tvGoodTime, tvSetGood);
    }
    // getResourceName gives the full package:type/entry name of the id, which goes into the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

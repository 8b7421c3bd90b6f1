/*
 * Binds the activity_set_good_price layout to a holder with two RecyclerViews and a TextView under
 * a ConstraintLayout root. inflate creates the tree and passes it to bind. bind looks up each ID
 * in turn and builds the holder only when all three views are found; otherwise it throws, so no
 * field is ever null.
 */
package com.welreno.zj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtenia.trtc.R;

public final class ActivitySetGoodPriceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvGood;

  @NonNull
  public final RecyclerView rvGoodPrice;

  @NonNull
  public final TextView tvSave;

  private ActivitySetGoodPriceBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvGood, @NonNull RecyclerView rvGoodPrice, @NonNull TextView tvSave) {
    this.rootView = rootView;
    this.rvGood = rvGood;
    this.rvGoodPrice = rvGoodPrice;
    this.tvSave = tvSave;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySetGoodPriceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetGoodPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout comes from the app's R class, while the view IDs below come from the imported
    // com.obtenia.trtc.R. The lookups succeed only if those IDs are the ones this layout assigns.
    View root = inflater.inflate(com.welreno.zj.android.R.layout.activity_set_good_price, parent, false);
    // attachToParent true needs a non-null parent, or addView throws NullPointerException; the
    // one-argument inflate passes false, so its null parent is never used.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetGoodPriceBinding bind(@NonNull View rootView) {
    int id;
    // The first failed lookup leaves this labeled block by break; control skips the return and
    // reaches the throw with id still set to that lookup's ID.
    missingId: {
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

      id = R.id.tv_save;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      // The cast assumes the root of the tree is a ConstraintLayout; any other root type makes it
      // throw ClassCastException.
      return new ActivitySetGoodPriceBinding((ConstraintLayout) rootView, rvGood, rvGoodPrice,
          tvSave);
    }
    // For example, if rv_good is found but rv_good_price is not, id here is the rv_good_price ID
    // and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

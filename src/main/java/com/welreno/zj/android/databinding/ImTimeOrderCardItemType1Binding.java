/*
 * Binds the im_time_order_card_item_type1 layout, whose CardView root also serves as the blockTime
 * field, plus date_time and status TextViews. inflate builds the tree and calls bind. bind
 * resolves date_time, then status, and either returns the binding or throws with the name of the
 * missing id. The type2 binding uses the same field names over a LinearLayout root, so the two
 * classes differ in the type of blockTime and the root.
 */
package com.welreno.zj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welreno.zj.android.R;

public final class ImTimeOrderCardItemType1Binding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView blockTime;

  @NonNull
  public final TextView dateTime;

  @NonNull
  public final TextView status;

  private ImTimeOrderCardItemType1Binding(@NonNull CardView rootView, @NonNull CardView blockTime,
      @NonNull TextView dateTime, @NonNull TextView status) {
    this.rootView = rootView;
    this.blockTime = blockTime;
    this.dateTime = dateTime;
    this.status = status;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ImTimeOrderCardItemType1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImTimeOrderCardItemType1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.im_time_order_card_item_type1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImTimeOrderCardItemType1Binding bind(@NonNull View rootView) {
    // Tracks the last looked-up id so the error can name the missing view.
    int id;
    missingId: {
      // blockTime is not searched for; it is the root cast to CardView, so a layout whose root is
      // another type fails here with ClassCastException.
      CardView blockTime = (CardView) rootView;
      id = R.id.date_time;
      TextView dateTime = ViewBindings.findChildViewById(rootView, id);
      if (dateTime == null) {
        break missingId;
      }

      // Reached only if date_time was found; if status is missing, id now holds status's value and
      // that is the name reported.
      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      // rootView and blockTime are the same object passed twice.
      return new ImTimeOrderCardItemType1Binding((CardView) rootView, blockTime, dateTime, status);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

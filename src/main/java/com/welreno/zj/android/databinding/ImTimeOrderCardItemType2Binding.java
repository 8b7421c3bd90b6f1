/*
 * Binds the im_time_order_card_item_type2 layout: the LinearLayout root, exposed again as
 * blockTime, and TextViews for date_time and status. The same flow runs as in the other bindings:
 * inflate, then bind, which looks up the ids in order and throws with the first missing one's
 * name. Its ids match the type1 card binding, but blockTime here is a LinearLayout, not a
 * CardView.
 */
package com.welreno.zj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welreno.zj.android.R;

public final class ImTimeOrderCardItemType2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout blockTime;

  @NonNull
  public final TextView dateTime;

  @NonNull
  public final TextView status;

  private ImTimeOrderCardItemType2Binding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout blockTime, @NonNull TextView dateTime, @NonNull TextView status) {
    this.rootView = rootView;
    this.blockTime = blockTime;
    this.dateTime = dateTime;
    this.status = status;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImTimeOrderCardItemType2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImTimeOrderCardItemType2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the new root; attaching happens on the next lines,
    // and only when asked for.
    View root = inflater.inflate(R.layout.im_time_order_card_item_type2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImTimeOrderCardItemType2Binding bind(@NonNull View rootView) {
    // Tracks the last looked-up id so the error can name the missing view.
    int id;
    missingId: {
      // Taken from the root by cast rather than by id lookup, so this field and getRoot return the
      // same view.
      LinearLayout blockTime = (LinearLayout) rootView;
      id = R.id.date_time;
      TextView dateTime = ViewBindings.findChildViewById(rootView, id);
      if (dateTime == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      return new ImTimeOrderCardItemType2Binding((LinearLayout) rootView, blockTime, dateTime,
          status);
    }
    // Example: with both TextViews missing, the date_time check breaks first, so the message names
    // date_time and status is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

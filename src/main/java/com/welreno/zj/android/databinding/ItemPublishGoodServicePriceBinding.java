/*
 * Binds the service price item layout to three text views under a constraint layout root. inflate
 * builds the view tree and passes its root to bind. bind returns the holder only after all three
 * lookups succeed; otherwise it throws a NullPointerException naming the first absent id.
 */
package com.welreno.zj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welreno.zj.android.R;
import com.welreno.zj.android.R.ViewIds;

public final class ItemPublishGoodServicePriceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvServiceContent;

  @NonNull
  public final TextView tvTime;

  private ItemPublishGoodServicePriceBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvPrice, @NonNull TextView tvServiceContent, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.tvPrice = tvPrice;
    this.tvServiceContent = tvServiceContent;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPublishGoodServicePriceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPublishGoodServicePriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached makes the call return the item's root rather than parent, so bind
    // receives the right view even when a parent is given.
    View root = inflater.inflate(R.layout.item_publish_good_service_price, parent, false);
    // Asking for attachment requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPublishGoodServicePriceBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its resource name.
    int id;
    missingId: {
      // Ids come from three sources: R.id here, ViewIds next, then com.obtenia.trtc.R.TrtcResIds for
      // tv_time. Whichever is absent first is reported.
      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = ViewIds.tv_service_content;
      TextView tvServiceContent = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceContent == null) {
        break missingId;
      }

      id = com.obtenia.trtc.R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout. The three text views found
      // are stored in final fields and never looked up again.
      return new ItemPublishGoodServicePriceBinding((ConstraintLayout) rootView, tvPrice,
          tvServiceContent, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is built from the resource name of the id that failed; for example, it names
    // tv_time when only that view is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

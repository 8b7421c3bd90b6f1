/*
 * Binds the dialog_advertise_pop layout, a LinearLayout root with two ImageViews. Both inflate
 * overloads inflate the layout and return what bind returns. bind succeeds only when both children
 * are found; otherwise it throws NullPointerException with the resource name of the first missing
 * ID.
 */
package com.welreno.zj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtenia.trtc.R;

/**
 * Holds the views of dialog_advertise_pop. The imported R here is com.obtenia.trtc.R, so unqualified
 * R.id values resolve from that package.
 */
public final class DialogAdvertisePopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAdvertise;

  @NonNull
  public final ImageView ivClose;

  private DialogAdvertisePopBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivAdvertise, @NonNull ImageView ivClose) {
    this.rootView = rootView;
    this.ivAdvertise = ivAdvertise;
    this.ivClose = ivClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAdvertisePopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAdvertisePopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout belongs to com.welreno.zj.android, so it is named with the full package.
    View root = inflater.inflate(com.welreno.zj.android.R.layout.dialog_advertise_pop, parent, false);
    // parent must be non-null when attachToParent is true, because the inflation above never
    // attaches the view itself.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAdvertisePopBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run iv_advertise first and then iv_close. id is reassigned before each, so the error
    // path reports whichever one failed.
    missingId: {
      // iv_advertise is fully qualified, while iv_close below comes from the imported
      // com.obtenia.trtc.R.
      id = com.welreno.zj.android.R.id.iv_advertise;
      ImageView ivAdvertise = ViewBindings.findChildViewById(rootView, id);
      if (ivAdvertise == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root.
      return new DialogAdvertisePopBinding((LinearLayout) rootView, ivAdvertise, ivClose);
    }
    // The name is looked up in rootView's Resources, so an ID from either R class is reported by
    // name as long as those resources contain it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the dialog_course_speed layout: inflate builds the tree, and bind finds a RecyclerView and
 * a TextView under its LinearLayout root, storing them in final fields or throwing if either is
 * absent.
 */
package com.welreno.zj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welreno.zj.android.R;

public final class DialogCourseSpeedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerList;

  @NonNull
  public final TextView tvCancel;

  private DialogCourseSpeedBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerList, @NonNull TextView tvCancel) {
    this.rootView = rootView;
    this.recyclerList = recyclerList;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCourseSpeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCourseSpeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and then calling addView keeps root as the layout's own top view, which
    // bind needs; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_course_speed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCourseSpeedBinding bind(@NonNull View rootView) {
    int id;
    // recycler_list is searched first, so when both views are missing the message names it rather
    // than tv_cancel.
    missingId: {
      id = R.id.recycler_list;
      RecyclerView recyclerList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerList == null) {
        break missingId;
      }

      // This id comes from com.obtenia.trtc.R, not the app's R. Changing the R class changes which id
      // is searched for.
      id = com.obtenia.trtc.R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new DialogCourseSpeedBinding((LinearLayout) rootView, recyclerList, tvCancel);
    }
    // id still holds the id whose lookup failed, and getResourceName turns it into a readable name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

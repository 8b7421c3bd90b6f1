/*
 * Binds the dialog_day_setting layout: inflate builds the tree from the app's layout resource, and
 * bind looks up one ImageView and four TextViews beneath the ConstraintLayout root, passing them
 * to the private constructor. Each lookup must succeed before the next runs; the first failure
 * throws and no instance is made.
 */
package com.welreno.zj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtenia.trtc.R;

public final class DialogDaySettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvCloseTime;

  @NonNull
  public final TextView tvOpenTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVisitorManage;

  /**
   * Only bind calls this, with every view already checked non-null.
   */
  private DialogDaySettingBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivClose,
      @NonNull TextView tvCloseTime, @NonNull TextView tvOpenTime, @NonNull TextView tvTitle,
      @NonNull TextView tvVisitorManage) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvCloseTime = tvCloseTime;
    this.tvOpenTime = tvOpenTime;
    this.tvTitle = tvTitle;
    this.tvVisitorManage = tvVisitorManage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDaySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false attach: the root is returned detached, with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDaySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout resource is the app's own, although two of the ids bind looks for belong to
    // com.obtenia.trtc.R.
    View root = inflater.inflate(com.welreno.zj.android.R.layout.dialog_day_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDaySettingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // iv_close and tv_title come from com.obtenia.trtc.R, the other ids from the app's R. Switching
      // the R class changes the id searched for.
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // Search order decides the message: if tv_close_time and tv_title were both absent, id would
      // stop at tv_close_time and only that name would be reported.
      id = com.welreno.zj.android.R.id.tv_close_time;
      TextView tvCloseTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCloseTime == null) {
        break missingId;
      }

      id = com.welreno.zj.android.R.id.tv_open_time;
      TextView tvOpenTime = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = com.welreno.zj.android.R.id.tv_visitor_manage;
      TextView tvVisitorManage = ViewBindings.findChildViewById(rootView, id);
      if (tvVisitorManage == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the layout root is not a ConstraintLayout.
      return new DialogDaySettingBinding((ConstraintLayout) rootView, ivClose, tvCloseTime,
          tvOpenTime, tvTitle, tvVisitorManage);
    }
    // id holds the failed id; getResourceName turns it into a package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

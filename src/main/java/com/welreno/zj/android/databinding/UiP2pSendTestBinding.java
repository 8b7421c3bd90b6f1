/*
 * Binds the ui_p2p_send_test layout, whose root is a RelativeLayout, to four TextViews and one
 * ImageView. inflate builds the tree and hands the root to bind. bind resolves the five children
 * in a fixed order and returns a binding only when all of them exist. The first missing child
 * stops the process with a NullPointerException that carries its resource name.
 */
package com.welreno.zj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welreno.zj.android.R;

public final class UiP2pSendTestBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView check;

  @NonNull
  public final TextView space;

  @NonNull
  public final ImageView testIv;

  @NonNull
  public final TextView testTitle;

  @NonNull
  public final TextView tvFlag;

  private UiP2pSendTestBinding(@NonNull RelativeLayout rootView, @NonNull TextView check,
      @NonNull TextView space, @NonNull ImageView testIv, @NonNull TextView testTitle,
      @NonNull TextView tvFlag) {
    this.rootView = rootView;
    this.check = check;
    this.space = space;
    this.testIv = testIv;
    this.testTitle = testTitle;
    this.tvFlag = tvFlag;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiP2pSendTestBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout params are not resolved against a parent and no attach
    // takes place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiP2pSendTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false ensures inflate returns this layout's root, which bind requires, rather than the
    // parent. When attachToParent is true, the root is added here, so parent must not be null.
    View root = inflater.inflate(R.layout.ui_p2p_send_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiP2pSendTestBinding bind(@NonNull View rootView) {
    // Any missing child breaks out to report its resource name.
    int id;
    missingId: {
      id = R.id.check;
      TextView check = ViewBindings.findChildViewById(rootView, id);
      if (check == null) {
        break missingId;
      }

      id = R.id.space;
      TextView space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.test_iv;
      // The lookup's result is assigned as an ImageView. A test_iv view of another class throws
      // ClassCastException here rather than being reported as missing.
      ImageView testIv = ViewBindings.findChildViewById(rootView, id);
      if (testIv == null) {
        break missingId;
      }

      id = R.id.test_title;
      TextView testTitle = ViewBindings.findChildViewById(rootView, id);
      if (testTitle == null) {
        break missingId;
      }

      id = R.id.tv_flag;
      TextView tvFlag = ViewBindings.findChildViewById(rootView, id);
      if (tvFlag == null) {
        break missingId;
      }

      return new UiP2pSendTestBinding((RelativeLayout) rootView, check, space, testIv, testTitle,
          tvFlag);
    }
    // id equals the lookup that failed. If check, space and test_iv are found but test_title is
    // not, the message names test_title, and tv_flag is skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

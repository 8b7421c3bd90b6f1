/*
 * Binds the app_dialog_common_layout dialog layout: a LinearLayout root with two buttons, a tip
 * image, title and message text, the message's RelativeLayout container and a divider View.
 * Callers get an instance from either inflate overload, or from bind on a root inflated elsewhere.
 * Each path goes through bind, which resolves the seven children in turn and passes them to the
 * private constructor. No setters exist, so the view references stay fixed for the life of the
 * binding.
 */
package com.welreno.zj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welreno.zj.android.R;

public final class AppDialogCommonLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button cancelBtn;

  @NonNull
  public final Button confirmBtn;

  @NonNull
  public final ImageView imgTip;

  @NonNull
  public final TextView message;

  @NonNull
  public final RelativeLayout messageLayout;

  @NonNull
  public final TextView title;

  /**
   * Typed as plain View, so bind accepts any widget type that carries this id.
   */
  @NonNull
  public final View viewVerticalLine;

  private AppDialogCommonLayoutBinding(@NonNull LinearLayout rootView, @NonNull Button cancelBtn,
      @NonNull Button confirmBtn, @NonNull ImageView imgTip, @NonNull TextView message,
      @NonNull RelativeLayout messageLayout, @NonNull TextView title,
      @NonNull View viewVerticalLine) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.confirmBtn = confirmBtn;
    this.imgTip = imgTip;
    this.message = message;
    this.messageLayout = messageLayout;
    this.title = title;
    this.viewVerticalLine = viewVerticalLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppDialogCommonLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppDialogCommonLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Each call inflates a new view tree, and the returned binding is tied to exactly that tree.
    View root = inflater.inflate(R.layout.app_dialog_common_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppDialogCommonLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow constructor argument order: cancel_btn, confirm_btn, img_tip, message,
    // message_layout, title, view_vertical_line. If img_tip is missing, for example, id still
    // equals R.id.img_tip at the break, so the exception names that view and the later four are
    // never searched.
    missingId: {
      id = R.id.cancel_btn;
      Button cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.confirm_btn;
      Button confirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (confirmBtn == null) {
        break missingId;
      }

      id = R.id.img_tip;
      ImageView imgTip = ViewBindings.findChildViewById(rootView, id);
      if (imgTip == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.message_layout;
      RelativeLayout messageLayout = ViewBindings.findChildViewById(rootView, id);
      if (messageLayout == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.view_vertical_line;
      View viewVerticalLine = ViewBindings.findChildViewById(rootView, id);
      if (viewVerticalLine == null) {
        break missingId;
      }

      return new AppDialogCommonLayoutBinding((LinearLayout) rootView, cancelBtn, confirmBtn,
          imgTip, message, messageLayout, title, viewVerticalLine);
    }
    // Building the name uses the view's Resources and runs only on the failure path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

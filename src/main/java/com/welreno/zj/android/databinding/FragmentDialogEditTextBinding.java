/*
 * Holds references to the six child views of the fragment_dialog_edit_text layout under its
 * LinearLayout root: two Buttons, an EditText, two TextViews and a plain View. bind checks them in
 * the order btn_cancel, btn_confirm, et_value, tv_num_indicator, the title from a library R class,
 * then view_vertical_line. It throws NullPointerException naming the first id it misses. inflate
 * builds the tree without attaching, adds it to the parent when asked, then runs the same bind
 * checks.
 */
package com.welreno.zj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welreno.zj.android.R;

public final class FragmentDialogEditTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final EditText etValue;

  @NonNull
  public final TextView tvNumIndicator;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewVerticalLine;

  private FragmentDialogEditTextBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnCancel, @NonNull Button btnConfirm, @NonNull EditText etValue,
      @NonNull TextView tvNumIndicator, @NonNull TextView tvTitle,
      @NonNull View viewVerticalLine) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.etValue = etValue;
    this.tvNumIndicator = tvNumIndicator;
    this.tvTitle = tvTitle;
    this.viewVerticalLine = viewVerticalLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogEditTextBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from its layout_ attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogEditTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the layout root for bind, not the parent.
    View root = inflater.inflate(R.layout.fragment_dialog_edit_text, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true; otherwise NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogEditTextBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.et_value;
      // Assigned as EditText; a view of another class under et_value throws ClassCastException
      // here, which the missing-id message does not cover.
      EditText etValue = ViewBindings.findChildViewById(rootView, id);
      if (etValue == null) {
        break missingId;
      }

      id = R.id.tv_num_indicator;
      TextView tvNumIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tvNumIndicator == null) {
        break missingId;
      }

      // This id comes from com.obtenia.trtc.R, not the app's R.
      id = com.obtenia.trtc.R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // This is the last lookup, so with the five others present and this one absent the message
      // names view_vertical_line.
      id = R.id.view_vertical_line;
      View viewVerticalLine = ViewBindings.findChildViewById(rootView, id);
      if (viewVerticalLine == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order, and all six are non-null by this
      // point; the root cast throws ClassCastException for a non-LinearLayout root.
      return new FragmentDialogEditTextBinding((LinearLayout) rootView, btnCancel, btnConfirm,
          etValue, tvNumIndicator, tvTitle, viewVerticalLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the dialog_error_tip layout, a LinearLayout root holding a close image button, content,
 * help and ok text views, and a divider, as one object with non-null public fields. inflate builds
 * the view tree and hands it to bind. bind checks the five children in a fixed order and either
 * returns the binding or throws, naming the first missing id.
 */
package com.welreno.zj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtenia.trtc.R;

public final class DialogErrorTipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton ibClose;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvHelp;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final View vLine;

  private DialogErrorTipBinding(@NonNull LinearLayout rootView, @NonNull ImageButton ibClose,
      @NonNull TextView tvContent, @NonNull TextView tvHelp, @NonNull TextView tvOk,
      @NonNull View vLine) {
    this.rootView = rootView;
    this.ibClose = ibClose;
    this.tvContent = tvContent;
    this.tvHelp = tvHelp;
    this.tvOk = tvOk;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogErrorTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches, so parent only shapes the root's layout params. The root is then
   * added to parent only when attachToParent is true, which requires parent to be non-null in that
   * case.
   */
  @NonNull
  public static DialogErrorTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(com.welreno.zj.android.R.layout.dialog_error_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogErrorTipBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be reported by name.
    int id;
    // Lookups run in the order ib_close, tv_content, tv_help, tv_ok, v_line. A break at any step
    // leaves id set to that step's id, and control jumps past the return to the throw below.
    missingId: {
      id = com.welreno.zj.android.R.id.ib_close;
      ImageButton ibClose = ViewBindings.findChildViewById(rootView, id);
      if (ibClose == null) {
        break missingId;
      }

      // Only tv_content is resolved through the imported R. The other four ids and the layout use
      // the fully qualified R, so the value found here must match the id written in
      // dialog_error_tip.
      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = com.welreno.zj.android.R.id.tv_help;
      TextView tvHelp = ViewBindings.findChildViewById(rootView, id);
      if (tvHelp == null) {
        break missingId;
      }

      id = com.welreno.zj.android.R.id.tv_ok;
      TextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      id = com.welreno.zj.android.R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null. The root must be a LinearLayout, or
      // the cast throws ClassCastException.
      return new DialogErrorTipBinding((LinearLayout) rootView, ibClose, tvContent, tvHelp, tvOk,
          vLine);
    }
    // The failed id is turned into its full package:type/entry name for the NullPointerException
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

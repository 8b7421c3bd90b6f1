/*
 * Binds the dialog_error_with_title_tip layout, a LinearLayout with cancel, sure, tips content and
 * tips title text views plus a divider, into fields that are set once and never change. inflate
 * creates the views and always passes the root to bind. bind resolves each child in a fixed order
 * and throws on the first one it cannot find.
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

import com.obtenia.trtc.R;

public final class DialogErrorWithTitleTipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvSure;

  @NonNull
  public final TextView tvTipsContent;

  @NonNull
  public final TextView tvTipsTitle;

  @NonNull
  public final View vLine;

  /**
   * Private, and called only from bind after every lookup has returned non-null. Every field
   * therefore holds a live view from the same inflated tree.
   */
  private DialogErrorWithTitleTipBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvCancel, @NonNull TextView tvSure, @NonNull TextView tvTipsContent,
      @NonNull TextView tvTipsTitle, @NonNull View vLine) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvSure = tvSure;
    this.tvTipsContent = tvTipsContent;
    this.tvTipsTitle = tvTipsTitle;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogErrorWithTitleTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated without attaching and added to parent only when attachToParent is true,
   * so parent must be non-null then. With the one-argument form, parent is null and no layout
   * params come from a parent.
   */
  @NonNull
  public static DialogErrorWithTitleTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(com.welreno.zj.android.R.layout.dialog_error_with_title_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogErrorWithTitleTipBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be reported by name.
    int id;
    // Lookup order is tv_cancel, tv_sure, tv_tips_content, tv_tips_title, v_line. The first null
    // breaks out with id still set, so with several views missing, only the earliest in this order
    // appears in the message.
    missingId: {
      // tv_cancel and tv_sure come from the imported R, while the remaining ids and the layout
      // come from the fully qualified R. Each value must equal the id actually used in this
      // layout.
      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      TextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      id = com.welreno.zj.android.R.id.tv_tips_content;
      TextView tvTipsContent = ViewBindings.findChildViewById(rootView, id);
      if (tvTipsContent == null) {
        break missingId;
      }

      id = com.welreno.zj.android.R.id.tv_tips_title;
      TextView tvTipsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTipsTitle == null) {
        break missingId;
      }

      id = com.welreno.zj.android.R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout. Any other root type throws
      // ClassCastException here.
      return new DialogErrorWithTitleTipBinding((LinearLayout) rootView, tvCancel, tvSure,
          tvTipsContent, tvTipsTitle, vLine);
    }
    // The resource name includes package and type, for example an entry ending in
    // id/tv_tips_title, which makes the failing view easy to find.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

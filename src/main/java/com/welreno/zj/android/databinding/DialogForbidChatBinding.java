/*
 * Wraps the dialog_forbid_chat layout, a ConstraintLayout root with cancel and forbid-chat buttons
 * and name and tag text views, as typed fields. The layout and all four ids come from the single
 * imported R. inflate creates the tree and passes it to bind. bind either returns a binding whose
 * fields are all non-null or throws, naming the first absent view.
 */
package com.welreno.zj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welreno.zj.android.R;

public final class DialogForbidChatBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnForbidChat;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTag;

  private DialogForbidChatBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnForbidChat, @NonNull TextView tvName, @NonNull TextView tvTag) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnForbidChat = btnForbidChat;
    this.tvName = tvName;
    this.tvTag = tvTag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogForbidChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is always false in the inflater call, so parent only affects layout params.
   * Attaching is done afterwards and only when attachToParent is true, which then needs a non-null
   * parent.
   */
  @NonNull
  public static DialogForbidChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_forbid_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogForbidChatBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be reported by name.
    int id;
    // Views are checked as btn_cancel, btn_forbid_chat, tv_name, tv_tag. A null at any step breaks
    // to the throw with id left at that step, so if both buttons are missing, btn_cancel is the
    // one reported.
    missingId: {
      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_forbid_chat;
      Button btnForbidChat = ViewBindings.findChildViewById(rootView, id);
      if (btnForbidChat == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      TextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      // The root view must be a ConstraintLayout; otherwise the cast throws ClassCastException
      // before any message is built.
      return new DialogForbidChatBinding((ConstraintLayout) rootView, btnCancel, btnForbidChat,
          tvName, tvTag);
    }
    // getResourceName turns the failed numeric id into its package:type/entry form for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

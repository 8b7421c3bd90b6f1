/*
 * Binds the nim_message_item_avchat layout, whose root is a ConstraintLayout, to its button, state
 * text, divider line and left and right type images. inflate creates the tree, and bind looks up
 * five descendants by id, throwing for the first one missing. The content field is not looked up
 * but taken as the root itself.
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

import com.welreno.zj.android.R;

public final class NimMessageItemAvchatBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView messageItemAvchatBtn;

  /**
   * Refers to the same object as rootView, since bind assigns the root to it rather than searching
   * for it.
   */
  @NonNull
  public final ConstraintLayout messageItemAvchatContent;

  @NonNull
  public final View messageItemAvchatLine;

  @NonNull
  public final TextView messageItemAvchatState;

  @NonNull
  public final ImageView messageItemTypeImgLeft;

  @NonNull
  public final ImageView messageItemTypeImgRight;

  /**
   * Stores the references only; bind is the sole caller and has already checked them.
   */
  private NimMessageItemAvchatBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView messageItemAvchatBtn,
      @NonNull ConstraintLayout messageItemAvchatContent, @NonNull View messageItemAvchatLine,
      @NonNull TextView messageItemAvchatState, @NonNull ImageView messageItemTypeImgLeft,
      @NonNull ImageView messageItemTypeImgRight) {
    this.rootView = rootView;
    this.messageItemAvchatBtn = messageItemAvchatBtn;
    this.messageItemAvchatContent = messageItemAvchatContent;
    this.messageItemAvchatLine = messageItemAvchatLine;
    this.messageItemAvchatState = messageItemAvchatState;
    this.messageItemTypeImgLeft = messageItemTypeImgLeft;
    this.messageItemTypeImgRight = messageItemTypeImgRight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NimMessageItemAvchatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NimMessageItemAvchatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so it returns the layout root. Attaching is
    // then done manually when asked, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.nim_message_item_avchat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NimMessageItemAvchatBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If this first lookup fails, id already holds the button's id, so the exception after the
      // block names it.
      id = R.id.message_item_avchat_btn;
      TextView messageItemAvchatBtn = ViewBindings.findChildViewById(rootView, id);
      if (messageItemAvchatBtn == null) {
        break missingId;
      }

      // No lookup is made for the content view, because findChildViewById only searches beneath
      // rootView; the root is cast and used directly, with no id set or checked for it.
      ConstraintLayout messageItemAvchatContent = (ConstraintLayout) rootView;

      id = R.id.message_item_avchat_line;
      View messageItemAvchatLine = ViewBindings.findChildViewById(rootView, id);
      if (messageItemAvchatLine == null) {
        break missingId;
      }

      id = R.id.message_item_avchat_state;
      TextView messageItemAvchatState = ViewBindings.findChildViewById(rootView, id);
      if (messageItemAvchatState == null) {
        break missingId;
      }

      id = R.id.message_item_type_img_left;
      ImageView messageItemTypeImgLeft = ViewBindings.findChildViewById(rootView, id);
      if (messageItemTypeImgLeft == null) {
        break missingId;
      }

      id = R.id.message_item_type_img_right;
      ImageView messageItemTypeImgRight = ViewBindings.findChildViewById(rootView, id);
      if (messageItemTypeImgRight == null) {
        break missingId;
      }

      // rootView is cast again for the root field; the earlier cast already throws
      // ClassCastException unless the root is a ConstraintLayout.
      return new NimMessageItemAvchatBinding((ConstraintLayout) rootView, messageItemAvchatBtn,
          messageItemAvchatContent, messageItemAvchatLine, messageItemAvchatState,
          messageItemTypeImgLeft, messageItemTypeImgRight);
    }
    // For example, with only message_item_type_img_right absent, the four checks before it pass
    // and the message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the ui_system_msg_item_list layout: a LinearLayout root with an ImageView, a nested
 * LinearLayout and a TextView below it. The inflate overloads create the root and pass it to bind.
 * bind resolves the three descendants in order and builds the holder only when all are present,
 * otherwise throwing with the first missing id.
 */
package com.welreno.zj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welreno.zj.android.R;

public final class UiSystemMsgItemListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView img;

  @NonNull
  public final LinearLayout linBody;

  @NonNull
  public final TextView textContent;

  private UiSystemMsgItemListBinding(@NonNull LinearLayout rootView, @NonNull ImageView img,
      @NonNull LinearLayout linBody, @NonNull TextView textContent) {
    this.rootView = rootView;
    this.img = img;
    this.linBody = linBody;
    this.textContent = textContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiSystemMsgItemListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiSystemMsgItemListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach false lets the parent produce the root's LayoutParams,
    // while attaching is left to the next step.
    View root = inflater.inflate(R.layout.ui_system_msg_item_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiSystemMsgItemListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The order is img, lin_body, text_content. If img is found but lin_body is not, the break
    // leaves id on lin_body and text_content is never looked up.
    missingId: {
      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.lin_body;
      LinearLayout linBody = ViewBindings.findChildViewById(rootView, id);
      if (linBody == null) {
        break missingId;
      }

      id = R.id.text_content;
      TextView textContent = ViewBindings.findChildViewById(rootView, id);
      if (textContent == null) {
        break missingId;
      }

      // linBody is a separate LinearLayout found below the root, not the root itself, even though
      // the two share a type.
      return new UiSystemMsgItemListBinding((LinearLayout) rootView, img, linBody, textContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

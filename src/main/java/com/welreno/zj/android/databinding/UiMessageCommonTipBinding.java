/*
 * Binds the ui_message_common_tip layout, whose root must be a RelativeLayout containing one
 * required TextView, message_receive_tv. inflate creates the layout and passes its root to bind.
 * bind throws NullPointerException naming the id if that TextView is absent.
 */
package com.welreno.zj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welreno.zj.android.R;

public final class UiMessageCommonTipBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView messageReceiveTv;

  private UiMessageCommonTipBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView messageReceiveTv) {
    this.rootView = rootView;
    this.messageReceiveTv = messageReceiveTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiMessageCommonTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiMessageCommonTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attached by hand rather than by the inflater, so the returned view is the layout root and
    // not the parent.
    View root = inflater.inflate(R.layout.ui_message_common_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiMessageCommonTipBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Only descendants of the root are searched, so the root itself cannot satisfy this lookup.
      id = R.id.message_receive_tv;
      TextView messageReceiveTv = ViewBindings.findChildViewById(rootView, id);
      if (messageReceiveTv == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a RelativeLayout.
      return new UiMessageCommonTipBinding((RelativeLayout) rootView, messageReceiveTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

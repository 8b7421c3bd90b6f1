/*
 * Binds the ui_message_custom_confide layout. Its RelativeLayout root is exposed both through
 * getRoot and as linRoot, and it holds one LinearLayout and three TextViews, all required. inflate
 * creates the layout and passes its root to bind. bind checks the children in declaration order
 * and throws on the first id that cannot be found.
 */
package com.welreno.zj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welreno.zj.android.R;

public final class UiMessageCustomConfideBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout linRoot;

  @NonNull
  public final LinearLayout messageLayout;

  @NonNull
  public final TextView tvConfideDur;

  @NonNull
  public final TextView tvConfideType;

  @NonNull
  public final TextView tvTitle;

  /**
   * rootView and linRoot receive the same object from bind.
   */
  private UiMessageCustomConfideBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout linRoot, @NonNull LinearLayout messageLayout,
      @NonNull TextView tvConfideDur, @NonNull TextView tvConfideType, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.linRoot = linRoot;
    this.messageLayout = messageLayout;
    this.tvConfideDur = tvConfideDur;
    this.tvConfideType = tvConfideType;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiMessageCustomConfideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiMessageCustomConfideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the code below so the inflater returns the layout root, which bind
    // expects to be the RelativeLayout itself.
    View root = inflater.inflate(R.layout.ui_message_custom_confide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiMessageCustomConfideBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root layout itself doubles as linRoot
      RelativeLayout linRoot = (RelativeLayout) rootView;

      // Once the first check below fails, the remaining ids are not tried.
      id = R.id.message_layout;
      LinearLayout messageLayout = ViewBindings.findChildViewById(rootView, id);
      if (messageLayout == null) {
        break missingId;
      }

      id = R.id.tv_confide_dur;
      TextView tvConfideDur = ViewBindings.findChildViewById(rootView, id);
      if (tvConfideDur == null) {
        break missingId;
      }

      id = R.id.tv_confide_type;
      TextView tvConfideType = ViewBindings.findChildViewById(rootView, id);
      if (tvConfideType == null) {
        break missingId;
      }

      // Taken through a fully qualified R class unlike the others; only its int value has to match
      // the id in the layout.
      id = com.obtenia.trtc.R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new UiMessageCustomConfideBinding((RelativeLayout) rootView, linRoot, messageLayout,
          tvConfideDur, tvConfideType, tvTitle);
    }
    // For example, a layout lacking tv_confide_type leaves id at that value, and the message ends
    // in ":id/tv_confide_type".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

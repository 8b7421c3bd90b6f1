/*
 * Binds the ui_music_notification layout, whose root is a LinearLayout, to two ImageButtons, an
 * ImageView and a TextView. inflate creates the views and passes the root to bind. bind fetches
 * the children one after another and builds the binding only when all four are present. Otherwise
 * it throws a NullPointerException carrying the name of the first id that could not be found.
 */
package com.welreno.zj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welreno.zj.android.R;

public final class UiMusicNotificationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final ImageButton btnPausePlay;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final TextView tvTitle;

  private UiMusicNotificationBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnClose, @NonNull ImageButton btnPausePlay, @NonNull ImageView ivHead,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnPausePlay = btnPausePlay;
    this.ivHead = ivHead;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiMusicNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout params come from no parent and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiMusicNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the inflated root instead of the parent, so bind gets the
    // right view. Attaching is then done only when asked, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.ui_music_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiMusicNotificationBinding bind(@NonNull View rootView) {
    // Any missing child breaks out to report its resource name.
    int id;
    missingId: {
      id = R.id.btn_close;
      ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_pause_play;
      ImageButton btnPausePlay = ViewBindings.findChildViewById(rootView, id);
      if (btnPausePlay == null) {
        break missingId;
      }

      id = R.id.iv_head;
      ImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      // This id resolves through com.obtenia.trtc.R, not through this module's R.
      id = com.obtenia.trtc.R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; otherwise ClassCastException is
      // thrown here.
      return new UiMusicNotificationBinding((LinearLayout) rootView, btnClose, btnPausePlay, ivHead,
          tvTitle);
    }
    // id is whatever was assigned just before the break. If btn_close is found but btn_pause_play
    // is not, the message names btn_pause_play, and iv_head and tv_title are left unchecked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

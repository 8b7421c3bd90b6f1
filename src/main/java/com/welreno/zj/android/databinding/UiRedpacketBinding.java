/*
 * Gives typed access to the ui_redpacket layout, whose RelativeLayout root holds a GifImageView, a
 * CircleImageView, two ImageViews and three TextViews. Both inflate overloads end in bind, which
 * looks up the seven descendants in a fixed order. It builds the holder only when all are found
 * and otherwise throws with the first missing id. The root is exposed twice, through getRoot and
 * through rlMain.
 */
package com.welreno.zj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welreno.zj.android.R;
import com.welreno.zj.android.view.CircleImageView;
import com.welreno.zj.android.view.gif.GifImageView;

public final class UiRedpacketBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final GifImageView gvMygif;

  @NonNull
  public final ImageView openDelete;

  @NonNull
  public final TextView openGyr;

  @NonNull
  public final CircleImageView openHead;

  @NonNull
  public final TextView openMind;

  @NonNull
  public final TextView openName;

  @NonNull
  public final ImageView openOpen;

  /**
   * This is the same object getRoot returns, because bind fills it with the root view itself
   * rather than with a lookup.
   */
  @NonNull
  public final RelativeLayout rlMain;

  private UiRedpacketBinding(@NonNull RelativeLayout rootView, @NonNull GifImageView gvMygif,
      @NonNull ImageView openDelete, @NonNull TextView openGyr, @NonNull CircleImageView openHead,
      @NonNull TextView openMind, @NonNull TextView openName, @NonNull ImageView openOpen,
      @NonNull RelativeLayout rlMain) {
    this.rootView = rootView;
    this.gvMygif = gvMygif;
    this.openDelete = openDelete;
    this.openGyr = openGyr;
    this.openHead = openHead;
    this.openMind = openMind;
    this.openName = openName;
    this.openOpen = openOpen;
    this.rlMain = rlMain;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiRedpacketBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no LayoutParams from a parent and stays detached until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiRedpacketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies LayoutParams here. Attaching happens below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.ui_redpacket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiRedpacketBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order gv_mygif, open_delete, open_gyr, open_head, open_mind, open_name,
    // open_open, and id is set before each one. A break therefore leaves id on the first absent
    // view, and later views are never checked.
    missingId: {
      id = R.id.gv_mygif;
      GifImageView gvMygif = ViewBindings.findChildViewById(rootView, id);
      if (gvMygif == null) {
        break missingId;
      }

      id = R.id.open_delete;
      ImageView openDelete = ViewBindings.findChildViewById(rootView, id);
      if (openDelete == null) {
        break missingId;
      }

      id = R.id.open_gyr;
      TextView openGyr = ViewBindings.findChildViewById(rootView, id);
      if (openGyr == null) {
        break missingId;
      }

      id = R.id.open_head;
      CircleImageView openHead = ViewBindings.findChildViewById(rootView, id);
      if (openHead == null) {
        break missingId;
      }

      id = R.id.open_mind;
      TextView openMind = ViewBindings.findChildViewById(rootView, id);
      if (openMind == null) {
        break missingId;
      }

      id = R.id.open_name;
      TextView openName = ViewBindings.findChildViewById(rootView, id);
      if (openName == null) {
        break missingId;
      }

      id = R.id.open_open;
      ImageView openOpen = ViewBindings.findChildViewById(rootView, id);
      if (openOpen == null) {
        break missingId;
      }

      // rlMain is not looked up but taken from the root itself. This cast and the one in the
      // constructor call yield the same object, and a root of another type fails here with
      // ClassCastException.
      RelativeLayout rlMain = (RelativeLayout) rootView;

      return new UiRedpacketBinding((RelativeLayout) rootView, gvMygif, openDelete, openGyr,
          openHead, openMind, openName, openOpen, rlMain);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so a missing
    // open_head gives a message ending in id/open_head.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

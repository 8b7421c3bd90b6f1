/*
 * Binds the item_circleimg layout, a RelativeLayout root holding one CircleImageView. inflate
 * builds the tree and optionally attaches it, then bind finds the image by id and wraps it
 * together with the root.
 */
package com.welreno.zj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welreno.zj.android.R;
import com.welreno.zj.android.view.CircleImageView;

public final class ItemCircleimgBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleImageView imgIco;

  private ItemCircleimgBinding(@NonNull RelativeLayout rootView, @NonNull CircleImageView imgIco) {
    this.rootView = rootView;
    this.imgIco = imgIco;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCircleimgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCircleimgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_circleimg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCircleimgBinding bind(@NonNull View rootView) {
    // The labelled block is kept even though there is only one lookup. On failure id is
    // R.id.img_ico and the message names that id.
    int id;
    missingId: {
      id = R.id.img_ico;
      // The generic return of findChildViewById is cast to CircleImageView on assignment, so a
      // view with the img_ico id but another type fails with ClassCastException.
      CircleImageView imgIco = ViewBindings.findChildViewById(rootView, id);
      if (imgIco == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after the image is found.
      return new ItemCircleimgBinding((RelativeLayout) rootView, imgIco);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

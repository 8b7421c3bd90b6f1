/*
 * Inflates or wraps the activity_system_msg_detail layout and holds typed references to its
 * LinearLayout root and four required descendants: an empty-state layout, a list, a
 * pull-to-refresh frame and a title bar. Both inflate overloads lead into bind, which looks up
 * each child by id and then either builds the holder or throws an error naming the first id it
 * could not find. Every reference is stored in a final field, so each view is found once rather
 * than on every access.
 */
package com.welreno.zj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welreno.zj.android.R;
import com.welreno.zj.android.view.TitleBar;

import in.srain.cube.views.ptr.PtrFrameLayout;

public final class ActivitySystemMsgDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final ListView lvContent;

  @NonNull
  public final PtrFrameLayout storeHousePtrFrame;

  @NonNull
  public final TitleBar titleBar;

  private ActivitySystemMsgDetailBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llEmpty, @NonNull ListView lvContent,
      @NonNull PtrFrameLayout storeHousePtrFrame, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.llEmpty = llEmpty;
    this.lvContent = lvContent;
    this.storeHousePtrFrame = storeHousePtrFrame;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySystemMsgDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySystemMsgDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params from it, and attaching happens
    // separately below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_system_msg_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySystemMsgDetailBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which names it in the error.
    int id;
    missingId: {
      id = R.id.ll_empty;
      LinearLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.lv_content;
      ListView lvContent = ViewBindings.findChildViewById(rootView, id);
      if (lvContent == null) {
        break missingId;
      }

      id = com.welreno.zj.android.R.id.store_house_ptr_frame;
      PtrFrameLayout storeHousePtrFrame = ViewBindings.findChildViewById(rootView, id);
      if (storeHousePtrFrame == null) {
        break missingId;
      }

      // This id comes from another package's R class, not this module's R, so it must equal the
      // title bar's id in the inflated layout or bind throws.
      id = com.obtenia.trtc.R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The cast requires the view given to bind to be a LinearLayout, which is the type of this
      // layout's root.
      return new ActivitySystemMsgDetailBinding((LinearLayout) rootView, llEmpty, lvContent,
          storeHousePtrFrame, titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the activity_message_detail layout in an object with one typed field per required child
 * view. inflate builds that layout and hands its root to bind, which finds four children by id.
 * bind throws on the first child it cannot find, so every field of a returned instance is
 * non-null.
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

public final class ActivityMessageDetailBinding implements ViewBinding {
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

  private ActivityMessageDetailBinding(@NonNull LinearLayout rootView,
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
  public static ActivityMessageDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMessageDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached, with parent used only for layout params; it is attached by
    // hand only when asked, and then parent must not be null.
    View root = inflater.inflate(R.layout.activity_message_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMessageDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run in the order ll_empty, lv_content, store_house_ptr_frame, title_bar. A break
    // exits with id set to the first one missing; if both lv_content and title_bar are absent,
    // only lv_content is reported.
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

      id = R.id.store_house_ptr_frame;
      PtrFrameLayout storeHousePtrFrame = ViewBindings.findChildViewById(rootView, id);
      if (storeHousePtrFrame == null) {
        break missingId;
      }

      // This id is read from an R class in another package rather than the app's own.
      id = com.obtenia.trtc.R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new ActivityMessageDetailBinding((LinearLayout) rootView, llEmpty, lvContent,
          storeHousePtrFrame, titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

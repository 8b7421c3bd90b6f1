/*
 * Binds the im_ui_message_custom_confide_order_message layout: a LinearLayout root, also exposed
 * as llParent, with four TextViews under tv_content1, tv_content2, tv_see_detail and tv_title.
 * inflate creates the tree and passes it to bind, which resolves those four ids in that order. The
 * first id that is not found stops the search and is named in the thrown NullPointerException. A
 * binding is built only when all four resolve.
 */
package com.welreno.zj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welreno.zj.android.R;

public final class ImUiMessageCustomConfideOrderMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llParent;

  @NonNull
  public final TextView tvContent1;

  @NonNull
  public final TextView tvContent2;

  @NonNull
  public final TextView tvSeeDetail;

  @NonNull
  public final TextView tvTitle;

  private ImUiMessageCustomConfideOrderMessageBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llParent, @NonNull TextView tvContent1, @NonNull TextView tvContent2,
      @NonNull TextView tvSeeDetail, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.llParent = llParent;
    this.tvContent1 = tvContent1;
    this.tvContent2 = tvContent2;
    this.tvSeeDetail = tvSeeDetail;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImUiMessageCustomConfideOrderMessageBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImUiMessageCustomConfideOrderMessageBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; the attach step follows separately so that the
    // inflated root, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.im_ui_message_custom_confide_order_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImUiMessageCustomConfideOrderMessageBinding bind(@NonNull View rootView) {
    // Tracks the last looked-up id so the error can name the missing view.
    int id;
    missingId: {
      // llParent is the root itself, cast to LinearLayout, so it needs no lookup and can never be
      // the missing view.
      LinearLayout llParent = (LinearLayout) rootView;
      id = R.id.tv_content1;
      TextView tvContent1 = ViewBindings.findChildViewById(rootView, id);
      if (tvContent1 == null) {
        break missingId;
      }

      id = R.id.tv_content2;
      TextView tvContent2 = ViewBindings.findChildViewById(rootView, id);
      if (tvContent2 == null) {
        break missingId;
      }

      // Example: with tv_content1 and tv_content2 present but tv_see_detail missing, the break
      // leaves id at tv_see_detail and the tv_title lookup is skipped.
      id = R.id.tv_see_detail;
      TextView tvSeeDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvSeeDetail == null) {
        break missingId;
      }

      // Unlike the other three ids, which come from the app's R, tv_title comes from
      // com.obtenia.trtc.R. The layout must use that id or this lookup fails.
      id = com.obtenia.trtc.R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView and llParent are passed the same view, so both fields and getRoot refer to one
      // object.
      return new ImUiMessageCustomConfideOrderMessageBinding((LinearLayout) rootView, llParent,
          tvContent1, tvContent2, tvSeeDetail, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Inflates or wraps the nim_message_consult_complete_or_received layout and exposes its
 * RelativeLayout root with nine other views. Both inflate overloads end in bind, which resolves
 * the children by id one after another and throws at the first one it cannot find. Most ids come
 * from this app's resources, but two come from another module's R class, so the layout has to
 * declare those shared ids for bind to succeed. linRoot is filled by casting the root, not by
 * lookup, so it and rootView always refer to the same view.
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

public final class NimMessageConsultCompleteOrReceivedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgIcon;

  /**
   * The same object as rootView, filled by a cast in bind rather than an id lookup, so it cannot
   * be reported as missing.
   */
  @NonNull
  public final RelativeLayout linRoot;

  /**
   * Unlike linRoot, this one is a child looked up by id.
   */
  @NonNull
  public final RelativeLayout relaMiddle;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvPackage;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvTimeLong;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvType;

  private NimMessageConsultCompleteOrReceivedBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgIcon, @NonNull RelativeLayout linRoot,
      @NonNull RelativeLayout relaMiddle, @NonNull TextView tvContent, @NonNull TextView tvDate,
      @NonNull TextView tvPackage, @NonNull TextView tvSubmit, @NonNull TextView tvTimeLong,
      @NonNull TextView tvTitle, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.imgIcon = imgIcon;
    this.linRoot = linRoot;
    this.relaMiddle = relaMiddle;
    this.tvContent = tvContent;
    this.tvDate = tvDate;
    this.tvPackage = tvPackage;
    this.tvSubmit = tvSubmit;
    this.tvTimeLong = tvTimeLong;
    this.tvTitle = tvTitle;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NimMessageConsultCompleteOrReceivedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NimMessageConsultCompleteOrReceivedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the layout's own root, which bind needs, while the parent still
    // supplies layout params.
    View root = inflater.inflate(R.layout.nim_message_consult_complete_or_received, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NimMessageConsultCompleteOrReceivedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each id is stored before its lookup, so a break leaves id naming the first child that was
      // not found.
      id = R.id.img_icon;
      ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      // This cast comes before the remaining lookups, so a root that is not a RelativeLayout fails
      // here with ClassCastException before those lookups run.
      RelativeLayout linRoot = (RelativeLayout) rootView;

      id = R.id.rela_middle;
      RelativeLayout relaMiddle = ViewBindings.findChildViewById(rootView, id);
      if (relaMiddle == null) {
        break missingId;
      }

      // This id comes from com.obtenia.trtc.R.TrtcResIds, not this app's R, so the layout must use
      // that shared id. Renaming it in either place breaks the lookup.
      id = com.obtenia.trtc.R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_package;
      TextView tvPackage = ViewBindings.findChildViewById(rootView, id);
      if (tvPackage == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.tv_time_long;
      TextView tvTimeLong = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeLong == null) {
        break missingId;
      }

      // Like tv_content, this id belongs to com.obtenia.trtc.R.TrtcResIds, not this app's R.
      id = com.obtenia.trtc.R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Last check; reaching the return means all the lookups above succeeded.
      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as linRoot, which is why both fields always
      // refer to the same view.
      return new NimMessageConsultCompleteOrReceivedBinding((RelativeLayout) rootView, imgIcon,
          linRoot, relaMiddle, tvContent, tvDate, tvPackage, tvSubmit, tvTimeLong, tvTitle, tvType);
    }
    // getResourceName resolves ids from either R class, so the message also names the two shared
    // ids when one of them is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

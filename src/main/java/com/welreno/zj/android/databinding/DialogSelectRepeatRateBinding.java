/*
 * Binds dialog_select_repeat_rate to six typed child views under a ConstraintLayout root. inflate
 * builds the tree unattached, adds it to the given parent only when asked, and passes the root to
 * bind. bind resolves each id in field order and throws a NullPointerException naming the first id
 * it cannot find. Of the ids, only iv_close and tv_title come from the imported R.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtenia.trtc.R;

/**
 * Typed view references for dialog_select_repeat_rate. The imported R is com.obtenia.trtc.R, so the
 * layout and several ids are named through the fully qualified com.welreno.zj.android.R.
 * Changing the import changes which constants resolve.
 */
public final class DialogSelectRepeatRateBinding implements ViewBinding {
  /**
   * bind casts the root to ConstraintLayout, so a layout with a different root class fails with
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llEveryWeek;

  @NonNull
  public final LinearLayout llWorkDay;

  @NonNull
  public final TextView tvEveryDay;

  @NonNull
  public final TextView tvNoRepeat;

  @NonNull
  public final TextView tvTitle;

  private DialogSelectRepeatRateBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivClose, @NonNull LinearLayout llEveryWeek,
      @NonNull LinearLayout llWorkDay, @NonNull TextView tvEveryDay, @NonNull TextView tvNoRepeat,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.llEveryWeek = llEveryWeek;
    this.llWorkDay = llWorkDay;
    this.tvEveryDay = tvEveryDay;
    this.tvNoRepeat = tvNoRepeat;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectRepeatRateBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching; the caller adds getRoot() wherever it is
    // shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectRepeatRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the inflater never adds the view itself; attaching is handled once,
    // below.
    View root = inflater.inflate(com.welreno.zj.android.R.layout.dialog_select_repeat_rate,
        parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectRepeatRateBinding bind(@NonNull View rootView) {
    // Holds the id being tried, so after a break it names the missing view; the first absent view
    // in lookup order is the one reported.
    int id;
    missingId: {
      // Unqualified R, so this resolves through com.obtenia.trtc.R, and a descendant must carry
      // that same integer id.
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // From here through tv_no_repeat, each id is taken from this module's R.
      id = com.welreno.zj.android.R.id.ll_every_week;
      LinearLayout llEveryWeek = ViewBindings.findChildViewById(rootView, id);
      if (llEveryWeek == null) {
        break missingId;
      }

      id = com.welreno.zj.android.R.id.ll_work_day;
      LinearLayout llWorkDay = ViewBindings.findChildViewById(rootView, id);
      if (llWorkDay == null) {
        break missingId;
      }

      id = com.welreno.zj.android.R.id.tv_every_day;
      TextView tvEveryDay = ViewBindings.findChildViewById(rootView, id);
      if (tvEveryDay == null) {
        break missingId;
      }

      id = com.welreno.zj.android.R.id.tv_no_repeat;
      TextView tvNoRepeat = ViewBindings.findChildViewById(rootView, id);
      if (tvNoRepeat == null) {
        break missingId;
      }

      // Returns to the imported R for the last lookup.
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all six views were found.
      return new DialogSelectRepeatRateBinding((ConstraintLayout) rootView, ivClose, llEveryWeek,
          llWorkDay, tvEveryDay, tvNoRepeat, tvTitle);
    }
    // Builds a readable name for the failing id; an id unknown to these resources throws
    // Resources.NotFoundException here instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the activity_audio_home layout in typed final fields, so callers get its thirty-six
 * required child views and its ConstraintLayout root without their own lookups. The inflate
 * overloads inflate the layout and pass its root to bind. bind searches for the views one by one
 * in a fixed order and feeds them, in that order, to the private constructor. Most ids come from
 * com.welreno.zj.android.R.id, while tips, tv_add_note and tv_visit_archives come from
 * com.obtenia.trtc.R.id. When a search comes back empty, bind throws a NullPointerException naming
 * that id, so no half-filled binding is returned.
 */
package com.welreno.zj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welreno.zj.android.R;
import com.welreno.zj.android.im.live.nim.widget.CircleImageView;
import com.welreno.zj.android.view.WaveView;

public final class ActivityAudioHomeBinding implements ViewBinding {
  /**
   * bind fills this by casting the view it was given, so the top of activity_audio_home must be a
   * ConstraintLayout, or bind throws ClassCastException once every lookup has succeeded.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView confideIvHangUp;

  @NonNull
  public final RelativeLayout confideIvMuseBtn;

  @NonNull
  public final ImageView confideIvMuseImg;

  @NonNull
  public final RelativeLayout confideRlHangUp1;

  @NonNull
  public final ImageView confideSmallViewBtn;

  @NonNull
  public final ImageView ivHandsCall;

  /**
   * This CircleImageView is the class from com.welreno.zj.android.im.live.nim.widget, not the one
   * in com.welreno.zj.android.view. The view with id ivHead must be an instance of this class,
   * because bind's assignment casts the found view to it.
   */
  @NonNull
  public final CircleImageView ivHead;

  @NonNull
  public final ImageView ivQuality;

  @NonNull
  public final ImageView ivTab2;

  @NonNull
  public final ImageView ivTab3;

  @NonNull
  public final TextView jumpKefu;

  @NonNull
  public final LinearLayout layoutQuality;

  @NonNull
  public final ConstraintLayout layoutQualityGroup;

  @NonNull
  public final LinearLayout llBottomLayout;

  @NonNull
  public final RelativeLayout rlCall;

  /**
   * rl_hands_free and rl_remain_time are bound as LinearLayout, while rl_call and rl_hang_up_2 are
   * bound as RelativeLayout. Changing such a view's class in the layout needs the matching field,
   * parameter and local changed here too, or the cast in bind fails.
   */
  @NonNull
  public final LinearLayout rlHandsFree;

  @NonNull
  public final RelativeLayout rlHangUp2;

  @NonNull
  public final LinearLayout rlRemainTime;

  @NonNull
  public final TextView tips;

  @NonNull
  public final TextView tvAddNote;

  @NonNull
  public final TextView tvCallHint;

  @NonNull
  public final TextView tvDelay;

  @NonNull
  public final TextView tvDown;

  @NonNull
  public final TextView tvHelp;

  @NonNull
  public final TextView tvMuseText;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNotes;

  @NonNull
  public final TextView tvNteStatus;

  @NonNull
  public final TextView tvQuality;

  @NonNull
  public final TextView tvRemainTime;

  @NonNull
  public final TextView tvTab3;

  @NonNull
  public final TextView tvToast;

  @NonNull
  public final TextView tvUp;

  @NonNull
  public final TextView tvVisitArchives;

  /**
   * Typed only as View, so any class carrying R.id.viewLine is accepted with no cast failure; only
   * its absence stops bind.
   */
  @NonNull
  public final View viewLine;

  @NonNull
  public final WaveView waveView;

  /**
   * Takes the root and thirty-six views by position, including sixteen TextViews in a row from
   * tips to tvVisitArchives. Swapping two of those arguments in bind still compiles but binds the
   * wrong view to a field.
   */
  private ActivityAudioHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView confideIvHangUp, @NonNull RelativeLayout confideIvMuseBtn,
      @NonNull ImageView confideIvMuseImg, @NonNull RelativeLayout confideRlHangUp1,
      @NonNull ImageView confideSmallViewBtn, @NonNull ImageView ivHandsCall,
      @NonNull CircleImageView ivHead, @NonNull ImageView ivQuality, @NonNull ImageView ivTab2,
      @NonNull ImageView ivTab3, @NonNull TextView jumpKefu, @NonNull LinearLayout layoutQuality,
      @NonNull ConstraintLayout layoutQualityGroup, @NonNull LinearLayout llBottomLayout,
      @NonNull RelativeLayout rlCall, @NonNull LinearLayout rlHandsFree,
      @NonNull RelativeLayout rlHangUp2, @NonNull LinearLayout rlRemainTime, @NonNull TextView tips,
      @NonNull TextView tvAddNote, @NonNull TextView tvCallHint, @NonNull TextView tvDelay,
      @NonNull TextView tvDown, @NonNull TextView tvHelp, @NonNull TextView tvMuseText,
      @NonNull TextView tvName, @NonNull TextView tvNotes, @NonNull TextView tvNteStatus,
      @NonNull TextView tvQuality, @NonNull TextView tvRemainTime, @NonNull TextView tvTab3,
      @NonNull TextView tvToast, @NonNull TextView tvUp, @NonNull TextView tvVisitArchives,
      @NonNull View viewLine, @NonNull WaveView waveView) {
    this.rootView = rootView;
    this.confideIvHangUp = confideIvHangUp;
    this.confideIvMuseBtn = confideIvMuseBtn;
    this.confideIvMuseImg = confideIvMuseImg;
    this.confideRlHangUp1 = confideRlHangUp1;
    this.confideSmallViewBtn = confideSmallViewBtn;
    this.ivHandsCall = ivHandsCall;
    this.ivHead = ivHead;
    this.ivQuality = ivQuality;
    this.ivTab2 = ivTab2;
    this.ivTab3 = ivTab3;
    this.jumpKefu = jumpKefu;
    this.layoutQuality = layoutQuality;
    this.layoutQualityGroup = layoutQualityGroup;
    this.llBottomLayout = llBottomLayout;
    this.rlCall = rlCall;
    this.rlHandsFree = rlHandsFree;
    this.rlHangUp2 = rlHangUp2;
    this.rlRemainTime = rlRemainTime;
    this.tips = tips;
    this.tvAddNote = tvAddNote;
    this.tvCallHint = tvCallHint;
    this.tvDelay = tvDelay;
    this.tvDown = tvDown;
    this.tvHelp = tvHelp;
    this.tvMuseText = tvMuseText;
    this.tvName = tvName;
    this.tvNotes = tvNotes;
    this.tvNteStatus = tvNteStatus;
    this.tvQuality = tvQuality;
    this.tvRemainTime = tvRemainTime;
    this.tvTab3 = tvTab3;
    this.tvToast = tvToast;
    this.tvUp = tvUp;
    this.tvVisitArchives = tvVisitArchives;
    this.viewLine = viewLine;
    this.waveView = waveView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout on every call; when inflate was told not to attach, this
    // is the view the caller still has to place in a hierarchy.
    return rootView;
  }

  @NonNull
  public static ActivityAudioHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater has nothing to build LayoutParams from, so the root's
    // layout_* attributes are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAudioHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so that inflate returns the layout root itself; with true, LayoutInflater would
    // return parent, and bind would search and cast the wrong view.
    View root = inflater.inflate(R.layout.activity_audio_home, parent, false);
    // A null parent with attachToParent true makes this addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAudioHomeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Ids here come from three holders: R.ViewIds, R.id and com.obtenia.trtc.R.id. Each
      // lookup must use the holder whose value the layout's view actually carries, or that view is
      // reported missing.
      id = R.id.confide_iv_hang_up;
      // Lookups run in the same order as the fields, so when several views are absent, only the
      // first of them in this sequence is named in the exception.
      ImageView confideIvHangUp = ViewBindings.findChildViewById(rootView, id);
      if (confideIvHangUp == null) {
        break missingId;
      }

      id = R.id.confide_iv_muse_btn;
      RelativeLayout confideIvMuseBtn = ViewBindings.findChildViewById(rootView, id);
      if (confideIvMuseBtn == null) {
        break missingId;
      }

      id = R.id.confide_iv_muse_img;
      ImageView confideIvMuseImg = ViewBindings.findChildViewById(rootView, id);
      if (confideIvMuseImg == null) {
        break missingId;
      }

      id = R.id.confide_rl_hang_up_1;
      RelativeLayout confideRlHangUp1 = ViewBindings.findChildViewById(rootView, id);
      if (confideRlHangUp1 == null) {
        break missingId;
      }

      id = R.id.confide_small_view_btn;
      ImageView confideSmallViewBtn = ViewBindings.findChildViewById(rootView, id);
      if (confideSmallViewBtn == null) {
        break missingId;
      }

      id = R.id.iv_hands_call;
      ImageView ivHandsCall = ViewBindings.findChildViewById(rootView, id);
      if (ivHandsCall == null) {
        break missingId;
      }

      // This id is written in camelCase, unlike most of its neighbours, and must match the layout
      // exactly; renaming the field alone changes no lookup.
      id = R.id.ivHead;
      CircleImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.ivQuality;
      ImageView ivQuality = ViewBindings.findChildViewById(rootView, id);
      if (ivQuality == null) {
        break missingId;
      }

      id = R.id.iv_tab_2;
      ImageView ivTab2 = ViewBindings.findChildViewById(rootView, id);
      if (ivTab2 == null) {
        break missingId;
      }

      id = R.id.iv_tab_3;
      ImageView ivTab3 = ViewBindings.findChildViewById(rootView, id);
      if (ivTab3 == null) {
        break missingId;
      }

      id = R.id.jump_kefu;
      TextView jumpKefu = ViewBindings.findChildViewById(rootView, id);
      if (jumpKefu == null) {
        break missingId;
      }

      id = R.id.layoutQuality;
      LinearLayout layoutQuality = ViewBindings.findChildViewById(rootView, id);
      if (layoutQuality == null) {
        break missingId;
      }

      id = R.id.layoutQualityGroup;
      ConstraintLayout layoutQualityGroup = ViewBindings.findChildViewById(rootView, id);
      if (layoutQualityGroup == null) {
        break missingId;
      }

      id = R.id.ll_bottom_layout;
      LinearLayout llBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (llBottomLayout == null) {
        break missingId;
      }

      id = R.id.rl_call;
      RelativeLayout rlCall = ViewBindings.findChildViewById(rootView, id);
      if (rlCall == null) {
        break missingId;
      }

      id = R.id.rl_hands_free;
      LinearLayout rlHandsFree = ViewBindings.findChildViewById(rootView, id);
      if (rlHandsFree == null) {
        break missingId;
      }

      id = R.id.rl_hang_up_2;
      RelativeLayout rlHangUp2 = ViewBindings.findChildViewById(rootView, id);
      if (rlHangUp2 == null) {
        break missingId;
      }

      id = R.id.rl_remain_time;
      LinearLayout rlRemainTime = ViewBindings.findChildViewById(rootView, id);
      if (rlRemainTime == null) {
        break missingId;
      }

      // tips, tv_add_note and tv_visit_archives are read from com.obtenia.trtc.R.TrtcResIds, so
      // renaming them there changes what these lookups find.
      id = com.obtenia.trtc.R.id.tips;
      TextView tips = ViewBindings.findChildViewById(rootView, id);
      if (tips == null) {
        break missingId;
      }

      id = com.obtenia.trtc.R.id.tv_add_note;
      TextView tvAddNote = ViewBindings.findChildViewById(rootView, id);
      if (tvAddNote == null) {
        break missingId;
      }

      // From tv_call_hint up to tv_up, ids come from com.welreno.zj.android.R.id again.
      id = R.id.tv_call_hint;
      TextView tvCallHint = ViewBindings.findChildViewById(rootView, id);
      if (tvCallHint == null) {
        break missingId;
      }

      id = R.id.tvDelay;
      TextView tvDelay = ViewBindings.findChildViewById(rootView, id);
      if (tvDelay == null) {
        break missingId;
      }

      id = R.id.tvDown;
      TextView tvDown = ViewBindings.findChildViewById(rootView, id);
      if (tvDown == null) {
        break missingId;
      }

      id = R.id.tv_help;
      TextView tvHelp = ViewBindings.findChildViewById(rootView, id);
      if (tvHelp == null) {
        break missingId;
      }

      id = R.id.tv_muse_text;
      TextView tvMuseText = ViewBindings.findChildViewById(rootView, id);
      if (tvMuseText == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_notes;
      TextView tvNotes = ViewBindings.findChildViewById(rootView, id);
      if (tvNotes == null) {
        break missingId;
      }

      id = R.id.tv_nte_status;
      TextView tvNteStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvNteStatus == null) {
        break missingId;
      }

      id = R.id.tvQuality;
      TextView tvQuality = ViewBindings.findChildViewById(rootView, id);
      if (tvQuality == null) {
        break missingId;
      }

      id = R.id.tv_remain_time;
      TextView tvRemainTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRemainTime == null) {
        break missingId;
      }

      id = R.id.tv_tab_3;
      TextView tvTab3 = ViewBindings.findChildViewById(rootView, id);
      if (tvTab3 == null) {
        break missingId;
      }

      id = R.id.tv_toast;
      TextView tvToast = ViewBindings.findChildViewById(rootView, id);
      if (tvToast == null) {
        break missingId;
      }

      id = R.id.tvUp;
      TextView tvUp = ViewBindings.findChildViewById(rootView, id);
      if (tvUp == null) {
        break missingId;
      }

      // Third and last lookup that takes its value from com.obtenia.trtc.R.id; if it fails, the
      // exception names whatever resource that value resolves to in rootView's resources.
      id = com.obtenia.trtc.R.id.tv_visit_archives;
      TextView tvVisitArchives = ViewBindings.findChildViewById(rootView, id);
      if (tvVisitArchives == null) {
        break missingId;
      }

      id = R.id.viewLine;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.waveView;
      // Last lookup: the found view must be a WaveView or a subclass, or the assignment throws
      // ClassCastException instead of the missing-view exception.
      WaveView waveView = ViewBindings.findChildViewById(rootView, id);
      if (waveView == null) {
        break missingId;
      }

      // Reached only when all thirty-six lookups returned non-null, so every public field of the
      // result is set.
      return new ActivityAudioHomeBinding((ConstraintLayout) rootView, confideIvHangUp,
          confideIvMuseBtn, confideIvMuseImg, confideRlHangUp1, confideSmallViewBtn, ivHandsCall,
          ivHead, ivQuality, ivTab2, ivTab3, jumpKefu, layoutQuality, layoutQualityGroup,
          llBottomLayout, rlCall, rlHandsFree, rlHangUp2, rlRemainTime, tips, tvAddNote,
          tvCallHint, tvDelay, tvDown, tvHelp, tvMuseText, tvName, tvNotes, tvNteStatus, tvQuality,
          tvRemainTime, tvTab3, tvToast, tvUp, tvVisitArchives, viewLine, waveView);
    }
    // Example: if tv_notes is absent, id still holds R.id.tv_notes, the lookups from tv_nte_status
    // to waveView never run, and the message ends with a name of the form package:id/tv_notes.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers get a NullPointerException, never a null binding, when a required view is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

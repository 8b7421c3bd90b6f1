/*
 * Wraps the views of the activity_consult layout so callers reach each child through a typed,
 * non-null field instead of looking up ids themselves. Either inflate overload inflates the
 * layout, optionally adds it to a parent, and hands the root to bind. bind looks up every child id
 * in a fixed order, casts each result to its field type, and builds the instance only when all of
 * them are found. The first id that cannot be found stops the lookups and is reported by resource
 * name in a NullPointerException, so a partly bound object is never returned. Instances hold no
 * state beyond the view references set once in the constructor.
 */
package com.welreno.zj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welreno.zj.android.R;
import com.welreno.zj.android.av_manager.av_consult.ui.WaveView;
import com.welreno.zj.android.av_manager.utils.widget.CircleProgressView;

/**
 * Holds view references only and changes no view itself; visibility, text and listeners are set by
 * whatever code uses the fields.
 */
public final class ActivityConsultBinding implements ViewBinding {
  /**
   * The inflated or passed-in root; bind also stores this same object as clConsultRoot, so
   * getRoot() and clConsultRoot refer to one view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound like any other child, so removing the barrier id from the layout makes bind throw even
   * if no code reads this field.
   */
  @NonNull
  public final Barrier barrier;

  /**
   * Its class comes from the av_manager utils widget package, while its id is taken from the
   * com.obtenia.trtc R class in bind.
   */
  @NonNull
  public final CircleProgressView circleProgress;

  /**
   * Not looked up by id: bind assigns the root itself here, so this field duplicates rootView.
   */
  @NonNull
  public final ConstraintLayout clConsultRoot;

  @NonNull
  public final ConstraintLayout clTab2;

  @NonNull
  public final FrameLayout flSvBig;

  /**
   * groupAudio, groupAudio1 and groupVideo are ConstraintLayout Group helpers; setting a Group's
   * visibility applies it to the views the layout lists for that Group.
   */
  @NonNull
  public final Group groupAudio;

  @NonNull
  public final Group groupAudio1;

  @NonNull
  public final Group groupVideo;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final ImageView ivQuality;

  @NonNull
  public final ImageView ivTab1;

  @NonNull
  public final ImageView ivTab2;

  @NonNull
  public final ImageView ivTab3;

  @NonNull
  public final ImageView ivTip;

  @NonNull
  public final ImageView ivTipTop;

  @NonNull
  public final ImageView ivVideo;

  @NonNull
  public final ImageView ivVideoCallConsultNote;

  @NonNull
  public final ImageView ivVideoCamera;

  @NonNull
  public final ImageView ivVideoMic;

  @NonNull
  public final ImageView ivVideoSpeaker;

  @NonNull
  public final ImageView ivZoomOut;

  /**
   * layoutQuality is a LinearLayout while layoutQualityGroup is a ConstraintLayout; the layout
   * must keep those view classes for these ids, or the casts in bind fail.
   */
  @NonNull
  public final LinearLayout layoutQuality;

  @NonNull
  public final ConstraintLayout layoutQualityGroup;

  /**
   * llDuration with tvRemainingDuration and llDurationTop with tvRemainingDurationTop are separate
   * views with their own ids, so updating one pair leaves the other unchanged.
   */
  @NonNull
  public final LinearLayout llDuration;

  @NonNull
  public final LinearLayout llDurationTop;

  @NonNull
  public final LinearLayout llTab1;

  @NonNull
  public final LinearLayout llTab3;

  @NonNull
  public final LinearLayout llVideoCamera;

  @NonNull
  public final LinearLayout llVideoMic;

  @NonNull
  public final LinearLayout llVideoSpeaker;

  /**
   * Field names do not always match ids: this one is bound from tv_action_customer, and tvHelp,
   * tvName, tvVideo and tvWaiting come from tv_action_help, tv_action_name, tv_video and tv_state.
   */
  @NonNull
  public final TextView tvCustomer;

  @NonNull
  public final TextView tvDelay;

  @NonNull
  public final TextView tvDown;

  @NonNull
  public final TextView tvHelp;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvQuality;

  @NonNull
  public final TextView tvRemainingDuration;

  @NonNull
  public final TextView tvRemainingDurationTop;

  @NonNull
  public final TextView tvTab1;

  @NonNull
  public final TextView tvTab2;

  @NonNull
  public final TextView tvTab3;

  @NonNull
  public final TextView tvUp;

  @NonNull
  public final TextView tvVideo;

  @NonNull
  public final TextView tvVideoCallConsultNote;

  @NonNull
  public final TextView tvVideoCamera;

  @NonNull
  public final TextView tvVideoMic;

  @NonNull
  public final TextView tvVideoSpeaker;

  @NonNull
  public final TextView tvWaiting;

  /**
   * A custom view from the av_consult ui package; the layout must declare it with that class or a
   * subclass, or the cast in bind fails.
   */
  @NonNull
  public final WaveView waveView;

  /**
   * Private, so instances come only from bind, which calls it only after every lookup returned
   * non-null; all fields are therefore set and final for the object's life. Arguments are matched
   * by position, and many share a type, so the order must match the single call in bind or views
   * would be silently swapped.
   */
  private ActivityConsultBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
      @NonNull CircleProgressView circleProgress, @NonNull ConstraintLayout clConsultRoot,
      @NonNull ConstraintLayout clTab2, @NonNull FrameLayout flSvBig, @NonNull Group groupAudio,
      @NonNull Group groupAudio1, @NonNull Group groupVideo, @NonNull ImageView ivHead,
      @NonNull ImageView ivQuality, @NonNull ImageView ivTab1, @NonNull ImageView ivTab2,
      @NonNull ImageView ivTab3, @NonNull ImageView ivTip, @NonNull ImageView ivTipTop,
      @NonNull ImageView ivVideo, @NonNull ImageView ivVideoCallConsultNote,
      @NonNull ImageView ivVideoCamera, @NonNull ImageView ivVideoMic,
      @NonNull ImageView ivVideoSpeaker, @NonNull ImageView ivZoomOut,
      @NonNull LinearLayout layoutQuality, @NonNull ConstraintLayout layoutQualityGroup,
      @NonNull LinearLayout llDuration, @NonNull LinearLayout llDurationTop,
      @NonNull LinearLayout llTab1, @NonNull LinearLayout llTab3, @NonNull LinearLayout llVideoCamera,
      @NonNull LinearLayout llVideoMic, @NonNull LinearLayout llVideoSpeaker,
      @NonNull TextView tvCustomer, @NonNull TextView tvDelay, @NonNull TextView tvDown,
      @NonNull TextView tvHelp, @NonNull TextView tvName, @NonNull TextView tvQuality,
      @NonNull TextView tvRemainingDuration, @NonNull TextView tvRemainingDurationTop,
      @NonNull TextView tvTab1, @NonNull TextView tvTab2, @NonNull TextView tvTab3,
      @NonNull TextView tvUp, @NonNull TextView tvVideo, @NonNull TextView tvVideoCallConsultNote,
      @NonNull TextView tvVideoCamera, @NonNull TextView tvVideoMic,
      @NonNull TextView tvVideoSpeaker, @NonNull TextView tvWaiting, @NonNull WaveView waveView) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.circleProgress = circleProgress;
    this.clConsultRoot = clConsultRoot;
    this.clTab2 = clTab2;
    this.flSvBig = flSvBig;
    this.groupAudio = groupAudio;
    this.groupAudio1 = groupAudio1;
    this.groupVideo = groupVideo;
    this.ivHead = ivHead;
    this.ivQuality = ivQuality;
    this.ivTab1 = ivTab1;
    this.ivTab2 = ivTab2;
    this.ivTab3 = ivTab3;
    this.ivTip = ivTip;
    this.ivTipTop = ivTipTop;
    this.ivVideo = ivVideo;
    this.ivVideoCallConsultNote = ivVideoCallConsultNote;
    this.ivVideoCamera = ivVideoCamera;
    this.ivVideoMic = ivVideoMic;
    this.ivVideoSpeaker = ivVideoSpeaker;
    this.ivZoomOut = ivZoomOut;
    this.layoutQuality = layoutQuality;
    this.layoutQualityGroup = layoutQualityGroup;
    this.llDuration = llDuration;
    this.llDurationTop = llDurationTop;
    this.llTab1 = llTab1;
    this.llTab3 = llTab3;
    this.llVideoCamera = llVideoCamera;
    this.llVideoMic = llVideoMic;
    this.llVideoSpeaker = llVideoSpeaker;
    this.tvCustomer = tvCustomer;
    this.tvDelay = tvDelay;
    this.tvDown = tvDown;
    this.tvHelp = tvHelp;
    this.tvName = tvName;
    this.tvQuality = tvQuality;
    this.tvRemainingDuration = tvRemainingDuration;
    this.tvRemainingDurationTop = tvRemainingDurationTop;
    this.tvTab1 = tvTab1;
    this.tvTab2 = tvTab2;
    this.tvTab3 = tvTab3;
    this.tvUp = tvUp;
    this.tvVideo = tvVideo;
    this.tvVideoCallConsultNote = tvVideoCallConsultNote;
    this.tvVideoCamera = tvVideoCamera;
    this.tvVideoMic = tvVideoMic;
    this.tvVideoSpeaker = tvVideoSpeaker;
    this.tvWaiting = tvWaiting;
    this.waveView = waveView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the stored root with no lookup, so repeated calls are cheap.
    return rootView;
  }

  @NonNull
  public static ActivityConsultBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_* attributes from the XML have no parent to resolve
    // against and are not applied, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConsultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so the inflater returns the layout's own root rather than the
    // parent, which is what bind needs; the parent is still passed so the root gets layout params
    // built from it, and attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_consult, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // All lookups happen in bind, so a layout missing any id fails here, after the root may
    // already have been added to parent.
    return bind(root);
  }

  /**
   * Can bind a root that was inflated by other means, not only by inflate; it must be a
   * ConstraintLayout whose descendants include every id looked up below.
   */
  @NonNull
  public static ActivityConsultBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.barrier;
      // findChildViewById searches the root's children and their descendants and returns null when
      // the id is absent; the result is cast to the local's type, so a view with the right id but
      // another class throws ClassCastException instead of the missing-view error.
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      // This id is read from the com.obtenia.trtc R class, not from this module's R. The layout must
      // use that module's circle_progress id.
      id = com.obtenia.trtc.R.id.circle_progress;
      CircleProgressView circleProgress = ViewBindings.findChildViewById(rootView, id);
      if (circleProgress == null) {
        break missingId;
      }

      // No lookup: the root itself is cast. If rootView is not a ConstraintLayout this throws
      // ClassCastException, which is not caught and bypasses the missing-id message.
      ConstraintLayout clConsultRoot = (ConstraintLayout) rootView;

      id = R.id.clTab2;
      ConstraintLayout clTab2 = ViewBindings.findChildViewById(rootView, id);
      if (clTab2 == null) {
        break missingId;
      }

      id = R.id.flSvBig;
      FrameLayout flSvBig = ViewBindings.findChildViewById(rootView, id);
      if (flSvBig == null) {
        break missingId;
      }

      id = R.id.groupAudio;
      Group groupAudio = ViewBindings.findChildViewById(rootView, id);
      if (groupAudio == null) {
        break missingId;
      }

      id = R.id.groupAudio1;
      Group groupAudio1 = ViewBindings.findChildViewById(rootView, id);
      if (groupAudio1 == null) {
        break missingId;
      }

      id = R.id.groupVideo;
      Group groupVideo = ViewBindings.findChildViewById(rootView, id);
      if (groupVideo == null) {
        break missingId;
      }

      id = R.id.ivHead;
      ImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.ivQuality;
      ImageView ivQuality = ViewBindings.findChildViewById(rootView, id);
      if (ivQuality == null) {
        break missingId;
      }

      id = R.id.ivTab1;
      ImageView ivTab1 = ViewBindings.findChildViewById(rootView, id);
      if (ivTab1 == null) {
        break missingId;
      }

      id = R.id.ivTab2;
      ImageView ivTab2 = ViewBindings.findChildViewById(rootView, id);
      if (ivTab2 == null) {
        break missingId;
      }

      id = R.id.ivTab3;
      ImageView ivTab3 = ViewBindings.findChildViewById(rootView, id);
      if (ivTab3 == null) {
        break missingId;
      }

      id = R.id.ivTip;
      ImageView ivTip = ViewBindings.findChildViewById(rootView, id);
      if (ivTip == null) {
        break missingId;
      }

      id = R.id.ivTipTop;
      ImageView ivTipTop = ViewBindings.findChildViewById(rootView, id);
      if (ivTipTop == null) {
        break missingId;
      }

      id = R.id.ivVideo;
      ImageView ivVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivVideo == null) {
        break missingId;
      }

      id = R.id.ivVideoCallConsultNote;
      ImageView ivVideoCallConsultNote = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoCallConsultNote == null) {
        break missingId;
      }

      id = R.id.ivVideoCamera;
      ImageView ivVideoCamera = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoCamera == null) {
        break missingId;
      }

      id = R.id.ivVideoMic;
      ImageView ivVideoMic = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoMic == null) {
        break missingId;
      }

      id = R.id.ivVideoSpeaker;
      ImageView ivVideoSpeaker = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoSpeaker == null) {
        break missingId;
      }

      id = R.id.ivZoomOut;
      ImageView ivZoomOut = ViewBindings.findChildViewById(rootView, id);
      if (ivZoomOut == null) {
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

      id = R.id.llDuration;
      LinearLayout llDuration = ViewBindings.findChildViewById(rootView, id);
      if (llDuration == null) {
        break missingId;
      }

      id = R.id.llDurationTop;
      LinearLayout llDurationTop = ViewBindings.findChildViewById(rootView, id);
      if (llDurationTop == null) {
        break missingId;
      }

      id = R.id.llTab1;
      LinearLayout llTab1 = ViewBindings.findChildViewById(rootView, id);
      if (llTab1 == null) {
        break missingId;
      }

      id = R.id.llTab3;
      LinearLayout llTab3 = ViewBindings.findChildViewById(rootView, id);
      if (llTab3 == null) {
        break missingId;
      }

      id = R.id.llVideoCamera;
      LinearLayout llVideoCamera = ViewBindings.findChildViewById(rootView, id);
      if (llVideoCamera == null) {
        break missingId;
      }

      id = R.id.llVideoMic;
      LinearLayout llVideoMic = ViewBindings.findChildViewById(rootView, id);
      if (llVideoMic == null) {
        break missingId;
      }

      id = R.id.llVideoSpeaker;
      LinearLayout llVideoSpeaker = ViewBindings.findChildViewById(rootView, id);
      if (llVideoSpeaker == null) {
        break missingId;
      }

      // Bound from tv_action_customer rather than an id named after the field; renaming that id in
      // the layout means updating this reference.
      id = R.id.tv_action_customer;
      TextView tvCustomer = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomer == null) {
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

      id = R.id.tv_action_help;
      TextView tvHelp = ViewBindings.findChildViewById(rootView, id);
      if (tvHelp == null) {
        break missingId;
      }

      id = R.id.tv_action_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvQuality;
      TextView tvQuality = ViewBindings.findChildViewById(rootView, id);
      if (tvQuality == null) {
        break missingId;
      }

      id = R.id.tvRemainingDuration;
      TextView tvRemainingDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvRemainingDuration == null) {
        break missingId;
      }

      id = R.id.tvRemainingDurationTop;
      TextView tvRemainingDurationTop = ViewBindings.findChildViewById(rootView, id);
      if (tvRemainingDurationTop == null) {
        break missingId;
      }

      id = R.id.tvTab1;
      TextView tvTab1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTab1 == null) {
        break missingId;
      }

      id = R.id.tvTab2;
      TextView tvTab2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTab2 == null) {
        break missingId;
      }

      id = R.id.tvTab3;
      TextView tvTab3 = ViewBindings.findChildViewById(rootView, id);
      if (tvTab3 == null) {
        break missingId;
      }

      id = R.id.tvUp;
      TextView tvUp = ViewBindings.findChildViewById(rootView, id);
      if (tvUp == null) {
        break missingId;
      }

      id = R.id.tv_video;
      TextView tvVideo = ViewBindings.findChildViewById(rootView, id);
      if (tvVideo == null) {
        break missingId;
      }

      id = R.id.tvVideoCallConsultNote;
      TextView tvVideoCallConsultNote = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoCallConsultNote == null) {
        break missingId;
      }

      id = R.id.tvVideoCamera;
      TextView tvVideoCamera = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoCamera == null) {
        break missingId;
      }

      id = R.id.tvVideoMic;
      TextView tvVideoMic = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoMic == null) {
        break missingId;
      }

      id = R.id.tvVideoSpeaker;
      TextView tvVideoSpeaker = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoSpeaker == null) {
        break missingId;
      }

      // tvWaiting is read from tv_state, so code that sets this field's text is changing the
      // tv_state view.
      id = R.id.tv_state;
      TextView tvWaiting = ViewBindings.findChildViewById(rootView, id);
      if (tvWaiting == null) {
        break missingId;
      }

      id = R.id.waveView;
      WaveView waveView = ViewBindings.findChildViewById(rootView, id);
      if (waveView == null) {
        break missingId;
      }

      // Reached only when every lookup above succeeded; rootView is cast again and passed both as
      // the root and as clConsultRoot, so both refer to one view.
      return new ActivityConsultBinding((ConstraintLayout) rootView, barrier, circleProgress,
          clConsultRoot, clTab2, flSvBig, groupAudio, groupAudio1, groupVideo, ivHead, ivQuality,
          ivTab1, ivTab2, ivTab3, ivTip, ivTipTop, ivVideo, ivVideoCallConsultNote, ivVideoCamera,
          ivVideoMic, ivVideoSpeaker, ivZoomOut, layoutQuality, layoutQualityGroup, llDuration,
          llDurationTop, llTab1, llTab3, llVideoCamera, llVideoMic, llVideoSpeaker, tvCustomer,
          tvDelay, tvDown, tvHelp, tvName, tvQuality, tvRemainingDuration, tvRemainingDurationTop,
          tvTab1, tvTab2, tvTab3, tvUp, tvVideo, tvVideoCallConsultNote, tvVideoCamera, tvVideoMic,
          tvVideoSpeaker, tvWaiting, waveView);
    }
    // Reached only through a break, so id holds the first missing id in lookup order, and
    // getResourceName turns it into a package:type/name string. Example: if both ivTip and tvUp
    // are absent, lookups stop at ivTip and the message ends with :id/ivTip.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception carries no cause, so its message is the only record of which view was missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps one inflated layout, which contains an IjkVideoView among many other views, so callers
 * reach each of its views through a final field instead of repeated lookups. Callers get an
 * instance from inflate or from bind. inflate inflates R.layout.videoplay_view, optionally adds it
 * to a parent, and then calls bind, so both paths end in bind. bind treats the root as a
 * RelativeLayout, looks up each child id in a fixed order, and calls the private constructor only
 * when every lookup succeeds. The first id that is not found is resolved to its resource name and
 * reported in a NullPointerException, so a partly bound instance is never returned.
 */
package com.welreno.zj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dou361.ijkplayer.widget.IjkVideoView;
import com.welreno.zj.android.R;

/**
 * Instances are immutable holders: the class is final, and every field is final and set once by
 * the constructor.
 */
public final class VideoplayViewBinding implements ViewBinding {
  /**
   * Root of the bound hierarchy, returned by getRoot; bind stores the same RelativeLayout object
   * here and in appVideoBox.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Not found by a child lookup: bind casts the root itself into this field, so it is the same
   * object as rootView and not a separate view.
   */
  @NonNull
  public final RelativeLayout appVideoBox;

  @NonNull
  public final LinearLayout appVideoCenter;

  @NonNull
  public final TextView appVideoCurrentTime;

  @NonNull
  public final TextView appVideoCurrentTimeFull;

  @NonNull
  public final TextView appVideoCurrentTimeLeft;

  @NonNull
  public final TextView appVideoEndTime;

  @NonNull
  public final TextView appVideoEndTimeFull;

  @NonNull
  public final TextView appVideoEndTimeLeft;

  @NonNull
  public final ImageView appVideoFullscreen;

  @NonNull
  public final LinearLayout appVideoLift;

  @NonNull
  public final LinearLayout appVideoLoading;

  @NonNull
  public final LinearLayout appVideoNetTie;

  @NonNull
  public final TextView appVideoNetTieIcon;

  @NonNull
  public final ImageView appVideoPlay;

  @NonNull
  public final LinearLayout appVideoProcessPanl;

  @NonNull
  public final LinearLayout appVideoReplay;

  @NonNull
  public final ImageView appVideoReplayIcon;

  @NonNull
  public final SeekBar appVideoSeekBar;

  @NonNull
  public final TextView appVideoSpeed;

  @NonNull
  public final TextView appVideoStatusText;

  @NonNull
  public final TextView appVideoStream;

  @NonNull
  public final ImageView ijkIvRotation;

  @NonNull
  public final ImageView ivTrumb;

  @NonNull
  public final LinearLayout llBg;

  /**
   * Bound from an id declared in com.obtenia.media.R instead of the app's R, unlike its
   * neighbours.
   */
  @NonNull
  public final LinearLayout llBottomBar;

  @NonNull
  public final ImageView playIcon;

  @NonNull
  public final SeekBar simplePlayerBrightnessController;

  @NonNull
  public final LinearLayout simplePlayerBrightnessControllerContainer;

  @NonNull
  public final LinearLayout simplePlayerSelectStreamContainer;

  @NonNull
  public final ListView simplePlayerSelectStreamsList;

  @NonNull
  public final LinearLayout simplePlayerSettingsContainer;

  @NonNull
  public final SeekBar simplePlayerVolumeController;

  @NonNull
  public final LinearLayout simplePlayerVolumeControllerContainer;

  /**
   * The last lookup in bind, so it is checked only after every view above it has been found.
   */
  @NonNull
  public final IjkVideoView videoView;

  /**
   * Only bind calls this private constructor, and only after every lookup returned non-null, so
   * each field of an instance built here holds a view; the constructor itself copies references
   * without any checks.
   */
  private VideoplayViewBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout appVideoBox, @NonNull LinearLayout appVideoCenter,
      @NonNull TextView appVideoCurrentTime, @NonNull TextView appVideoCurrentTimeFull,
      @NonNull TextView appVideoCurrentTimeLeft, @NonNull TextView appVideoEndTime,
      @NonNull TextView appVideoEndTimeFull, @NonNull TextView appVideoEndTimeLeft,
      @NonNull ImageView appVideoFullscreen, @NonNull LinearLayout appVideoLift,
      @NonNull LinearLayout appVideoLoading, @NonNull LinearLayout appVideoNetTie,
      @NonNull TextView appVideoNetTieIcon, @NonNull ImageView appVideoPlay,
      @NonNull LinearLayout appVideoProcessPanl, @NonNull LinearLayout appVideoReplay,
      @NonNull ImageView appVideoReplayIcon, @NonNull SeekBar appVideoSeekBar,
      @NonNull TextView appVideoSpeed, @NonNull TextView appVideoStatusText,
      @NonNull TextView appVideoStream, @NonNull ImageView ijkIvRotation,
      @NonNull ImageView ivTrumb, @NonNull LinearLayout llBg, @NonNull LinearLayout llBottomBar,
      @NonNull ImageView playIcon, @NonNull SeekBar simplePlayerBrightnessController,
      @NonNull LinearLayout simplePlayerBrightnessControllerContainer,
      @NonNull LinearLayout simplePlayerSelectStreamContainer,
      @NonNull ListView simplePlayerSelectStreamsList,
      @NonNull LinearLayout simplePlayerSettingsContainer,
      @NonNull SeekBar simplePlayerVolumeController,
      @NonNull LinearLayout simplePlayerVolumeControllerContainer,
      @NonNull IjkVideoView videoView) {
    this.rootView = rootView;
    this.appVideoBox = appVideoBox;
    this.appVideoCenter = appVideoCenter;
    this.appVideoCurrentTime = appVideoCurrentTime;
    this.appVideoCurrentTimeFull = appVideoCurrentTimeFull;
    this.appVideoCurrentTimeLeft = appVideoCurrentTimeLeft;
    this.appVideoEndTime = appVideoEndTime;
    this.appVideoEndTimeFull = appVideoEndTimeFull;
    this.appVideoEndTimeLeft = appVideoEndTimeLeft;
    this.appVideoFullscreen = appVideoFullscreen;
    this.appVideoLift = appVideoLift;
    this.appVideoLoading = appVideoLoading;
    this.appVideoNetTie = appVideoNetTie;
    this.appVideoNetTieIcon = appVideoNetTieIcon;
    this.appVideoPlay = appVideoPlay;
    this.appVideoProcessPanl = appVideoProcessPanl;
    this.appVideoReplay = appVideoReplay;
    this.appVideoReplayIcon = appVideoReplayIcon;
    this.appVideoSeekBar = appVideoSeekBar;
    this.appVideoSpeed = appVideoSpeed;
    this.appVideoStatusText = appVideoStatusText;
    this.appVideoStream = appVideoStream;
    this.ijkIvRotation = ijkIvRotation;
    this.ivTrumb = ivTrumb;
    this.llBg = llBg;
    this.llBottomBar = llBottomBar;
    this.playIcon = playIcon;
    this.simplePlayerBrightnessController = simplePlayerBrightnessController;
    this.simplePlayerBrightnessControllerContainer = simplePlayerBrightnessControllerContainer;
    this.simplePlayerSelectStreamContainer = simplePlayerSelectStreamContainer;
    this.simplePlayerSelectStreamsList = simplePlayerSelectStreamsList;
    this.simplePlayerSettingsContainer = simplePlayerSettingsContainer;
    this.simplePlayerVolumeController = simplePlayerVolumeController;
    this.simplePlayerVolumeControllerContainer = simplePlayerVolumeControllerContainer;
    this.videoView = videoView;
  }

  /**
   * Returns the same object that is stored in appVideoBox; the ViewBinding interface requires this
   * accessor.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root's layout attributes have no parent
   * to produce LayoutParams from, and the caller must place the returned root itself.
   */
  @NonNull
  public static VideoplayViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because it is used directly to add the
   * new root.
   */
  @NonNull
  public static VideoplayViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build LayoutParams suited to parent
    // from the root's layout attributes without adding the view, and it returns the inflated root
    // rather than parent.
    View root = inflater.inflate(R.layout.videoplay_view, parent, false);
    // Adding the view here, rather than through the inflater, keeps root pointing at the inflated
    // layout, so bind receives that view and not the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, so if a view is missing the exception is thrown after
    // root has already been added to parent.
    return bind(root);
  }

  /**
   * The view must be a RelativeLayout, or the first cast throws ClassCastException before any
   * lookup runs.
   */
  @NonNull
  public static VideoplayViewBinding bind(@NonNull View rootView) {
    // appVideoBox is the root itself, so it needs neither a lookup nor a null check.
    RelativeLayout appVideoBox = (RelativeLayout) rootView;
    // Holds the id of the lookup in progress; each lookup writes it first, so when a break fires
    // the failing id is left here for the error path.
    int id;
    // Each null result breaks out of this labeled block, which skips the constructor call and
    // reaches the exception below. The lookups run in the same order as the fields, so only the
    // first missing id is reported. For example, if app_video_center and app_video_currentTime are
    // found but app_video_currentTime_full is not, id equals R.id.app_video_currentTime_full at
    // the break, and the message ends with id/app_video_currentTime_full.
    missingId: {
      id = R.id.app_video_center;
      // ViewBindings.findChildViewById searches the descendants of rootView, not rootView itself,
      // and returns null when no view has the id. Each cast like this one throws
      // ClassCastException if the view it finds is of another class.
      LinearLayout appVideoCenter = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.app_video_center);
      if (appVideoCenter == null) {
        break missingId;
      }

      id = R.id.app_video_currentTime;
      TextView appVideoCurrentTime = (TextView) ViewBindings.findChildViewById(rootView, R.id.app_video_currentTime);
      if (appVideoCurrentTime == null) {
        break missingId;
      }

      id = R.id.app_video_currentTime_full;
      TextView appVideoCurrentTimeFull = (TextView) ViewBindings.findChildViewById(rootView, R.id.app_video_currentTime_full);
      if (appVideoCurrentTimeFull == null) {
        break missingId;
      }

      id = R.id.app_video_currentTime_left;
      TextView appVideoCurrentTimeLeft = (TextView) ViewBindings.findChildViewById(rootView, R.id.app_video_currentTime_left);
      if (appVideoCurrentTimeLeft == null) {
        break missingId;
      }

      id = R.id.app_video_endTime;
      TextView appVideoEndTime = (TextView) ViewBindings.findChildViewById(rootView, R.id.app_video_endTime);
      if (appVideoEndTime == null) {
        break missingId;
      }

      id = R.id.app_video_endTime_full;
      TextView appVideoEndTimeFull = (TextView) ViewBindings.findChildViewById(rootView, R.id.app_video_endTime_full);
      if (appVideoEndTimeFull == null) {
        break missingId;
      }

      id = R.id.app_video_endTime_left;
      TextView appVideoEndTimeLeft = (TextView) ViewBindings.findChildViewById(rootView, R.id.app_video_endTime_left);
      if (appVideoEndTimeLeft == null) {
        break missingId;
      }

      id = R.id.app_video_fullscreen;
      ImageView appVideoFullscreen = (ImageView) ViewBindings.findChildViewById(rootView, R.id.app_video_fullscreen);
      if (appVideoFullscreen == null) {
        break missingId;
      }

      id = R.id.app_video_lift;
      LinearLayout appVideoLift = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.app_video_lift);
      if (appVideoLift == null) {
        break missingId;
      }

      id = R.id.app_video_loading;
      LinearLayout appVideoLoading = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.app_video_loading);
      if (appVideoLoading == null) {
        break missingId;
      }

      id = R.id.app_video_netTie;
      LinearLayout appVideoNetTie = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.app_video_netTie);
      if (appVideoNetTie == null) {
        break missingId;
      }

      id = R.id.app_video_netTie_icon;
      TextView appVideoNetTieIcon = (TextView) ViewBindings.findChildViewById(rootView, R.id.app_video_netTie_icon);
      if (appVideoNetTieIcon == null) {
        break missingId;
      }

      id = R.id.app_video_play;
      ImageView appVideoPlay = (ImageView) ViewBindings.findChildViewById(rootView, R.id.app_video_play);
      if (appVideoPlay == null) {
        break missingId;
      }

      id = R.id.app_video_process_panl;
      LinearLayout appVideoProcessPanl = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.app_video_process_panl);
      if (appVideoProcessPanl == null) {
        break missingId;
      }

      id = R.id.app_video_replay;
      LinearLayout appVideoReplay = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.app_video_replay);
      if (appVideoReplay == null) {
        break missingId;
      }

      id = R.id.app_video_replay_icon;
      ImageView appVideoReplayIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.app_video_replay_icon);
      if (appVideoReplayIcon == null) {
        break missingId;
      }

      id = R.id.app_video_seekBar;
      SeekBar appVideoSeekBar = (SeekBar) ViewBindings.findChildViewById(rootView, R.id.app_video_seekBar);
      if (appVideoSeekBar == null) {
        break missingId;
      }

      id = R.id.app_video_speed;
      TextView appVideoSpeed = (TextView) ViewBindings.findChildViewById(rootView, R.id.app_video_speed);
      if (appVideoSpeed == null) {
        break missingId;
      }

      id = R.id.app_video_status_text;
      TextView appVideoStatusText = (TextView) ViewBindings.findChildViewById(rootView, R.id.app_video_status_text);
      if (appVideoStatusText == null) {
        break missingId;
      }

      id = R.id.app_video_stream;
      TextView appVideoStream = (TextView) ViewBindings.findChildViewById(rootView, R.id.app_video_stream);
      if (appVideoStream == null) {
        break missingId;
      }

      id = R.id.ijk_iv_rotation;
      ImageView ijkIvRotation = (ImageView) ViewBindings.findChildViewById(rootView, R.id.ijk_iv_rotation);
      if (ijkIvRotation == null) {
        break missingId;
      }

      id = R.id.iv_trumb;
      ImageView ivTrumb = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_trumb);
      if (ivTrumb == null) {
        break missingId;
      }

      id = R.id.ll_bg;
      LinearLayout llBg = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.ll_bg);
      if (llBg == null) {
        break missingId;
      }

      // This id comes from com.obtenia.media.R, not the app's R, so the layout must reference that id.
      // The error path below resolves its name in the same way.
      id = com.obtenia.media.R.id.ll_bottom_bar;
      LinearLayout llBottomBar = (LinearLayout) ViewBindings.findChildViewById(rootView, com.obtenia.media.R.id.ll_bottom_bar);
      if (llBottomBar == null) {
        break missingId;
      }

      id = R.id.play_icon;
      ImageView playIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.play_icon);
      if (playIcon == null) {
        break missingId;
      }

      id = R.id.simple_player_brightness_controller;
      SeekBar simplePlayerBrightnessController = (SeekBar) ViewBindings.findChildViewById(rootView, R.id.simple_player_brightness_controller);
      if (simplePlayerBrightnessController == null) {
        break missingId;
      }

      id = R.id.simple_player_brightness_controller_container;
      LinearLayout simplePlayerBrightnessControllerContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.simple_player_brightness_controller_container);
      if (simplePlayerBrightnessControllerContainer == null) {
        break missingId;
      }

      id = R.id.simple_player_select_stream_container;
      LinearLayout simplePlayerSelectStreamContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.simple_player_select_stream_container);
      if (simplePlayerSelectStreamContainer == null) {
        break missingId;
      }

      id = R.id.simple_player_select_streams_list;
      ListView simplePlayerSelectStreamsList = (ListView) ViewBindings.findChildViewById(rootView, R.id.simple_player_select_streams_list);
      if (simplePlayerSelectStreamsList == null) {
        break missingId;
      }

      id = R.id.simple_player_settings_container;
      LinearLayout simplePlayerSettingsContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.simple_player_settings_container);
      if (simplePlayerSettingsContainer == null) {
        break missingId;
      }

      id = R.id.simple_player_volume_controller;
      SeekBar simplePlayerVolumeController = (SeekBar) ViewBindings.findChildViewById(rootView, R.id.simple_player_volume_controller);
      if (simplePlayerVolumeController == null) {
        break missingId;
      }

      id = R.id.simple_player_volume_controller_container;
      LinearLayout simplePlayerVolumeControllerContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.simple_player_volume_controller_container);
      if (simplePlayerVolumeControllerContainer == null) {
        break missingId;
      }

      id = R.id.video_view;
      IjkVideoView videoView = (IjkVideoView) ViewBindings.findChildViewById(rootView, R.id.video_view);
      if (videoView == null) {
        break missingId;
      }

      // Reached only when no break fired. rootView is cast again here to the same RelativeLayout
      // already held in appVideoBox, so that one object fills both the rootView and appVideoBox
      // fields.
      return new VideoplayViewBinding((RelativeLayout) rootView, appVideoBox, appVideoCenter,
          appVideoCurrentTime, appVideoCurrentTimeFull, appVideoCurrentTimeLeft, appVideoEndTime,
          appVideoEndTimeFull, appVideoEndTimeLeft, appVideoFullscreen, appVideoLift,
          appVideoLoading, appVideoNetTie, appVideoNetTieIcon, appVideoPlay, appVideoProcessPanl,
          appVideoReplay, appVideoReplayIcon, appVideoSeekBar, appVideoSpeed, appVideoStatusText,
          appVideoStream, ijkIvRotation, ivTrumb, llBg, llBottomBar, playIcon,
          simplePlayerBrightnessController, simplePlayerBrightnessControllerContainer,
          simplePlayerSelectStreamContainer, simplePlayerSelectStreamsList,
          simplePlayerSettingsContainer, simplePlayerVolumeController,
          simplePlayerVolumeControllerContainer, videoView);
    }
    // getResourceName turns the numeric id into its fully qualified name for the message; if the
    // id is unknown to the resources, it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that lacks a required view surfaces as a NullPointerException whose message carries
    // the resource name rather than the raw number.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

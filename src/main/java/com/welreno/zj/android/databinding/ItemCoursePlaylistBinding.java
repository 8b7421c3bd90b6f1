/*
 * Binds the item_course_playlist layout, whose LinearLayout root holds thirteen required child
 * views. These include a chapter row, an item row, duration text, two divider views, a tag, a
 * title and a VoicePlayingIcon. inflate builds the tree and hands it to bind. bind resolves the
 * children in the order the constructor takes them and stops at the first one that is missing.
 * Every field of a returned instance is non-null.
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
import com.welreno.zj.android.course.widget.VoicePlayingIcon;

/**
 * The fields are final and assigned once in the constructor, so one instance stays tied to the
 * tree it was bound from.
 */
public final class ItemCoursePlaylistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView chapterText;

  @NonNull
  public final ImageView chapterUp;

  @NonNull
  public final ConstraintLayout clItemView;

  @NonNull
  public final TextView courseListTotalTime;

  @NonNull
  public final ImageView ivAudition;

  /**
   * This field is declared as TextView, so the view carrying the iv_play id must be a TextView or
   * the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final TextView ivPlay;

  /**
   * line and lineCourseList are held as plain Views, so any view type with those ids is accepted.
   */
  @NonNull
  public final View line;

  @NonNull
  public final View lineCourseList;

  @NonNull
  public final LinearLayout llTime;

  @NonNull
  public final RelativeLayout rlChapter;

  @NonNull
  public final TextView tvLatestTag;

  @NonNull
  public final TextView tvTitle;

  /**
   * This field holds the app's own VoicePlayingIcon class, found by the voice_play id.
   */
  @NonNull
  public final VoicePlayingIcon voicePlay;

  private ItemCoursePlaylistBinding(@NonNull LinearLayout rootView,
      @NonNull TextView chapterText, @NonNull ImageView chapterUp,
      @NonNull ConstraintLayout clItemView, @NonNull TextView courseListTotalTime,
      @NonNull ImageView ivAudition, @NonNull TextView ivPlay, @NonNull View line,
      @NonNull View lineCourseList, @NonNull LinearLayout llTime,
      @NonNull RelativeLayout rlChapter, @NonNull TextView tvLatestTag,
      @NonNull TextView tvTitle, @NonNull VoicePlayingIcon voicePlay) {
    this.rootView = rootView;
    this.chapterText = chapterText;
    this.chapterUp = chapterUp;
    this.clItemView = clItemView;
    this.courseListTotalTime = courseListTotalTime;
    this.ivAudition = ivAudition;
    this.ivPlay = ivPlay;
    this.line = line;
    this.lineCourseList = lineCourseList;
    this.llTime = llTime;
    this.rlChapter = rlChapter;
    this.tvLatestTag = tvLatestTag;
    this.tvTitle = tvTitle;
    this.voicePlay = voicePlay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCoursePlaylistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCoursePlaylistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout params come from parent, while attaching happens only in the branch below.
    View root = inflater.inflate(R.layout.item_course_playlist, parent, false);
    if (attachToParent) {
      // This runs before bind, so a failed lookup still leaves the root attached, and a null
      // parent with attachToParent set to true fails on this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCoursePlaylistBinding bind(@NonNull View rootView) {
    int id;
    // There are thirteen lookups in a fixed order. Example: if only voice_play is missing, all
    // twelve earlier lookups succeed, the last one breaks out with id equal to R.id.voice_play,
    // and the message names voice_play.
    missingId: {
      id = R.id.chapter_text;
      TextView chapterText = ViewBindings.findChildViewById(rootView, id);
      if (chapterText == null) {
        break missingId;
      }

      id = R.id.chapter_up;
      ImageView chapterUp = ViewBindings.findChildViewById(rootView, id);
      if (chapterUp == null) {
        break missingId;
      }

      id = R.id.cl_item_view;
      ConstraintLayout clItemView = ViewBindings.findChildViewById(rootView, id);
      if (clItemView == null) {
        break missingId;
      }

      id = R.id.course_list_total_time;
      TextView courseListTotalTime = ViewBindings.findChildViewById(rootView, id);
      if (courseListTotalTime == null) {
        break missingId;
      }

      id = R.id.iv_audition;
      ImageView ivAudition = ViewBindings.findChildViewById(rootView, id);
      if (ivAudition == null) {
        break missingId;
      }

      id = R.id.iv_play;
      TextView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.line_course_list;
      View lineCourseList = ViewBindings.findChildViewById(rootView, id);
      if (lineCourseList == null) {
        break missingId;
      }

      id = R.id.ll_time;
      LinearLayout llTime = ViewBindings.findChildViewById(rootView, id);
      if (llTime == null) {
        break missingId;
      }

      id = R.id.rl_chapter;
      RelativeLayout rlChapter = ViewBindings.findChildViewById(rootView, id);
      if (rlChapter == null) {
        break missingId;
      }

      id = R.id.tv_latest_tag;
      TextView tvLatestTag = ViewBindings.findChildViewById(rootView, id);
      if (tvLatestTag == null) {
        break missingId;
      }

      // This is the only id taken from com.obtenia.trtc.R rather than R.id. The layout must carry
      // a view with that id, and the error path resolves its name through the root's resources.
      id = com.obtenia.trtc.R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.voice_play;
      VoicePlayingIcon voicePlay = ViewBindings.findChildViewById(rootView, id);
      if (voicePlay == null) {
        break missingId;
      }

      // The root is cast only after all thirteen lookups succeed, so a root that is not a
      // LinearLayout fails here with ClassCastException.
      return new ItemCoursePlaylistBinding((LinearLayout) rootView, chapterText, chapterUp,
          clItemView, courseListTotalTime, ivAudition, ivPlay, line, lineCourseList, llTime,
          rlChapter, tvLatestTag, tvTitle, voicePlay);
    }
    // If the id has no name in these resources, getResourceName throws Resources.NotFoundException
    // before the NullPointerException is built.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

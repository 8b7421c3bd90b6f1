/*
 * Holds typed references to twelve views of the play_music_view layout: five image views, a seek
 * bar, two nested RelativeLayouts and four text views, all under a RelativeLayout root. Creation
 * always runs through bind, either directly or from an inflate overload. bind looks each view up
 * in a fixed order and either returns a complete binding or throws, naming the first id it could
 * not find. After that, callers read the public fields and getRoot, and nothing is looked up
 * again.
 */
package com.welreno.zj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welreno.zj.android.R;

public final class PlayMusicViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgBg;

  @NonNull
  public final ImageView imgGif;

  @NonNull
  public final ImageView imgNext;

  @NonNull
  public final ImageView imgPlay;

  @NonNull
  public final ImageView imgPrevious;

  @NonNull
  public final SeekBar proProgress;

  @NonNull
  public final RelativeLayout relaPlay;

  @NonNull
  public final RelativeLayout relaPlayContral;

  @NonNull
  public final TextView textEndTime;

  @NonNull
  public final TextView textList;

  @NonNull
  public final TextView textStartTime;

  @NonNull
  public final TextView textZan;

  /**
   * Private, and only called by bind after all twelve lookups succeed, so no field can be null.
   */
  private PlayMusicViewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgBg,
      @NonNull ImageView imgGif, @NonNull ImageView imgNext, @NonNull ImageView imgPlay,
      @NonNull ImageView imgPrevious, @NonNull SeekBar proProgress,
      @NonNull RelativeLayout relaPlay, @NonNull RelativeLayout relaPlayContral,
      @NonNull TextView textEndTime, @NonNull TextView textList, @NonNull TextView textStartTime,
      @NonNull TextView textZan) {
    this.rootView = rootView;
    this.imgBg = imgBg;
    this.imgGif = imgGif;
    this.imgNext = imgNext;
    this.imgPlay = imgPlay;
    this.imgPrevious = imgPrevious;
    this.proProgress = proProgress;
    this.relaPlay = relaPlay;
    this.relaPlayContral = relaPlayContral;
    this.textEndTime = textEndTime;
    this.textList = textList;
    this.textStartTime = textStartTime;
    this.textZan = textZan;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same view bind received, typed as RelativeLayout so callers need no cast.
    return rootView;
  }

  @NonNull
  public static PlayMusicViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container, so no parent layout params are applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayMusicViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only reads parent for layout params because attach is false. Attaching happens
    // in the next step, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.play_music_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayMusicViewBinding bind(@NonNull View rootView) {
    // id always holds the id of the current lookup, so after a break it still names the view that
    // failed.
    int id;
    missingId: {
      id = R.id.img_bg;
      // findChildViewById searches the root's descendants but not the root itself, so an id placed
      // on the root would not satisfy any of these lookups.
      ImageView imgBg = ViewBindings.findChildViewById(rootView, id);
      if (imgBg == null) {
        break missingId;
      }

      id = R.id.img_gif;
      ImageView imgGif = ViewBindings.findChildViewById(rootView, id);
      if (imgGif == null) {
        break missingId;
      }

      id = R.id.img_next;
      ImageView imgNext = ViewBindings.findChildViewById(rootView, id);
      if (imgNext == null) {
        break missingId;
      }

      id = R.id.img_play;
      ImageView imgPlay = ViewBindings.findChildViewById(rootView, id);
      if (imgPlay == null) {
        break missingId;
      }

      id = R.id.img_previous;
      ImageView imgPrevious = ViewBindings.findChildViewById(rootView, id);
      if (imgPrevious == null) {
        break missingId;
      }

      id = R.id.pro_progress;
      // The declared variable type sets the cast. If the view with this id is not a SeekBar, the
      // assignment throws ClassCastException instead of breaking out.
      SeekBar proProgress = ViewBindings.findChildViewById(rootView, id);
      if (proProgress == null) {
        break missingId;
      }

      id = R.id.rela_play;
      // Both relative layouts are searched from the root, not from each other, so where they are
      // nested in the layout does not matter here.
      RelativeLayout relaPlay = ViewBindings.findChildViewById(rootView, id);
      if (relaPlay == null) {
        break missingId;
      }

      id = R.id.rela_playContral;
      RelativeLayout relaPlayContral = ViewBindings.findChildViewById(rootView, id);
      if (relaPlayContral == null) {
        break missingId;
      }

      id = R.id.text_end_time;
      TextView textEndTime = ViewBindings.findChildViewById(rootView, id);
      if (textEndTime == null) {
        break missingId;
      }

      id = R.id.text_list;
      TextView textList = ViewBindings.findChildViewById(rootView, id);
      if (textList == null) {
        break missingId;
      }

      id = R.id.text_start_time;
      TextView textStartTime = ViewBindings.findChildViewById(rootView, id);
      if (textStartTime == null) {
        break missingId;
      }

      id = R.id.text_zan;
      TextView textZan = ViewBindings.findChildViewById(rootView, id);
      if (textZan == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new PlayMusicViewBinding((RelativeLayout) rootView, imgBg, imgGif, imgNext, imgPlay,
          imgPrevious, proProgress, relaPlay, relaPlayContral, textEndTime, textList, textStartTime,
          textZan);
    }
    // Reached only through a break. getResourceName turns the int back into a full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // If only text_zan is absent, the eleven earlier lookups pass and the exception message ends
    // with the resource name of text_zan.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

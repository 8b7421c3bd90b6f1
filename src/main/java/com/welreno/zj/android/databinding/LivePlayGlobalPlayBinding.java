/*
 * Binds the live_play_global_play layout: a FrameLayout root holding a RoundImageView, two
 * ImageViews, two TextViews, a CircleSeekBar, a Barrier and a Guideline. inflate inflates the
 * layout without attaching it, adds it to parent only when asked, and delegates to bind. bind
 * looks up the eight children by id in declaration order. It either constructs the binding or
 * throws a NullPointerException naming the first absent id. Fields are final and public, so
 * callers read views directly from the binding.
 */
package com.welreno.zj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welreno.zj.android.R;
import com.welreno.zj.android.R.ViewIds;
import com.welreno.zj.android.view.RoundImageView;

import io.feeeei.circleseekbar.CircleSeekBar;

public final class LivePlayGlobalPlayBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Barrier brGlobalPlayTitle;

  @NonNull
  public final Guideline glGlobalPlayTitle;

  @NonNull
  public final RoundImageView ivGlobalPlayImgDetail;

  @NonNull
  public final ImageView ivGlobalPlayState;

  @NonNull
  public final ImageView ivGlobalPlaySwitch;

  /**
   * Declared as TextView despite the iv prefix; a view of another type with this id fails with
   * ClassCastException in bind.
   */
  @NonNull
  public final TextView ivGlobalPlayTitle;

  @NonNull
  public final CircleSeekBar sbGlobalPlayProcess;

  @NonNull
  public final TextView tvGlobalPlayState;

  private LivePlayGlobalPlayBinding(@NonNull FrameLayout rootView,
      @NonNull Barrier brGlobalPlayTitle, @NonNull Guideline glGlobalPlayTitle,
      @NonNull RoundImageView ivGlobalPlayImgDetail, @NonNull ImageView ivGlobalPlayState,
      @NonNull ImageView ivGlobalPlaySwitch, @NonNull TextView ivGlobalPlayTitle,
      @NonNull CircleSeekBar sbGlobalPlayProcess, @NonNull TextView tvGlobalPlayState) {
    this.rootView = rootView;
    this.brGlobalPlayTitle = brGlobalPlayTitle;
    this.glGlobalPlayTitle = glGlobalPlayTitle;
    this.ivGlobalPlayImgDetail = ivGlobalPlayImgDetail;
    this.ivGlobalPlayState = ivGlobalPlayState;
    this.ivGlobalPlaySwitch = ivGlobalPlaySwitch;
    this.ivGlobalPlayTitle = ivGlobalPlayTitle;
    this.sbGlobalPlayProcess = sbGlobalPlayProcess;
    this.tvGlobalPlayState = tvGlobalPlayState;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LivePlayGlobalPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LivePlayGlobalPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When parent is given, the inflater uses it only for layout params, since attachToRoot is
    // false. The view is added to parent below only when attachToParent is true, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.live_play_global_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LivePlayGlobalPlayBinding bind(@NonNull View rootView) {
    // On the first missing child, breaks out with its id for the error below.
    int id;
    missingId: {
      id = ViewIds.brGlobalPlayTitle;
      Barrier brGlobalPlayTitle = ViewBindings.findChildViewById(rootView, id);
      if (brGlobalPlayTitle == null) {
        break missingId;
      }

      id = ViewIds.glGlobalPlayTitle;
      Guideline glGlobalPlayTitle = ViewBindings.findChildViewById(rootView, id);
      if (glGlobalPlayTitle == null) {
        break missingId;
      }

      id = ViewIds.ivGlobalPlayImgDetail;
      // findChildViewById is generic, so a view with this id that is not a RoundImageView fails
      // with ClassCastException at this assignment rather than returning null.
      RoundImageView ivGlobalPlayImgDetail = ViewBindings.findChildViewById(rootView, id);
      if (ivGlobalPlayImgDetail == null) {
        break missingId;
      }

      id = ViewIds.ivGlobalPlayState;
      ImageView ivGlobalPlayState = ViewBindings.findChildViewById(rootView, id);
      if (ivGlobalPlayState == null) {
        break missingId;
      }

      id = ViewIds.ivGlobalPlaySwitch;
      ImageView ivGlobalPlaySwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivGlobalPlaySwitch == null) {
        break missingId;
      }

      id = ViewIds.ivGlobalPlayTitle;
      TextView ivGlobalPlayTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivGlobalPlayTitle == null) {
        break missingId;
      }

      id = ViewIds.sbGlobalPlayProcess;
      // The seek bar is required like the others; a layout without it makes bind throw, naming
      // sbGlobalPlayProcess.
      CircleSeekBar sbGlobalPlayProcess = ViewBindings.findChildViewById(rootView, id);
      if (sbGlobalPlayProcess == null) {
        break missingId;
      }

      id = ViewIds.tvGlobalPlayState;
      TextView tvGlobalPlayState = ViewBindings.findChildViewById(rootView, id);
      if (tvGlobalPlayState == null) {
        break missingId;
      }

      // Only reached with all eight views found; the root cast throws ClassCastException if the
      // layout root is not a FrameLayout.
      return new LivePlayGlobalPlayBinding((FrameLayout) rootView, brGlobalPlayTitle,
          glGlobalPlayTitle, ivGlobalPlayImgDetail, ivGlobalPlayState, ivGlobalPlaySwitch,
          ivGlobalPlayTitle, sbGlobalPlayProcess, tvGlobalPlayState);
    }
    // For example, if ivGlobalPlayState is the first absent view, id still holds its value here,
    // and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

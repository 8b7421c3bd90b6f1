/*
 * Declares the typed view fields of the audio_play_view data-binding layout: a background
 * ImageFilterView, playback control images, a SeekBar and duration, progress and speed labels. The
 * class is abstract, and the static inflate and bind methods delegate to ViewDataBinding, which
 * creates the concrete subclass for R.layout.audio_play_view and supplies the views through the
 * constructor. The overloads that take no component argument fill in
 * DataBindingUtil.getDefaultComponent().
 */
package com.welreno.zj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welreno.zj.android.R;

public abstract class AudioPlayViewBinding extends ViewDataBinding {
  @NonNull
  public final ImageFilterView ivBg;

  @NonNull
  public final ImageView ivFastForward;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final ImageView ivPlayStatus;

  @NonNull
  public final ImageView ivPre;

  @NonNull
  public final ImageView ivRewind;

  @NonNull
  public final ImageView palyList;

  @NonNull
  public final SeekBar seekbar;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvSpeed;

  /**
   * Subclasses pass the views in this fixed parameter order; _localFieldCount is the number of
   * observed fields the subclass tracks and goes straight to ViewDataBinding.
   */
  public AudioPlayViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageFilterView ivBg, ImageView ivFastForward, ImageView ivNext, ImageView ivPlayStatus,
      ImageView ivPre, ImageView ivRewind, ImageView palyList, SeekBar seekbar,
      TextView tvDuration, TextView tvProgress, TextView tvSpeed) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBg = ivBg;
    this.ivFastForward = ivFastForward;
    this.ivNext = ivNext;
    this.ivPlayStatus = ivPlayStatus;
    this.ivPre = ivPre;
    this.ivRewind = ivRewind;
    this.palyList = palyList;
    this.seekbar = seekbar;
    this.tvDuration = tvDuration;
    this.tvProgress = tvProgress;
    this.tvSpeed = tvSpeed;
  }

  @NonNull
  public static AudioPlayViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AudioPlayViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // No parent and no attachment, matching the single-argument inflate that delegates here.
    return ViewDataBinding.<AudioPlayViewBinding>inflateInternal(inflater, R.layout.audio_play_view, null, false, bindingComponent);
  }

  @NonNull
  public static AudioPlayViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AudioPlayViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // inflateInternal inflates with the given root and attach flag and then binds the result, so
    // root supplies layout parameters even when attachToRoot is false.
    return ViewDataBinding.<AudioPlayViewBinding>inflateInternal(inflater, R.layout.audio_play_view, root, attachToRoot, bindingComponent);
  }

  public static AudioPlayViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AudioPlayViewBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // Resolves the binding for view against R.layout.audio_play_view through ViewDataBinding's
    // static bind, then narrows it to this type.
    return (AudioPlayViewBinding)bind(bindingComponent, view, R.layout.audio_play_view);
  }
}

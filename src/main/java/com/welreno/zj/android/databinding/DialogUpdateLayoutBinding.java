/*
 * Binds dialog_update_layout to typed children under a LinearLayout root, including a progress bar
 * and the custom DownProgressView. inflate builds the tree unattached, adds it to a parent only
 * when asked, and passes the root to bind. bind looks up every id in field order and either builds
 * the binding from all the views or throws a NullPointerException naming the first absent id.
 * Callers reach each child through the public final fields, which never hold null once a binding
 * exists.
 */
package com.welreno.zj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtenia.trtc.R;
import com.welreno.zj.android.view.DownProgressView;

/**
 * Typed view references for dialog_update_layout, rooted in a LinearLayout and including the
 * custom DownProgressView. All twelve child views are required. The imported R is com.obtenia.trtc.R,
 * so every id below resolves through that class, while the layout is named through
 * com.welreno.zj.android.R.
 */
public final class DialogUpdateLayoutBinding implements ViewBinding {
  /**
   * bind casts the passed root to LinearLayout, so a root of another class fails with
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout linContent;

  /**
   * Typed ConstraintLayout, so the view carrying lin_progress must be a ConstraintLayout or a
   * subclass, or the lookup's assignment throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout linProgress;

  @NonNull
  public final LinearLayout linSure;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView textDesc;

  @NonNull
  public final TextView textVersion;

  @NonNull
  public final TextView tvBottomDesc;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUpdateContent;

  /**
   * The lookup accepts only a DownProgressView or a subclass under v_downpress; a plain view with
   * that id fails with ClassCastException.
   */
  @NonNull
  public final DownProgressView vDownpress;

  /**
   * Private, so instances are created only by bind after every lookup has succeeded.
   */
  private DialogUpdateLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull LinearLayout linContent, @NonNull ConstraintLayout linProgress,
      @NonNull LinearLayout linSure, @NonNull ProgressBar progressBar, @NonNull TextView textDesc,
      @NonNull TextView textVersion, @NonNull TextView tvBottomDesc, @NonNull TextView tvConfirm,
      @NonNull TextView tvTitle, @NonNull TextView tvUpdateContent,
      @NonNull DownProgressView vDownpress) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.linContent = linContent;
    this.linProgress = linProgress;
    this.linSure = linSure;
    this.progressBar = progressBar;
    this.textDesc = textDesc;
    this.textVersion = textVersion;
    this.tvBottomDesc = tvBottomDesc;
    this.tvConfirm = tvConfirm;
    this.tvTitle = tvTitle;
    this.tvUpdateContent = tvUpdateContent;
    this.vDownpress = vDownpress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpdateLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching; the caller places
    // getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpdateLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false so it never adds the view itself; attaching is done at most once
    // below.
    View root = inflater.inflate(com.welreno.zj.android.R.layout.dialog_update_layout, parent,
        false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpdateLayoutBinding bind(@NonNull View rootView) {
    // Holds the id currently being tried, so after a break it is the one the error message names.
    int id;
    missingId: {
      // The first view missing in this sequence is the one reported, so reordering these lookups
      // changes the error for a layout that lacks several views.
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.lin_content;
      LinearLayout linContent = ViewBindings.findChildViewById(rootView, id);
      if (linContent == null) {
        break missingId;
      }

      id = R.id.lin_progress;
      ConstraintLayout linProgress = ViewBindings.findChildViewById(rootView, id);
      if (linProgress == null) {
        break missingId;
      }

      id = R.id.lin_sure;
      LinearLayout linSure = ViewBindings.findChildViewById(rootView, id);
      if (linSure == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.text_desc;
      TextView textDesc = ViewBindings.findChildViewById(rootView, id);
      if (textDesc == null) {
        break missingId;
      }

      id = R.id.text_version;
      TextView textVersion = ViewBindings.findChildViewById(rootView, id);
      if (textVersion == null) {
        break missingId;
      }

      id = R.id.tv_bottom_desc;
      TextView tvBottomDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomDesc == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_update_content;
      TextView tvUpdateContent = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateContent == null) {
        break missingId;
      }

      id = R.id.v_downpress;
      // Same unchecked lookup as above: null if absent, ClassCastException if the view with this
      // id is not a DownProgressView.
      DownProgressView vDownpress = ViewBindings.findChildViewById(rootView, id);
      if (vDownpress == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a view.
      return new DialogUpdateLayoutBinding((LinearLayout) rootView, ivClose, linContent,
          linProgress, linSure, progressBar, textDesc, textVersion, tvBottomDesc, tvConfirm,
          tvTitle, tvUpdateContent, vDownpress);
    }
    // Turns the failing id into its resource name for the message; an id unknown to the root's
    // resources throws Resources.NotFoundException here instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

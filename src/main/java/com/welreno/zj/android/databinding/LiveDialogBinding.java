/*
 * Binds the live_dialog layout: a ConstraintLayout root with a title and a content TextView,
 * cancel and OK Buttons, and a Barrier and a Guideline. inflate inflates the layout without
 * attaching it, adds it to parent only when asked, and passes the view to bind. bind resolves all
 * six children by id in a fixed order. If any is absent, it stops at the first and throws a
 * NullPointerException with that id's resource name, so a returned binding always has every field
 * set.
 */
package com.welreno.zj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welreno.zj.android.R;
import com.welreno.zj.android.R.ViewIds;

public final class LiveDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Barrier and Guideline are ConstraintLayout helpers that draw nothing, but bind still requires
   * them to be present.
   */
  @NonNull
  public final Barrier brLiveDialogContent;

  @NonNull
  public final Button btnLiveDialogCancel;

  @NonNull
  public final Button btnLiveDialogOk;

  @NonNull
  public final Guideline glLiveDialogContent;

  @NonNull
  public final TextView tvLiveDialogContent;

  @NonNull
  public final TextView tvLiveDialogTitle;

  private LiveDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier brLiveDialogContent, @NonNull Button btnLiveDialogCancel,
      @NonNull Button btnLiveDialogOk, @NonNull Guideline glLiveDialogContent,
      @NonNull TextView tvLiveDialogContent, @NonNull TextView tvLiveDialogTitle) {
    this.rootView = rootView;
    this.brLiveDialogContent = brLiveDialogContent;
    this.btnLiveDialogCancel = btnLiveDialogCancel;
    this.btnLiveDialogOk = btnLiveDialogOk;
    this.glLiveDialogContent = glLiveDialogContent;
    this.tvLiveDialogContent = tvLiveDialogContent;
    this.tvLiveDialogTitle = tvLiveDialogTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent makes addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.live_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveDialogBinding bind(@NonNull View rootView) {
    // On the first missing child, breaks out with its id for the error below.
    int id;
    missingId: {
      // Lookups run in field order. For example, if the Guideline and both TextViews are absent,
      // the error names glLiveDialogContent, because that check comes first.
      id = ViewIds.brLiveDialogContent;
      Barrier brLiveDialogContent = ViewBindings.findChildViewById(rootView, id);
      if (brLiveDialogContent == null) {
        break missingId;
      }

      id = ViewIds.btnLiveDialogCancel;
      Button btnLiveDialogCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnLiveDialogCancel == null) {
        break missingId;
      }

      id = ViewIds.btnLiveDialogOk;
      Button btnLiveDialogOk = ViewBindings.findChildViewById(rootView, id);
      if (btnLiveDialogOk == null) {
        break missingId;
      }

      id = ViewIds.glLiveDialogContent;
      Guideline glLiveDialogContent = ViewBindings.findChildViewById(rootView, id);
      if (glLiveDialogContent == null) {
        break missingId;
      }

      id = ViewIds.tvLiveDialogContent;
      TextView tvLiveDialogContent = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveDialogContent == null) {
        break missingId;
      }

      id = ViewIds.tvLiveDialogTitle;
      TextView tvLiveDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveDialogTitle == null) {
        break missingId;
      }

      // Reached only when all six lookups found a view; the root cast throws ClassCastException if
      // the layout root is not a ConstraintLayout.
      return new LiveDialogBinding((ConstraintLayout) rootView, brLiveDialogContent,
          btnLiveDialogCancel, btnLiveDialogOk, glLiveDialogContent, tvLiveDialogContent,
          tvLiveDialogTitle);
    }
    // Builds the error from the last id assigned, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the dialog_course_playlist layout's list and its two text views, one for closing and one
 * for the title, to typed fields under a LinearLayout root. Callers inflate through either
 * overload or hand an existing root to bind. bind resolves recy_list, text_close and text_title in
 * that order and builds the binding only when all three exist; otherwise it throws an exception
 * naming the first missing id. Click handling for textClose and the list adapter are set up
 * outside this class.
 */
package com.welreno.zj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welreno.zj.android.R;

public final class DialogCoursePlaylistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyList;

  @NonNull
  public final TextView textClose;

  @NonNull
  public final TextView textTitle;

  private DialogCoursePlaylistBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyList, @NonNull TextView textClose, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.recyList = recyList;
    this.textClose = textClose;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCoursePlaylistBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so nothing is attached and no parent layout params apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCoursePlaylistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so that the inflater returns the layout root rather than the parent; the
    // addView below handles attaching.
    View root = inflater.inflate(R.layout.dialog_course_playlist, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCoursePlaylistBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // If text_close is absent, recy_list is already found, id is R.id.text_close when the block
    // exits, and text_title is never looked up.
    missingId: {
      id = R.id.recy_list;
      RecyclerView recyList = ViewBindings.findChildViewById(rootView, id);
      if (recyList == null) {
        break missingId;
      }

      id = R.id.text_close;
      TextView textClose = ViewBindings.findChildViewById(rootView, id);
      if (textClose == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new DialogCoursePlaylistBinding((LinearLayout) rootView, recyList, textClose,
          textTitle);
    }
    // getResourceName turns the id left by the failed lookup into the full name shown in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

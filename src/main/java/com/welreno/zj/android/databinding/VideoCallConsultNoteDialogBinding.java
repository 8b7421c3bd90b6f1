/*
 * Binds a layout with a ConstraintLayout root to one EditText and four text views,
 * etConsultNoteContent and the tvConsultNote views. The inflate methods create the tree from the
 * layout resource and pass the root to bind. bind resolves the five children in field order and
 * returns a binding whose fields are all non-null, or throws naming the first missing id. Callers
 * then read the EditText and text views through the public fields, and getRoot returns the same
 * root that bind received.
 */
package com.welreno.zj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welreno.zj.android.R;

public final class VideoCallConsultNoteDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etConsultNoteContent;

  @NonNull
  public final TextView tvConsultNote;

  @NonNull
  public final TextView tvConsultNoteCancel;

  @NonNull
  public final TextView tvConsultNoteName;

  @NonNull
  public final TextView tvConsultNoteOk;

  /**
   * Private, so the only way to get an instance is through bind, which guarantees every argument
   * was found under the root.
   */
  private VideoCallConsultNoteDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etConsultNoteContent, @NonNull TextView tvConsultNote,
      @NonNull TextView tvConsultNoteCancel, @NonNull TextView tvConsultNoteName,
      @NonNull TextView tvConsultNoteOk) {
    this.rootView = rootView;
    this.etConsultNoteContent = etConsultNoteContent;
    this.tvConsultNote = tvConsultNote;
    this.tvConsultNoteCancel = tvConsultNoteCancel;
    this.tvConsultNoteName = tvConsultNoteName;
    this.tvConsultNoteOk = tvConsultNoteOk;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoCallConsultNoteDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the caller decides where getRoot() is placed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoCallConsultNoteDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; attaching happens through the explicit addView, so
    // attachToParent set to true with a null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.video_call_consult_note_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoCallConsultNoteDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.et_consult_note_content;
      // The declared type is checked at assignment; a non-EditText view with this id throws
      // ClassCastException instead of being reported as missing.
      EditText etConsultNoteContent = ViewBindings.findChildViewById(rootView, id);
      if (etConsultNoteContent == null) {
        break missingId;
      }

      id = R.id.tv_consult_note;
      TextView tvConsultNote = ViewBindings.findChildViewById(rootView, id);
      if (tvConsultNote == null) {
        break missingId;
      }

      id = R.id.tv_consult_note_cancel;
      TextView tvConsultNoteCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvConsultNoteCancel == null) {
        break missingId;
      }

      id = R.id.tv_consult_note_name;
      TextView tvConsultNoteName = ViewBindings.findChildViewById(rootView, id);
      if (tvConsultNoteName == null) {
        break missingId;
      }

      // This is the last lookup, so its id is reported only when all four earlier children were
      // found.
      id = R.id.tv_consult_note_ok;
      TextView tvConsultNoteOk = ViewBindings.findChildViewById(rootView, id);
      if (tvConsultNoteOk == null) {
        break missingId;
      }

      // The root cast happens last, so a root that is not a ConstraintLayout fails here only after
      // all five children were found.
      return new VideoCallConsultNoteDialogBinding((ConstraintLayout) rootView, etConsultNoteContent,
          tvConsultNote, tvConsultNoteCancel, tvConsultNoteName, tvConsultNoteOk);
    }
    // id holds the first missing child; getResourceName gives its package:type/entry name, so a
    // missing tv_consult_note_ok gives a message ending in id/tv_consult_note_ok.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

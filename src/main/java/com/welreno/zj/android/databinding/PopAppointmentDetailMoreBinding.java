/*
 * Binds the pop_appointment_detail_more layout: a ConstraintLayout root with five text views and
 * four plain View fields, giving typed access after a single pass of lookups. inflate creates the
 * view tree and hands it to bind. bind checks nine ids in order and stops at the first absent one,
 * throwing with that id's resource name. Only a full match yields an instance. Four of the text
 * views have a v_ view with a matching suffix, while tv_user_detail has none.
 */
package com.welreno.zj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welreno.zj.android.R;

public final class PopAppointmentDetailMoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvCancelReservation;

  @NonNull
  public final TextView tvConsultNote;

  @NonNull
  public final TextView tvPrivateChat;

  @NonNull
  public final TextView tvReminderEvaluation;

  @NonNull
  public final TextView tvUserDetail;

  /**
   * Typed as plain View, so a widget of any type under v_cancel_reservation satisfies the lookup.
   * The same holds for the other three v_ fields.
   */
  @NonNull
  public final View vCancelReservation;

  @NonNull
  public final View vConsultNote;

  @NonNull
  public final View vPrivateChat;

  @NonNull
  public final View vReminderEvaluation;

  /**
   * Private constructor reached only from bind, which passes nine non-null views plus the root.
   */
  private PopAppointmentDetailMoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvCancelReservation, @NonNull TextView tvConsultNote,
      @NonNull TextView tvPrivateChat, @NonNull TextView tvReminderEvaluation,
      @NonNull TextView tvUserDetail, @NonNull View vCancelReservation,
      @NonNull View vConsultNote, @NonNull View vPrivateChat, @NonNull View vReminderEvaluation) {
    this.rootView = rootView;
    this.tvCancelReservation = tvCancelReservation;
    this.tvConsultNote = tvConsultNote;
    this.tvPrivateChat = tvPrivateChat;
    this.tvReminderEvaluation = tvReminderEvaluation;
    this.tvUserDetail = tvUserDetail;
    this.vCancelReservation = vCancelReservation;
    this.vConsultNote = vConsultNote;
    this.vPrivateChat = vPrivateChat;
    this.vReminderEvaluation = vReminderEvaluation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopAppointmentDetailMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach, so the root's own layout params are not resolved against a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopAppointmentDetailMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, and the explicit addView below does that. A
    // null parent combined with attachToParent true throws NullPointerException there.
    View root = inflater.inflate(R.layout.pop_appointment_detail_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopAppointmentDetailMoreBinding bind(@NonNull View rootView) {
    // If the five tv_ ids are found and v_cancel_reservation is missing, id still holds that id
    // when the block breaks, so the message names v_cancel_reservation.
    int id;
    missingId: {
      id = R.id.tv_cancel_reservation;
      TextView tvCancelReservation = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelReservation == null) {
        break missingId;
      }

      id = R.id.tv_consult_note;
      TextView tvConsultNote = ViewBindings.findChildViewById(rootView, id);
      if (tvConsultNote == null) {
        break missingId;
      }

      id = R.id.tv_private_chat;
      TextView tvPrivateChat = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivateChat == null) {
        break missingId;
      }

      id = R.id.tv_reminder_evaluation;
      TextView tvReminderEvaluation = ViewBindings.findChildViewById(rootView, id);
      if (tvReminderEvaluation == null) {
        break missingId;
      }

      id = R.id.tv_user_detail;
      TextView tvUserDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvUserDetail == null) {
        break missingId;
      }

      id = R.id.v_cancel_reservation;
      // The View target means this lookup fails only when the id is absent, never because of the
      // widget's type.
      View vCancelReservation = ViewBindings.findChildViewById(rootView, id);
      if (vCancelReservation == null) {
        break missingId;
      }

      id = R.id.v_consult_note;
      View vConsultNote = ViewBindings.findChildViewById(rootView, id);
      if (vConsultNote == null) {
        break missingId;
      }

      id = R.id.v_private_chat;
      View vPrivateChat = ViewBindings.findChildViewById(rootView, id);
      if (vPrivateChat == null) {
        break missingId;
      }

      id = R.id.v_reminder_evaluation;
      View vReminderEvaluation = ViewBindings.findChildViewById(rootView, id);
      if (vReminderEvaluation == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast throws ClassCastException.
      return new PopAppointmentDetailMoreBinding((ConstraintLayout) rootView, tvCancelReservation,
          tvConsultNote, tvPrivateChat, tvReminderEvaluation, tvUserDetail, vCancelReservation,
          vConsultNote, vPrivateChat, vReminderEvaluation);
    }
    // Only a break gets here. The resolved name makes the message readable instead of showing a
    // raw int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the personal-info layout: a LinearLayout root holding four views of this app's
 * JumpTextView and JumpDraweeView classes plus a TitleBar. inflate passes the inflated root to
 * bind. bind resolves person_birthday, person_head, person_name, person_sex and person_tb in that
 * order and throws naming the first one that is absent. Otherwise it builds an instance whose
 * final fields keep those five views.
 */
package com.welreno.zj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welreno.zj.android.R;
import com.welreno.zj.android.view.JumpDraweeView;
import com.welreno.zj.android.view.JumpTextView;
import com.welreno.zj.android.view.TitleBar;

public final class ActivityPersonalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final JumpTextView personBirthday;

  /**
   * The only field of JumpDraweeView type. A view under person_head that is of another class fails
   * bind with a ClassCastException.
   */
  @NonNull
  public final JumpDraweeView personHead;

  @NonNull
  public final JumpTextView personName;

  @NonNull
  public final JumpTextView personSex;

  @NonNull
  public final TitleBar personTb;

  /**
   * Parameters follow the lookup order in bind, and each argument has already been checked for
   * null there.
   */
  private ActivityPersonalBinding(@NonNull LinearLayout rootView,
      @NonNull JumpTextView personBirthday, @NonNull JumpDraweeView personHead,
      @NonNull JumpTextView personName, @NonNull JumpTextView personSex,
      @NonNull TitleBar personTb) {
    this.rootView = rootView;
    this.personBirthday = personBirthday;
    this.personHead = personHead;
    this.personName = personName;
    this.personSex = personSex;
    this.personTb = personTb;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPersonalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPersonalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for LayoutParams. Attaching is done explicitly afterwards so the
    // inflater returns the root that bind expects; when attachToParent is true, parent must be
    // non-null.
    View root = inflater.inflate(R.layout.activity_personal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPersonalBinding bind(@NonNull View rootView) {
    // Tracks the id of the lookup in progress, so the error after the block names the view that
    // failed.
    int id;
    missingId: {
      id = R.id.person_birthday;
      JumpTextView personBirthday = ViewBindings.findChildViewById(rootView, id);
      if (personBirthday == null) {
        break missingId;
      }

      id = R.id.person_head;
      JumpDraweeView personHead = ViewBindings.findChildViewById(rootView, id);
      if (personHead == null) {
        break missingId;
      }

      id = R.id.person_name;
      JumpTextView personName = ViewBindings.findChildViewById(rootView, id);
      if (personName == null) {
        break missingId;
      }

      id = R.id.person_sex;
      JumpTextView personSex = ViewBindings.findChildViewById(rootView, id);
      if (personSex == null) {
        break missingId;
      }

      // Looked up last, so a layout missing both person_sex and person_tb reports only person_sex.
      id = R.id.person_tb;
      TitleBar personTb = ViewBindings.findChildViewById(rootView, id);
      if (personTb == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new ActivityPersonalBinding((LinearLayout) rootView, personBirthday, personHead,
          personName, personSex, personTb);
    }
    // For example, if person_name is missing, birthday and head resolve, id stays at
    // R.id.person_name, and the message ends in ":id/person_name".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a layout with a LinearLayout root to five children: a JumpTextView, two ImageViews, a
 * RelativeLayout and a TitleBar. inflate builds the layout and passes its root to bind, which
 * finds each child by id, checks each for null, and then constructs the binding. Because every
 * field is checked before the constructor runs, each public field is non-null for the binding's
 * lifetime.
 */
package com.welreno.zj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welreno.zj.android.R;
import com.welreno.zj.android.view.JumpTextView;
import com.welreno.zj.android.view.TitleBar;

public final class UserMineActivityPersonalInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final JumpTextView jtvNick;

  @NonNull
  public final ImageView persionHeadIv;

  @NonNull
  public final RelativeLayout persionHeadRel;

  @NonNull
  public final ImageView personHeadHintIv;

  @NonNull
  public final TitleBar tbTitle;

  private UserMineActivityPersonalInfoBinding(@NonNull LinearLayout rootView,
      @NonNull JumpTextView jtvNick, @NonNull ImageView persionHeadIv,
      @NonNull RelativeLayout persionHeadRel, @NonNull ImageView personHeadHintIv,
      @NonNull TitleBar tbTitle) {
    this.rootView = rootView;
    this.jtvNick = jtvNick;
    this.persionHeadIv = persionHeadIv;
    this.persionHeadRel = persionHeadRel;
    this.personHeadHintIv = personHeadHintIv;
    this.tbTitle = tbTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserMineActivityPersonalInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserMineActivityPersonalInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater; the explicit addView handles it, which
    // requires parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.user_mine_activity_personal_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserMineActivityPersonalInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.jtv_nick;
      // findChildViewById is generic, so the result is cast to the declared type at assignment; a
      // view with this id that is not a JumpTextView throws ClassCastException rather than
      // reaching the null check.
      JumpTextView jtvNick = ViewBindings.findChildViewById(rootView, id);
      if (jtvNick == null) {
        break missingId;
      }

      id = R.id.persion_head_iv;
      ImageView persionHeadIv = ViewBindings.findChildViewById(rootView, id);
      if (persionHeadIv == null) {
        break missingId;
      }

      id = R.id.persion_head_rel;
      // persionHeadRel and persionHeadIv are separate lookups; one being present does not imply
      // the other.
      RelativeLayout persionHeadRel = ViewBindings.findChildViewById(rootView, id);
      if (persionHeadRel == null) {
        break missingId;
      }

      id = R.id.person_head_hint_iv;
      ImageView personHeadHintIv = ViewBindings.findChildViewById(rootView, id);
      if (personHeadHintIv == null) {
        break missingId;
      }

      id = R.id.tb_title;
      TitleBar tbTitle = ViewBindings.findChildViewById(rootView, id);
      if (tbTitle == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout; any other root type fails this cast after all five
      // children were found.
      return new UserMineActivityPersonalInfoBinding((LinearLayout) rootView, jtvNick,
          persionHeadIv, persionHeadRel, personHeadHintIv, tbTitle);
    }
    // On a break, id holds the first id whose lookup returned null, and the message gives its
    // package:type/entry name, for example ending in id/tb_title when only the title bar is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

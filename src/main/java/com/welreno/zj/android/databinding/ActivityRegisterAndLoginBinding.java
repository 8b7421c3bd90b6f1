/*
 * Binds the thirteen children of the register-and-login layout, which sits under a
 * ConstraintLayout root and includes a PhoneEditText, several ImageViews and TextViews, a
 * LinearLayout and a plain View. The plain R in this file is the one imported from the other
 * module, so the layout is inflated through this module's R while the child ids come from the
 * imported one. Both inflate overloads end in bind, which checks every child in a fixed order and
 * builds the holder only when all are found; a missing child aborts with an exception naming its
 * id.
 */
package com.welreno.zj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtenia.trtc.R;
import com.welreno.zj.android.view.PhoneEditText;

public final class ActivityRegisterAndLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bindPhoneHint;

  @NonNull
  public final LinearLayout checkProtocol;

  @NonNull
  public final TextView countryCode;

  @NonNull
  public final PhoneEditText etPhoneNumber;

  @NonNull
  public final ImageView imgRegBack;

  @NonNull
  public final ImageView ivDel;

  @NonNull
  public final ImageView ivSelectProtocol;

  @NonNull
  public final TextView llNext;

  @NonNull
  public final TextView skipBind;

  @NonNull
  public final TextView tvLoginTitle;

  @NonNull
  public final TextView tvProtocol;

  @NonNull
  public final TextView tvSetting;

  @NonNull
  public final View viewLin;

  /**
   * Private, so instances come only from bind after every child has been located; each argument is
   * stored unchanged in the matching public final field.
   */
  private ActivityRegisterAndLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bindPhoneHint, @NonNull LinearLayout checkProtocol,
      @NonNull TextView countryCode, @NonNull PhoneEditText etPhoneNumber,
      @NonNull ImageView imgRegBack, @NonNull ImageView ivDel,
      @NonNull ImageView ivSelectProtocol, @NonNull TextView llNext, @NonNull TextView skipBind,
      @NonNull TextView tvLoginTitle, @NonNull TextView tvProtocol, @NonNull TextView tvSetting,
      @NonNull View viewLin) {
    this.rootView = rootView;
    this.bindPhoneHint = bindPhoneHint;
    this.checkProtocol = checkProtocol;
    this.countryCode = countryCode;
    this.etPhoneNumber = etPhoneNumber;
    this.imgRegBack = imgRegBack;
    this.ivDel = ivDel;
    this.ivSelectProtocol = ivSelectProtocol;
    this.llNext = llNext;
    this.skipBind = skipBind;
    this.tvLoginTitle = tvLoginTitle;
    this.tvProtocol = tvProtocol;
    this.tvSetting = tvSetting;
    this.viewLin = viewLin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegisterAndLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the returned root has no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterAndLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is named through the fully qualified com.welreno.zj.android.R, because the R
    // imported in this file is com.obtenia.trtc.R.
    View root = inflater.inflate(com.welreno.zj.android.R.layout.activity_register_and_login,
        parent, false);
    // attachToParent true needs a non-null parent; otherwise the addView call on null throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind gets the inflated layout root rather than parent, because the inflate call above passes
    // false for attachToRoot.
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterAndLoginBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup so that, after a break, it names the first child that
    // could not be found.
    int id;
    // Every plain R.id lookup below resolves against the imported com.obtenia.trtc.R, not this
    // module's R. The ids used in the layout must be those resources for bind to succeed.
    missingId: {
      id = R.id.bind_phone_hint;
      TextView bindPhoneHint = ViewBindings.findChildViewById(rootView, id);
      if (bindPhoneHint == null) {
        break missingId;
      }

      id = R.id.check_protocol;
      LinearLayout checkProtocol = ViewBindings.findChildViewById(rootView, id);
      if (checkProtocol == null) {
        break missingId;
      }

      id = R.id.country_code;
      TextView countryCode = ViewBindings.findChildViewById(rootView, id);
      if (countryCode == null) {
        break missingId;
      }

      id = R.id.et_phone_number;
      PhoneEditText etPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (etPhoneNumber == null) {
        break missingId;
      }

      id = R.id.img_reg_back;
      ImageView imgRegBack = ViewBindings.findChildViewById(rootView, id);
      if (imgRegBack == null) {
        break missingId;
      }

      id = R.id.iv_del;
      ImageView ivDel = ViewBindings.findChildViewById(rootView, id);
      if (ivDel == null) {
        break missingId;
      }

      id = R.id.iv_select_protocol;
      ImageView ivSelectProtocol = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectProtocol == null) {
        break missingId;
      }

      id = R.id.ll_next;
      TextView llNext = ViewBindings.findChildViewById(rootView, id);
      if (llNext == null) {
        break missingId;
      }

      id = R.id.skip_bind;
      TextView skipBind = ViewBindings.findChildViewById(rootView, id);
      if (skipBind == null) {
        break missingId;
      }

      id = R.id.tv_login_title;
      TextView tvLoginTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginTitle == null) {
        break missingId;
      }

      id = R.id.tv_protocol;
      TextView tvProtocol = ViewBindings.findChildViewById(rootView, id);
      if (tvProtocol == null) {
        break missingId;
      }

      // tvSetting is read from com.obtenia.trtc.R.TrtcResIds, unlike the R.id lookups around it.
      id = com.obtenia.trtc.R.id.tv_setting;
      // A lookup that returns null here, as for any other child, skips the remaining lookups and
      // the constructor call.
      TextView tvSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvSetting == null) {
        break missingId;
      }

      id = R.id.view_lin;
      View viewLin = ViewBindings.findChildViewById(rootView, id);
      if (viewLin == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeed; the root must be a ConstraintLayout or
      // this cast throws ClassCastException.
      return new ActivityRegisterAndLoginBinding((ConstraintLayout) rootView, bindPhoneHint,
          checkProtocol, countryCode, etPhoneNumber, imgRegBack, ivDel, ivSelectProtocol, llNext,
          skipBind, tvLoginTitle, tvProtocol, tvSetting, viewLin);
    }
    // getResourceName turns the failing id into its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

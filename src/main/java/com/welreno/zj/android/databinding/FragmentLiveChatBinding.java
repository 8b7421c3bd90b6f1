/*
 * Holds typed references to the views of the live chat fragment layout, so callers read them as
 * fields instead of looking them up by id. Callers get an instance from one of the inflate
 * methods, which inflate the layout and pass the root to bind, or by calling bind on a root
 * inflated elsewhere. bind looks up twelve required views in a fixed order. It either builds the
 * binding from all of them or throws, naming the first id it could not find. Every field is final
 * and set once in the private constructor, so the binding never changes after it is created.
 */
package com.welreno.zj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.welreno.zj.android.R;

public final class FragmentLiveChatBinding implements ViewBinding {
  /**
   * The inflated layout root. It is private and reached only through getRoot, whose return type
   * narrows the ViewBinding contract to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SwitchMaterial btnSwitch;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final ImageButton ibReferDelete;

  @NonNull
  public final ConstraintLayout inputLayout;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivGetCoupon;

  @NonNull
  public final LinearLayout layoutOnlyMain;

  @NonNull
  public final LinearLayout llReferMsg;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final RecyclerView rvInputFunction;

  @NonNull
  public final Space space;

  @NonNull
  public final TextView tvReferContent;

  /**
   * Only bind calls this, after every lookup has succeeded, so no field is ever null. The argument
   * order must match the call at the end of bind.
   */
  private FragmentLiveChatBinding(@NonNull ConstraintLayout rootView,
      @NonNull SwitchMaterial btnSwitch, @NonNull EditText etInput,
      @NonNull ImageButton ibReferDelete, @NonNull ConstraintLayout inputLayout,
      @NonNull ImageView ivAdd, @NonNull ImageView ivGetCoupon,
      @NonNull LinearLayout layoutOnlyMain, @NonNull LinearLayout llReferMsg,
      @NonNull RecyclerView rv, @NonNull RecyclerView rvInputFunction, @NonNull Space space,
      @NonNull TextView tvReferContent) {
    this.rootView = rootView;
    this.btnSwitch = btnSwitch;
    this.etInput = etInput;
    this.ibReferDelete = ibReferDelete;
    this.inputLayout = inputLayout;
    this.ivAdd = ivAdd;
    this.ivGetCoupon = ivGetCoupon;
    this.layoutOnlyMain = layoutOnlyMain;
    this.llReferMsg = llReferMsg;
    this.rv = rv;
    this.rvInputFunction = rvInputFunction;
    this.space = space;
    this.tvReferContent = tvReferContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no parent layout params and is left unattached. The
   * caller must add getRoot to a view hierarchy itself.
   */
  @NonNull
  public static FragmentLiveChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLiveChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching, while a non-null parent still supplies the
    // root's layout params. Attaching is done by hand below, so bind always receives the layout
    // root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_live_chat, parent, false);
    // When attachToParent is true, parent must not be null, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also works on a root inflated elsewhere, such as a fragment's view. The root must itself be a
   * ConstraintLayout, since the final cast throws ClassCastException otherwise.
   */
  @NonNull
  public static FragmentLiveChatBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // id is set before each lookup, so when several views are missing the one reported is the
      // first in this order. For example, with both etInput and rv absent, the message names
      // etInput.
      id = R.id.btnSwitch;
      SwitchMaterial btnSwitch = ViewBindings.findChildViewById(rootView, id);
      if (btnSwitch == null) {
        break missingId;
      }

      id = R.id.etInput;
      EditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.ib_refer_delete;
      ImageButton ibReferDelete = ViewBindings.findChildViewById(rootView, id);
      if (ibReferDelete == null) {
        break missingId;
      }

      id = R.id.inputLayout;
      ConstraintLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.ivAdd;
      ImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.ivGetCoupon;
      ImageView ivGetCoupon = ViewBindings.findChildViewById(rootView, id);
      if (ivGetCoupon == null) {
        break missingId;
      }

      id = R.id.layoutOnlyMain;
      LinearLayout layoutOnlyMain = ViewBindings.findChildViewById(rootView, id);
      if (layoutOnlyMain == null) {
        break missingId;
      }

      id = R.id.ll_refer_msg;
      LinearLayout llReferMsg = ViewBindings.findChildViewById(rootView, id);
      if (llReferMsg == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.rvInputFunction;
      RecyclerView rvInputFunction = ViewBindings.findChildViewById(rootView, id);
      if (rvInputFunction == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.tv_refer_content;
      TextView tvReferContent = ViewBindings.findChildViewById(rootView, id);
      if (tvReferContent == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned non-null views.
      return new FragmentLiveChatBinding((ConstraintLayout) rootView, btnSwitch, etInput,
          ibReferDelete, inputLayout, ivAdd, ivGetCoupon, layoutOnlyMain, llReferMsg, rv,
          rvInputFunction, space, tvReferContent);
    }
    // Turns the numeric id into its full resource name, so the message names the absent id rather
    // than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

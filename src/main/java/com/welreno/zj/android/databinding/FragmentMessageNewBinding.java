/*
 * Binds the new message screen layout: a fragment container, a nested title layout, three
 * LinearLayout containers and three text views under a ConstraintLayout root. inflate produces the
 * root and hands it to bind. bind resolves the children in order and throws with the first missing
 * id. The title is an included layout, so it is exposed as its own
 * ViewFragmentMessageNewTitleBinding, built by that class's bind from the view found here.
 */
package com.welreno.zj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welreno.zj.android.R;

public final class FragmentMessageNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  /**
   * A nested binding built from the view with id layout_title, so the title's children are reached
   * through it rather than through this class.
   */
  @NonNull
  public final ViewFragmentMessageNewTitleBinding layoutTitle;

  @NonNull
  public final LinearLayout llFloatPermissionTip;

  @NonNull
  public final LinearLayout llOldDeviceTip;

  @NonNull
  public final LinearLayout llPermissionTip;

  @NonNull
  public final TextView tvDetail;

  @NonNull
  public final TextView tvGuide;

  @NonNull
  public final TextView tvSetPermission;

  /**
   * Receives the nested title binding, not the raw title view. Called only from bind after every
   * lookup has succeeded.
   */
  private FragmentMessageNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout fragmentContainer,
      @NonNull ViewFragmentMessageNewTitleBinding layoutTitle,
      @NonNull LinearLayout llFloatPermissionTip, @NonNull LinearLayout llOldDeviceTip,
      @NonNull LinearLayout llPermissionTip, @NonNull TextView tvDetail, @NonNull TextView tvGuide,
      @NonNull TextView tvSetPermission) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.layoutTitle = layoutTitle;
    this.llFloatPermissionTip = llFloatPermissionTip;
    this.llOldDeviceTip = llOldDeviceTip;
    this.llPermissionTip = llPermissionTip;
    this.tvDetail = tvDetail;
    this.tvGuide = tvGuide;
    this.tvSetPermission = tvSetPermission;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMessageNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMessageNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so bind gets the layout root. Attaching, when requested, is done by
    // hand below and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_message_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMessageNewBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.layout_title;
      // Kept as a plain View here; only the nested binding created from it is stored.
      View layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }
      // Runs only after the null check above, so the nested bind is never handed a null view. It
      // runs before the remaining lookups, so anything it throws propagates before they execute.
      ViewFragmentMessageNewTitleBinding binding_layoutTitle = ViewFragmentMessageNewTitleBinding.bind(layoutTitle);

      id = R.id.ll_float_permission_tip;
      LinearLayout llFloatPermissionTip = ViewBindings.findChildViewById(rootView, id);
      if (llFloatPermissionTip == null) {
        break missingId;
      }

      id = R.id.ll_old_device_tip;
      LinearLayout llOldDeviceTip = ViewBindings.findChildViewById(rootView, id);
      if (llOldDeviceTip == null) {
        break missingId;
      }

      id = R.id.ll_permission_tip;
      LinearLayout llPermissionTip = ViewBindings.findChildViewById(rootView, id);
      if (llPermissionTip == null) {
        break missingId;
      }

      id = R.id.tv_detail;
      TextView tvDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvDetail == null) {
        break missingId;
      }

      id = R.id.tv_guide;
      TextView tvGuide = ViewBindings.findChildViewById(rootView, id);
      if (tvGuide == null) {
        break missingId;
      }

      id = R.id.tv_set_permission;
      TextView tvSetPermission = ViewBindings.findChildViewById(rootView, id);
      if (tvSetPermission == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed. binding_layoutTitle is
      // passed in place of the raw title view.
      return new FragmentMessageNewBinding((ConstraintLayout) rootView, fragmentContainer,
          binding_layoutTitle, llFloatPermissionTip, llOldDeviceTip, llPermissionTip, tvDetail,
          tvGuide, tvSetPermission);
    }
    // Reached only through a break, with id holding the first missing view's id in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

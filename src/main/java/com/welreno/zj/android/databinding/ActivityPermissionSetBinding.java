/*
 * Wraps the permission-settings layout, giving typed, non-null references to its LinearLayout root
 * and twenty-three descendant views. Every instance is created in bind, because the constructor is
 * private. The two inflate overloads inflate the layout and hand its root to bind. bind resolves
 * each view by id in a fixed order, then either builds the binding or throws an exception naming
 * the first id it could not find. The fields are final and set once, so a binding reflects the
 * view tree as it was at bind time.
 */
package com.welreno.zj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welreno.zj.android.R;

public final class ActivityPermissionSetBinding implements ViewBinding {
  /**
   * Root of the inflated tree. It is kept private and exposed only through getRoot, which narrows
   * the return type to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgExample1;

  @NonNull
  public final ImageView imgExample2;

  @NonNull
  public final ImageView imgExample3;

  @NonNull
  public final ImageView imgExample4;

  @NonNull
  public final LinearLayout llExample1;

  @NonNull
  public final LinearLayout llExample2;

  @NonNull
  public final LinearLayout llExample3;

  @NonNull
  public final LinearLayout llExample4;

  /**
   * The field name keeps the layout id's spelling, rl_backgroud, so code that refers to it must
   * use this exact name.
   */
  @NonNull
  public final RelativeLayout rlBackgroud;

  @NonNull
  public final RelativeLayout rlOpenNotification;

  @NonNull
  public final RelativeLayout rlShowTop;

  @NonNull
  public final RelativeLayout rlWhiteList;

  @NonNull
  public final TextView tvExample1;

  @NonNull
  public final TextView tvExample2;

  @NonNull
  public final TextView tvExample3;

  @NonNull
  public final TextView tvExample4;

  @NonNull
  public final TextView tvOpenNotification;

  @NonNull
  public final TextView tvPermissionFloat;

  @NonNull
  public final TextView tvPermissionNotification;

  @NonNull
  public final TextView tvPermissionWhitelist;

  @NonNull
  public final TextView tvSetShowTop;

  @NonNull
  public final TextView tvSetWhiteList;

  /**
   * tv_title is the last lookup in bind, so if its id does not match the layout, bind fails only
   * after every other view has been found.
   */
  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this, passing views in exactly this parameter order. Adding a view means
   * changing this signature, the field list and the call at the end of bind together.
   */
  private ActivityPermissionSetBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgExample1, @NonNull ImageView imgExample2, @NonNull ImageView imgExample3,
      @NonNull ImageView imgExample4, @NonNull LinearLayout llExample1,
      @NonNull LinearLayout llExample2, @NonNull LinearLayout llExample3,
      @NonNull LinearLayout llExample4, @NonNull RelativeLayout rlBackgroud,
      @NonNull RelativeLayout rlOpenNotification, @NonNull RelativeLayout rlShowTop,
      @NonNull RelativeLayout rlWhiteList, @NonNull TextView tvExample1,
      @NonNull TextView tvExample2, @NonNull TextView tvExample3, @NonNull TextView tvExample4,
      @NonNull TextView tvOpenNotification, @NonNull TextView tvPermissionFloat,
      @NonNull TextView tvPermissionNotification, @NonNull TextView tvPermissionWhitelist,
      @NonNull TextView tvSetShowTop, @NonNull TextView tvSetWhiteList, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imgExample1 = imgExample1;
    this.imgExample2 = imgExample2;
    this.imgExample3 = imgExample3;
    this.imgExample4 = imgExample4;
    this.llExample1 = llExample1;
    this.llExample2 = llExample2;
    this.llExample3 = llExample3;
    this.llExample4 = llExample4;
    this.rlBackgroud = rlBackgroud;
    this.rlOpenNotification = rlOpenNotification;
    this.rlShowTop = rlShowTop;
    this.rlWhiteList = rlWhiteList;
    this.tvExample1 = tvExample1;
    this.tvExample2 = tvExample2;
    this.tvExample3 = tvExample3;
    this.tvExample4 = tvExample4;
    this.tvOpenNotification = tvOpenNotification;
    this.tvPermissionFloat = tvPermissionFloat;
    this.tvPermissionNotification = tvPermissionNotification;
    this.tvPermissionWhitelist = tvPermissionWhitelist;
    this.tvSetShowTop = tvSetShowTop;
    this.tvSetWhiteList = tvSetWhiteList;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the same view that was passed to bind, so callers always get the inflated root and
   * never the parent given to inflate.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root's layout_ attributes are not turned into LayoutParams, and
   * nothing is attached; the caller places the view itself.
   */
  @NonNull
  public static ActivityPermissionSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPermissionSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the root gets matching LayoutParams. Attaching stays false
    // because LayoutInflater would otherwise return the parent rather than the inflated root, and
    // bind needs the root.
    View root = inflater.inflate(R.layout.activity_permission_set, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPermissionSetBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block, so after any break it still holds the id whose lookup
    // returned null, which the code after the block reports.
    int id;
    // Each lookup searches the root's children and their descendants. The first null result breaks
    // out of this block, skipping every later lookup and the constructor.
    missingId: {
      id = R.id.img_Example1;
      // findChildViewById is generic, so a view that exists under this id but is not an ImageView
      // fails here with a ClassCastException rather than returning null.
      ImageView imgExample1 = ViewBindings.findChildViewById(rootView, id);
      if (imgExample1 == null) {
        break missingId;
      }

      id = R.id.img_Example2;
      ImageView imgExample2 = ViewBindings.findChildViewById(rootView, id);
      if (imgExample2 == null) {
        break missingId;
      }

      id = R.id.img_Example3;
      ImageView imgExample3 = ViewBindings.findChildViewById(rootView, id);
      if (imgExample3 == null) {
        break missingId;
      }

      id = R.id.img_Example4;
      ImageView imgExample4 = ViewBindings.findChildViewById(rootView, id);
      if (imgExample4 == null) {
        break missingId;
      }

      id = R.id.ll_Example1;
      LinearLayout llExample1 = ViewBindings.findChildViewById(rootView, id);
      if (llExample1 == null) {
        break missingId;
      }

      id = R.id.ll_Example2;
      LinearLayout llExample2 = ViewBindings.findChildViewById(rootView, id);
      if (llExample2 == null) {
        break missingId;
      }

      id = R.id.ll_Example3;
      LinearLayout llExample3 = ViewBindings.findChildViewById(rootView, id);
      if (llExample3 == null) {
        break missingId;
      }

      id = R.id.ll_Example4;
      LinearLayout llExample4 = ViewBindings.findChildViewById(rootView, id);
      if (llExample4 == null) {
        break missingId;
      }

      id = R.id.rl_backgroud;
      RelativeLayout rlBackgroud = ViewBindings.findChildViewById(rootView, id);
      if (rlBackgroud == null) {
        break missingId;
      }

      id = R.id.rl_open_notification;
      RelativeLayout rlOpenNotification = ViewBindings.findChildViewById(rootView, id);
      if (rlOpenNotification == null) {
        break missingId;
      }

      id = R.id.rl_showTop;
      RelativeLayout rlShowTop = ViewBindings.findChildViewById(rootView, id);
      if (rlShowTop == null) {
        break missingId;
      }

      id = R.id.rl_whiteList;
      RelativeLayout rlWhiteList = ViewBindings.findChildViewById(rootView, id);
      if (rlWhiteList == null) {
        break missingId;
      }

      id = R.id.tv_Example1;
      TextView tvExample1 = ViewBindings.findChildViewById(rootView, id);
      if (tvExample1 == null) {
        break missingId;
      }

      id = R.id.tv_Example2;
      TextView tvExample2 = ViewBindings.findChildViewById(rootView, id);
      if (tvExample2 == null) {
        break missingId;
      }

      id = R.id.tv_Example3;
      TextView tvExample3 = ViewBindings.findChildViewById(rootView, id);
      if (tvExample3 == null) {
        break missingId;
      }

      id = R.id.tv_Example4;
      TextView tvExample4 = ViewBindings.findChildViewById(rootView, id);
      if (tvExample4 == null) {
        break missingId;
      }

      id = R.id.tv_open_notification;
      TextView tvOpenNotification = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenNotification == null) {
        break missingId;
      }

      id = R.id.tv_permission_float;
      TextView tvPermissionFloat = ViewBindings.findChildViewById(rootView, id);
      if (tvPermissionFloat == null) {
        break missingId;
      }

      id = R.id.tv_permission_notification;
      TextView tvPermissionNotification = ViewBindings.findChildViewById(rootView, id);
      if (tvPermissionNotification == null) {
        break missingId;
      }

      id = R.id.tv_permission_whitelist;
      TextView tvPermissionWhitelist = ViewBindings.findChildViewById(rootView, id);
      if (tvPermissionWhitelist == null) {
        break missingId;
      }

      id = R.id.tv_setShowTop;
      TextView tvSetShowTop = ViewBindings.findChildViewById(rootView, id);
      if (tvSetShowTop == null) {
        break missingId;
      }

      id = R.id.tv_setWhiteList;
      TextView tvSetWhiteList = ViewBindings.findChildViewById(rootView, id);
      if (tvSetWhiteList == null) {
        break missingId;
      }

      // This id comes from com.obtenia.trtc.R, not this app's R. The layout's title view must resolve
      // to that id.
      id = com.obtenia.trtc.R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout. A root of another class throws
      // ClassCastException here instead of the missing-view error.
      return new ActivityPermissionSetBinding((LinearLayout) rootView, imgExample1, imgExample2,
          imgExample3, imgExample4, llExample1, llExample2, llExample3, llExample4, rlBackgroud,
          rlOpenNotification, rlShowTop, rlWhiteList, tvExample1, tvExample2, tvExample3,
          tvExample4, tvOpenNotification, tvPermissionFloat, tvPermissionNotification,
          tvPermissionWhitelist, tvSetShowTop, tvSetWhiteList, tvTitle);
    }
    // Converts the failing id into its full resource name. For example, if img_Example3 and
    // tv_title are both absent, the first two image lookups succeed and the break leaves id at
    // R.id.img_Example3. The message then reads "Missing required view with ID:
    // <package>:id/img_Example3", and tv_title is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    // Any single missing view fails the whole bind, so a partly filled binding is never returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

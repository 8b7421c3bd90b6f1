/*
 * Gives typed access to the fourteen child views of the ui_discuss_image_gridview layout, whose
 * root is a LinearLayout. Both inflate overloads inflate that layout and pass the root to bind,
 * and bind can also be called directly on a root that was inflated elsewhere. bind looks up every
 * id in a fixed order. It either builds the binding from all of them or throws naming the first id
 * it could not find, so a binding never holds a null view. The fields are final and set once in
 * the private constructor.
 */
package com.welreno.zj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welreno.zj.android.R;
import com.welreno.zj.android.view.FixRatioImageView;
import com.welreno.zj.android.view.SquareImageView;

public final class UiDiscussImageGridviewBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot; typed as LinearLayout because bind casts the root to
   * that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flFirst;

  @NonNull
  public final FrameLayout flOnlyOne;

  @NonNull
  public final FrameLayout flSecond;

  @NonNull
  public final FrameLayout flThird;

  @NonNull
  public final SquareImageView ivFirst;

  @NonNull
  public final FixRatioImageView ivOnlyOne;

  @NonNull
  public final ImageView ivPlayFirst;

  @NonNull
  public final ImageView ivPlayOnlyOne;

  @NonNull
  public final ImageView ivPlaySecond;

  @NonNull
  public final ImageView ivPlayThird;

  @NonNull
  public final SquareImageView ivSecond;

  @NonNull
  public final SquareImageView ivThird;

  @NonNull
  public final LinearLayout llImages;

  @NonNull
  public final View viewSpace;

  /**
   * Private so that instances come only from bind, after every lookup has succeeded.
   */
  private UiDiscussImageGridviewBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flFirst, @NonNull FrameLayout flOnlyOne, @NonNull FrameLayout flSecond,
      @NonNull FrameLayout flThird, @NonNull SquareImageView ivFirst,
      @NonNull FixRatioImageView ivOnlyOne, @NonNull ImageView ivPlayFirst,
      @NonNull ImageView ivPlayOnlyOne, @NonNull ImageView ivPlaySecond,
      @NonNull ImageView ivPlayThird, @NonNull SquareImageView ivSecond,
      @NonNull SquareImageView ivThird, @NonNull LinearLayout llImages, @NonNull View viewSpace) {
    this.rootView = rootView;
    this.flFirst = flFirst;
    this.flOnlyOne = flOnlyOne;
    this.flSecond = flSecond;
    this.flThird = flThird;
    this.ivFirst = ivFirst;
    this.ivOnlyOne = ivOnlyOne;
    this.ivPlayFirst = ivPlayFirst;
    this.ivPlayOnlyOne = ivPlayOnlyOne;
    this.ivPlaySecond = ivPlaySecond;
    this.ivPlayThird = ivPlayThird;
    this.ivSecond = ivSecond;
    this.ivThird = ivThird;
    this.llImages = llImages;
    this.viewSpace = viewSpace;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiDiscussImageGridviewBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no layout params are built from the root's layout_ attributes, so a
    // caller adding the view to a container later gets that container's default params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiDiscussImageGridviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false in every case, so parent only supplies layout params. Attaching
    // separately keeps root as the inflated layout, whereas inflate with attach true would return
    // the parent instead.
    View root = inflater.inflate(R.layout.ui_discuss_image_gridview, parent, false);
    // Passing attachToParent true requires a non-null parent, since parent.addView is called
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiDiscussImageGridviewBinding bind(@NonNull View rootView) {
    // Assigned before each lookup so that, after a break, it still holds the id whose view was not
    // found.
    int id;
    // Labeled block: a missing view breaks to the error path after the block, while a full set of
    // views returns from inside it.
    missingId: {
      id = R.id.fl_first;
      // findChildViewById searches below rootView, and the order of lookups decides which id is
      // reported: if both fl_first and view_space are absent, the message names fl_first.
      FrameLayout flFirst = ViewBindings.findChildViewById(rootView, R.id.fl_first);
      if (flFirst == null) {
        break missingId;
      }

      id = R.id.fl_only_one;
      FrameLayout flOnlyOne = ViewBindings.findChildViewById(rootView, R.id.fl_only_one);
      if (flOnlyOne == null) {
        break missingId;
      }

      id = R.id.fl_second;
      FrameLayout flSecond = ViewBindings.findChildViewById(rootView, R.id.fl_second);
      if (flSecond == null) {
        break missingId;
      }

      id = R.id.fl_third;
      FrameLayout flThird = ViewBindings.findChildViewById(rootView, R.id.fl_third);
      if (flThird == null) {
        break missingId;
      }

      id = R.id.iv_first;
      SquareImageView ivFirst = ViewBindings.findChildViewById(rootView, R.id.iv_first);
      if (ivFirst == null) {
        break missingId;
      }

      id = R.id.iv_only_one;
      FixRatioImageView ivOnlyOne = ViewBindings.findChildViewById(rootView, R.id.iv_only_one);
      if (ivOnlyOne == null) {
        break missingId;
      }

      id = R.id.iv_play_first;
      ImageView ivPlayFirst = ViewBindings.findChildViewById(rootView, R.id.iv_play_first);
      if (ivPlayFirst == null) {
        break missingId;
      }

      id = R.id.iv_play_only_one;
      ImageView ivPlayOnlyOne = ViewBindings.findChildViewById(rootView, R.id.iv_play_only_one);
      if (ivPlayOnlyOne == null) {
        break missingId;
      }

      id = R.id.iv_play_second;
      ImageView ivPlaySecond = ViewBindings.findChildViewById(rootView, R.id.iv_play_second);
      if (ivPlaySecond == null) {
        break missingId;
      }

      id = R.id.iv_play_third;
      ImageView ivPlayThird = ViewBindings.findChildViewById(rootView, R.id.iv_play_third);
      if (ivPlayThird == null) {
        break missingId;
      }

      id = R.id.iv_second;
      SquareImageView ivSecond = ViewBindings.findChildViewById(rootView, R.id.iv_second);
      if (ivSecond == null) {
        break missingId;
      }

      id = R.id.iv_third;
      SquareImageView ivThird = ViewBindings.findChildViewById(rootView, R.id.iv_third);
      if (ivThird == null) {
        break missingId;
      }

      id = R.id.ll_images;
      LinearLayout llImages = ViewBindings.findChildViewById(rootView, R.id.ll_images);
      if (llImages == null) {
        break missingId;
      }

      id = R.id.view_space;
      View viewSpace = ViewBindings.findChildViewById(rootView, R.id.view_space);
      if (viewSpace == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException even after all fourteen lookups pass.
      return new UiDiscussImageGridviewBinding((LinearLayout) rootView, flFirst, flOnlyOne,
          flSecond, flThird, ivFirst, ivOnlyOne, ivPlayFirst, ivPlayOnlyOne, ivPlaySecond,
          ivPlayThird, ivSecond, ivThird, llImages, viewSpace);
    }
    // getResourceName turns the integer id into its full name for the message, for example
    // com.welreno.zj.android:id/fl_first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Typed holder for the fragment_dialog_confirm layout, a LinearLayout root containing an
 * ImageView, two RoundCornerButton views and a title TextView. bind finds the four children in the
 * order iv_button_divide, rcb_left, rcb_right, title, and returns a binding only when all are
 * present. Otherwise it throws NullPointerException with the name of the first missing id. Both
 * inflate overloads end in bind, so the same checks apply whether the caller inflates here or
 * passes its own view.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welreno.zj.android.R;
import com.welreno.zj.android.view.RoundCornerButton;

public final class FragmentDialogConfirmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivButtonDivide;

  @NonNull
  public final RoundCornerButton rcbLeft;

  @NonNull
  public final RoundCornerButton rcbRight;

  @NonNull
  public final TextView tvTitle;

  private FragmentDialogConfirmBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivButtonDivide, @NonNull RoundCornerButton rcbLeft,
      @NonNull RoundCornerButton rcbRight, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivButtonDivide = ivButtonDivide;
    this.rcbLeft = rcbLeft;
    this.rcbRight = rcbRight;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // The null parent means no layout params are built for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root, which is what bind must receive.
    View root = inflater.inflate(R.layout.fragment_dialog_confirm, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogConfirmBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_button_divide;
      ImageView ivButtonDivide = ViewBindings.findChildViewById(rootView, id);
      if (ivButtonDivide == null) {
        break missingId;
      }

      id = R.id.rcb_left;
      // findChildViewById is generic, so its result is assigned to RoundCornerButton with no
      // explicit cast; a view of another class under this id fails with ClassCastException at this
      // line rather than through the missing-id path.
      RoundCornerButton rcbLeft = ViewBindings.findChildViewById(rootView, id);
      if (rcbLeft == null) {
        break missingId;
      }

      id = R.id.rcb_right;
      RoundCornerButton rcbRight = ViewBindings.findChildViewById(rootView, id);
      if (rcbRight == null) {
        break missingId;
      }

      // Taken from com.obtenia.trtc.R rather than the app's R.
      id = com.obtenia.trtc.R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // All four children are non-null here; the root cast throws ClassCastException if the layout
      // root is not a LinearLayout.
      return new FragmentDialogConfirmBinding((LinearLayout) rootView, ivButtonDivide, rcbLeft,
          rcbRight, tvTitle);
    }
    // For example, with the three other views present and rcb_right absent, id still holds
    // rcb_right and the message ends in id/rcb_right.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

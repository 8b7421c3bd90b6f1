/*
 * Gives typed access to the child views of the ui_message_modify_time_rec layout. The inflate
 * overloads create the tree and pass it to bind. bind resolves thirteen required children in a
 * fixed order and builds the binding only when all are found. The binding keeps only these final
 * references plus the LinearLayout root returned by getRoot.
 */
package com.welreno.zj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welreno.zj.android.R;
import com.welreno.zj.android.R.ViewIds;

/**
 * Public fields are never null, because bind throws before construction if any required child is
 * absent.
 */
public final class UiMessageModifyTimeRecBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout left;

  @NonNull
  public final TextView modifyBottom;

  @NonNull
  public final LinearLayout modifyTimeMainLeft;

  @NonNull
  public final LinearLayout modifyTimeMainRight;

  @NonNull
  public final TextView newTimeNew;

  @NonNull
  public final LinearLayout newView;

  @NonNull
  public final TextView oldTimeNew;

  @NonNull
  public final View payHintLine;

  @NonNull
  public final RelativeLayout right;

  @NonNull
  public final TextView titleNew;

  @NonNull
  public final TextView tvAction;

  @NonNull
  public final TextView tvTitleLeft;

  @NonNull
  public final TextView tvTitleRight;

  /**
   * Private so that bind is the only entry point; the constructor only stores each reference.
   */
  private UiMessageModifyTimeRecBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout left,
      @NonNull TextView modifyBottom, @NonNull LinearLayout modifyTimeMainLeft,
      @NonNull LinearLayout modifyTimeMainRight, @NonNull TextView newTimeNew,
      @NonNull LinearLayout newView, @NonNull TextView oldTimeNew, @NonNull View payHintLine,
      @NonNull RelativeLayout right, @NonNull TextView titleNew, @NonNull TextView tvAction,
      @NonNull TextView tvTitleLeft, @NonNull TextView tvTitleRight) {
    this.rootView = rootView;
    this.left = left;
    this.modifyBottom = modifyBottom;
    this.modifyTimeMainLeft = modifyTimeMainLeft;
    this.modifyTimeMainRight = modifyTimeMainRight;
    this.newTimeNew = newTimeNew;
    this.newView = newView;
    this.oldTimeNew = oldTimeNew;
    this.payHintLine = payHintLine;
    this.right = right;
    this.titleNew = titleNew;
    this.tvAction = tvAction;
    this.tvTitleLeft = tvTitleLeft;
    this.tvTitleRight = tvTitleRight;
  }

  /**
   * Returns the view passed to bind, already cast to LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no container, leaving the caller to attach getRoot().
   */
  @NonNull
  public static UiMessageModifyTimeRecBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must not be null, since addView is called on it.
   */
  @NonNull
  public static UiMessageModifyTimeRecBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps root as the layout's own root while parent still supplies its layout
    // params; attaching is done separately below.
    View root = inflater.inflate(R.layout.ui_message_modify_time_rec, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches rootView's descendants for each child and throws on the first one not found. A found
   * view of the wrong class triggers ClassCastException from the typed lookup instead.
   */
  @NonNull
  public static UiMessageModifyTimeRecBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // id is updated before every lookup so that a break leaves it naming the missing view; if
      // left is found but modify_bottom is not, the message names modify_bottom.
      id = ViewIds.left;
      RelativeLayout left = ViewBindings.findChildViewById(rootView, id);
      if (left == null) {
        break missingId;
      }

      id = ViewIds.modify_bottom;
      TextView modifyBottom = ViewBindings.findChildViewById(rootView, id);
      if (modifyBottom == null) {
        break missingId;
      }

      id = ViewIds.modify_time_main_left;
      LinearLayout modifyTimeMainLeft = ViewBindings.findChildViewById(rootView, id);
      if (modifyTimeMainLeft == null) {
        break missingId;
      }

      id = ViewIds.modify_time_main_right;
      LinearLayout modifyTimeMainRight = ViewBindings.findChildViewById(rootView, id);
      if (modifyTimeMainRight == null) {
        break missingId;
      }

      id = ViewIds.new_time_new;
      TextView newTimeNew = ViewBindings.findChildViewById(rootView, id);
      if (newTimeNew == null) {
        break missingId;
      }

      id = ViewIds.new_view;
      LinearLayout newView = ViewBindings.findChildViewById(rootView, id);
      if (newView == null) {
        break missingId;
      }

      id = ViewIds.old_time_new;
      TextView oldTimeNew = ViewBindings.findChildViewById(rootView, id);
      if (oldTimeNew == null) {
        break missingId;
      }

      id = ViewIds.pay_hint_line;
      View payHintLine = ViewBindings.findChildViewById(rootView, id);
      if (payHintLine == null) {
        break missingId;
      }

      id = ViewIds.right;
      RelativeLayout right = ViewBindings.findChildViewById(rootView, id);
      if (right == null) {
        break missingId;
      }

      id = ViewIds.title_new;
      TextView titleNew = ViewBindings.findChildViewById(rootView, id);
      if (titleNew == null) {
        break missingId;
      }

      // This id is declared in camelCase, unlike the other ids in this layout, so the layout must
      // declare it spelled exactly this way.
      id = ViewIds.tvAction;
      TextView tvAction = ViewBindings.findChildViewById(rootView, id);
      if (tvAction == null) {
        break missingId;
      }

      id = ViewIds.tv_title_left;
      TextView tvTitleLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleLeft == null) {
        break missingId;
      }

      id = ViewIds.tv_title_right;
      TextView tvTitleRight = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleRight == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded; the cast throws ClassCastException if
      // rootView is not a LinearLayout.
      return new UiMessageModifyTimeRecBinding((LinearLayout) rootView, left, modifyBottom,
          modifyTimeMainLeft, modifyTimeMainRight, newTimeNew, newView, oldTimeNew, payHintLine,
          right, titleNew, tvAction, tvTitleLeft, tvTitleRight);
    }
    // Reached only via a break. The numeric id is turned into its resource name for the exception
    // message, and a nameless id makes getResourceName throw Resources.NotFoundException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the views of the fragment_picc_info_dialog layout: a ConstraintLayout
 * root with two ImageViews, a NestedScrollView, three TextViews and two plain View dividers.
 * inflate builds the tree from that layout and always finishes by calling bind. bind checks each
 * child ID in a fixed order and either returns a fully populated binding or throws, naming the
 * first ID it could not find. Every field is final and assigned once in the private constructor.
 */
package com.welreno.zj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welreno.zj.android.R;

public final class FragmentPiccInfoDialogBinding implements ViewBinding {
  /**
   * Private root, returned as a ConstraintLayout through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ibClose;

  @NonNull
  public final ImageView ivPiccTitle;

  @NonNull
  public final NestedScrollView nsv;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvKnown;

  /**
   * Typed only as View, so callers get just the base View methods on the two dividers unless they
   * cast.
   */
  @NonNull
  public final View viewDivider1;

  @NonNull
  public final View viewDivider2;

  private FragmentPiccInfoDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ibClose, @NonNull ImageView ivPiccTitle, @NonNull NestedScrollView nsv,
      @NonNull TextView tvContent, @NonNull TextView tvDesc, @NonNull TextView tvKnown,
      @NonNull View viewDivider1, @NonNull View viewDivider2) {
    this.rootView = rootView;
    this.ibClose = ibClose;
    this.ivPiccTitle = ivPiccTitle;
    this.nsv = nsv;
    this.tvContent = tvContent;
    this.tvDesc = tvDesc;
    this.tvKnown = tvKnown;
    this.viewDivider1 = viewDivider1;
    this.viewDivider2 = viewDivider2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPiccInfoDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPiccInfoDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, and the manual addView below attaches instead. When
    // attachToParent is true, parent must be non-null or addView fails.
    View root = inflater.inflate(R.layout.fragment_picc_info_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPiccInfoDialogBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by name.
    int id;
    // Lookups run from ib_close to view_divider2, and any null result leaves the block at once.
    // For example, if ib_close and iv_picc_title exist but nsv does not, the block exits with id
    // equal to R.id.nsv and the remaining five IDs are never searched.
    missingId: {
      id = R.id.ib_close;
      ImageView ibClose = ViewBindings.findChildViewById(rootView, id);
      if (ibClose == null) {
        break missingId;
      }

      id = R.id.iv_picc_title;
      ImageView ivPiccTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivPiccTitle == null) {
        break missingId;
      }

      id = R.id.nsv;
      NestedScrollView nsv = ViewBindings.findChildViewById(rootView, id);
      if (nsv == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_known;
      TextView tvKnown = ViewBindings.findChildViewById(rootView, id);
      if (tvKnown == null) {
        break missingId;
      }

      id = R.id.view_divider1;
      View viewDivider1 = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider1 == null) {
        break missingId;
      }

      id = R.id.view_divider2;
      View viewDivider2 = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider2 == null) {
        break missingId;
      }

      // The root must really be a ConstraintLayout. Otherwise this cast throws before any binding
      // is returned.
      return new FragmentPiccInfoDialogBinding((ConstraintLayout) rootView, ibClose, ivPiccTitle,
          nsv, tvContent, tvDesc, tvKnown, viewDivider1, viewDivider2);
    }
    // Only reached by a break, with id naming the absent view. Its resource name goes into the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

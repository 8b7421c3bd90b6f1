/*
 * Wraps the activity_map layout in an object with one typed, non-null field per required child
 * view. The inflate overloads build the view tree from that layout and pass its root to bind. bind
 * then looks up eight children by id, in a fixed order, and stops at the first one it cannot find.
 * An instance only exists once every lookup has succeeded, so a caller never has to null-check the
 * fields. getRoot returns the same root that bind received.
 */
package com.welreno.zj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welreno.zj.android.R;

public final class ActivityMapBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnNavi;

  @NonNull
  public final CardView cardNavi;

  @NonNull
  public final FrameLayout h5FragmentContainer;

  @NonNull
  public final ImageButton ibBack;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvDestination;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvTime;

  /**
   * Private, so instances come only from bind, after all eight lookups have passed.
   */
  private ActivityMapBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnNavi,
      @NonNull CardView cardNavi, @NonNull FrameLayout h5FragmentContainer,
      @NonNull ImageButton ibBack, @NonNull Toolbar toolbar, @NonNull TextView tvDestination,
      @NonNull TextView tvDistance, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.btnNavi = btnNavi;
    this.cardNavi = cardNavi;
    this.h5FragmentContainer = h5FragmentContainer;
    this.ibBack = ibBack;
    this.toolbar = toolbar;
    this.tvDestination = tvDestination;
    this.tvDistance = tvDistance;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMapBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach the root: parent only supplies layout params, and
    // attaching is done by hand just below. If attachToParent is true, parent must be non-null or
    // addView throws.
    View root = inflater.inflate(R.layout.activity_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMapBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break leaves this labeled block, skips the return and reaches the throw below, with id
    // still holding the lookup that failed. For example, if btn_navi is found but card_navi is
    // not, the message names card_navi.
    missingId: {
      id = R.id.btn_navi;
      Button btnNavi = ViewBindings.findChildViewById(rootView, id);
      if (btnNavi == null) {
        break missingId;
      }

      id = R.id.card_navi;
      CardView cardNavi = ViewBindings.findChildViewById(rootView, id);
      if (cardNavi == null) {
        break missingId;
      }

      id = R.id.h5_fragment_container;
      FrameLayout h5FragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (h5FragmentContainer == null) {
        break missingId;
      }

      id = R.id.ib_back;
      ImageButton ibBack = ViewBindings.findChildViewById(rootView, id);
      if (ibBack == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_destination;
      TextView tvDestination = ViewBindings.findChildViewById(rootView, id);
      if (tvDestination == null) {
        break missingId;
      }

      id = R.id.tv_distance;
      TextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      // This id comes from an R class in another package, and the lookup uses whatever integer
      // that field holds.
      id = com.obtenia.trtc.R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a ConstraintLayout; a root of any other type throws
      // ClassCastException here.
      return new ActivityMapBinding((ConstraintLayout) rootView, btnNavi, cardNavi,
          h5FragmentContainer, ibBack, toolbar, tvDestination, tvDistance, tvTime);
    }
    // getResourceName turns the failed integer id into its package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

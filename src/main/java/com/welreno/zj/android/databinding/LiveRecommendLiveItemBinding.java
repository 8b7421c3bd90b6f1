/*
 * Inflates or wraps the live_recommend_live_item layout and exposes its ConstraintLayout root with
 * one RoundImageView and six TextViews as final fields. Control runs from either inflate overload
 * into bind, which resolves every child by id in a fixed order and only then calls the private
 * constructor. A holder is therefore never partly filled: either all seven children are found, or
 * bind throws and nothing is returned. The fields are assigned once and never reassigned, so a
 * holder stays tied to the one view tree it was built from.
 */
package com.welreno.zj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welreno.zj.android.R;
import com.welreno.zj.android.view.RoundImageView;

public final class LiveRecommendLiveItemBinding implements ViewBinding {
  /**
   * The root is returned by getRoot and is the view a caller adds to a container or returns from
   * an adapter.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundImageView ivLiveListItemCover;

  @NonNull
  public final TextView tvLiveListItemNumber;

  @NonNull
  public final TextView tvLiveListItemOperate;

  @NonNull
  public final TextView tvLiveListItemPlayState;

  @NonNull
  public final TextView tvLiveListItemPrice;

  @NonNull
  public final TextView tvLiveListItemStartTime;

  @NonNull
  public final TextView tvLiveListItemTitle;

  private LiveRecommendLiveItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundImageView ivLiveListItemCover, @NonNull TextView tvLiveListItemNumber,
      @NonNull TextView tvLiveListItemOperate, @NonNull TextView tvLiveListItemPlayState,
      @NonNull TextView tvLiveListItemPrice, @NonNull TextView tvLiveListItemStartTime,
      @NonNull TextView tvLiveListItemTitle) {
    this.rootView = rootView;
    this.ivLiveListItemCover = ivLiveListItemCover;
    this.tvLiveListItemNumber = tvLiveListItemNumber;
    this.tvLiveListItemOperate = tvLiveListItemOperate;
    this.tvLiveListItemPlayState = tvLiveListItemPlayState;
    this.tvLiveListItemPrice = tvLiveListItemPrice;
    this.tvLiveListItemStartTime = tvLiveListItemStartTime;
    this.tvLiveListItemTitle = tvLiveListItemTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveRecommendLiveItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the root is neither attached nor
    // sized by a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveRecommendLiveItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; attaching is done by the explicit addView below so that
    // root stays the inflated layout.
    View root = inflater.inflate(R.layout.live_recommend_live_item, parent, false);
    if (attachToParent) {
      // parent is @Nullable, but this branch dereferences it, so attachToParent true needs a
      // non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveRecommendLiveItemBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump to the shared error path; reaching the return
    // inside it means all seven lookups succeeded.
    missingId: {
      // Lookups run in declaration order, so if both the cover and the title are missing, only the
      // cover's id is reported.
      id = R.id.ivLiveListItemCover;
      // findChildViewById returns the view typed as the local variable, so a child with this id
      // but a type other than RoundImageView fails with ClassCastException rather than the
      // missing-view error.
      RoundImageView ivLiveListItemCover = ViewBindings.findChildViewById(rootView, id);
      if (ivLiveListItemCover == null) {
        break missingId;
      }

      id = R.id.tvLiveListItemNumber;
      TextView tvLiveListItemNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveListItemNumber == null) {
        break missingId;
      }

      id = R.id.tvLiveListItemOperate;
      TextView tvLiveListItemOperate = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveListItemOperate == null) {
        break missingId;
      }

      id = R.id.tvLiveListItemPlayState;
      TextView tvLiveListItemPlayState = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveListItemPlayState == null) {
        break missingId;
      }

      id = R.id.tvLiveListItemPrice;
      TextView tvLiveListItemPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveListItemPrice == null) {
        break missingId;
      }

      id = R.id.tvLiveListItemStartTime;
      TextView tvLiveListItemStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveListItemStartTime == null) {
        break missingId;
      }

      id = R.id.tvLiveListItemTitle;
      TextView tvLiveListItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveListItemTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast; the children have already been checked
      // at this point.
      return new LiveRecommendLiveItemBinding((ConstraintLayout) rootView, ivLiveListItemCover,
          tvLiveListItemNumber, tvLiveListItemOperate, tvLiveListItemPlayState, tvLiveListItemPrice,
          tvLiveListItemStartTime, tvLiveListItemTitle);
    }
    // id still holds the last id assigned before the break, which is the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

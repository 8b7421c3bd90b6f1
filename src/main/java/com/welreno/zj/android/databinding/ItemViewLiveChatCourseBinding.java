/*
 * Binds the item_view_live_chat_course layout, a ConstraintLayout root holding seventeen children
 * of several kinds: a RoundImageView, an ImageView, two LinearLayouts, a RecyclerView, nine
 * TextViews and three plain Views. inflate creates the tree and passes its root to bind, which
 * resolves the seventeen ids one after another. The binding exists only if all of them resolve;
 * the first one that does not is named in a NullPointerException. Fields are final and public, so
 * callers read children straight off the instance, while the root is reached through getRoot.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welreno.zj.android.R;
import com.welreno.zj.android.view.RoundImageView;

public final class ItemViewLiveChatCourseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundImageView ivCourseListItemCover;

  @NonNull
  public final ImageView ivGroupBuy;

  @NonNull
  public final LinearLayout llCourseInfo;

  @NonNull
  public final LinearLayout llReduceInfo;

  @NonNull
  public final RecyclerView rvCourseListItemCategories;

  @NonNull
  public final TextView tvCourseListItemNumber;

  @NonNull
  public final TextView tvCourseListItemPrice;

  @NonNull
  public final TextView tvCourseListItemTime;

  @NonNull
  public final TextView tvCourseListItemTitle;

  @NonNull
  public final TextView tvCourseListItemTotalSections;

  @NonNull
  public final TextView tvOriginalPrice;

  @NonNull
  public final TextView tvReduce;

  @NonNull
  public final TextView tvReduceTag;

  @NonNull
  public final TextView tvReduceType;

  /**
   * Typed only as View, so these three children may be any View subclass, and their assignment in
   * bind never fails on class.
   */
  @NonNull
  public final View viewCourseListItemNumber;

  @NonNull
  public final View viewCourseListItemTotalSections;

  @NonNull
  public final View viewDividerReduceTag;

  /**
   * Private, reached only from bind after every lookup has returned a non-null view.
   */
  private ItemViewLiveChatCourseBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundImageView ivCourseListItemCover, @NonNull ImageView ivGroupBuy,
      @NonNull LinearLayout llCourseInfo, @NonNull LinearLayout llReduceInfo,
      @NonNull RecyclerView rvCourseListItemCategories, @NonNull TextView tvCourseListItemNumber,
      @NonNull TextView tvCourseListItemPrice, @NonNull TextView tvCourseListItemTime,
      @NonNull TextView tvCourseListItemTitle, @NonNull TextView tvCourseListItemTotalSections,
      @NonNull TextView tvOriginalPrice, @NonNull TextView tvReduce, @NonNull TextView tvReduceTag,
      @NonNull TextView tvReduceType, @NonNull View viewCourseListItemNumber,
      @NonNull View viewCourseListItemTotalSections, @NonNull View viewDividerReduceTag) {
    this.rootView = rootView;
    this.ivCourseListItemCover = ivCourseListItemCover;
    this.ivGroupBuy = ivGroupBuy;
    this.llCourseInfo = llCourseInfo;
    this.llReduceInfo = llReduceInfo;
    this.rvCourseListItemCategories = rvCourseListItemCategories;
    this.tvCourseListItemNumber = tvCourseListItemNumber;
    this.tvCourseListItemPrice = tvCourseListItemPrice;
    this.tvCourseListItemTime = tvCourseListItemTime;
    this.tvCourseListItemTitle = tvCourseListItemTitle;
    this.tvCourseListItemTotalSections = tvCourseListItemTotalSections;
    this.tvOriginalPrice = tvOriginalPrice;
    this.tvReduce = tvReduce;
    this.tvReduceTag = tvReduceTag;
    this.tvReduceType = tvReduceType;
    this.viewCourseListItemNumber = viewCourseListItemNumber;
    this.viewCourseListItemTotalSections = viewCourseListItemTotalSections;
    this.viewDividerReduceTag = viewDividerReduceTag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewLiveChatCourseBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewLiveChatCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false in this call; when asked, the root is added below with addView, and
    // bind runs on it either way.
    View root = inflater.inflate(R.layout.item_view_live_chat_course, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewLiveChatCourseBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported below.
    int id;
    // Labeled block: any break jumps past the return to the error code after the block, leaving id
    // set to the view that was not found.
    missingId: {
      id = R.id.ivCourseListItemCover;
      // findChildViewById is generic, so the target type comes from this assignment. A view with
      // this id that is not a RoundImageView would raise ClassCastException rather than the
      // missing-view error.
      RoundImageView ivCourseListItemCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCourseListItemCover == null) {
        break missingId;
      }

      // Some ids use snake_case, such as R.id.iv_group_buy, while the field stays camelCase as
      // ivGroupBuy; renaming an id in the layout means renaming the R.id reference here.
      id = R.id.iv_group_buy;
      ImageView ivGroupBuy = ViewBindings.findChildViewById(rootView, id);
      if (ivGroupBuy == null) {
        break missingId;
      }

      id = R.id.ll_course_info;
      LinearLayout llCourseInfo = ViewBindings.findChildViewById(rootView, id);
      if (llCourseInfo == null) {
        break missingId;
      }

      id = R.id.ll_reduce_info;
      LinearLayout llReduceInfo = ViewBindings.findChildViewById(rootView, id);
      if (llReduceInfo == null) {
        break missingId;
      }

      id = R.id.rvCourseListItemCategories;
      // bind sets no adapter or layout manager on this RecyclerView; it only finds it.
      RecyclerView rvCourseListItemCategories = ViewBindings.findChildViewById(rootView, id);
      if (rvCourseListItemCategories == null) {
        break missingId;
      }

      id = R.id.tvCourseListItemNumber;
      TextView tvCourseListItemNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseListItemNumber == null) {
        break missingId;
      }

      id = R.id.tvCourseListItemPrice;
      TextView tvCourseListItemPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseListItemPrice == null) {
        break missingId;
      }

      id = R.id.tvCourseListItemTime;
      TextView tvCourseListItemTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseListItemTime == null) {
        break missingId;
      }

      id = R.id.tvCourseListItemTitle;
      TextView tvCourseListItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseListItemTitle == null) {
        break missingId;
      }

      id = R.id.tvCourseListItemTotalSections;
      TextView tvCourseListItemTotalSections = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseListItemTotalSections == null) {
        break missingId;
      }

      id = R.id.tv_original_price;
      TextView tvOriginalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginalPrice == null) {
        break missingId;
      }

      id = R.id.tv_reduce;
      TextView tvReduce = ViewBindings.findChildViewById(rootView, id);
      if (tvReduce == null) {
        break missingId;
      }

      id = R.id.tv_reduce_tag;
      TextView tvReduceTag = ViewBindings.findChildViewById(rootView, id);
      if (tvReduceTag == null) {
        break missingId;
      }

      id = R.id.tv_reduce_type;
      TextView tvReduceType = ViewBindings.findChildViewById(rootView, id);
      if (tvReduceType == null) {
        break missingId;
      }

      id = R.id.viewCourseListItemNumber;
      View viewCourseListItemNumber = ViewBindings.findChildViewById(rootView, id);
      if (viewCourseListItemNumber == null) {
        break missingId;
      }

      id = R.id.viewCourseListItemTotalSections;
      View viewCourseListItemTotalSections = ViewBindings.findChildViewById(rootView, id);
      if (viewCourseListItemTotalSections == null) {
        break missingId;
      }

      id = R.id.view_divider_reduce_tag;
      View viewDividerReduceTag = ViewBindings.findChildViewById(rootView, id);
      if (viewDividerReduceTag == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeeded. The root cast to ConstraintLayout is
      // the last check and throws ClassCastException if the layout's root is another type.
      return new ItemViewLiveChatCourseBinding((ConstraintLayout) rootView, ivCourseListItemCover,
          ivGroupBuy, llCourseInfo, llReduceInfo, rvCourseListItemCategories,
          tvCourseListItemNumber, tvCourseListItemPrice, tvCourseListItemTime, tvCourseListItemTitle,
          tvCourseListItemTotalSections, tvOriginalPrice, tvReduce, tvReduceTag, tvReduceType,
          viewCourseListItemNumber, viewCourseListItemTotalSections, viewDividerReduceTag);
    }
    // getResourceName gives the full package:type/name form of the id. Example: with the first ten
    // views present but tv_original_price absent, the message ends in id/tv_original_price, and
    // the six later ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

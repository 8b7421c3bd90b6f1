/*
 * Wraps the inflated item_live_send_recommend_course layout and holds typed references to its root
 * and four children, so callers don't look them up by id. Either inflate overload creates the view
 * tree and hands it to bind. bind resolves each child in a fixed order and builds the binding only
 * when all are present; otherwise it throws, naming the first missing id. The fields are final and
 * set once in the private constructor, so a binding always matches the tree it was built from.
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

public final class ItemLiveSendRecommendCourseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clCourseParent;

  @NonNull
  public final RoundImageView ivCourseCover;

  @NonNull
  public final TextView tvCoursePrice;

  @NonNull
  public final TextView tvSendCourse;

  @NonNull
  public final TextView tvTitle;

  private ItemLiveSendRecommendCourseBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clCourseParent, @NonNull RoundImageView ivCourseCover,
      @NonNull TextView tvCoursePrice, @NonNull TextView tvSendCourse, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    // clCourseParent is the root view itself, cast in bind, so this field and getRoot return the
    // same object.
    this.clCourseParent = clCourseParent;
    this.ivCourseCover = ivCourseCover;
    this.tvCoursePrice = tvCoursePrice;
    this.tvSendCourse = tvSendCourse;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveSendRecommendCourseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveSendRecommendCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from the parent
    // without adding the view; attaching is done separately below.
    View root = inflater.inflate(R.layout.item_live_send_recommend_course, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveSendRecommendCourseBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // The root doubles as clCourseParent; the cast throws ClassCastException if the root is not
      // a ConstraintLayout, before any child lookup runs.
      ConstraintLayout clCourseParent = (ConstraintLayout) rootView;

      id = R.id.iv_course_cover;
      RoundImageView ivCourseCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCourseCover == null) {
        break missingId;
      }

      id = R.id.tv_course_price;
      TextView tvCoursePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvCoursePrice == null) {
        break missingId;
      }

      id = R.id.tv_send_course;
      TextView tvSendCourse = ViewBindings.findChildViewById(rootView, id);
      if (tvSendCourse == null) {
        break missingId;
      }

      // This id comes from the com.obtenia.trtc R class rather than the app's own R, so this
      // lookup depends on that class defining tv_title.
      id = com.obtenia.trtc.R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemLiveSendRecommendCourseBinding((ConstraintLayout) rootView, clCourseParent,
          ivCourseCover, tvCoursePrice, tvSendCourse, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

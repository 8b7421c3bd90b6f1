/*
 * Wraps the ui_message_recommend layout: a root RelativeLayout and five required descendants,
 * namely four TextViews and one ImageView. The constructor is private, so instances come only from
 * bind, directly or through either inflate overload. bind finds each descendant by ID in a fixed
 * order. It returns a binding only when all five exist, and otherwise throws an exception naming
 * the first absent ID.
 */
package com.welreno.zj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welreno.zj.android.R;

public final class UiMessageRecommendBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView recommendContent;

  @NonNull
  public final TextView recommendDivide;

  @NonNull
  public final ImageView recommendHead;

  @NonNull
  public final TextView recommendTitle;

  @NonNull
  public final TextView recommendType;

  private UiMessageRecommendBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView recommendContent, @NonNull TextView recommendDivide,
      @NonNull ImageView recommendHead, @NonNull TextView recommendTitle,
      @NonNull TextView recommendType) {
    this.rootView = rootView;
    this.recommendContent = recommendContent;
    this.recommendDivide = recommendDivide;
    this.recommendHead = recommendHead;
    this.recommendTitle = recommendTitle;
    this.recommendType = recommendType;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiMessageRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiMessageRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so parent only provides layout params; addView below then requires a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.ui_message_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return UiMessageRecommendBinding.bind(root);
  }

  @NonNull
  public static UiMessageRecommendBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first missing view.
    int id;
    // Each lookup assigns id before searching, so a break always leaves the ID of the view that
    // returned null. For example, if recommend_content and recommend_divide are found but
    // recommend_head is not, the exception reports recommend_head.
    missingId: {
      id = R.id.recommend_content;
      TextView recommendContent = ViewBindings.findChildViewById(rootView, id);
      if (recommendContent == null) {
        break missingId;
      }

      id = R.id.recommend_divide;
      TextView recommendDivide = ViewBindings.findChildViewById(rootView, id);
      if (recommendDivide == null) {
        break missingId;
      }

      id = R.id.recommend_head;
      // A view with this ID that is not an ImageView fails with ClassCastException at the
      // assignment instead of breaking out.
      ImageView recommendHead = ViewBindings.findChildViewById(rootView, id);
      if (recommendHead == null) {
        break missingId;
      }

      id = R.id.recommend_title;
      TextView recommendTitle = ViewBindings.findChildViewById(rootView, id);
      if (recommendTitle == null) {
        break missingId;
      }

      id = R.id.recommend_type;
      TextView recommendType = ViewBindings.findChildViewById(rootView, id);
      if (recommendType == null) {
        break missingId;
      }

      // The root is cast only after all five lookups succeed, so a root that is not a
      // RelativeLayout surfaces here as ClassCastException.
      return new UiMessageRecommendBinding((RelativeLayout) rootView, recommendContent,
          recommendDivide, recommendHead, recommendTitle, recommendType);
    }
    // getResourceName expands the numeric ID into the resource name placed in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

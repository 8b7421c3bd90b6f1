/*
 * Gives typed access to the six child views of the ui_discuss_item_big_img layout, rooted in a
 * LinearLayout: five TextViews and one ImageView. Both inflate overloads inflate without
 * attaching, optionally add the root to the parent, and hand it to bind. bind resolves the ids in
 * turn and either returns a binding with all six views or throws naming the first id it could not
 * find.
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

public final class UiDiscussItemBigImgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView discussItemAuthorName;

  @NonNull
  public final TextView discussItemCreateTime;

  @NonNull
  public final ImageView discussItemImg;

  @NonNull
  public final TextView discussItemReplyNum;

  @NonNull
  public final TextView discussItemTitle;

  @NonNull
  public final TextView discussItemVisitNum;

  private UiDiscussItemBigImgBinding(@NonNull LinearLayout rootView,
      @NonNull TextView discussItemAuthorName, @NonNull TextView discussItemCreateTime,
      @NonNull ImageView discussItemImg, @NonNull TextView discussItemReplyNum,
      @NonNull TextView discussItemTitle, @NonNull TextView discussItemVisitNum) {
    this.rootView = rootView;
    this.discussItemAuthorName = discussItemAuthorName;
    this.discussItemCreateTime = discussItemCreateTime;
    this.discussItemImg = discussItemImg;
    this.discussItemReplyNum = discussItemReplyNum;
    this.discussItemTitle = discussItemTitle;
    this.discussItemVisitNum = discussItemVisitNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiDiscussItemBigImgBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes yield no layout params, so the caller
    // supplies params when adding the view to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiDiscussItemBigImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false so inflate returns the layout root rather than parent, and bind needs
    // that root as its argument.
    View root = inflater.inflate(R.layout.ui_discuss_item_big_img, parent, false);
    // parent must be non-null when attachToParent is true, as addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiDiscussItemBigImgBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so the error path can name the view that was
    // missing.
    int id;
    missingId: {
      id = R.id.discuss_item_author_name;
      TextView discussItemAuthorName = ViewBindings.findChildViewById(rootView, R.id.discuss_item_author_name);
      if (discussItemAuthorName == null) {
        break missingId;
      }

      id = R.id.discuss_item_create_time;
      TextView discussItemCreateTime = ViewBindings.findChildViewById(rootView, R.id.discuss_item_create_time);
      if (discussItemCreateTime == null) {
        break missingId;
      }

      id = R.id.discuss_item_img;
      ImageView discussItemImg = ViewBindings.findChildViewById(rootView, R.id.discuss_item_img);
      if (discussItemImg == null) {
        break missingId;
      }

      id = R.id.discuss_item_reply_num;
      TextView discussItemReplyNum = ViewBindings.findChildViewById(rootView, R.id.discuss_item_reply_num);
      if (discussItemReplyNum == null) {
        break missingId;
      }

      id = R.id.discuss_item_title;
      TextView discussItemTitle = ViewBindings.findChildViewById(rootView, R.id.discuss_item_title);
      if (discussItemTitle == null) {
        break missingId;
      }

      id = R.id.discuss_item_visit_num;
      TextView discussItemVisitNum = ViewBindings.findChildViewById(rootView, R.id.discuss_item_visit_num);
      if (discussItemVisitNum == null) {
        break missingId;
      }

      // Reached only when all six lookups returned a view; the cast requires the layout root to be
      // a LinearLayout.
      return new UiDiscussItemBigImgBinding((LinearLayout) rootView, discussItemAuthorName,
          discussItemCreateTime, discussItemImg, discussItemReplyNum, discussItemTitle,
          discussItemVisitNum);
    }
    // Example: with discuss_item_img absent, the first two lookups pass, the third breaks, and the
    // message ends with the resource name of discuss_item_img.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

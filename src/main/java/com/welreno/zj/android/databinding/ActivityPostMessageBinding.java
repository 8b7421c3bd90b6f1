/*
 * Gives typed access to the twelve required views of the activity_post_message layout: a
 * JumpTextView, four CircleImageViews numbered 01 to 04, two EditTexts, four ImageViews numbered
 * 01 to 04 and a TitleBar. inflate creates the tree from the layout and passes its root to bind.
 * bind finds each view by id in a fixed order and builds the holder only if none is missing;
 * otherwise it throws with the name of the first absent id. The private constructor only stores
 * what bind found.
 */
package com.welreno.zj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welreno.zj.android.R;
import com.welreno.zj.android.view.CircleImageView;
import com.welreno.zj.android.view.JumpTextView;
import com.welreno.zj.android.view.TitleBar;

public final class ActivityPostMessageBinding implements ViewBinding {
  /**
   * Top of the layout; it must be a LinearLayout, because bind casts the root to that type after
   * all lookups succeed.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final JumpTextView postChoose;

  @NonNull
  public final CircleImageView postDelete01;

  @NonNull
  public final CircleImageView postDelete02;

  @NonNull
  public final CircleImageView postDelete03;

  @NonNull
  public final CircleImageView postDelete04;

  @NonNull
  public final EditText postEtContent;

  @NonNull
  public final EditText postEtTitle;

  @NonNull
  public final ImageView postIv01;

  @NonNull
  public final ImageView postIv02;

  @NonNull
  public final ImageView postIv03;

  @NonNull
  public final ImageView postIv04;

  @NonNull
  public final TitleBar postTb;

  private ActivityPostMessageBinding(@NonNull LinearLayout rootView,
      @NonNull JumpTextView postChoose, @NonNull CircleImageView postDelete01,
      @NonNull CircleImageView postDelete02, @NonNull CircleImageView postDelete03,
      @NonNull CircleImageView postDelete04, @NonNull EditText postEtContent,
      @NonNull EditText postEtTitle, @NonNull ImageView postIv01, @NonNull ImageView postIv02,
      @NonNull ImageView postIv03, @NonNull ImageView postIv04, @NonNull TitleBar postTb) {
    this.rootView = rootView;
    this.postChoose = postChoose;
    this.postDelete01 = postDelete01;
    this.postDelete02 = postDelete02;
    this.postDelete03 = postDelete03;
    this.postDelete04 = postDelete04;
    this.postEtContent = postEtContent;
    this.postEtTitle = postEtTitle;
    this.postIv01 = postIv01;
    this.postIv02 = postIv02;
    this.postIv03 = postIv03;
    this.postIv04 = postIv04;
    this.postTb = postTb;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPostMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPostMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the parent supply layout parameters while the inflater
    // still returns the layout root; if the parent were returned instead, bind would search and
    // cast the wrong view.
    View root = inflater.inflate(R.layout.activity_post_message, parent, false);
    if (attachToParent) {
      // Attachment happens after inflation and before binding; a null parent with attachToParent
      // true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPostMessageBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The lookup order decides which id is reported: if both post_choose and post_tb were
      // absent, the message would name post_choose, because the first null ends the search.
      id = R.id.post_choose;
      JumpTextView postChoose = ViewBindings.findChildViewById(rootView, id);
      if (postChoose == null) {
        break missingId;
      }

      id = R.id.post_delete01;
      CircleImageView postDelete01 = ViewBindings.findChildViewById(rootView, id);
      if (postDelete01 == null) {
        break missingId;
      }

      id = R.id.post_delete02;
      CircleImageView postDelete02 = ViewBindings.findChildViewById(rootView, id);
      if (postDelete02 == null) {
        break missingId;
      }

      id = R.id.post_delete03;
      CircleImageView postDelete03 = ViewBindings.findChildViewById(rootView, id);
      if (postDelete03 == null) {
        break missingId;
      }

      id = R.id.post_delete04;
      CircleImageView postDelete04 = ViewBindings.findChildViewById(rootView, id);
      if (postDelete04 == null) {
        break missingId;
      }

      id = R.id.post_et_content;
      EditText postEtContent = ViewBindings.findChildViewById(rootView, id);
      if (postEtContent == null) {
        break missingId;
      }

      id = R.id.post_et_title;
      EditText postEtTitle = ViewBindings.findChildViewById(rootView, id);
      if (postEtTitle == null) {
        break missingId;
      }

      id = R.id.post_iv01;
      ImageView postIv01 = ViewBindings.findChildViewById(rootView, id);
      if (postIv01 == null) {
        break missingId;
      }

      id = R.id.post_iv02;
      ImageView postIv02 = ViewBindings.findChildViewById(rootView, id);
      if (postIv02 == null) {
        break missingId;
      }

      id = R.id.post_iv03;
      ImageView postIv03 = ViewBindings.findChildViewById(rootView, id);
      if (postIv03 == null) {
        break missingId;
      }

      id = R.id.post_iv04;
      ImageView postIv04 = ViewBindings.findChildViewById(rootView, id);
      if (postIv04 == null) {
        break missingId;
      }

      id = R.id.post_tb;
      TitleBar postTb = ViewBindings.findChildViewById(rootView, id);
      if (postTb == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order exactly. Several views share a
      // type (four CircleImageViews, two EditTexts, four ImageViews), so a swapped argument would
      // still compile and bind a field to the wrong view.
      return new ActivityPostMessageBinding((LinearLayout) rootView, postChoose, postDelete01,
          postDelete02, postDelete03, postDelete04, postEtContent, postEtTitle, postIv01, postIv02,
          postIv03, postIv04, postTb);
    }
    // Reached only through a break; id holds the failing lookup's id, which is turned into its
    // package:id/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so callers of bind and inflate are not forced to catch it; its
    // text is the fixed prefix followed by that name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

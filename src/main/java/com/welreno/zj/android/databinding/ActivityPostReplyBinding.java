/*
 * Gives typed access to the eight required views of the activity_post_reply layout: three
 * CircleImageViews, three ImageViews, an EditText and a TitleBar. inflate builds the tree and
 * passes its root to bind. bind looks each view up by id and returns a holder only if all are
 * present; otherwise it throws, naming the first missing id. Fields are final and set only by the
 * private constructor.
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
import com.welreno.zj.android.view.TitleBar;

public final class ActivityPostReplyBinding implements ViewBinding {
  /**
   * The layout root, returned by getRoot; bind casts to LinearLayout, so another root type fails
   * with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * This field's id, post_delete, carries no number, unlike its two siblings; bind looks it up
   * first.
   */
  @NonNull
  public final CircleImageView postDelete;

  @NonNull
  public final CircleImageView postDelete02;

  @NonNull
  public final CircleImageView postDelete03;

  @NonNull
  public final ImageView postIv02;

  @NonNull
  public final ImageView postIv03;

  @NonNull
  public final EditText postReplyEtContent;

  @NonNull
  public final ImageView postReplyIv;

  @NonNull
  public final TitleBar postReplyTb;

  private ActivityPostReplyBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView postDelete, @NonNull CircleImageView postDelete02,
      @NonNull CircleImageView postDelete03, @NonNull ImageView postIv02,
      @NonNull ImageView postIv03, @NonNull EditText postReplyEtContent,
      @NonNull ImageView postReplyIv, @NonNull TitleBar postReplyTb) {
    this.rootView = rootView;
    this.postDelete = postDelete;
    this.postDelete02 = postDelete02;
    this.postDelete03 = postDelete03;
    this.postIv02 = postIv02;
    this.postIv03 = postIv03;
    this.postReplyEtContent = postReplyEtContent;
    this.postReplyIv = postReplyIv;
    this.postReplyTb = postReplyTb;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPostReplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPostReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the inflater returns the layout root; attaching here would
    // make it return the parent, which bind would then search and cast.
    View root = inflater.inflate(R.layout.activity_post_reply, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPostReplyBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // A full pass returns from inside this block, so the code after it runs only when a lookup
    // failed and broke out.
    missingId: {
      id = R.id.post_delete;
      CircleImageView postDelete = ViewBindings.findChildViewById(rootView, id);
      if (postDelete == null) {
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

      id = R.id.post_reply_et_content;
      EditText postReplyEtContent = ViewBindings.findChildViewById(rootView, id);
      if (postReplyEtContent == null) {
        break missingId;
      }

      id = R.id.post_reply_iv;
      ImageView postReplyIv = ViewBindings.findChildViewById(rootView, id);
      if (postReplyIv == null) {
        break missingId;
      }

      id = R.id.post_reply_tb;
      TitleBar postReplyTb = ViewBindings.findChildViewById(rootView, id);
      if (postReplyTb == null) {
        break missingId;
      }

      // Three CircleImageViews and three ImageViews share types, so the compiler cannot catch a
      // swapped argument; the order must match the constructor's parameters.
      return new ActivityPostReplyBinding((LinearLayout) rootView, postDelete, postDelete02,
          postDelete03, postIv02, postIv03, postReplyEtContent, postReplyIv, postReplyTb);
    }
    // Converts the failing id to a package:id/entry name, which ends in post_reply_tb when only
    // the title bar is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

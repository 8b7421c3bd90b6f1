/*
 * Binds the activity_reply layout, a LinearLayout root holding an EditText for the reply text and
 * a TitleBar, through the usual inflate and bind path: inflate without attaching, add the root to
 * the parent if asked, then look up both children and throw if either is missing.
 */
package com.welreno.zj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welreno.zj.android.R;
import com.welreno.zj.android.view.TitleBar;

public final class ActivityReplyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText replyContent;

  @NonNull
  public final TitleBar replyTb;

  private ActivityReplyBinding(@NonNull LinearLayout rootView, @NonNull EditText replyContent,
      @NonNull TitleBar replyTb) {
    this.rootView = rootView;
    this.replyContent = replyContent;
    this.replyTb = replyTb;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind receives the LinearLayout root itself; a true attachToParent
    // with a null parent makes the following addView throw.
    View root = inflater.inflate(R.layout.activity_reply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReplyBinding bind(@NonNull View rootView) {
    int id;
    // The EditText is looked up first, so if both children are missing the error names
    // reply_content.
    missingId: {
      id = R.id.reply_content;
      EditText replyContent = ViewBindings.findChildViewById(rootView, id);
      if (replyContent == null) {
        break missingId;
      }

      id = R.id.reply_tb;
      TitleBar replyTb = ViewBindings.findChildViewById(rootView, id);
      if (replyTb == null) {
        break missingId;
      }

      // Both children were found; the cast throws ClassCastException if the root is not a
      // LinearLayout.
      return new ActivityReplyBinding((LinearLayout) rootView, replyContent, replyTb);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

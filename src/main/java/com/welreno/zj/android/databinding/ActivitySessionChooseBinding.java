/*
 * Wraps the activity_session_choose layout in a holder that exposes its LinearLayout root and one
 * nested LinearLayout. inflate builds the tree and hands it to bind, which checks that the child
 * exists before building the holder, so both fields are non-null in every instance.
 */
package com.welreno.zj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welreno.zj.android.R;

public final class ActivitySessionChooseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout postSessionChoose;

  private ActivitySessionChooseBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout postSessionChoose) {
    this.rootView = rootView;
    this.postSessionChoose = postSessionChoose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySessionChooseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySessionChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only so it can build layout params; it is told not to attach, so
    // the view is added at most once, by the branch below.
    View root = inflater.inflate(R.layout.activity_session_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySessionChooseBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.post_session_choose;
      LinearLayout postSessionChoose = ViewBindings.findChildViewById(rootView, id);
      if (postSessionChoose == null) {
        break missingId;
      }

      return new ActivitySessionChooseBinding((LinearLayout) rootView, postSessionChoose);
    }
    // id still holds the ID of the failed lookup, so the message names that view as
    // package:type/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the activity_topiclist layout, exposing a back image, a right-hand image, a body container
 * and a centered title inside a LinearLayout root. The one-argument inflate calls the
 * three-argument form, which inflates without attaching, adds the root to the parent if asked, and
 * then calls bind. bind can also be used on a tree inflated elsewhere, as long as its root is a
 * LinearLayout that contains all four ids.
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

public final class ActivityTopiclistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageBack;

  @NonNull
  public final ImageView imageRight;

  @NonNull
  public final LinearLayout linBody;

  @NonNull
  public final TextView tvCenterTitle;

  private ActivityTopiclistBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageBack,
      @NonNull ImageView imageRight, @NonNull LinearLayout linBody,
      @NonNull TextView tvCenterTitle) {
    this.rootView = rootView;
    this.imageBack = imageBack;
    this.imageRight = imageRight;
    this.linBody = linBody;
    this.tvCenterTitle = tvCenterTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTopiclistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTopiclistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_topiclist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTopiclistBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which names it in the error.
    int id;
    missingId: {
      id = R.id.image_back;
      // Each lookup searches the root's descendants, so a view with this id is found at any depth
      // below the root, but the root itself is never matched.
      ImageView imageBack = ViewBindings.findChildViewById(rootView, id);
      if (imageBack == null) {
        break missingId;
      }

      id = R.id.image_right;
      ImageView imageRight = ViewBindings.findChildViewById(rootView, id);
      if (imageRight == null) {
        break missingId;
      }

      id = R.id.lin_body;
      LinearLayout linBody = ViewBindings.findChildViewById(rootView, id);
      if (linBody == null) {
        break missingId;
      }

      id = R.id.tv_center_title;
      TextView tvCenterTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCenterTitle == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed, and the cast throws ClassCastException if the
      // root passed in is not a LinearLayout.
      return new ActivityTopiclistBinding((LinearLayout) rootView, imageBack, imageRight, linBody,
          tvCenterTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

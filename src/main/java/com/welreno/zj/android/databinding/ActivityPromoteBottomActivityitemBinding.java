/*
 * Binds a LinearLayout item layout holding a TextView and a plain View to typed final fields.
 * inflate passes the inflated root to bind, which looks up activity_type and then line, and throws
 * naming the first one absent.
 */
package com.welreno.zj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welreno.zj.android.R;

public final class ActivityPromoteBottomActivityitemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView activityType;

  /**
   * Typed only as View, so any widget with the line id satisfies the lookup.
   */
  @NonNull
  public final View line;

  private ActivityPromoteBottomActivityitemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView activityType, @NonNull View line) {
    this.rootView = rootView;
    this.activityType = activityType;
    this.line = line;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPromoteBottomActivityitemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPromoteBottomActivityitemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView below so the root still gets params from parent when
    // attachToParent is false; a true flag with a null parent fails there.
    View root = inflater.inflate(R.layout.activity_promote_bottom_activityitem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPromoteBottomActivityitemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.activity_type;
      TextView activityType = ViewBindings.findChildViewById(rootView, id);
      if (activityType == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a LinearLayout.
      return new ActivityPromoteBottomActivityitemBinding((LinearLayout) rootView, activityType,
          line);
    }
    // If activity_type is found but line is not, id is R.id.line here and its full resource name
    // ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

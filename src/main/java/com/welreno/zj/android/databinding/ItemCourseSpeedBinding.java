/*
 * Binds item_course_speed, whose root is itself the only view: a single TextView exposed both as
 * getRoot and as tvSpeed. bind therefore does no child lookup and only casts the root.
 */
package com.welreno.zj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welreno.zj.android.R;

public final class ItemCourseSpeedBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvSpeed;

  private ItemCourseSpeedBinding(@NonNull TextView rootView, @NonNull TextView tvSpeed) {
    this.rootView = rootView;
    this.tvSpeed = tvSpeed;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCourseSpeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCourseSpeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_course_speed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCourseSpeedBinding bind(@NonNull View rootView) {
    // This explicit check means a null root throws a NullPointerException with the message
    // rootView before the cast runs.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // There is no id lookup here. The root itself is cast, so a root that is not a TextView fails
    // with ClassCastException.
    TextView tvSpeed = (TextView) rootView;
    return new ItemCourseSpeedBinding((TextView) rootView, tvSpeed);
  }
}

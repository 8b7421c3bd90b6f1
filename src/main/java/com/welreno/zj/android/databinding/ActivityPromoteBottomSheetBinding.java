/*
 * Binds a bottom sheet layout with a ConstraintLayout root holding a TextView, a RecyclerView and
 * a divider View, exposing them as typed final fields. The inflate overloads go through bind,
 * which checks bottom_cancel, bottomRV and view_8dp_divider in that order, so the error names the
 * first of them missing from the layout. All ids come from the app's R.
 */
package com.welreno.zj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welreno.zj.android.R;

public final class ActivityPromoteBottomSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bottomCancel;

  @NonNull
  public final RecyclerView bottomRV;

  /**
   * Typed as plain View, so the layout may use any widget for this id.
   */
  @NonNull
  public final View view8dpDivider;

  private ActivityPromoteBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bottomCancel, @NonNull RecyclerView bottomRV,
      @NonNull View view8dpDivider) {
    this.rootView = rootView;
    this.bottomCancel = bottomCancel;
    this.bottomRV = bottomRV;
    this.view8dpDivider = view8dpDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPromoteBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPromoteBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the root is only added when attachToParent is true; that case needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.activity_promote_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPromoteBottomSheetBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.bottom_cancel;
      TextView bottomCancel = ViewBindings.findChildViewById(rootView, id);
      if (bottomCancel == null) {
        break missingId;
      }

      id = R.id.bottomRV;
      RecyclerView bottomRV = ViewBindings.findChildViewById(rootView, id);
      if (bottomRV == null) {
        break missingId;
      }

      id = R.id.view_8dp_divider;
      View view8dpDivider = ViewBindings.findChildViewById(rootView, id);
      if (view8dpDivider == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a ConstraintLayout, else it throws
      // ClassCastException.
      return new ActivityPromoteBottomSheetBinding((ConstraintLayout) rootView, bottomCancel,
          bottomRV, view8dpDivider);
    }
    // E.g. with bottom_cancel and bottomRV found but no divider, id is R.id.view_8dp_divider when
    // this line runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

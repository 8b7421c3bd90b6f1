/*
 * Binds a layout with a ConstraintLayout root, two TextViews and a RecyclerView to typed final
 * fields. Both inflate overloads end in bind, which finds consult_cancel, consult_confirm and
 * recycleView in that order and throws naming the first one absent, so a half-built binding is not
 * returned.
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

public final class ActivityPromoteConsultTypeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Non-null once bind returns, since bind throws before the constructor if this view is missing.
   */
  @NonNull
  public final TextView consultCancel;

  @NonNull
  public final TextView consultConfirm;

  @NonNull
  public final RecyclerView recycleView;

  private ActivityPromoteConsultTypeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView consultCancel, @NonNull TextView consultConfirm,
      @NonNull RecyclerView recycleView) {
    this.rootView = rootView;
    this.consultCancel = consultCancel;
    this.consultConfirm = consultConfirm;
    this.recycleView = recycleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPromoteConsultTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no container layout params and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPromoteConsultTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent for its params but added only below, so attachToParent
    // true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_promote_consult_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPromoteConsultTypeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.consult_cancel;
      TextView consultCancel = ViewBindings.findChildViewById(rootView, id);
      if (consultCancel == null) {
        break missingId;
      }

      id = R.id.consult_confirm;
      TextView consultConfirm = ViewBindings.findChildViewById(rootView, id);
      if (consultConfirm == null) {
        break missingId;
      }

      // Found by id under rootView, so the RecyclerView may sit at any depth below the root, not
      // only as a direct child.
      id = R.id.recycleView;
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a ConstraintLayout.
      return new ActivityPromoteConsultTypeBinding((ConstraintLayout) rootView, consultCancel,
          consultConfirm, recycleView);
    }
    // E.g. with both TextViews present but no RecyclerView, id here is R.id.recycleView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

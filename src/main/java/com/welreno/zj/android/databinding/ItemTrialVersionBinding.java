/*
 * Binds the item_trial_version layout, a ConstraintLayout root with four TextViews, so callers
 * reach tv_install, tv_new_point, tv_version and tv_version_content as typed fields. Both inflate
 * overloads route through bind, which searches for each id in turn. It constructs the object only
 * after all four views are non-null; otherwise it throws a NullPointerException carrying the
 * missing id's resource name.
 */
package com.welreno.zj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welreno.zj.android.R;

public final class ItemTrialVersionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvInstall;

  @NonNull
  public final TextView tvNewPoint;

  @NonNull
  public final TextView tvVersion;

  @NonNull
  public final TextView tvVersionContent;

  /**
   * All four view parameters are TextView, so the compiler cannot catch a mix-up in argument
   * order; bind passes them in the same order as the fields.
   */
  private ItemTrialVersionBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvInstall,
      @NonNull TextView tvNewPoint, @NonNull TextView tvVersion, @NonNull TextView tvVersionContent) {
    this.rootView = rootView;
    this.tvInstall = tvInstall;
    this.tvNewPoint = tvNewPoint;
    this.tvVersion = tvVersion;
    this.tvVersionContent = tvVersionContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTrialVersionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTrialVersionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // From the one-argument inflate, parent is null, so no layout params are built for the root;
    // attachToParent is then false, so addView is never reached.
    View root = inflater.inflate(R.layout.item_trial_version, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTrialVersionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // For example, with tv_install and tv_new_point present but tv_version absent, the third
      // check breaks with id set to R.id.tv_version, and that name goes into the exception.
      id = R.id.tv_install;
      TextView tvInstall = ViewBindings.findChildViewById(rootView, id);
      if (tvInstall == null) {
        break missingId;
      }

      id = R.id.tv_new_point;
      TextView tvNewPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvNewPoint == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      id = R.id.tv_version_content;
      TextView tvVersionContent = ViewBindings.findChildViewById(rootView, id);
      if (tvVersionContent == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root must be a ConstraintLayout for the cast
      // to pass.
      return new ItemTrialVersionBinding((ConstraintLayout) rootView, tvInstall, tvNewPoint,
          tvVersion, tvVersionContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

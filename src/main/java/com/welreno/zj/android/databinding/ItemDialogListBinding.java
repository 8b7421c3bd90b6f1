/*
 * Wraps the item_dialog_list layout, whose root must be a RelativeLayout, and exposes its one
 * required TextView. Callers either use an inflate overload, which ends in bind, or pass an
 * already inflated view straight to bind. bind looks up the TextView and throws at once if the
 * layout lacks it.
 */
package com.welreno.zj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welreno.zj.android.R;

public final class ItemDialogListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView itemDialogTv;

  private ItemDialogListBinding(@NonNull RelativeLayout rootView, @NonNull TextView itemDialogTv) {
    this.rootView = rootView;
    this.itemDialogTv = itemDialogTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDialogListBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_* attributes have no parent to build LayoutParams
    // from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDialogListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed to inflate only so it can supply LayoutParams, and attaching happens in
    // the next step; if attachToParent is true, parent must not be null, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_dialog_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDialogListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.item_dialog_tv;
      TextView itemDialogTv = ViewBindings.findChildViewById(rootView, id);
      if (itemDialogTv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view is not a RelativeLayout, even when the
      // TextView was found.
      return new ItemDialogListBinding((RelativeLayout) rootView, itemDialogTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

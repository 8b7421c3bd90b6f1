/*
 * Binds the ui_p2p_evaluate layout, whose root is a RelativeLayout holding four TextViews. inflate
 * creates the view tree and passes its root to bind. bind finds the four children in declaration
 * order and constructs the binding only if every one is present. Otherwise it throws a
 * NullPointerException that names the first absent resource.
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

public final class UiP2pEvaluateBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView check;

  @NonNull
  public final TextView evaluateTitle;

  @NonNull
  public final TextView space;

  @NonNull
  public final TextView tvFlag;

  private UiP2pEvaluateBinding(@NonNull RelativeLayout rootView, @NonNull TextView check,
      @NonNull TextView evaluateTitle, @NonNull TextView space, @NonNull TextView tvFlag) {
    this.rootView = rootView;
    this.check = check;
    this.evaluateTitle = evaluateTitle;
    this.space = space;
    this.tvFlag = tvFlag;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiP2pEvaluateBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root gets no parent-derived layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiP2pEvaluateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the inflated root for bind rather than the parent. The
    // optional attach that follows needs parent to be non-null.
    View root = inflater.inflate(R.layout.ui_p2p_evaluate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiP2pEvaluateBinding bind(@NonNull View rootView) {
    // Any missing child breaks out to report its resource name.
    int id;
    missingId: {
      id = R.id.check;
      // Lookups search only below the root. A view with this id that is not a TextView throws
      // ClassCastException at assignment instead of counting as missing.
      TextView check = ViewBindings.findChildViewById(rootView, id);
      if (check == null) {
        break missingId;
      }

      id = R.id.evaluate_title;
      TextView evaluateTitle = ViewBindings.findChildViewById(rootView, id);
      if (evaluateTitle == null) {
        break missingId;
      }

      id = R.id.space;
      TextView space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.tv_flag;
      TextView tvFlag = ViewBindings.findChildViewById(rootView, id);
      if (tvFlag == null) {
        break missingId;
      }

      return new UiP2pEvaluateBinding((RelativeLayout) rootView, check, evaluateTitle, space,
          tvFlag);
    }
    // Only the failing id reaches this point. If check and evaluate_title exist but space does
    // not, the message ends with the name of space, and tv_flag is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the fragment_asklist_item2_top layout, whose root is a LinearLayout, to a plain View with
 * id line and a TextView with id text_title. inflate builds the tree and calls bind. bind finds
 * line, then text_title, and either builds the binding or throws with the resource name of the
 * first absent id.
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

public final class FragmentAsklistItem2TopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed only as View, so any widget with R.id.line satisfies the lookup; no narrower type is
   * checked.
   */
  @NonNull
  public final View line;

  @NonNull
  public final TextView textTitle;

  private FragmentAsklistItem2TopBinding(@NonNull LinearLayout rootView, @NonNull View line,
      @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.line = line;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAsklistItem2TopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAsklistItem2TopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the LinearLayout root itself, which is what
    // bind casts.
    View root = inflater.inflate(R.layout.fragment_asklist_item2_top, parent, false);
    // Needs a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAsklistItem2TopBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, R.id.line);
      if (line == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, R.id.text_title);
      if (textTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException for a root that is not a LinearLayout.
      return new FragmentAsklistItem2TopBinding((LinearLayout) rootView, line, textTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

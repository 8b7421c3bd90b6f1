/*
 * Wraps the activity_mind_filter layout in an object holding its LinearLayout root, a ListView and
 * a TitleBar. inflate builds the layout and hands the root to bind. bind looks up the two children
 * by id and throws, naming the missing id, if either one is absent.
 */
package com.welreno.zj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welreno.zj.android.R;
import com.welreno.zj.android.view.TitleBar;

public final class ActivityMindFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView filterGv;

  @NonNull
  public final TitleBar mindTbTitle;

  private ActivityMindFilterBinding(@NonNull LinearLayout rootView, @NonNull ListView filterGv,
      @NonNull TitleBar mindTbTitle) {
    this.rootView = rootView;
    this.filterGv = filterGv;
    this.mindTbTitle = mindTbTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMindFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMindFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the parent only shapes layout params; addView below attaches
    // it, and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_mind_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMindFilterBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // filter_gv is looked up first, so if both children are missing the message names filter_gv
    // and the mind_tb_title lookup never runs.
    missingId: {
      id = R.id.filter_gv;
      ListView filterGv = ViewBindings.findChildViewById(rootView, id);
      if (filterGv == null) {
        break missingId;
      }

      id = R.id.mind_tb_title;
      TitleBar mindTbTitle = ViewBindings.findChildViewById(rootView, id);
      if (mindTbTitle == null) {
        break missingId;
      }

      // Both lookups succeeded by this point; the cast still needs the root to be a LinearLayout.
      return new ActivityMindFilterBinding((LinearLayout) rootView, filterGv, mindTbTitle);
    }
    // id holds the failed lookup, and getResourceName renders it as a readable resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

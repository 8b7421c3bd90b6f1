/*
 * Wraps the root LinearLayout of the ydl_live_activity layout together with its three required
 * children: the player container, the tab strip and the pager. Both inflate overloads end in bind,
 * and a caller holding an already inflated view can call bind directly. bind looks up each child
 * by id and throws a NullPointerException naming the first one it cannot find.
 */
package com.welreno.zj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.welreno.zj.android.R;
import com.welreno.zj.android.live.play.VideoViewContainer;

public final class YdlLiveActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final VideoViewContainer flLivePlayer;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 vpLiveFunction;

  private YdlLiveActivityBinding(@NonNull LinearLayout rootView,
      @NonNull VideoViewContainer flLivePlayer, @NonNull TabLayout tabLayout,
      @NonNull ViewPager2 vpLiveFunction) {
    this.rootView = rootView;
    this.flLivePlayer = flLivePlayer;
    this.tabLayout = tabLayout;
    this.vpLiveFunction = vpLiveFunction;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YdlLiveActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YdlLiveActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the inflater only uses parent for layout params;
    // attaching is done by hand below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.ydl_live_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YdlLiveActivityBinding bind(@NonNull View rootView) {
    // Jumps out with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.flLivePlayer;
      VideoViewContainer flLivePlayer = ViewBindings.findChildViewById(rootView, id);
      if (flLivePlayer == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.vpLiveFunction;
      ViewPager2 vpLiveFunction = ViewBindings.findChildViewById(rootView, id);
      if (vpLiveFunction == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed; the cast assumes the layout's root is a
      // LinearLayout and throws ClassCastException otherwise.
      return new YdlLiveActivityBinding((LinearLayout) rootView, flLivePlayer, tabLayout,
          vpLiveFunction);
    }
    // Turns the integer id left in id into its full resource name for the message; for example, if
    // only the pager lookup returned null, the message names the vpLiveFunction id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

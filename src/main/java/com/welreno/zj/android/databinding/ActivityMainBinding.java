/*
 * Binds a RelativeLayout root holding an AverageBottomTabNavigator and a CustomViewPager to the
 * public fields commontablayout and mainVp. inflate builds the layout without attaching it, adds
 * the root to the parent if asked, and passes it to bind. bind looks up the navigator before the
 * pager and throws a NullPointerException naming the first id it could not find.
 */
package com.welreno.zj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welreno.zj.android.R;
import com.welreno.zj.android.homepage.tab.AverageBottomTabNavigator;
import com.welreno.zj.android.view.CustomViewPager;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AverageBottomTabNavigator commontablayout;

  @NonNull
  public final CustomViewPager mainVp;

  private ActivityMainBinding(@NonNull RelativeLayout rootView,
      @NonNull AverageBottomTabNavigator commontablayout, @NonNull CustomViewPager mainVp) {
    this.rootView = rootView;
    this.commontablayout = commontablayout;
    this.mainVp = mainVp;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is returned unattached and without parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // bind inflates nothing; it can be called on a view already inflated from this layout, and it
    // casts that view to RelativeLayout.
    int id;
    missingId: {
      id = R.id.commontablayout;
      AverageBottomTabNavigator commontablayout = ViewBindings.findChildViewById(rootView,
          R.id.commontablayout);
      if (commontablayout == null) {
        break missingId;
      }

      id = R.id.main_vp;
      CustomViewPager mainVp = ViewBindings.findChildViewById(rootView, R.id.main_vp);
      if (mainVp == null) {
        break missingId;
      }

      // Reached only when both children were found, so both fields are non-null for the binding's
      // lifetime.
      return new ActivityMainBinding((RelativeLayout) rootView, commontablayout, mainVp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

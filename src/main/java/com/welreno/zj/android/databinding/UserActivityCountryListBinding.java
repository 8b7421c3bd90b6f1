/*
 * Binds the user_activity_country_list layout, a LinearLayout root holding a ListView and an
 * ImageView. inflate creates the view tree and passes it to bind, which finds both children by id
 * and fails with a NullPointerException naming the first id not found.
 */
package com.welreno.zj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welreno.zj.android.R;

/** Binding for user_activity_country_list.xml */
public final class UserActivityCountryListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView countryLv;

  @NonNull
  public final ImageView ivClose;

  private UserActivityCountryListBinding(@NonNull LinearLayout rootView,
      @NonNull ListView countryLv, @NonNull ImageView ivClose) {
    this.rootView = rootView;
    this.countryLv = countryLv;
    this.ivClose = ivClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserActivityCountryListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is inflated without parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserActivityCountryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching happens in the next step and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.user_activity_country_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserActivityCountryListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in field order, so when both views are absent the error names country_lv.
      id = R.id.country_lv;
      ListView countryLv = ViewBindings.findChildViewById(rootView, id);
      if (countryLv == null) {
        break missingId;
      }

      // This id comes from com.obtenia.trtc.R.TrtcResIds, not this module's R. The close icon in the
      // layout must carry that same id value or bind fails here.
      id = com.obtenia.trtc.R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout.
      return new UserActivityCountryListBinding((LinearLayout) rootView, countryLv, ivClose);
    }
    // The id left in place by the failed check is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

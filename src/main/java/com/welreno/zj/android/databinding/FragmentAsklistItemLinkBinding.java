/*
 * Holds typed references to the views of the fragment_asklist_item_link layout, a LinearLayout
 * root with an ImageView, a RelativeLayout and a TextView below it. Callers get an instance either
 * from inflate, which builds the view tree and hands its root to bind, or from bind directly on a
 * view inflated elsewhere. bind looks each child up by id in a fixed order and throws
 * NullPointerException naming the first id it cannot find. A returned instance therefore has every
 * field non-null.
 */
package com.welreno.zj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welreno.zj.android.R;

public final class FragmentAsklistItemLinkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView itemRecommendTrendAdIv;

  @NonNull
  public final RelativeLayout itemRecommendTrendAdRel;

  @NonNull
  public final TextView itemRecommendTrendAdTv;

  private FragmentAsklistItemLinkBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView itemRecommendTrendAdIv, @NonNull RelativeLayout itemRecommendTrendAdRel,
      @NonNull TextView itemRecommendTrendAdTv) {
    this.rootView = rootView;
    this.itemRecommendTrendAdIv = itemRecommendTrendAdIv;
    this.itemRecommendTrendAdRel = itemRecommendTrendAdRel;
    this.itemRecommendTrendAdTv = itemRecommendTrendAdTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAsklistItemLinkBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build the root's layout params for, so
    // the root's layout_ attributes are dropped; use the three-argument overload when a parent is
    // known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAsklistItemLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attaching is wanted, so the inflater returns the layout
    // root rather than the parent, and bind gets the view it expects; the parent is still passed
    // so layout params are built for it.
    View root = inflater.inflate(R.layout.fragment_asklist_item_link, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent; with null this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAsklistItemLinkBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first missing view.
    int id;
    missingId: {
      id = R.id.item_recommend_trend_ad_iv;
      ImageView itemRecommendTrendAdIv = ViewBindings.findChildViewById(rootView, id);
      if (itemRecommendTrendAdIv == null) {
        break missingId;
      }

      id = R.id.item_recommend_trend_ad_rel;
      RelativeLayout itemRecommendTrendAdRel = ViewBindings.findChildViewById(rootView, id);
      if (itemRecommendTrendAdRel == null) {
        break missingId;
      }

      id = R.id.item_recommend_trend_ad_tv;
      TextView itemRecommendTrendAdTv = ViewBindings.findChildViewById(rootView, id);
      if (itemRecommendTrendAdTv == null) {
        break missingId;
      }

      // The cast takes the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here, after all three children were found.
      return new FragmentAsklistItemLinkBinding((LinearLayout) rootView, itemRecommendTrendAdIv,
          itemRecommendTrendAdRel, itemRecommendTrendAdTv);
    }
    // getResourceName gives the package:type/entry form, so a missing TextView yields a message
    // ending in id/item_recommend_trend_ad_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

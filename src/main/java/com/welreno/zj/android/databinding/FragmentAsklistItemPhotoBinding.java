/*
 * Binds the fragment_asklist_item_photo layout, whose RelativeLayout root holds a TextView and a
 * RecyclerView, to typed fields. inflate creates the view tree and passes it to bind, which looks
 * up the two children by id and fails on the first one missing. The third field is not looked up
 * at all but is the root itself, so only two ids can ever be reported missing.
 */
package com.welreno.zj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welreno.zj.android.R;

public final class FragmentAsklistItemPhotoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView itemRecommendTrendImgNumTv;

  @NonNull
  public final RecyclerView itemRecommendTrendImgRcv;

  @NonNull
  public final RelativeLayout itemRecommendTrendImgRel;

  private FragmentAsklistItemPhotoBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView itemRecommendTrendImgNumTv, @NonNull RecyclerView itemRecommendTrendImgRcv,
      @NonNull RelativeLayout itemRecommendTrendImgRel) {
    this.rootView = rootView;
    this.itemRecommendTrendImgNumTv = itemRecommendTrendImgNumTv;
    this.itemRecommendTrendImgRcv = itemRecommendTrendImgRcv;
    this.itemRecommendTrendImgRel = itemRecommendTrendImgRel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAsklistItemPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAsklistItemPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that the returned view is the layout root, not the parent,
    // which is what bind needs.
    View root = inflater.inflate(R.layout.fragment_asklist_item_photo, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAsklistItemPhotoBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first missing view.
    int id;
    missingId: {
      id = R.id.item_recommend_trend_img_num_tv;
      TextView itemRecommendTrendImgNumTv = ViewBindings.findChildViewById(rootView, id);
      if (itemRecommendTrendImgNumTv == null) {
        break missingId;
      }

      id = R.id.item_recommend_trend_img_rcv;
      RecyclerView itemRecommendTrendImgRcv = ViewBindings.findChildViewById(rootView, id);
      if (itemRecommendTrendImgRcv == null) {
        break missingId;
      }

      // The root carries this id, so it is taken by a cast instead of a lookup and this step never
      // breaks out of the block; a root that is not a RelativeLayout throws ClassCastException
      // here.
      RelativeLayout itemRecommendTrendImgRel = (RelativeLayout) rootView;

      return new FragmentAsklistItemPhotoBinding((RelativeLayout) rootView,
          itemRecommendTrendImgNumTv, itemRecommendTrendImgRcv, itemRecommendTrendImgRel);
    }
    // If the TextView is found but the RecyclerView is not, id still holds
    // item_recommend_trend_img_rcv, so that is the name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the fragment_discuss_item layout to typed fields: a LinearLayout root holding a
 * RelativeLayout, a PtrFrameLayout, a RecyclerView, an ImageView and a TextView. The inflate
 * overloads only build the view tree and call bind. bind looks up the five children by id in order
 * and builds the binding once all are present, or throws on the first one missing.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welreno.zj.android.R;

import in.srain.cube.views.ptr.PtrFrameLayout;

public final class FragmentDiscussItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout discussContent;

  @NonNull
  public final PtrFrameLayout discussItemPfl;

  /**
   * The field name follows the spelling of the disscuss_item_rv id it is bound from, so renaming
   * one means renaming the other.
   */
  @NonNull
  public final RecyclerView disscussItemRv;

  @NonNull
  public final ImageView postIvEmpty;

  @NonNull
  public final TextView postTvEmpty;

  private FragmentDiscussItemBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout discussContent, @NonNull PtrFrameLayout discussItemPfl,
      @NonNull RecyclerView disscussItemRv, @NonNull ImageView postIvEmpty,
      @NonNull TextView postTvEmpty) {
    this.rootView = rootView;
    this.discussContent = discussContent;
    this.discussItemPfl = discussItemPfl;
    this.disscussItemRv = disscussItemRv;
    this.postIvEmpty = postIvEmpty;
    this.postTvEmpty = postTvEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDiscussItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's XML layout params are dropped and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDiscussItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate's return value as the layout root rather than parent. Attaching happens
    // separately below, so the root is still what reaches bind.
    View root = inflater.inflate(R.layout.fragment_discuss_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDiscussItemBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    // Children are checked in this order. The first null ends the block with id naming that child.
    missingId: {
      id = R.id.discuss_content;
      RelativeLayout discussContent = ViewBindings.findChildViewById(rootView, id);
      if (discussContent == null) {
        break missingId;
      }

      id = R.id.discuss_item_pfl;
      PtrFrameLayout discussItemPfl = ViewBindings.findChildViewById(rootView, id);
      if (discussItemPfl == null) {
        break missingId;
      }

      id = R.id.disscuss_item_rv;
      RecyclerView disscussItemRv = ViewBindings.findChildViewById(rootView, id);
      if (disscussItemRv == null) {
        break missingId;
      }

      id = R.id.post_iv_empty;
      ImageView postIvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (postIvEmpty == null) {
        break missingId;
      }

      id = R.id.post_tv_empty;
      TextView postTvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (postTvEmpty == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new FragmentDiscussItemBinding((LinearLayout) rootView, discussContent,
          discussItemPfl, disscussItemRv, postIvEmpty, postTvEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if only post_tv_empty is missing, the four earlier lookups succeed and the
    // exception message names post_tv_empty.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

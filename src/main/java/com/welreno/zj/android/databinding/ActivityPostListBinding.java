/*
 * Gives typed access to the views of the activity_post_list layout. inflate builds the view tree
 * from that layout, optionally adds it to a parent, and passes the root to bind. bind looks up six
 * required views by id and either wraps them with the root in a new instance or throws, naming the
 * first id it could not find. Every field is final and set once by the private constructor, so
 * instances come only from inflate or bind.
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
import com.welreno.zj.android.view.TitleBar;

import in.srain.cube.views.ptr.PtrFrameLayout;

public final class ActivityPostListBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot; bind casts the given view to LinearLayout, so a root
   * of any other type fails with ClassCastException, but only after all six lookups succeed.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TitleBar mindTbTitle;

  @NonNull
  public final RelativeLayout minePostContent;

  @NonNull
  public final PtrFrameLayout minePostItemPfl;

  @NonNull
  public final RecyclerView minePostItemRv;

  @NonNull
  public final ImageView minePostIvEmpty;

  @NonNull
  public final TextView minePostTvEmpty;

  private ActivityPostListBinding(@NonNull LinearLayout rootView, @NonNull TitleBar mindTbTitle,
      @NonNull RelativeLayout minePostContent, @NonNull PtrFrameLayout minePostItemPfl,
      @NonNull RecyclerView minePostItemRv, @NonNull ImageView minePostIvEmpty,
      @NonNull TextView minePostTvEmpty) {
    this.rootView = rootView;
    this.mindTbTitle = mindTbTitle;
    this.minePostContent = minePostContent;
    this.minePostItemPfl = minePostItemPfl;
    this.minePostItemRv = minePostItemRv;
    this.minePostIvEmpty = minePostIvEmpty;
    this.minePostTvEmpty = minePostTvEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPostListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPostListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters, but attachment is false so the inflater returns the
    // layout root itself rather than the parent, which is the view bind needs.
    View root = inflater.inflate(R.layout.activity_post_list, parent, false);
    if (attachToParent) {
      // When attachToParent is true the parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPostListBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // A successful pass returns from inside this labelled block, so control reaches the lines
    // after it only through a break, with id still set to the view that was not found.
    missingId: {
      id = R.id.mind_tb_title;
      TitleBar mindTbTitle = ViewBindings.findChildViewById(rootView, id);
      if (mindTbTitle == null) {
        break missingId;
      }

      id = R.id.mine_post_content;
      RelativeLayout minePostContent = ViewBindings.findChildViewById(rootView, id);
      if (minePostContent == null) {
        break missingId;
      }

      id = R.id.mine_post_item_pfl;
      PtrFrameLayout minePostItemPfl = ViewBindings.findChildViewById(rootView, id);
      if (minePostItemPfl == null) {
        break missingId;
      }

      id = R.id.mine_post_item_rv;
      RecyclerView minePostItemRv = ViewBindings.findChildViewById(rootView, id);
      if (minePostItemRv == null) {
        break missingId;
      }

      id = R.id.mine_post_iv_empty;
      ImageView minePostIvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (minePostIvEmpty == null) {
        break missingId;
      }

      id = R.id.mine_post_tv_empty;
      TextView minePostTvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (minePostTvEmpty == null) {
        break missingId;
      }

      return new ActivityPostListBinding((LinearLayout) rootView, mindTbTitle, minePostContent,
          minePostItemPfl, minePostItemRv, minePostIvEmpty, minePostTvEmpty);
    }
    // Converts the integer id to its resource name of the form package:id/entry, so a missing
    // title bar is reported by a name ending in mind_tb_title instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

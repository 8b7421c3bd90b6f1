/*
 * Gives typed access to the views of the activity_post_other_list layout through the same six ids
 * and field types as ActivityPostListBinding. The two classes share no type beyond ViewBinding, so
 * a variable of one type cannot hold the other. inflate builds the tree and hands its root to
 * bind. bind returns a new holder when every id is found and otherwise throws, naming the first
 * missing one.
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

public final class ActivityPostOtherListBinding implements ViewBinding {
  /**
   * The layout root; bind casts the given view to LinearLayout once all lookups pass.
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

  private ActivityPostOtherListBinding(@NonNull LinearLayout rootView,
      @NonNull TitleBar mindTbTitle, @NonNull RelativeLayout minePostContent,
      @NonNull PtrFrameLayout minePostItemPfl, @NonNull RecyclerView minePostItemRv,
      @NonNull ImageView minePostIvEmpty, @NonNull TextView minePostTvEmpty) {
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
  public static ActivityPostOtherListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPostOtherListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching gives the root the parent's layout
    // parameters while still returning the root, not the parent, for bind.
    View root = inflater.inflate(R.layout.activity_post_other_list, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPostOtherListBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Every lookup writes its id before searching, so a break leaves id naming exactly the view
    // that was not found. For example, a layout lacking mine_post_item_rv stops at the fourth
    // check, and the message names that id.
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

      // Reached only when all six views exist; the holder is immutable, so binding a different
      // tree means calling bind again.
      return new ActivityPostOtherListBinding((LinearLayout) rootView, mindTbTitle,
          minePostContent, minePostItemPfl, minePostItemRv, minePostIvEmpty, minePostTvEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

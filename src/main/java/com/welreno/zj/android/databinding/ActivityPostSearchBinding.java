/*
 * Gives typed access to the seven required views of the activity_post_search layout: an EditText,
 * an ImageView, a PtrFrameLayout, a RecyclerView, two TextViews and a RelativeLayout. inflate
 * builds the tree and passes its root to bind. bind finds each view by id in a fixed order and
 * either returns a new holder or throws with the name of the first id that was not found.
 * Instances are immutable and come only from inflate or bind.
 */
package com.welreno.zj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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

public final class ActivityPostSearchBinding implements ViewBinding {
  /**
   * The layout root; bind requires it to be a LinearLayout and casts it only after all seven
   * lookups succeed.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText postSearchEt;

  @NonNull
  public final ImageView postSearchIvEmpty;

  @NonNull
  public final PtrFrameLayout postSearchPfl;

  @NonNull
  public final RecyclerView postSearchRv;

  @NonNull
  public final TextView postSearchTvCancel;

  @NonNull
  public final TextView postSearchTvEmpty;

  @NonNull
  public final RelativeLayout searchContent;

  private ActivityPostSearchBinding(@NonNull LinearLayout rootView,
      @NonNull EditText postSearchEt, @NonNull ImageView postSearchIvEmpty,
      @NonNull PtrFrameLayout postSearchPfl, @NonNull RecyclerView postSearchRv,
      @NonNull TextView postSearchTvCancel, @NonNull TextView postSearchTvEmpty,
      @NonNull RelativeLayout searchContent) {
    this.rootView = rootView;
    this.postSearchEt = postSearchEt;
    this.postSearchIvEmpty = postSearchIvEmpty;
    this.postSearchPfl = postSearchPfl;
    this.postSearchRv = postSearchRv;
    this.postSearchTvCancel = postSearchTvCancel;
    this.postSearchTvEmpty = postSearchTvEmpty;
    this.searchContent = searchContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPostSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attachment, the returned tree is detached and its root has no layout
    // parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPostSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent but never attaching through the inflater keeps the return value the
    // layout root, which is what bind must receive.
    View root = inflater.inflate(R.layout.activity_post_search, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true; a null parent here throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPostSearchBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The first null ends the search, so when several views are absent only the earliest in this
    // order is reported. For example, if post_search_rv and search_content are both missing, the
    // message names post_search_rv.
    missingId: {
      id = R.id.post_search_et;
      EditText postSearchEt = ViewBindings.findChildViewById(rootView, id);
      if (postSearchEt == null) {
        break missingId;
      }

      id = R.id.post_search_iv_empty;
      ImageView postSearchIvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (postSearchIvEmpty == null) {
        break missingId;
      }

      id = R.id.post_search_pfl;
      PtrFrameLayout postSearchPfl = ViewBindings.findChildViewById(rootView, id);
      if (postSearchPfl == null) {
        break missingId;
      }

      id = R.id.post_search_rv;
      RecyclerView postSearchRv = ViewBindings.findChildViewById(rootView, id);
      if (postSearchRv == null) {
        break missingId;
      }

      id = R.id.post_search_tv_cancel;
      TextView postSearchTvCancel = ViewBindings.findChildViewById(rootView, id);
      if (postSearchTvCancel == null) {
        break missingId;
      }

      id = R.id.post_search_tv_empty;
      TextView postSearchTvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (postSearchTvEmpty == null) {
        break missingId;
      }

      id = R.id.search_content;
      RelativeLayout searchContent = ViewBindings.findChildViewById(rootView, id);
      if (searchContent == null) {
        break missingId;
      }

      // The two TextViews are the only views sharing a type, so swapping postSearchTvCancel and
      // postSearchTvEmpty here would compile yet bind each field to the other view.
      return new ActivityPostSearchBinding((LinearLayout) rootView, postSearchEt,
          postSearchIvEmpty, postSearchPfl, postSearchRv, postSearchTvCancel, postSearchTvEmpty,
          searchContent);
    }
    // The id left by the failed lookup becomes a package:id/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

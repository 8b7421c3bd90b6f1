/*
 * Binds the message list fragment layout: an empty-state container, a title bar, a pull-to-refresh
 * frame, a load-more container and a list view, all under a LinearLayout root. The inflate methods
 * produce the root view and pass it to bind. bind resolves the five required children in a fixed
 * order and throws on the first one it cannot find. The fields are final, so callers keep the same
 * references for as long as they hold the binding.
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

import in.srain.cube.views.loadmore.LoadMoreListViewContainer;
import in.srain.cube.views.ptr.PtrFrameLayout;

public final class FragmentMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final LoadMoreListViewContainer loadMoreListViewContainer;

  @NonNull
  public final ListView messageLv;

  @NonNull
  public final TitleBar mindTbTitle;

  @NonNull
  public final PtrFrameLayout storeHousePtrFrame;

  private FragmentMessageBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llEmpty,
      @NonNull LoadMoreListViewContainer loadMoreListViewContainer, @NonNull ListView messageLv,
      @NonNull TitleBar mindTbTitle, @NonNull PtrFrameLayout storeHousePtrFrame) {
    this.rootView = rootView;
    this.llEmpty = llEmpty;
    this.loadMoreListViewContainer = loadMoreListViewContainer;
    this.messageLv = messageLv;
    this.mindTbTitle = mindTbTitle;
    this.storeHousePtrFrame = storeHousePtrFrame;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached, so the returned view is the layout root even when a
    // parent is given. The parent then only contributes layout params.
    View root = inflater.inflate(R.layout.fragment_message, parent, false);
    // If attachToParent is true and parent is null, addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMessageBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.ll_empty;
      LinearLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.load_more_list_view_container;
      // The lookup is by id across the root's descendants, so the container is found no matter how
      // deeply it is nested.
      LoadMoreListViewContainer loadMoreListViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (loadMoreListViewContainer == null) {
        break missingId;
      }

      id = R.id.message_lv;
      ListView messageLv = ViewBindings.findChildViewById(rootView, id);
      if (messageLv == null) {
        break missingId;
      }

      id = R.id.mind_tb_title;
      TitleBar mindTbTitle = ViewBindings.findChildViewById(rootView, id);
      if (mindTbTitle == null) {
        break missingId;
      }

      id = R.id.store_house_ptr_frame;
      PtrFrameLayout storeHousePtrFrame = ViewBindings.findChildViewById(rootView, id);
      if (storeHousePtrFrame == null) {
        break missingId;
      }

      // The cast requires the bound root to be a LinearLayout. A different root type fails here
      // with ClassCastException rather than with the missing-view message.
      return new FragmentMessageBinding((LinearLayout) rootView, llEmpty, loadMoreListViewContainer,
          messageLv, mindTbTitle, storeHousePtrFrame);
    }
    // getResourceName turns the id into a package:type/entry name, which is what the exception
    // message carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the fragment_private_chat layout: a CoordinatorLayout root holding one required
 * RecyclerView. inflate creates the tree and passes it to bind. bind either returns a binding with
 * both references set or throws a NullPointerException naming rv_list_top.
 */
package com.welreno.zj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welreno.zj.android.R;

public final class FragmentPrivateChatBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView rvListTop;

  private FragmentPrivateChatBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView rvListTop) {
    this.rootView = rootView;
    this.rvListTop = rvListTop;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPrivateChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPrivateChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null, since it receives the view through
    // addView.
    View root = inflater.inflate(R.layout.fragment_private_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPrivateChatBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, the only possible missing ID is rv_list_top. The cast below requires
    // the root to be a CoordinatorLayout.
    missingId: {
      id = R.id.rv_list_top;
      RecyclerView rvListTop = ViewBindings.findChildViewById(rootView, id);
      if (rvListTop == null) {
        break missingId;
      }

      return new FragmentPrivateChatBinding((CoordinatorLayout) rootView, rvListTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

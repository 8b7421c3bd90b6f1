/*
 * Binds the fragment_interact layout, whose root is a SmartRefreshLayout, to typed fields: a
 * RecyclerView, a ClassicsFooter and an ImageView found under it. The inflate overloads build the
 * tree and pass its root to bind. bind looks up those three children by id and throws on the first
 * one missing. The refresh layout field is the root itself rather than a looked-up child.
 */
package com.welreno.zj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.welreno.zj.android.R;

public final class FragmentInteractBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final ClassicsFooter srlFooter;

  @NonNull
  public final ImageView srlHeader;

  /**
   * Holds the same object as rootView, so it cannot be the missing view.
   */
  @NonNull
  public final SmartRefreshLayout srlLayout;

  private FragmentInteractBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull RecyclerView rvList, @NonNull ClassicsFooter srlFooter,
      @NonNull ImageView srlHeader, @NonNull SmartRefreshLayout srlLayout) {
    this.rootView = rootView;
    this.rvList = rvList;
    this.srlFooter = srlFooter;
    this.srlHeader = srlHeader;
    this.srlLayout = srlLayout;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInteractBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout params are dropped and the root is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInteractBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the SmartRefreshLayout root rather than parent, which bind then
    // casts. The root is attached by hand below if requested.
    View root = inflater.inflate(R.layout.fragment_interact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInteractBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    missingId: {
      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.srl_footer;
      ClassicsFooter srlFooter = ViewBindings.findChildViewById(rootView, id);
      if (srlFooter == null) {
        break missingId;
      }

      id = R.id.srl_header;
      ImageView srlHeader = ViewBindings.findChildViewById(rootView, id);
      if (srlHeader == null) {
        break missingId;
      }

      // Taken from the root with no lookup or null check. A root of any other class fails here
      // with ClassCastException.
      SmartRefreshLayout srlLayout = (SmartRefreshLayout) rootView;

      return new FragmentInteractBinding((SmartRefreshLayout) rootView, rvList, srlFooter,
          srlHeader, srlLayout);
    }
    // For example, if srl_footer is missing, rv_list has been found and the message names
    // srl_footer; srl_header is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

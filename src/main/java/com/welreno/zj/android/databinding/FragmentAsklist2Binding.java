/*
 * Binds the fragment_asklist2 layout, whose root is a LinearLayout, to its RecyclerView and its
 * PtrFrameLayout from the in.srain.cube library. Both inflate overloads end in bind, which looks
 * up the two children in order and either builds the binding or throws, naming the first absent
 * id.
 */
package com.welreno.zj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welreno.zj.android.R;

import in.srain.cube.views.ptr.PtrFrameLayout;

public final class FragmentAsklist2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyView;

  /**
   * Filled from R.id.store_house_ptr_frame; the snake_case id becomes the camelCase field name,
   * just as recy_view becomes recyView.
   */
  @NonNull
  public final PtrFrameLayout storeHousePtrFrame;

  private FragmentAsklist2Binding(@NonNull LinearLayout rootView, @NonNull RecyclerView recyView,
      @NonNull PtrFrameLayout storeHousePtrFrame) {
    this.rootView = rootView;
    this.recyView = recyView;
    this.storeHousePtrFrame = storeHousePtrFrame;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAsklist2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAsklist2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind gets the inflated LinearLayout, not the parent; a true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_asklist2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAsklist2Binding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.recy_view;
      RecyclerView recyView = ViewBindings.findChildViewById(rootView, R.id.recy_view);
      if (recyView == null) {
        break missingId;
      }

      // Reached only when recy_view was found, so a layout lacking both views reports recy_view.
      id = R.id.store_house_ptr_frame;
      PtrFrameLayout storeHousePtrFrame = ViewBindings.findChildViewById(rootView, R.id.store_house_ptr_frame);
      if (storeHousePtrFrame == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new FragmentAsklist2Binding((LinearLayout) rootView, recyView, storeHousePtrFrame);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a layout whose root is a LinearLayout holding a RecyclerView, a PtrFrameLayout and a
 * TitleBar. inflate builds the view tree and passes it to bind. bind looks up the three children
 * in a fixed order and only then calls the private constructor, so every public field is non-null
 * once an instance exists. Callers that already have the inflated root can call bind directly.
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

import com.obtenia.trtc.R;
import com.welreno.zj.android.view.TitleBar;

import in.srain.cube.views.ptr.PtrFrameLayout;

public final class ActivityGrabOrderListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvGrab;

  @NonNull
  public final PtrFrameLayout storeHousePtrFrame;

  @NonNull
  public final TitleBar titleBar;

  private ActivityGrabOrderListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvGrab, @NonNull PtrFrameLayout storeHousePtrFrame,
      @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.rvGrab = rvGrab;
    this.storeHousePtrFrame = storeHousePtrFrame;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGrabOrderListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with attachToParent false, so the addView branch is never reached and
    // the root gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGrabOrderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout comes from this app's R, but the ids below come from com.obtenia.trtc.R. Those ids
    // must match the ones inside this layout, or bind throws.
    View root = inflater.inflate(com.welreno.zj.android.R.layout.activity_grab_order_list,
        parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGrabOrderListBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run rv_grab, storeHousePtrFrame, title_bar; the first null breaks out, and that
    // view's id is turned into its resource name for the exception message.
    missingId: {
      id = R.id.rv_grab;
      RecyclerView rvGrab = ViewBindings.findChildViewById(rootView, R.id.rv_grab);
      if (rvGrab == null) {
        break missingId;
      }

      id = R.id.storeHousePtrFrame;
      PtrFrameLayout storeHousePtrFrame = ViewBindings.findChildViewById(rootView,
          R.id.storeHousePtrFrame);
      if (storeHousePtrFrame == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, R.id.title_bar);
      if (titleBar == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the layout's top-level view is not a LinearLayout.
      return new ActivityGrabOrderListBinding((LinearLayout) rootView, rvGrab,
          storeHousePtrFrame, titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

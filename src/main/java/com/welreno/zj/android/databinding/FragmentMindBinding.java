/*
 * Holds typed references to the views of the fragment_mind layout: its LinearLayout root and eight
 * named children, among them a TabLayout and a ViewPager. The inflate methods build the view tree
 * from that layout and pass it to bind, or a caller can pass an existing tree to bind directly.
 * bind resolves every child by resource ID before calling the private constructor, so a binding
 * object exists only when all eight views were found. Fields are final and set once.
 */
package com.welreno.zj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.welreno.zj.android.R;

public final class FragmentMindBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout helpLl;

  @NonNull
  public final LinearLayout llReflesh;

  @NonNull
  public final ImageView mindBackBtn;

  @NonNull
  public final TabLayout mindTl;

  @NonNull
  public final ViewPager mindVp;

  @NonNull
  public final ImageView selectImg;

  @NonNull
  public final LinearLayout selectLl;

  @NonNull
  public final TextView selectText;

  private FragmentMindBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout helpLl,
      @NonNull LinearLayout llReflesh, @NonNull ImageView mindBackBtn, @NonNull TabLayout mindTl,
      @NonNull ViewPager mindVp, @NonNull ImageView selectImg, @NonNull LinearLayout selectLl,
      @NonNull TextView selectText) {
    this.rootView = rootView;
    this.helpLl = helpLl;
    this.llReflesh = llReflesh;
    this.mindBackBtn = mindBackBtn;
    this.mindTl = mindTl;
    this.mindVp = mindVp;
    this.selectImg = selectImg;
    this.selectLl = selectLl;
    this.selectText = selectText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToParent false, so the inflater can build layout params from
    // it without adding the view; the addView below attaches it once. When attachToParent is true,
    // parent must not be null, because addView is called on it directly.
    View root = inflater.inflate(R.layout.fragment_mind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMindBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by name.
    int id;
    // Each failed lookup breaks out of this block, skipping the constructor, while id still holds
    // the ID that failed. For example, if help_ll is found but ll_reflesh is not, the block exits
    // with id equal to R.id.ll_reflesh.
    missingId: {
      id = R.id.help_ll;
      LinearLayout helpLl = ViewBindings.findChildViewById(rootView, id);
      if (helpLl == null) {
        break missingId;
      }

      id = R.id.ll_reflesh;
      LinearLayout llReflesh = ViewBindings.findChildViewById(rootView, id);
      if (llReflesh == null) {
        break missingId;
      }

      id = R.id.mind_back_btn;
      ImageView mindBackBtn = ViewBindings.findChildViewById(rootView, id);
      if (mindBackBtn == null) {
        break missingId;
      }

      id = R.id.mind_tl;
      TabLayout mindTl = ViewBindings.findChildViewById(rootView, id);
      if (mindTl == null) {
        break missingId;
      }

      id = R.id.mind_vp;
      ViewPager mindVp = ViewBindings.findChildViewById(rootView, id);
      if (mindVp == null) {
        break missingId;
      }

      id = R.id.select_img;
      ImageView selectImg = ViewBindings.findChildViewById(rootView, id);
      if (selectImg == null) {
        break missingId;
      }

      id = R.id.select_ll;
      LinearLayout selectLl = ViewBindings.findChildViewById(rootView, id);
      if (selectLl == null) {
        break missingId;
      }

      id = R.id.select_text;
      TextView selectText = ViewBindings.findChildViewById(rootView, id);
      if (selectText == null) {
        break missingId;
      }

      // The cast requires the given root to be a LinearLayout. Any other root type throws
      // ClassCastException here.
      return new FragmentMindBinding((LinearLayout) rootView, helpLl, llReflesh, mindBackBtn,
          mindTl, mindVp, selectImg, selectLl, selectText);
    }
    // Reached only through a break, so id names the missing view. getResourceName turns it into
    // its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the fragment_discuss_all layout to typed fields: a LinearLayout root with two
 * LinearLayouts, a CircleImageView, a TitleBar, a TabLayout and a ViewPager below it. The inflate
 * overloads build the tree and pass its root to bind, which looks up the six children by id in a
 * fixed order. bind returns a binding only when all six are found; otherwise it throws with the
 * resource name of the first missing id.
 */
package com.welreno.zj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.welreno.zj.android.R;
import com.welreno.zj.android.view.CircleImageView;
import com.welreno.zj.android.view.TitleBar;

public final class FragmentDiscussAllBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up by id among rootView's children, so it is a separate reference from rootView even
   * though both are LinearLayouts.
   */
  @NonNull
  public final LinearLayout discussMain;

  @NonNull
  public final CircleImageView discussPost;

  @NonNull
  public final TitleBar discussTbTitle;

  @NonNull
  public final TabLayout discussTl;

  @NonNull
  public final ViewPager discussVp;

  @NonNull
  public final LinearLayout llReflesh;

  private FragmentDiscussAllBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout discussMain, @NonNull CircleImageView discussPost,
      @NonNull TitleBar discussTbTitle, @NonNull TabLayout discussTl,
      @NonNull ViewPager discussVp, @NonNull LinearLayout llReflesh) {
    this.rootView = rootView;
    this.discussMain = discussMain;
    this.discussPost = discussPost;
    this.discussTbTitle = discussTbTitle;
    this.discussTl = discussTl;
    this.discussVp = discussVp;
    this.llReflesh = llReflesh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDiscussAllBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent layout params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDiscussAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is false here so that inflate returns the layout root, not parent. The root
    // still gets parent's layout params and is added to parent on the next lines when requested.
    View root = inflater.inflate(R.layout.fragment_discuss_all, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDiscussAllBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    // Each failed lookup breaks out of this block and skips every later lookup, so the lookup
    // order decides which id is reported.
    missingId: {
      id = R.id.discuss_main;
      LinearLayout discussMain = ViewBindings.findChildViewById(rootView, id);
      if (discussMain == null) {
        break missingId;
      }

      id = R.id.discuss_post;
      CircleImageView discussPost = ViewBindings.findChildViewById(rootView, id);
      if (discussPost == null) {
        break missingId;
      }

      id = R.id.discuss_tb_title;
      TitleBar discussTbTitle = ViewBindings.findChildViewById(rootView, id);
      if (discussTbTitle == null) {
        break missingId;
      }

      id = R.id.discuss_tl;
      TabLayout discussTl = ViewBindings.findChildViewById(rootView, id);
      if (discussTl == null) {
        break missingId;
      }

      id = R.id.discuss_vp;
      ViewPager discussVp = ViewBindings.findChildViewById(rootView, id);
      if (discussVp == null) {
        break missingId;
      }

      id = R.id.ll_reflesh;
      LinearLayout llReflesh = ViewBindings.findChildViewById(rootView, id);
      if (llReflesh == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new FragmentDiscussAllBinding((LinearLayout) rootView, discussMain, discussPost,
          discussTbTitle, discussTl, discussVp, llReflesh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if discuss_tl is absent, discuss_main, discuss_post and discuss_tb_title have
    // already been found. The message names discuss_tl, and discuss_vp and ll_reflesh are never
    // checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

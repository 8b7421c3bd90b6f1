/*
 * Declares typed references to nineteen views of the course_image_text_play layout as a data
 * binding. They include an app bar with header images and title texts, a toolbar, a
 * NestedScrollView, a WebView, two LinearLayouts and a Button. The class is abstract. Its static
 * inflate and bind methods pass the layout ID to ViewDataBinding, which creates the concrete
 * binding for that layout and fills the constructor arguments. Overloads without a component
 * argument use DataBindingUtil.getDefaultComponent(), so callers usually need only an inflater or
 * a view.
 */
package com.welreno.zj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.tencent.smtt.sdk.WebView;
import com.welreno.zj.android.R;

public abstract class CourseImageTextPlayBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final Button btnHomework;

  @NonNull
  public final CardView cardHeader;

  @NonNull
  public final ConstraintLayout clTopBottom;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  @NonNull
  public final ImageView goTop;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivHeader;

  @NonNull
  public final ImageView ivHeaderBg;

  @NonNull
  public final ImageView ivImageText;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final ImageView listMenu;

  @NonNull
  public final LinearLayout llNextSection;

  @NonNull
  public final LinearLayout llPreviousSection;

  @NonNull
  public final NestedScrollView scroll;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleText;

  /**
   * This is com.tencent.smtt.sdk.WebView, not android.webkit.WebView, so code using webDetail
   * works with that SDK's API.
   */
  @NonNull
  public final WebView webDetail;

  /**
   * Receives every view already resolved by the concrete subclass. The first three arguments go to
   * ViewDataBinding, where _localFieldCount sets how many observable fields the binding can track.
   */
  public CourseImageTextPlayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbar, Button btnHomework, CardView cardHeader, ConstraintLayout clTopBottom,
      CollapsingToolbarLayout collapsingToolbarLayout, ImageView goTop, ImageView ivBack,
      ImageView ivHeader, ImageView ivHeaderBg, ImageView ivImageText, ImageView ivShare,
      ImageView listMenu, LinearLayout llNextSection, LinearLayout llPreviousSection,
      NestedScrollView scroll, Toolbar toolbar, TextView tvTitle, TextView tvTitleText,
      WebView webDetail) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.btnHomework = btnHomework;
    this.cardHeader = cardHeader;
    this.clTopBottom = clTopBottom;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.goTop = goTop;
    this.ivBack = ivBack;
    this.ivHeader = ivHeader;
    this.ivHeaderBg = ivHeaderBg;
    this.ivImageText = ivImageText;
    this.ivShare = ivShare;
    this.listMenu = listMenu;
    this.llNextSection = llNextSection;
    this.llPreviousSection = llPreviousSection;
    this.scroll = scroll;
    this.toolbar = toolbar;
    this.tvTitle = tvTitle;
    this.tvTitleText = tvTitleText;
    this.webDetail = webDetail;
  }

  @NonNull
  public static CourseImageTextPlayBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the two-argument overload, which inflates with a null root and no attaching, so
    // the view comes back detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CourseImageTextPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root and attachToRoot are passed through unchanged; only the component is filled in with the
    // default.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CourseImageTextPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates course_image_text_play and binds the result. The returned object is
    // the concrete binding the library creates for that layout ID, not an instance of this
    // abstract class.
    return ViewDataBinding.<CourseImageTextPlayBinding>inflateInternal(inflater, R.layout.course_image_text_play, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static CourseImageTextPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument overload with a null root and attachToRoot false.
    return ViewDataBinding.<CourseImageTextPlayBinding>inflateInternal(inflater, R.layout.course_image_text_play, null, false, component);
  }

  public static CourseImageTextPlayBinding bind(@NonNull View view) {
    // Binds an already inflated view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CourseImageTextPlayBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of a course_image_text_play layout, since the library
    // picks the binding by that layout ID.
    return (CourseImageTextPlayBinding)ViewDataBinding.bind(component, view, R.layout.course_image_text_play);
  }
}

/*
 * Concrete binding for course_image_text_play that finds all nineteen views in one pass and has no
 * bound expressions. The static table gives each view ID a slot, and mapBindings fills a 20-slot
 * array from the inflated tree. The private constructor then casts each slot into the matching
 * superclass field. Rebind state is one dirty-flag word guarded by this object's monitor:
 * invalidateAll sets it and requests a rebind, and executeBindings clears it without touching any
 * view.
 */
package com.welreno.zj.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.tencent.smtt.sdk.WebView;
import com.welreno.zj.android.R;

public class CourseImageTextPlayBindingImpl extends CourseImageTextPlayBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Slot numbers are indices into the bindings array. Slot 0 holds the root view, which is why 1
    // through 19 are used here and mapBindings is told 20.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.appbar, 1);
    sViewsWithIds.put(R.id.collapsing_toolbar_layout, 2);
    sViewsWithIds.put(R.id.iv_header_bg, 3);
    sViewsWithIds.put(R.id.cl_top_bottom, 4);
    sViewsWithIds.put(R.id.card_header, 5);
    sViewsWithIds.put(R.id.iv_header, 6);
    sViewsWithIds.put(R.id.tv_title_text, 7);
    sViewsWithIds.put(R.id.iv_image_text, 8);
    sViewsWithIds.put(R.id.ll_previous_section, 9);
    sViewsWithIds.put(R.id.ll_next_section, 10);
    sViewsWithIds.put(R.id.list_menu, 11);
    sViewsWithIds.put(R.id.toolbar, 12);
    // iv_back, tv_title and scroll are resolved through com.obtenia.trtc.R. The layout's IDs must
    // match those values.
    sViewsWithIds.put(com.obtenia.trtc.R.id.iv_back, 13);
    sViewsWithIds.put(com.obtenia.trtc.R.id.tv_title, 14);
    sViewsWithIds.put(R.id.iv_share, 15);
    sViewsWithIds.put(com.obtenia.trtc.R.id.scroll, 16);
    sViewsWithIds.put(R.id.web_detail, 17);
    sViewsWithIds.put(R.id.go_top, 18);
    sViewsWithIds.put(R.id.btn_homework, 19);
  }
  @NonNull
  private final CoordinatorLayout boundView0;

  public CourseImageTextPlayBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings runs before the private constructor, so every view is already located when the
    // fields are assigned.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
  }
  private CourseImageTextPlayBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each index must match the slot given to that view's ID in the static block. For example,
    // btn_homework was put at 19, so bindings[19] becomes btnHomework; a mismatch would give a
    // ClassCastException or the wrong view in a field.
    super(bindingComponent, root, 0
        , (AppBarLayout) bindings[1]
        , (Button) bindings[19]
        , (CardView) bindings[5]
        , (ConstraintLayout) bindings[4]
        , (CollapsingToolbarLayout) bindings[2]
        , (ImageView) bindings[18]
        , (ImageView) bindings[13]
        , (ImageView) bindings[6]
        , (ImageView) bindings[3]
        , (ImageView) bindings[8]
        , (ImageView) bindings[15]
        , (ImageView) bindings[11]
        , (LinearLayout) bindings[10]
        , (LinearLayout) bindings[9]
        , (NestedScrollView) bindings[16]
        , (Toolbar) bindings[12]
        , (TextView) bindings[14]
        , (TextView) bindings[7]
        , (WebView) bindings[17]
        );
    this.boundView0 = (CoordinatorLayout) bindings[0];
    // The root's own tag is cleared before setRootTag records this binding on the root view.
    this.boundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Any nonzero value means a rebind is pending, and hasPendingBindings reads it under the
        // same lock.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
      // No variable is stored, and every variableId is reported as accepted.
      return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With a local field count of 0 nothing is observed, so no field change asks for a rebind.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // There are no expressions to evaluate, so clearing the flags is the whole rebind.
      mDirtyFlags = 0;
    }
  }
  /**
   * Starts with every bit set, so a pending rebind is reported until executeBindings first runs.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
}

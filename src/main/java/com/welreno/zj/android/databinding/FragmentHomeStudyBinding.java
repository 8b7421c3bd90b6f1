/*
 * Binds the fragment_home_study layout to typed fields: a ConstraintLayout root with two
 * LinearLayouts, a TabLayout, two TextViews and a ViewPager2. The inflate overloads build the tree
 * and hand its root to bind. bind looks up the six children by id in a fixed order and returns a
 * binding only if every one exists; otherwise it throws with the resource name of the first
 * missing id. The ids are the same as in FragmentHomeStudy1Binding, but vp_course is bound here as
 * a ViewPager2.
 */
package com.welreno.zj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.welreno.zj.android.R;

public final class FragmentHomeStudyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llCourseSearch;

  @NonNull
  public final LinearLayout llTopBar;

  @NonNull
  public final TabLayout tbCourse;

  @NonNull
  public final TextView tvStudyAssistant;

  @NonNull
  public final TextView tvStudyRecord;

  /**
   * Typed as ViewPager2, so the vp_course view in fragment_home_study must be that class.
   */
  @NonNull
  public final ViewPager2 vpCourse;

  private FragmentHomeStudyBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llCourseSearch, @NonNull LinearLayout llTopBar,
      @NonNull TabLayout tbCourse, @NonNull TextView tvStudyAssistant,
      @NonNull TextView tvStudyRecord, @NonNull ViewPager2 vpCourse) {
    this.rootView = rootView;
    this.llCourseSearch = llCourseSearch;
    this.llTopBar = llTopBar;
    this.tbCourse = tbCourse;
    this.tvStudyAssistant = tvStudyAssistant;
    this.tvStudyRecord = tvStudyRecord;
    this.vpCourse = vpCourse;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeStudyBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout params are not applied and it is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeStudyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root instead of parent. The root is attached
    // by hand below when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_home_study, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeStudyBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    // Any null lookup breaks out here, leaving id on the child just sought and skipping the rest.
    missingId: {
      id = R.id.ll_course_search;
      LinearLayout llCourseSearch = ViewBindings.findChildViewById(rootView, id);
      if (llCourseSearch == null) {
        break missingId;
      }

      id = R.id.ll_top_bar;
      LinearLayout llTopBar = ViewBindings.findChildViewById(rootView, id);
      if (llTopBar == null) {
        break missingId;
      }

      id = R.id.tb_course;
      TabLayout tbCourse = ViewBindings.findChildViewById(rootView, id);
      if (tbCourse == null) {
        break missingId;
      }

      id = R.id.tv_study_assistant;
      TextView tvStudyAssistant = ViewBindings.findChildViewById(rootView, id);
      if (tvStudyAssistant == null) {
        break missingId;
      }

      id = R.id.tv_study_record;
      TextView tvStudyRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvStudyRecord == null) {
        break missingId;
      }

      id = R.id.vp_course;
      ViewPager2 vpCourse = ViewBindings.findChildViewById(rootView, id);
      if (vpCourse == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new FragmentHomeStudyBinding((ConstraintLayout) rootView, llCourseSearch, llTopBar,
          tbCourse, tvStudyAssistant, tvStudyRecord, vpCourse);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if ll_top_bar is absent, only ll_course_search has been found. The message
    // names ll_top_bar, and the four later ids are never checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

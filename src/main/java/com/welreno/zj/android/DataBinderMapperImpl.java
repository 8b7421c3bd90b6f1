/*
 * Maps the app's four data-binding layouts to their binding classes, either by layout resource id
 * or by the tag string on a layout's root. getDataBinder builds a binding for a single root view
 * and returns null for any other id. The array form returns null for every layout. getLayoutId
 * turns a tag back into its layout id, with 0 meaning unknown.
 */
package com.welreno.zj.android;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.welreno.zj.android.databinding.AudioPlayViewBindingImpl;
import com.welreno.zj.android.databinding.CourseImageTextPlayBindingImpl;
import com.welreno.zj.android.databinding.DialogConfidePermissionBindingImpl;
import com.welreno.zj.android.databinding.DialogWorkbenchViewBindingImpl;

/**
 * The app's data-binding mapper, as the data-binding compiler writes it (the generated code is not in
 * the tree): the four data-binding layouts to their binding classes.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        if (layoutId == R.layout.audio_play_view) return new AudioPlayViewBindingImpl(component, view);
        if (layoutId == R.layout.course_image_text_play) return new CourseImageTextPlayBindingImpl(component, view);
        if (layoutId == R.layout.dialog_confide_permission) return new DialogConfidePermissionBindingImpl(component, view);
        if (layoutId == R.layout.dialog_workbench_view) return new DialogWorkbenchViewBindingImpl(component, view);
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null; // none of the four layouts is a merge layout
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag becomes the empty string, so the switch does not throw and falls to the
        // default 0.
        switch (tag == null ? "" : tag) {
            // Each case string must match the tag on the layout's root exactly, or the lookup
            // gives 0.
            case "layout/audio_play_view_0": return R.layout.audio_play_view;
            case "layout/course_image_text_play_0": return R.layout.course_image_text_play;
            case "layout/dialog_confide_permission_0": return R.layout.dialog_confide_permission;
            case "layout/dialog_workbench_view_0": return R.layout.dialog_workbench_view;
            default: return 0;
        }
    }

    @Override
    public String convertBrIdToString(int id) {
        // Returns null for every id; no BR names are mapped here.
        return null;
    }
}

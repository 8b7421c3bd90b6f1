/*
 * Binds the player layout R.layout.video_player_ydl_gsy to typed final fields, so callers reach
 * each control without their own view lookups. Both inflate overloads inflate the layout and pass
 * its root to bind. bind looks up every required child by id, in a fixed order, and calls the
 * private constructor only when all of them are found. The first lookup that returns null ends the
 * search, and bind throws a NullPointerException that names that id. The root view must itself be
 * a ConstraintLayout, because bind casts it before construction.
 */
package com.welreno.zj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welreno.zj.android.R;

import moe.codeest.enviews.ENDownloadView;

/**
 * 视频播放器
 */
public final class VideoPlayerYdlGsyBinding implements ViewBinding {

    /**
     * 根布局
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * 返回
     */
    @NonNull
    public final ImageView back;

    /**
     * 底部进度
     */
    @NonNull
    public final ProgressBar bottomProgressbar;

    /**
     * 0.5
     */
    @NonNull
    public final ConstraintLayout cl05;

    /**
     * 0.75
     */
    @NonNull
    public final ConstraintLayout cl075;

    /**
     * 1.0
     */
    @NonNull
    public final ConstraintLayout cl10;

    /**
     * 1.25
     */
    @NonNull
    public final ConstraintLayout cl125;

    /**
     * 1.5
     */
    @NonNull
    public final ConstraintLayout cl15;

    /**
     * 2.0
     */
    @NonNull
    public final ConstraintLayout cl20;

    /**
     * 全屏按钮
     */
    @NonNull
    public final ConstraintLayout clFullScreenBtn;

    /**
     * 速度切換
     */
    @NonNull
    public final ConstraintLayout clSpeed;

    /**
     * 当前播放进度提示
     */
    @NonNull
    public final TextView current;

    /**
     * 全屏按钮
     */
    @NonNull
    public final ImageView fullscreen;

    /**
     * Bound from R.id.iv_close_float. Like every public view field, it is non-null whenever a
     * binding exists, because bind refuses to build the object if this view is absent.
     */
    @NonNull
    public final ImageView ivCloseFloat;

    /**
     * 快进按钮
     */
    @NonNull
    public final ImageView ivFastForward;

    /**
     * 快退按钮
     */
    @NonNull
    public final ImageView ivFastRewind;

    /**
     * 下一个按钮
     */
    @NonNull
    public final ImageView ivVideoNext;

    /**
     * 播放暂停按钮
     */
    @NonNull
    public final ImageView ivVideoStart;

    /**
     * 底部菜单
     */
    @NonNull
    public final ConstraintLayout layoutBottom;

    /**
     * 顶部菜单
     */
    @NonNull
    public final ConstraintLayout layoutTop;

    /**
     * 章节列表
     */
    @NonNull
    public final LinearLayout llCourseCatalog;

    /**
     * loading动画
     */
    @NonNull
    public final ENDownloadView loading;

    /**
     * 进度条
     */
    @NonNull
    public final SeekBar progress;

    /**
     * 章节列表
     */
    @NonNull
    public final RecyclerView rvCourseCatalog;

    /**
     * 播放
     */
    @NonNull
    public final ImageView start;

    /**
     * Bound from R.id.surface_container and declared as RelativeLayout. findChildViewById is
     * generic, so if the layout gives this id to another view class, the assignment in bind throws
     * a ClassCastException instead of a missing-view error.
     */
    @NonNull
    public final RelativeLayout surfaceContainer;

    /**
     * 预览图
     */
    @NonNull
    public final RelativeLayout thumb;

    /**
     * 标题
     */
    @NonNull
    public final TextView title;

    /**
     * 整个视频进度提示
     */
    @NonNull
    public final TextView total;

    /**
     * 0.5
     */
    @NonNull
    public final TextView tv05;

    /**
     * 0.75
     */
    @NonNull
    public final TextView tv075;

    /**
     * 1.0
     */
    @NonNull
    public final TextView tv10;

    /**
     * 1.25
     */
    @NonNull
    public final TextView tv125;

    /**
     * 1.5
     */
    @NonNull
    public final TextView tv15;

    /**
     * 2.0
     */
    @NonNull
    public final TextView tv20;

    /**
     * 章节
     */
    @NonNull
    public final TextView tvCourseCatalog;

    /**
     * 速度
     */
    @NonNull
    public final TextView tvSpeed;

    /**
     * 速度
     */
    @NonNull
    public final TextView tvVideoSpeed;

    /**
     * 0.5
     */
    @NonNull
    public final View v05;

    /**
     * 0.75
     */
    @NonNull
    public final View v075;

    /**
     * 1.0
     */
    @NonNull
    public final View v10;

    /**
     * 1.25
     */
    @NonNull
    public final View v125;

    /**
     * 1.5
     */
    @NonNull
    public final View v15;

    /**
     * 2.0
     */
    @NonNull
    public final View v20;

    /**
     * 关闭
     */
    @NonNull
    public final View vCourseCatalogClose;

    /**
     * Private, so bind is the only way in, and every argument has passed its null check first.
     * Many parameters share a type, so swapping two TextViews or ConstraintLayouts here or in the
     * call in bind would still compile but wire the wrong view to a field.
     */
    private VideoPlayerYdlGsyBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView back, @NonNull ProgressBar bottomProgressbar, @NonNull ConstraintLayout cl05, @NonNull ConstraintLayout cl075, @NonNull ConstraintLayout cl10, @NonNull ConstraintLayout cl125, @NonNull ConstraintLayout cl15, @NonNull ConstraintLayout cl20, @NonNull ConstraintLayout clFullScreenBtn, @NonNull ConstraintLayout clSpeed, @NonNull TextView current, @NonNull ImageView fullscreen, @NonNull ImageView ivCloseFloat, @NonNull ImageView ivFastForward, @NonNull ImageView ivFastRewind, @NonNull ImageView ivVideoNext, @NonNull ImageView ivVideoStart, @NonNull ConstraintLayout layoutBottom, @NonNull ConstraintLayout layoutTop, @NonNull LinearLayout llCourseCatalog, @NonNull ENDownloadView loading, @NonNull SeekBar progress, @NonNull RecyclerView rvCourseCatalog, @NonNull ImageView start, @NonNull RelativeLayout surfaceContainer, @NonNull RelativeLayout thumb, @NonNull TextView title, @NonNull TextView total, @NonNull TextView tv05, @NonNull TextView tv075, @NonNull TextView tv10, @NonNull TextView tv125, @NonNull TextView tv15, @NonNull TextView tv20, @NonNull TextView tvCourseCatalog, @NonNull TextView tvSpeed, @NonNull TextView tvVideoSpeed, @NonNull View v05, @NonNull View v075, @NonNull View v10, @NonNull View v125, @NonNull View v15, @NonNull View v20, @NonNull View vCourseCatalogClose) {
        // Kept private and exposed only through getRoot. The other references are public final, so
        // callers can read them but never reassign them.
        this.rootView = rootView;
        this.back = back;
        this.bottomProgressbar = bottomProgressbar;
        this.cl05 = cl05;
        this.cl075 = cl075;
        this.cl10 = cl10;
        this.cl125 = cl125;
        this.cl15 = cl15;
        this.cl20 = cl20;
        this.clFullScreenBtn = clFullScreenBtn;
        this.clSpeed = clSpeed;
        this.current = current;
        this.fullscreen = fullscreen;
        this.ivCloseFloat = ivCloseFloat;
        this.ivFastForward = ivFastForward;
        this.ivFastRewind = ivFastRewind;
        this.ivVideoNext = ivVideoNext;
        this.ivVideoStart = ivVideoStart;
        this.layoutBottom = layoutBottom;
        this.layoutTop = layoutTop;
        this.llCourseCatalog = llCourseCatalog;
        this.loading = loading;
        this.progress = progress;
        this.rvCourseCatalog = rvCourseCatalog;
        this.start = start;
        this.surfaceContainer = surfaceContainer;
        this.thumb = thumb;
        this.title = title;
        this.total = total;
        this.tv05 = tv05;
        this.tv075 = tv075;
        this.tv10 = tv10;
        this.tv125 = tv125;
        this.tv15 = tv15;
        this.tv20 = tv20;
        this.tvCourseCatalog = tvCourseCatalog;
        this.tvSpeed = tvSpeed;
        this.tvVideoSpeed = tvVideoSpeed;
        this.v05 = v05;
        this.v075 = v075;
        this.v10 = v10;
        this.v125 = v125;
        this.v15 = v15;
        this.v20 = v20;
        this.vCourseCatalogClose = vCourseCatalogClose;
    }

    /**
     * Narrows ViewBinding's View return type to ConstraintLayout, which is valid because bind
     * casts the root before construction.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the same instance that was passed to bind, not a copy. In the attached case that
        // view is already a child of the caller's parent.
        return rootView;
    }

    /**
     * Passes no parent and false. LayoutInflater then ignores the root element's layout_
     * attributes, and the caller must add the view to a hierarchy itself.
     */
    @NonNull
    public static VideoPlayerYdlGsyBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates to the three-argument overload, so both entry points share one
        // inflate-then-bind path.
        return inflate(inflater, null, false);
    }

    /**
     * Precondition: when attachToParent is true, parent must be non-null, or the addView call
     * below throws a NullPointerException.
     */
    @NonNull
    public static VideoPlayerYdlGsyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false even when the caller asked to attach. With true, LayoutInflater
        // would return the parent instead of the inflated layout, and bind would search the wrong
        // view. Passing the parent still lets the root's layout_ attributes be turned into fitting
        // LayoutParams.
        View root = inflater.inflate(R.layout.video_player_ydl_gsy, parent, false);
        // Attaching happens here, by hand, after inflation, so root stays the layout's own top
        // view.
        if (attachToParent) {
            // In the attached case the view joins the parent before bind runs. If bind then
            // throws, the view is already added.
            parent.addView(root);
        }
        // Either returns a complete binding or throws. No partial binding with null fields is ever
        // handed back.
        return bind(root);
    }

    /**
     * Works on a view inflated by the inflate overloads or on one the caller inflated itself, as
     * long as it is a ConstraintLayout and holds every id below.
     */
    @NonNull
    public static VideoPlayerYdlGsyBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so the first missing view can be named in the error.
        int id;
        // break missingId jumps past the return to the error code after the block. Reaching that
        // code therefore means a lookup failed, and id holds the failing value. For example, if
        // back is found but bottom_progressbar is not, id is R.id.bottom_progressbar, the message
        // names it, and no later id is looked up.
        missingId: {
            // Lookups run in the same order as the fields. When several views are missing, only
            // the first one in this order appears in the error.
            id = R.id.back;
            ImageView back = ViewBindings.findChildViewById(rootView, id);
            if (back == null) {
                break missingId;
            }

            id = R.id.bottom_progressbar;
            ProgressBar bottomProgressbar = ViewBindings.findChildViewById(rootView, id);
            if (bottomProgressbar == null) {
                break missingId;
            }

            // Starts the six speed-option containers, cl_05 through cl_20. The id spelling is
            // mixed (cl_05 and cl_10, but cl_0_75 and cl_1_25), so a rename in the layout must
            // match these exact R.id names.
            id = R.id.cl_05;
            ConstraintLayout cl05 = ViewBindings.findChildViewById(rootView, id);
            if (cl05 == null) {
                break missingId;
            }

            id = R.id.cl_0_75;
            ConstraintLayout cl075 = ViewBindings.findChildViewById(rootView, id);
            if (cl075 == null) {
                break missingId;
            }

            id = R.id.cl_10;
            ConstraintLayout cl10 = ViewBindings.findChildViewById(rootView, id);
            if (cl10 == null) {
                break missingId;
            }

            id = R.id.cl_1_25;
            ConstraintLayout cl125 = ViewBindings.findChildViewById(rootView, id);
            if (cl125 == null) {
                break missingId;
            }

            id = R.id.cl_15;
            ConstraintLayout cl15 = ViewBindings.findChildViewById(rootView, id);
            if (cl15 == null) {
                break missingId;
            }

            id = R.id.cl_20;
            ConstraintLayout cl20 = ViewBindings.findChildViewById(rootView, id);
            if (cl20 == null) {
                break missingId;
            }

            // The id cl_full_screen fills the field clFullScreenBtn. Searching for the field name
            // will not find the id it comes from.
            id = R.id.cl_full_screen;
            ConstraintLayout clFullScreenBtn = ViewBindings.findChildViewById(rootView, id);
            if (clFullScreenBtn == null) {
                break missingId;
            }

            // cl_speed is looked up separately from the six option containers. A layout must
            // define all seven ids for bind to succeed.
            id = R.id.cl_speed;
            ConstraintLayout clSpeed = ViewBindings.findChildViewById(rootView, id);
            if (clSpeed == null) {
                break missingId;
            }

            id = R.id.current;
            TextView current = ViewBindings.findChildViewById(rootView, id);
            if (current == null) {
                break missingId;
            }

            id = R.id.fullscreen;
            ImageView fullscreen = ViewBindings.findChildViewById(rootView, id);
            if (fullscreen == null) {
                break missingId;
            }

            id = R.id.iv_close_float;
            ImageView ivCloseFloat = ViewBindings.findChildViewById(rootView, id);
            if (ivCloseFloat == null) {
                break missingId;
            }

            id = R.id.iv_fast_forward;
            ImageView ivFastForward = ViewBindings.findChildViewById(rootView, id);
            if (ivFastForward == null) {
                break missingId;
            }

            id = R.id.iv_fast_rewind;
            ImageView ivFastRewind = ViewBindings.findChildViewById(rootView, id);
            if (ivFastRewind == null) {
                break missingId;
            }

            id = R.id.iv_video_next;
            ImageView ivVideoNext = ViewBindings.findChildViewById(rootView, id);
            if (ivVideoNext == null) {
                break missingId;
            }

            id = R.id.iv_video_start;
            ImageView ivVideoStart = ViewBindings.findChildViewById(rootView, id);
            if (ivVideoStart == null) {
                break missingId;
            }

            id = R.id.layout_bottom;
            ConstraintLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
            if (layoutBottom == null) {
                break missingId;
            }

            id = R.id.layout_top;
            ConstraintLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
            if (layoutTop == null) {
                break missingId;
            }

            id = R.id.ll_course_catalog;
            LinearLayout llCourseCatalog = ViewBindings.findChildViewById(rootView, id);
            if (llCourseCatalog == null) {
                break missingId;
            }

            // The layout must declare this id with the ENDownloadView class from the enviews
            // library. Any other view class fails the cast on assignment.
            id = R.id.loading;
            ENDownloadView loading = ViewBindings.findChildViewById(rootView, id);
            if (loading == null) {
                break missingId;
            }

            // A SeekBar, distinct from the ProgressBar bound from bottom_progressbar. Both ids are
            // required, even though both are progress views.
            id = R.id.progress;
            SeekBar progress = ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }

            id = R.id.rv_course_catalog;
            RecyclerView rvCourseCatalog = ViewBindings.findChildViewById(rootView, id);
            if (rvCourseCatalog == null) {
                break missingId;
            }

            id = R.id.start;
            ImageView start = ViewBindings.findChildViewById(rootView, id);
            if (start == null) {
                break missingId;
            }

            id = R.id.surface_container;
            RelativeLayout surfaceContainer = ViewBindings.findChildViewById(rootView, id);
            if (surfaceContainer == null) {
                break missingId;
            }

            id = R.id.thumb;
            RelativeLayout thumb = ViewBindings.findChildViewById(rootView, id);
            if (thumb == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.total;
            TextView total = ViewBindings.findChildViewById(rootView, id);
            if (total == null) {
                break missingId;
            }

            // Each speed option is bound through three separately required views, a cl_, tv_ and
            // v_ entry with the same suffix. Removing one of the three from the layout makes bind
            // throw.
            id = R.id.tv_05;
            TextView tv05 = ViewBindings.findChildViewById(rootView, id);
            if (tv05 == null) {
                break missingId;
            }

            id = R.id.tv_0_75;
            TextView tv075 = ViewBindings.findChildViewById(rootView, id);
            if (tv075 == null) {
                break missingId;
            }

            id = R.id.tv_10;
            TextView tv10 = ViewBindings.findChildViewById(rootView, id);
            if (tv10 == null) {
                break missingId;
            }

            id = R.id.tv_1_25;
            TextView tv125 = ViewBindings.findChildViewById(rootView, id);
            if (tv125 == null) {
                break missingId;
            }

            id = R.id.tv_15;
            TextView tv15 = ViewBindings.findChildViewById(rootView, id);
            if (tv15 == null) {
                break missingId;
            }

            id = R.id.tv_20;
            TextView tv20 = ViewBindings.findChildViewById(rootView, id);
            if (tv20 == null) {
                break missingId;
            }

            id = R.id.tv_course_catalog;
            TextView tvCourseCatalog = ViewBindings.findChildViewById(rootView, id);
            if (tvCourseCatalog == null) {
                break missingId;
            }

            id = R.id.tv_speed;
            TextView tvSpeed = ViewBindings.findChildViewById(rootView, id);
            if (tvSpeed == null) {
                break missingId;
            }

            id = R.id.tv_video_speed;
            TextView tvVideoSpeed = ViewBindings.findChildViewById(rootView, id);
            if (tvVideoSpeed == null) {
                break missingId;
            }

            // These speed views are typed as plain View, so any view class matches. Their lookups
            // can fail only when the id is absent, not through a type mismatch.
            id = R.id.v_05;
            View v05 = ViewBindings.findChildViewById(rootView, id);
            if (v05 == null) {
                break missingId;
            }

            id = R.id.v_0_75;
            View v075 = ViewBindings.findChildViewById(rootView, id);
            if (v075 == null) {
                break missingId;
            }

            id = R.id.v_10;
            View v10 = ViewBindings.findChildViewById(rootView, id);
            if (v10 == null) {
                break missingId;
            }

            id = R.id.v_1_25;
            View v125 = ViewBindings.findChildViewById(rootView, id);
            if (v125 == null) {
                break missingId;
            }

            id = R.id.v_15;
            View v15 = ViewBindings.findChildViewById(rootView, id);
            if (v15 == null) {
                break missingId;
            }

            id = R.id.v_20;
            View v20 = ViewBindings.findChildViewById(rootView, id);
            if (v20 == null) {
                break missingId;
            }

            // The last lookup. Once it passes, every local above is non-null and the constructor
            // can run.
            id = R.id.v_course_catalog_close;
            View vCourseCatalogClose = ViewBindings.findChildViewById(rootView, id);
            if (vCourseCatalogClose == null) {
                break missingId;
            }

            // The cast to ConstraintLayout runs only after all lookups have passed. A root of
            // another type therefore fails here with a ClassCastException, not with the
            // missing-view error. The argument order must match the constructor's parameter order
            // exactly.
            return new VideoPlayerYdlGsyBinding((ConstraintLayout) rootView, back, bottomProgressbar,
                    cl05, cl075, cl10, cl125, cl15, cl20, clFullScreenBtn, clSpeed, current,
                    fullscreen, ivCloseFloat, ivFastForward, ivFastRewind, ivVideoNext, ivVideoStart,
                    layoutBottom, layoutTop, llCourseCatalog, loading, progress, rvCourseCatalog,
                    start, surfaceContainer, thumb, title, total, tv05, tv075, tv10, tv125, tv15,
                    tv20, tvCourseCatalog, tvSpeed, tvVideoSpeed, v05, v075, v10, v125, v15, v20,
                    vCourseCatalogClose);
        }
        // Reached only through a break. getResourceName turns the numeric id into its
        // package:type/entry name, so the message names a readable resource and not a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        // Throws rather than returning null, so callers never receive a binding whose fields might
        // be null. The message is the fixed prefix followed by the resource name of the first id
        // that was not found.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

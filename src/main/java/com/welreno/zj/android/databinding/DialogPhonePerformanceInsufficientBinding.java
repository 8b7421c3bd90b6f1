/*
 * Binds the dialog_phone_performance_insufficient layout: a LinearLayout root with three
 * ImageViews and five TextViews. inflate creates the tree and passes it to bind, which resolves
 * all eight children in field order. The object only exposes views and keeps no other state, so
 * each inflated tree needs its own binding.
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

import com.obtenia.trtc.R;

public final class DialogPhonePerformanceInsufficientBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final ImageView ivRam;

    @NonNull
    public final ImageView ivSystem;

    @NonNull
    public final TextView tvContactXiaoling;

    @NonNull
    public final TextView tvRam;

    @NonNull
    public final TextView tvRamCheck;

    @NonNull
    public final TextView tvSystem;

    @NonNull
    public final TextView tvSystemCheck;

    /**
     * The constructor is private, so instances come only from bind. Every argument has therefore
     * already been found under rootView before it is stored.
     */
    private DialogPhonePerformanceInsufficientBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView ivClose, @NonNull ImageView ivRam, @NonNull ImageView ivSystem,
            @NonNull TextView tvContactXiaoling, @NonNull TextView tvRam,
            @NonNull TextView tvRamCheck, @NonNull TextView tvSystem,
            @NonNull TextView tvSystemCheck) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.ivRam = ivRam;
        this.ivSystem = ivSystem;
        this.tvContactXiaoling = tvContactXiaoling;
        this.tvRam = tvRam;
        this.tvRamCheck = tvRamCheck;
        this.tvSystem = tvSystem;
        this.tvSystemCheck = tvSystemCheck;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogPhonePerformanceInsufficientBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container until it is
        // added somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogPhonePerformanceInsufficientBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params here. When attachToParent is true the view is added
        // below, and parent must then be non-null.
        View root = inflater.inflate(com.welreno.zj.android.R.layout.dialog_phone_performance_insufficient, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogPhonePerformanceInsufficientBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in field order. With eight required views, a layout missing both tv_ram and
        // tv_system reports only tv_ram, because the break happens before tv_system is searched.
        missingId: {
            // This id comes from com.obtenia.trtc.R while the rest come from the app's R class. It
            // matches only if the layout uses the same integer.
            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = com.welreno.zj.android.R.id.iv_ram;
            ImageView ivRam = ViewBindings.findChildViewById(rootView, id);
            if (ivRam == null) {
                break missingId;
            }

            id = com.welreno.zj.android.R.id.iv_system;
            ImageView ivSystem = ViewBindings.findChildViewById(rootView, id);
            if (ivSystem == null) {
                break missingId;
            }

            id = com.welreno.zj.android.R.id.tv_contact_Xiaoling;
            TextView tvContactXiaoling = ViewBindings.findChildViewById(rootView, id);
            if (tvContactXiaoling == null) {
                break missingId;
            }

            id = com.welreno.zj.android.R.id.tv_ram;
            TextView tvRam = ViewBindings.findChildViewById(rootView, id);
            if (tvRam == null) {
                break missingId;
            }

            id = com.welreno.zj.android.R.id.tv_ram_check;
            TextView tvRamCheck = ViewBindings.findChildViewById(rootView, id);
            if (tvRamCheck == null) {
                break missingId;
            }

            id = com.welreno.zj.android.R.id.tv_system;
            TextView tvSystem = ViewBindings.findChildViewById(rootView, id);
            if (tvSystem == null) {
                break missingId;
            }

            id = com.welreno.zj.android.R.id.tv_system_check;
            TextView tvSystemCheck = ViewBindings.findChildViewById(rootView, id);
            if (tvSystemCheck == null) {
                break missingId;
            }

            // The cast assumes the layout root is a LinearLayout. A root of another type fails
            // here with ClassCastException rather than the missing-view error.
            return new DialogPhonePerformanceInsufficientBinding((LinearLayout) rootView, ivClose,
                    ivRam, ivSystem, tvContactXiaoling, tvRam, tvRamCheck, tvSystem, tvSystemCheck);
        }
        // This point is reached only through a break, so id is the last one assigned, which is the
        // view that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds the activity_grab_order_detail layout, whose root is a BottomSheetLayout, to typed fields
 * for a RecyclerView, four text views and a LinearLayout. Unlike the other children, bottomSheet
 * is not looked up: it is the root itself, so bottomSheet and getRoot return the same object. The
 * inflate overloads end in bind. bind checks the six looked-up children in order and throws a
 * NullPointerException naming the first missing id.
 */
package com.welreno.zj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flipboard.bottomsheet.BottomSheetLayout;
import com.welreno.zj.android.R;

/**
 * ViewBinding for the layout R.layout.activity_grab_order_detail
 */
public final class ActivityGrabOrderDetailBinding implements ViewBinding {

    @NonNull
    private final BottomSheetLayout rootView;

    /**
     * Refers to the same object as rootView, because bind passes the cast root for both arguments.
     */
    @NonNull
    public final BottomSheetLayout bottomSheet;
    @NonNull
    public final RecyclerView rvGrapOrderDetail;
    @NonNull
    public final TextView tip;
    @NonNull
    public final TextView tvVoiceReply;
    @NonNull
    public final TextView visitor;
    @NonNull
    public final TextView visitorContent;
    @NonNull
    public final LinearLayout visitorLl;

    private ActivityGrabOrderDetailBinding(@NonNull BottomSheetLayout rootView,
            @NonNull BottomSheetLayout bottomSheet, @NonNull RecyclerView rvGrapOrderDetail,
            @NonNull TextView tip, @NonNull TextView tvVoiceReply, @NonNull TextView visitor,
            @NonNull TextView visitorContent, @NonNull LinearLayout visitorLl) {
        this.rootView = rootView;
        this.bottomSheet = bottomSheet;
        this.rvGrapOrderDetail = rvGrapOrderDetail;
        this.tip = tip;
        this.tvVoiceReply = tvVoiceReply;
        this.visitor = visitor;
        this.visitorContent = visitorContent;
        this.visitorLl = visitorLl;
    }

    @Override
    @NonNull
    public BottomSheetLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityGrabOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityGrabOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps root as the returned view. When attachToParent is true, parent must
        // be non-null.
        View root = inflater.inflate(R.layout.activity_grab_order_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityGrabOrderDetailBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Done before any lookup and outside the null checks. A root that is not a
            // BottomSheetLayout throws ClassCastException here, before any missing id could be
            // reported.
            BottomSheetLayout bottomSheet = (BottomSheetLayout) rootView;

            // The first looked-up id, so this is the one reported when the RecyclerView is absent,
            // whatever else is missing.
            id = R.id.rv_grap_order_detail;
            RecyclerView rvGrapOrderDetail = ViewBindings.findChildViewById(rootView, id);
            if (rvGrapOrderDetail == null) {
                break missingId;
            }

            id = R.id.tip;
            TextView tip = ViewBindings.findChildViewById(rootView, id);
            if (tip == null) {
                break missingId;
            }

            id = R.id.tv_voice_reply;
            TextView tvVoiceReply = ViewBindings.findChildViewById(rootView, id);
            if (tvVoiceReply == null) {
                break missingId;
            }

            id = R.id.visitor;
            TextView visitor = ViewBindings.findChildViewById(rootView, id);
            if (visitor == null) {
                break missingId;
            }

            id = R.id.visitor_content;
            TextView visitorContent = ViewBindings.findChildViewById(rootView, id);
            if (visitorContent == null) {
                break missingId;
            }

            id = R.id.visitor_ll;
            LinearLayout visitorLl = ViewBindings.findChildViewById(rootView, id);
            if (visitorLl == null) {
                break missingId;
            }

            // Passes the root twice, once as rootView and once as bottomSheet. After the earlier
            // cast succeeded, this cast cannot fail.
            return new ActivityGrabOrderDetailBinding((BottomSheetLayout) rootView, bottomSheet,
                    rvGrapOrderDetail, tip, tvVoiceReply, visitor, visitorContent, visitorLl);
        }
        // Reached only when one of the six lookups returned null. id holds that lookup's id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

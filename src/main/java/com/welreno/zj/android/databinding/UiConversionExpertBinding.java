/*
 * Wraps the ui_conversion_expert layout, a RelativeLayout holding three TextViews, an ImageView
 * and a CircleImageView, and exposes each as a final field. Both inflate overloads build the view
 * tree and send its root to bind. bind looks up des, img_right, name, sdv_head and text_online in
 * that order, stops at the first absent view and throws naming it, so a returned binding always
 * has all five views.
 */
package com.welreno.zj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welreno.zj.android.R;
import com.welreno.zj.android.view.CircleImageView;

public final class UiConversionExpertBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView des;

    @NonNull
    public final ImageView imgRight;

    @NonNull
    public final TextView name;

    /**
     * Typed as the app's CircleImageView; the view found under sdv_head must be of that type, or a
     * ClassCastException is raised when bind assigns it.
     */
    @NonNull
    public final CircleImageView sdvHead;

    @NonNull
    public final TextView textOnline;

    /**
     * Private, so bind is the only path that creates a binding.
     */
    private UiConversionExpertBinding(@NonNull RelativeLayout rootView, @NonNull TextView des,
            @NonNull ImageView imgRight, @NonNull TextView name, @NonNull CircleImageView sdvHead,
            @NonNull TextView textOnline) {
        this.rootView = rootView;
        this.des = des;
        this.imgRight = imgRight;
        this.name = name;
        this.sdvHead = sdvHead;
        this.textOnline = textOnline;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UiConversionExpertBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attachment; the caller attaches the root later.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UiConversionExpertBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // A non-null parent gives the root fitting layout params even though attachToRoot is false
        // here.
        View root = inflater.inflate(R.layout.ui_conversion_expert, parent, false);
        // With true the parent must not be null, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UiConversionExpertBinding bind(@NonNull View rootView) {
        // id always holds the view being looked up, so a missing one can be reported by name.
        int id;
        // Each failed lookup breaks out here; the return inside runs only when all five views
        // exist.
        missingId: {
            id = R.id.des;
            TextView des = ViewBindings.findChildViewById(rootView, id);
            if (des == null) {
                break missingId;
            }

            id = R.id.img_right;
            ImageView imgRight = ViewBindings.findChildViewById(rootView, id);
            if (imgRight == null) {
                break missingId;
            }

            id = R.id.name;
            TextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            id = R.id.sdv_head;
            CircleImageView sdvHead = ViewBindings.findChildViewById(rootView, id);
            if (sdvHead == null) {
                break missingId;
            }

            id = R.id.text_online;
            TextView textOnline = ViewBindings.findChildViewById(rootView, id);
            if (textOnline == null) {
                break missingId;
            }

            // The layout root must be a RelativeLayout for this cast to succeed.
            return new UiConversionExpertBinding((RelativeLayout) rootView, des, imgRight, name,
                    sdvHead, textOnline);
        }
        // id is left at the failing step, e.g. R.id.sdv_head when the first three lookups
        // succeeded.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

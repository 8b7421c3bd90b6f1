/*
 * Binds the dialog_preview_standard_good_webview layout: a ConstraintLayout root containing an
 * ImageView and a FrameLayout. inflate produces the tree and bind pulls out both children. Callers
 * then reach them through final fields instead of repeated view lookups, and the binding adds no
 * content to the container.
 */
package com.welreno.zj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welreno.zj.android.R;

public final class DialogPreviewStandardGoodWebviewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivCloseConfide;

    @NonNull
    public final FrameLayout webviewFragmentContainer;

    private DialogPreviewStandardGoodWebviewBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView ivCloseConfide, @NonNull FrameLayout webviewFragmentContainer) {
        this.rootView = rootView;
        this.ivCloseConfide = ivCloseConfide;
        this.webviewFragmentContainer = webviewFragmentContainer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogPreviewStandardGoodWebviewBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogPreviewStandardGoodWebviewBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params here. The view is attached below when attachToParent
        // is true, which needs parent to be non-null.
        View root = inflater.inflate(R.layout.dialog_preview_standard_good_webview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull

    public static DialogPreviewStandardGoodWebviewBinding bind(@NonNull View rootView) {
        int id;
        // iv_close_confide is checked before webview_fragment_container, so if both are absent the
        // exception names iv_close_confide.
        missingId: {
            id = R.id.iv_close_confide;
            ImageView ivCloseConfide = ViewBindings.findChildViewById(rootView, id);
            if (ivCloseConfide == null) {
                break missingId;
            }

            id = R.id.webview_fragment_container;
            FrameLayout webviewFragmentContainer = ViewBindings.findChildViewById(rootView, id);
            if (webviewFragmentContainer == null) {
                break missingId;
            }

            // Both children have been found at this point, so the cast of the root to
            // ConstraintLayout is the last step that can fail.
            return new DialogPreviewStandardGoodWebviewBinding((ConstraintLayout) rootView,
                    ivCloseConfide, webviewFragmentContainer);
        }
        // id still holds whichever of the two lookups broke out, and it is resolved to its name
        // through the root's resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

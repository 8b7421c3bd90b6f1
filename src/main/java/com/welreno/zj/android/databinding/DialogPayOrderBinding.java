/*
 * Wraps the dialog_pay_order layout, a RelativeLayout root holding two TextViews, and gives
 * callers direct fields for them. inflate builds the view tree and hands it to bind, which finds
 * contentDesc and then go_btn and returns the binding only when both exist.
 */
package com.welreno.zj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welreno.zj.android.R;

public final class DialogPayOrderBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView contentDesc;

    @NonNull
    public final TextView goBtn;

    private DialogPayOrderBinding(@NonNull RelativeLayout rootView, @NonNull TextView contentDesc,
            @NonNull TextView goBtn) {
        this.rootView = rootView;
        this.contentDesc = contentDesc;
        this.goBtn = goBtn;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogPayOrderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogPayOrderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent, when given, only supplies layout params here. Attaching happens below and
        // requires a non-null parent.
        View root = inflater.inflate(R.layout.dialog_pay_order, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogPayOrderBinding bind(@NonNull View rootView) {
        int id;
        // If contentDesc is missing, the break skips the go_btn lookup entirely, so the error
        // always names the first absent view in this order.
        missingId: {
            id = R.id.contentDesc;
            TextView contentDesc = ViewBindings.findChildViewById(rootView, id);
            if (contentDesc == null) {
                break missingId;
            }

            id = R.id.go_btn;
            TextView goBtn = ViewBindings.findChildViewById(rootView, id);
            if (goBtn == null) {
                break missingId;
            }

            // The cast assumes the layout root is a RelativeLayout; any other root type throws
            // ClassCastException here.
            return new DialogPayOrderBinding((RelativeLayout) rootView, contentDesc, goBtn);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

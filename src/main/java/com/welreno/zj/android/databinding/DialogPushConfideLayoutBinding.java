/*
 * Binds the dialog_push_confide_layout layout, whose RelativeLayout root holds two Buttons, one
 * LinearLayout, two TextViews and one plain View. inflate builds the tree and bind resolves the
 * six children in field order, building the binding only if every one is present. Callers then set
 * listeners and text through the public final references; the binding itself sets neither.
 */
package com.welreno.zj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welreno.zj.android.R;

public final class DialogPushConfideLayoutBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Button cancelBtn;

    @NonNull
    public final Button confirmBtn;

    @NonNull
    public final LinearLayout messageLayout;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView tvConfideMoney;

    @NonNull
    public final View viewVerticalLine;

    /**
     * Takes the root and the six children in the order bind finds them; only bind calls this
     * constructor.
     */
    private DialogPushConfideLayoutBinding(@NonNull RelativeLayout rootView,
            @NonNull Button cancelBtn, @NonNull Button confirmBtn,
            @NonNull LinearLayout messageLayout, @NonNull TextView title,
            @NonNull TextView tvConfideMoney, @NonNull View viewVerticalLine) {
        this.rootView = rootView;
        this.cancelBtn = cancelBtn;
        this.confirmBtn = confirmBtn;
        this.messageLayout = messageLayout;
        this.title = title;
        this.tvConfideMoney = tvConfideMoney;
        this.viewVerticalLine = viewVerticalLine;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogPushConfideLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogPushConfideLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent gives layout params for the RelativeLayout root without attaching it. Attachment
        // happens below only if requested, and then parent must be non-null.
        View root = inflater.inflate(R.layout.dialog_push_confide_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogPushConfideLayoutBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup assigns id before searching, so a break at any step leaves id naming that
        // step's view. For example, with message_layout absent, cancel_btn and confirm_btn are
        // found and the error names message_layout.
        missingId: {
            id = R.id.cancel_btn;
            Button cancelBtn = ViewBindings.findChildViewById(rootView, id);
            if (cancelBtn == null) {
                break missingId;
            }

            id = R.id.confirm_btn;
            Button confirmBtn = ViewBindings.findChildViewById(rootView, id);
            if (confirmBtn == null) {
                break missingId;
            }

            id = R.id.message_layout;
            LinearLayout messageLayout = ViewBindings.findChildViewById(rootView, id);
            if (messageLayout == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.tv_confide_money;
            TextView tvConfideMoney = ViewBindings.findChildViewById(rootView, id);
            if (tvConfideMoney == null) {
                break missingId;
            }

            // viewVerticalLine is typed as a plain View, so a view of any class under this id
            // satisfies the lookup.
            id = R.id.view_vertical_line;
            View viewVerticalLine = ViewBindings.findChildViewById(rootView, id);
            if (viewVerticalLine == null) {
                break missingId;
            }

            return new DialogPushConfideLayoutBinding((RelativeLayout) rootView, cancelBtn,
                    confirmBtn, messageLayout, title, tvConfideMoney, viewVerticalLine);
        }
        // getResourceName gives the package-qualified name, in the form package:id/name, for the
        // view that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

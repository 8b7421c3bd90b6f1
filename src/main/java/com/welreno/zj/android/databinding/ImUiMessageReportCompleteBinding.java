/*
 * Binds the im_ui_message_report_complete layout, a ConstraintLayout root holding one required
 * TextView, tv_see_report. The inflate overloads build the tree and pass its root to bind, which
 * either returns a binding holding both views or throws naming tv_see_report.
 */
package com.welreno.zj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welreno.zj.android.R;

public final class ImUiMessageReportCompleteBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView tvSeeReport;

    private ImUiMessageReportCompleteBinding(@NonNull ConstraintLayout rootView,
                                             @NonNull TextView tvSeeReport) {
        this.rootView = rootView;
        this.tvSeeReport = tvSeeReport;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ImUiMessageReportCompleteBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ImUiMessageReportCompleteBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps root as the layout's own view; parent must be non-null when attachToParent
        // is true, since addView is called on it.
        View root = inflater.inflate(R.layout.im_ui_message_report_complete, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ImUiMessageReportCompleteBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the missing view.
        int id;
        missingId: {
            // The only required child. If it is absent, the break leaves id on R.id.tv_see_report
            // and the message names it.
            id = R.id.tv_see_report;
            TextView tvSeeReport = ViewBindings.findChildViewById(rootView, id);
            if (tvSeeReport == null) {
                break missingId;
            }

            // The root cast happens only after the child is found, so a missing tv_see_report is
            // reported before a non-ConstraintLayout root would throw ClassCastException.
            return new ImUiMessageReportCompleteBinding((ConstraintLayout) rootView, tvSeeReport);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

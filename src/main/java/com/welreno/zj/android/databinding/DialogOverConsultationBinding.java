/*
 * Holds typed references to the views of the dialog_over_consultation layout: a LinearLayout root
 * with one EditText, four TextViews and one plain View. Both inflate overloads end in bind, which
 * looks up each child by id in a fixed order and builds the instance only after every lookup
 * succeeds, so each public field is non-null once an object exists. The first lookup that fails
 * stops the chain and throws with that view's resource name.
 */
package com.welreno.zj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtenia.trtc.R;

public final class DialogOverConsultationBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText etReason;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvSure;

    @NonNull
    public final TextView tvTipsTitle;

    @NonNull
    public final View vLine;

    private DialogOverConsultationBinding(@NonNull LinearLayout rootView, @NonNull EditText etReason,
                                          @NonNull TextView tvCancel, @NonNull TextView tvContent, @NonNull TextView tvSure,
                                          @NonNull TextView tvTipsTitle, @NonNull View vLine) {
        this.rootView = rootView;
        this.etReason = etReason;
        this.tvCancel = tvCancel;
        this.tvContent = tvContent;
        this.tvSure = tvSure;
        this.tvTipsTitle = tvTipsTitle;
        this.vLine = vLine;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogOverConsultationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogOverConsultationBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated with attachToParent false and then added by hand. This lets parent
        // supply layout params while the returned root is still the inflated view. parent must be
        // non-null whenever attachToParent is true.
        View root = inflater.inflate(com.welreno.zj.android.R.layout.dialog_over_consultation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull

    public static DialogOverConsultationBinding bind(@NonNull View rootView) {
        int id;
        // The labelled block is a shared exit. Each failed lookup breaks out with id still holding
        // the id that failed, and the code after the block turns it into a name. For example, if
        // tv_content is absent, etReason and tvCancel are found first, and id holds
        // R.id.tv_content when the break runs, so the error names tv_content.
        missingId: {
            id = com.welreno.zj.android.R.id.etReason;
            EditText etReason = ViewBindings.findChildViewById(rootView, id);
            if (etReason == null) {
                break missingId;
            }

            // Lookups match by integer value, so ids taken from com.obtenia.trtc.R must equal the ids
            // the layout actually carries.
            id = R.id.tv_cancel;
            TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tv_content;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_sure;
            TextView tvSure = ViewBindings.findChildViewById(rootView, id);
            if (tvSure == null) {
                break missingId;
            }

            id = com.welreno.zj.android.R.id.tv_tips_title;
            TextView tvTipsTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTipsTitle == null) {
                break missingId;
            }

            id = com.welreno.zj.android.R.id.v_line;
            View vLine = ViewBindings.findChildViewById(rootView, id);
            if (vLine == null) {
                break missingId;
            }

            // The root is cast to LinearLayout only after all six children are found. A layout
            // with another root type fails here with ClassCastException rather than the
            // missing-view error.
            return new DialogOverConsultationBinding((LinearLayout) rootView, etReason, tvCancel,
                    tvContent, tvSure, tvTipsTitle, vLine);
        }
        // getResourceName turns the failing integer back into a name for the message. It throws
        // Resources.NotFoundException instead if the root's resources do not know the id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

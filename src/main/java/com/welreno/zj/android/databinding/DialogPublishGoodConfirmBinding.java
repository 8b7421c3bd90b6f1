/*
 * Binds the dialog_publish_good_confirm layout: a LinearLayout root with three TextViews. inflate
 * feeds the new tree to bind, which finds tv_cancel, tv_content and tv_ok in that order. The
 * binding is constructed only when all three exist; otherwise bind throws with the name of the
 * first one missing.
 */
package com.welreno.zj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtenia.trtc.R;

public final class DialogPublishGoodConfirmBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvOk;

    private DialogPublishGoodConfirmBinding(@NonNull LinearLayout rootView,
            @NonNull TextView tvCancel, @NonNull TextView tvContent, @NonNull TextView tvOk) {
        this.rootView = rootView;
        this.tvCancel = tvCancel;
        this.tvContent = tvContent;
        this.tvOk = tvOk;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogPublishGoodConfirmBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogPublishGoodConfirmBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout id is written with the full app package because the bare R here is the
        // imported class. parent is used only for layout params.
        View root = inflater.inflate(com.welreno.zj.android.R.layout.dialog_publish_good_confirm, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The binding is returned whether or not the view was attached, so the caller gets the
        // same root either way.
        return bind(root);
    }

    @NonNull
    public static DialogPublishGoodConfirmBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // tv_cancel and tv_content come from com.obtenia.trtc.R and tv_ok from the app's R class.
            // Each must equal the id in the layout.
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

            id = com.welreno.zj.android.R.id.tv_ok;
            TextView tvOk = ViewBindings.findChildViewById(rootView, id);
            if (tvOk == null) {
                break missingId;
            }

            // The root is cast to LinearLayout only after every lookup succeeds. A different root
            // type throws ClassCastException instead of the missing-view error.
            return new DialogPublishGoodConfirmBinding((LinearLayout) rootView, tvCancel, tvContent,
                    tvOk);
        }
        // id still holds whichever of the three lookups failed. For a layout lacking only tv_ok,
        // both earlier views are found and the message names tv_ok.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

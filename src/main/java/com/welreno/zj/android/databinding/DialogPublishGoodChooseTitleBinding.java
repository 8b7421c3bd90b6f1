/*
 * Exposes the RecyclerView and title TextView of the dialog_publish_good_choose_title layout under
 * a ConstraintLayout root. Construction goes through inflate and then bind. bind resolves
 * rv_choose_title from the app's R class and tv_title from the imported one, and throws naming
 * whichever view is not found first. The binding holds no adapter or data; filling the list is
 * left to the caller.
 */
package com.welreno.zj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtenia.trtc.R;

public final class DialogPublishGoodChooseTitleBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView rvChooseTitle;

    @NonNull
    public final TextView tvTitle;

    private DialogPublishGoodChooseTitleBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView rvChooseTitle, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.rvChooseTitle = rvChooseTitle;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogPublishGoodChooseTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogPublishGoodChooseTitleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout id is written with the app's full package because the bare R in this file
        // refers to the imported class.
        View root = inflater.inflate(com.welreno.zj.android.R.layout.dialog_publish_good_choose_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogPublishGoodChooseTitleBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = com.welreno.zj.android.R.id.rv_choose_title;
            RecyclerView rvChooseTitle = ViewBindings.findChildViewById(rootView, id);
            if (rvChooseTitle == null) {
                // Breaking here leaves id as rv_choose_title, so the tv_title lookup never runs
                // and cannot hide this failure.
                break missingId;
            }

            // Looked up with an id from com.obtenia.trtc.R, so the layout must carry that same integer
            // id.
            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout; the cast throws ClassCastException for any
            // other root type even though both children were found.
            return new DialogPublishGoodChooseTitleBinding((ConstraintLayout) rootView, rvChooseTitle,
                    tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

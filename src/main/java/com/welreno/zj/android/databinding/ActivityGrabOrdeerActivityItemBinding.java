/*
 * Binds a list or item layout, activity_grab_ordeer_activity_item, made of a divider view and five
 * text views under a ConstraintLayout root. The inflate overloads inflate the layout and end in
 * bind. bind looks up the six children in a fixed order and throws a NullPointerException naming
 * the first missing id. Most ids come from the app's R, but two come from com.obtenia.trtc.R, so
 * both classes have to agree with the inflated layout.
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

/**
 * ViewBinding for the layout R.layout.activity_grab_ordeer_activity_item
 */
public final class ActivityGrabOrdeerActivityItemBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed as a plain View, so any widget with that id satisfies the lookup.
     */
    @NonNull
    public final View line;
    @NonNull
    public final TextView tvQuestionContent;
    @NonNull
    public final TextView tvTime;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvVisitor;
    @NonNull
    public final TextView tvVisitorContent;

    private ActivityGrabOrdeerActivityItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull View line, @NonNull TextView tvQuestionContent, @NonNull TextView tvTime,
            @NonNull TextView tvTitle, @NonNull TextView tvVisitor,
            @NonNull TextView tvVisitorContent) {
        this.rootView = rootView;
        this.line = line;
        this.tvQuestionContent = tvQuestionContent;
        this.tvTime = tvTime;
        this.tvTitle = tvTitle;
        this.tvVisitor = tvVisitor;
        this.tvVisitorContent = tvVisitorContent;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityGrabOrdeerActivityItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityGrabOrdeerActivityItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // When attachToParent is true, parent must be non-null, because addView is called on it.
        View root = inflater.inflate(R.layout.activity_grab_ordeer_activity_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityGrabOrdeerActivityItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The lookup searches the root's children. A root that itself carries the line id does
            // not count.
            id = R.id.line;
            View line = ViewBindings.findChildViewById(rootView, id);
            if (line == null) {
                break missingId;
            }

            id = R.id.tv_question_content;
            TextView tvQuestionContent = ViewBindings.findChildViewById(rootView, id);
            if (tvQuestionContent == null) {
                break missingId;
            }

            // tv_time and tv_title resolve through com.obtenia.trtc.R, while the other ids here use
            // the app's R. The lookup finds the view only if those values match the ids in the
            // inflated layout.
            id = com.obtenia.trtc.R.id.tv_time;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            id = com.obtenia.trtc.R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // From here the ids come from the app's R again.
            id = R.id.tv_visitor;
            TextView tvVisitor = ViewBindings.findChildViewById(rootView, id);
            if (tvVisitor == null) {
                break missingId;
            }

            id = R.id.tv_visitor_content;
            TextView tvVisitorContent = ViewBindings.findChildViewById(rootView, id);
            if (tvVisitorContent == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout only after every lookup has succeeded.
            return new ActivityGrabOrdeerActivityItemBinding((ConstraintLayout) rootView, line,
                    tvQuestionContent, tvTime, tvTitle, tvVisitor, tvVisitorContent);
        }
        // Names whichever id failed, whether it came from the app's R or from com.obtenia.trtc.R,
        // as long as the root's resources know that value.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

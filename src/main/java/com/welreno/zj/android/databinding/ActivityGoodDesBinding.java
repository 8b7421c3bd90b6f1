/*
 * Binds the activity_good_des layout's edit field, TitleBar and two text views to typed fields
 * under a LinearLayout root. The inflate overloads inflate the layout from the app's R and end in
 * bind. bind resolves its ids through the imported com.obtenia.trtc.R. It takes the views in a
 * fixed order and throws a NullPointerException naming the first id it cannot find.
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
import com.welreno.zj.android.view.TitleBar;

/**
 * ViewBinding for the layout R.layout.activity_good_des
 */
public final class ActivityGoodDesBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText etContent;
    /**
     * Typed as the app's own TitleBar view, so the layout element with that id must be a TitleBar
     * or a subclass of it.
     */
    @NonNull
    public final TitleBar titleBar;
    @NonNull
    public final TextView tvFeedBack;
    @NonNull
    public final TextView tvTxtNumber;

    private ActivityGoodDesBinding(@NonNull LinearLayout rootView, @NonNull EditText etContent,
            @NonNull TitleBar titleBar, @NonNull TextView tvFeedBack,
            @NonNull TextView tvTxtNumber) {
        this.rootView = rootView;
        this.etContent = etContent;
        this.titleBar = titleBar;
        this.tvFeedBack = tvFeedBack;
        this.tvTxtNumber = tvTxtNumber;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityGoodDesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityGoodDesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is taken from the app's R, while the ids below come from com.obtenia.trtc.R. Each
        // id name must have the same value in both classes for the lookups to find the views.
        View root = inflater.inflate(com.welreno.zj.android.R.layout.activity_good_des, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityGoodDesBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Unqualified R here is the imported com.obtenia.trtc.R, not the app's R used for the
            // layout.
            id = R.id.et_content;
            EditText etContent = ViewBindings.findChildViewById(rootView, id);
            if (etContent == null) {
                break missingId;
            }

            // The fully qualified name points to the same class as the imported R. Every id in
            // this method comes from one R class.
            id = com.obtenia.trtc.R.id.title_bar;
            TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.tv_feed_back;
            TextView tvFeedBack = ViewBindings.findChildViewById(rootView, id);
            if (tvFeedBack == null) {
                break missingId;
            }

            id = R.id.tv_txt_number;
            TextView tvTxtNumber = ViewBindings.findChildViewById(rootView, id);
            if (tvTxtNumber == null) {
                break missingId;
            }

            // Built only after all four lookups succeed. The root must then be a LinearLayout, or
            // the cast throws.
            return new ActivityGoodDesBinding((LinearLayout) rootView, etContent, titleBar,
                    tvFeedBack, tvTxtNumber);
        }
        // id still holds the value from the failed lookup. getResourceName resolves it against the
        // root's resources and throws if that value is unknown there.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

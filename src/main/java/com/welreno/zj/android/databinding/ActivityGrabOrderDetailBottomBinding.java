/*
 * Binds the activity_grab_order_detail_bottom layout's nine controls to typed fields under a
 * RelativeLayout root. These include a FrameLayout, three ImageViews, four TextViews and a
 * CircleProgressBar from an outside progress bar library. The inflate overloads inflate the layout
 * from the app's R and end in bind. bind resolves every id through the imported
 * com.obtenia.media.R. It checks the views in a fixed order and throws a NullPointerException
 * naming the first id it cannot find, so a returned binding has all nine fields set.
 */
package com.welreno.zj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dinuscxj.progressbar.CircleProgressBar;
import com.obtenia.media.R;

/**
 * ViewBinding for the layout R.layout.activity_grab_order_detail_bottom
 */
public final class ActivityGrabOrderDetailBottomBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout rootView;

    /**
     * Typed as FrameLayout, so the layout element with click_voice must be a FrameLayout or a
     * subclass of it.
     */
    @NonNull
    public final FrameLayout clickVoice;
    @NonNull
    public final ImageView closeBottom;
    @NonNull
    public final TextView doneVoice;
    @NonNull
    public final ImageView ivStartEndVoice;
    /**
     * Typed as the library's CircleProgressBar. The view found under progress_view must be that
     * class or a subclass.
     */
    @NonNull
    public final CircleProgressBar progressView;
    @NonNull
    public final TextView reloadVoice;
    @NonNull
    public final TextView timerBottom;
    @NonNull
    public final ImageView voicePause;
    @NonNull
    public final TextView voiceTip;

    private ActivityGrabOrderDetailBottomBinding(@NonNull RelativeLayout rootView,
            @NonNull FrameLayout clickVoice, @NonNull ImageView closeBottom,
            @NonNull TextView doneVoice, @NonNull ImageView ivStartEndVoice,
            @NonNull CircleProgressBar progressView, @NonNull TextView reloadVoice,
            @NonNull TextView timerBottom, @NonNull ImageView voicePause,
            @NonNull TextView voiceTip) {
        this.rootView = rootView;
        this.clickVoice = clickVoice;
        this.closeBottom = closeBottom;
        this.doneVoice = doneVoice;
        this.ivStartEndVoice = ivStartEndVoice;
        this.progressView = progressView;
        this.reloadVoice = reloadVoice;
        this.timerBottom = timerBottom;
        this.voicePause = voicePause;
        this.voiceTip = voiceTip;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityGrabOrderDetailBottomBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attach, by delegating with null and false.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityGrabOrderDetailBottomBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout comes from the app's R, while every id in bind comes from com.obtenia.media.R.
        // Each id name must have the same value in both classes for the views to be found.
        View root = inflater.inflate(com.welreno.zj.android.R.layout.activity_grab_order_detail_bottom, parent,
                false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityGrabOrderDetailBottomBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Unqualified R in this method is com.obtenia.media.R. It is the first id checked, so
            // a layout missing several views reports click_voice first.
            id = R.id.click_voice;
            FrameLayout clickVoice = ViewBindings.findChildViewById(rootView, id);
            if (clickVoice == null) {
                break missingId;
            }

            id = R.id.close_bottom;
            ImageView closeBottom = ViewBindings.findChildViewById(rootView, id);
            if (closeBottom == null) {
                break missingId;
            }

            id = R.id.done_voice;
            TextView doneVoice = ViewBindings.findChildViewById(rootView, id);
            if (doneVoice == null) {
                break missingId;
            }

            id = R.id.iv_start_end_voice;
            ImageView ivStartEndVoice = ViewBindings.findChildViewById(rootView, id);
            if (ivStartEndVoice == null) {
                break missingId;
            }

            // The lookup's result is assigned to a CircleProgressBar variable. A view of another
            // type under this id fails the cast instead of returning null.
            id = R.id.progress_view;
            CircleProgressBar progressView = ViewBindings.findChildViewById(rootView, id);
            if (progressView == null) {
                break missingId;
            }

            id = R.id.reload_voice;
            TextView reloadVoice = ViewBindings.findChildViewById(rootView, id);
            if (reloadVoice == null) {
                break missingId;
            }

            id = R.id.timer_bottom;
            TextView timerBottom = ViewBindings.findChildViewById(rootView, id);
            if (timerBottom == null) {
                break missingId;
            }

            id = R.id.voice_pause;
            ImageView voicePause = ViewBindings.findChildViewById(rootView, id);
            if (voicePause == null) {
                break missingId;
            }

            // The last lookup. When every view is present, control reaches the constructor call
            // below.
            id = R.id.voice_tip;
            TextView voiceTip = ViewBindings.findChildViewById(rootView, id);
            if (voiceTip == null) {
                break missingId;
            }

            // The root is cast to RelativeLayout only after all nine lookups have succeeded.
            return new ActivityGrabOrderDetailBottomBinding((RelativeLayout) rootView, clickVoice,
                    closeBottom, doneVoice, ivStartEndVoice, progressView, reloadVoice, timerBottom,
                    voicePause, voiceTip);
        }
        // getResourceName resolves the failed com.obtenia.media.R id through the root's resources
        // and throws Resources.NotFoundException if that value is not defined there.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

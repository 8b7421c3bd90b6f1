/*
 * Binds the views of the activity_first_chat_return layout to typed fields, so callers reach them
 * without doing their own lookups. Callers either inflate the layout through one of the inflate
 * overloads, which both end in bind, or pass an already inflated root to bind. bind looks up
 * fourteen required child views in a fixed order. The private constructor stores them along with
 * the LinearLayout root that getRoot returns. If any view is missing, construction stops with a
 * NullPointerException naming that id, so a binding that is returned has every field set.
 */
package com.welreno.zj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welreno.zj.android.R;

/**
 * ViewBinding for the layout R.layout.activity_first_chat_return
 */
public final class ActivityFirstChatReturnBinding implements ViewBinding {

    /**
     * Holds the same object that was passed to bind, cast to LinearLayout. getRoot hands it back,
     * for example for setContentView.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnSave;
    @NonNull
    public final CardView cardStatus;
    @NonNull
    public final EditText editContent;
    @NonNull
    public final FrameLayout flStatus;
    @NonNull
    public final ImageView imgIi;
    @NonNull
    public final ImageView ivStatus;
    @NonNull
    public final ToggleButton tbFirstChat;
    @NonNull
    public final TextView textTip;
    @NonNull
    public final TextView tvNumIndicator;
    @NonNull
    public final TextView tvStatus;
    @NonNull
    public final TextView tvStatusAction;
    @NonNull
    public final TextView tvStatusDesc;
    @NonNull
    public final TextView tvStatusQa;
    @NonNull
    public final TextView tvStatusTip;

    /**
     * Private, so bind is the only way to build a binding. That guarantees each argument came from
     * a successful lookup under the same root.
     */
    private ActivityFirstChatReturnBinding(@NonNull LinearLayout rootView, @NonNull Button btnSave,
            @NonNull CardView cardStatus, @NonNull EditText editContent, @NonNull FrameLayout flStatus,
            @NonNull ImageView imgIi, @NonNull ImageView ivStatus, @NonNull ToggleButton tbFirstChat,
            @NonNull TextView textTip, @NonNull TextView tvNumIndicator, @NonNull TextView tvStatus,
            @NonNull TextView tvStatusAction, @NonNull TextView tvStatusDesc, @NonNull TextView tvStatusQa,
            @NonNull TextView tvStatusTip) {
        this.rootView = rootView;
        this.btnSave = btnSave;
        this.cardStatus = cardStatus;
        this.editContent = editContent;
        this.flStatus = flStatus;
        this.imgIi = imgIi;
        this.ivStatus = ivStatus;
        this.tbFirstChat = tbFirstChat;
        this.textTip = textTip;
        this.tvNumIndicator = tvNumIndicator;
        this.tvStatus = tvStatus;
        this.tvStatusAction = tvStatusAction;
        this.tvStatusDesc = tvStatusDesc;
        this.tvStatusQa = tvStatusQa;
        this.tvStatusTip = tvStatusTip;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the root gets no layout params from a container. It delegates
     * to the three-argument overload with null and false.
     */
    @NonNull
    public static ActivityFirstChatReturnBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because parent.addView is called on it
     * directly.
     */
    @NonNull
    public static ActivityFirstChatReturnBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false here, so parent only supplies layout params. Attaching is done on
        // its own below, which keeps the return value the inflated root rather than the parent.
        View root = inflater.inflate(R.layout.activity_first_chat_return, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach, so a missing id throws even though the view was already
        // added to parent.
        return bind(root);
    }

    /**
     * Works on any view whose children carry the listed ids. It throws ClassCastException if every
     * lookup succeeds but the root is not a LinearLayout.
     */
    @NonNull
    public static ActivityFirstChatReturnBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this labeled block with id still holding the id that
        // failed. The code after the block can then report exactly which view was absent. Only the
        // first missing view in this order is reported.
        missingId: {
            // Each id is written to id before its lookup, so the error message names the view that
            // was being searched for.
            id = R.id.btnSave;
            Button btnSave = ViewBindings.findChildViewById(rootView, id);
            if (btnSave == null) {
                break missingId;
            }

            id = R.id.card_status;
            CardView cardStatus = ViewBindings.findChildViewById(rootView, id);
            if (cardStatus == null) {
                break missingId;
            }

            id = R.id.editContent;
            EditText editContent = ViewBindings.findChildViewById(rootView, id);
            if (editContent == null) {
                break missingId;
            }

            id = R.id.fl_status;
            FrameLayout flStatus = ViewBindings.findChildViewById(rootView, id);
            if (flStatus == null) {
                break missingId;
            }

            id = R.id.img_ii;
            ImageView imgIi = ViewBindings.findChildViewById(rootView, id);
            if (imgIi == null) {
                break missingId;
            }

            id = R.id.iv_status;
            ImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
            if (ivStatus == null) {
                break missingId;
            }

            id = R.id.tb_first_chat;
            ToggleButton tbFirstChat = ViewBindings.findChildViewById(rootView, id);
            if (tbFirstChat == null) {
                break missingId;
            }

            id = R.id.text_tip;
            TextView textTip = ViewBindings.findChildViewById(rootView, id);
            if (textTip == null) {
                break missingId;
            }

            id = R.id.tvNumIndicator;
            TextView tvNumIndicator = ViewBindings.findChildViewById(rootView, id);
            if (tvNumIndicator == null) {
                break missingId;
            }

            id = R.id.tv_status;
            TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvStatus == null) {
                break missingId;
            }

            id = R.id.tv_status_action;
            TextView tvStatusAction = ViewBindings.findChildViewById(rootView, id);
            if (tvStatusAction == null) {
                break missingId;
            }

            id = R.id.tv_status_desc;
            TextView tvStatusDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvStatusDesc == null) {
                break missingId;
            }

            id = R.id.tv_status_qa;
            TextView tvStatusQa = ViewBindings.findChildViewById(rootView, id);
            if (tvStatusQa == null) {
                break missingId;
            }

            id = R.id.tv_status_tip;
            TextView tvStatusTip = ViewBindings.findChildViewById(rootView, id);
            if (tvStatusTip == null) {
                break missingId;
            }

            // Reached only when all fourteen lookups returned non-null views. The root cast
            // happens here, after the lookups.
            return new ActivityFirstChatReturnBinding((LinearLayout) rootView, btnSave, cardStatus,
                    editContent, flStatus, imgIi, ivStatus, tbFirstChat, textTip, tvNumIndicator,
                    tvStatus, tvStatusAction, tvStatusDesc, tvStatusQa, tvStatusTip);
        }
        // getResourceName turns the numeric id into its package:type/name form for the message.
        // For an id unknown to these resources it throws Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

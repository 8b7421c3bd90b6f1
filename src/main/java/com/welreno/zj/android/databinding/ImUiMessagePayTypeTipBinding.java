/*
 * Binds the im_ui_message_pay_type_tip layout, whose root is a LinearLayout, to typed final
 * fields. payHint is a ConstraintLayout found by id below that root. It sits alongside a set of
 * pay_hint_* text views, a divider line and a tvAction label. The inflate overloads create the
 * tree and pass the root to bind. bind looks up nine views in order and builds the object only
 * when all are found; otherwise it throws naming the first missing id.
 */
package com.welreno.zj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welreno.zj.android.R;

public final class ImUiMessagePayTypeTipBinding implements ViewBinding {
    /**
     * The LinearLayout root returned by getRoot; unlike payHint, it is not looked up but cast from
     * the view given to bind.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Found by id beneath the root rather than being the root itself.
     */
    @NonNull
    public final ConstraintLayout payHint;

    @NonNull
    public final TextView payHintBottom;

    @NonNull
    public final View payHintLine;

    @NonNull
    public final TextView payHintServiceName;

    @NonNull
    public final TextView payHintServicePrice;

    @NonNull
    public final TextView payHintServiceTime;

    @NonNull
    public final TextView payHintServiceType;

    @NonNull
    public final TextView payHintTitle;

    @NonNull
    public final TextView tvAction;

    /**
     * Private; only bind creates instances, after confirming that all nine looked-up views exist.
     */
    private ImUiMessagePayTypeTipBinding(@NonNull LinearLayout rootView,
                                         @NonNull ConstraintLayout payHint, @NonNull TextView payHintBottom,
                                         @NonNull View payHintLine, @NonNull TextView payHintServiceName,
                                         @NonNull TextView payHintServicePrice, @NonNull TextView payHintServiceTime,
                                         @NonNull TextView payHintServiceType, @NonNull TextView payHintTitle,
                                         @NonNull TextView tvAction) {
        this.rootView = rootView;
        this.payHint = payHint;
        this.payHintBottom = payHintBottom;
        this.payHintLine = payHintLine;
        this.payHintServiceName = payHintServiceName;
        this.payHintServicePrice = payHintServicePrice;
        this.payHintServiceTime = payHintServiceTime;
        this.payHintServiceType = payHintServiceType;
        this.payHintTitle = payHintTitle;
        this.tvAction = tvAction;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ImUiMessagePayTypeTipBinding inflate(@NonNull LayoutInflater inflater) {
        // Produces a detached tree with no container layout params; the caller must attach
        // getRoot() itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ImUiMessagePayTypeTipBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, the inflater returns the layout's own root even when parent is
        // given, which bind's cast relies on. Attaching happens only through addView below, so
        // attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.im_ui_message_pay_type_tip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * No cast is done at the start, because no field other than the root takes the root view. The
     * LinearLayout cast happens only after all lookups succeed, so a missing child is reported
     * before a wrong root type would raise ClassCastException.
     */
    @NonNull
    public static ImUiMessagePayTypeTipBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // Searched first, so whenever pay_hint is absent the error names it, whatever else is
            // missing.
            id = R.id.pay_hint;
            ConstraintLayout payHint = ViewBindings.findChildViewById(rootView, id);
            if (payHint == null) {
                break missingId;
            }

            id = R.id.pay_hint_bottom;
            TextView payHintBottom = ViewBindings.findChildViewById(rootView, id);
            if (payHintBottom == null) {
                break missingId;
            }

            id = R.id.pay_hint_line;
            View payHintLine = ViewBindings.findChildViewById(rootView, id);
            if (payHintLine == null) {
                break missingId;
            }

            id = R.id.pay_hint_service_name;
            TextView payHintServiceName = ViewBindings.findChildViewById(rootView, id);
            if (payHintServiceName == null) {
                break missingId;
            }

            id = R.id.pay_hint_service_price;
            TextView payHintServicePrice = ViewBindings.findChildViewById(rootView, id);
            if (payHintServicePrice == null) {
                break missingId;
            }

            id = R.id.pay_hint_service_time;
            TextView payHintServiceTime = ViewBindings.findChildViewById(rootView, id);
            if (payHintServiceTime == null) {
                break missingId;
            }

            id = R.id.pay_hint_service_type;
            TextView payHintServiceType = ViewBindings.findChildViewById(rootView, id);
            if (payHintServiceType == null) {
                break missingId;
            }

            id = R.id.pay_hint_title;
            TextView payHintTitle = ViewBindings.findChildViewById(rootView, id);
            if (payHintTitle == null) {
                break missingId;
            }

            // Checked last; the error names tvAction only when all eight earlier lookups
            // succeeded.
            id = R.id.tvAction;
            TextView tvAction = ViewBindings.findChildViewById(rootView, id);
            if (tvAction == null) {
                break missingId;
            }

            // The cast here requires the root to be a LinearLayout; for any other root type it
            // throws ClassCastException even though every child was found.
            return new ImUiMessagePayTypeTipBinding((LinearLayout) rootView, payHint, payHintBottom, payHintLine,
                    payHintServiceName, payHintServicePrice, payHintServiceTime, payHintServiceType,
                    payHintTitle, tvAction);
        }
        // id still holds the failed lookup's value; getResourceName turns it into the
        // package:id/entry text of the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

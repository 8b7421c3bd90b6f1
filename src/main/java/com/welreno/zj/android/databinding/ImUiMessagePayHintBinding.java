/*
 * Binds the im_ui_message_pay_hint layout to typed final fields. The root ConstraintLayout itself
 * serves as payHint, and seven children hold the title, service name, type, time, price, a divider
 * line and a bottom label. The inflate overloads build the tree and pass its root to bind, which
 * casts the root and then finds the seven children in a fixed order. The object is built only if
 * each child is present; the first absent child stops the search and is reported by resource name
 * in a NullPointerException.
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

public final class ImUiMessagePayHintBinding implements ViewBinding {
    /**
     * Refers to the same view as payHint, since bind casts the single root once and passes it to
     * both.
     */
    @NonNull
    private final ConstraintLayout rootView;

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

    /**
     * Private; bind calls it only after every lookup has returned a view.
     */
    private ImUiMessagePayHintBinding(@NonNull ConstraintLayout rootView,
                                      @NonNull ConstraintLayout payHint, @NonNull TextView payHintBottom,
                                      @NonNull View payHintLine, @NonNull TextView payHintServiceName,
                                      @NonNull TextView payHintServicePrice, @NonNull TextView payHintServiceTime,
                                      @NonNull TextView payHintServiceType, @NonNull TextView payHintTitle) {
        this.rootView = rootView;
        this.payHint = payHint;
        this.payHintBottom = payHintBottom;
        this.payHintLine = payHintLine;
        this.payHintServiceName = payHintServiceName;
        this.payHintServicePrice = payHintServicePrice;
        this.payHintServiceTime = payHintServiceTime;
        this.payHintServiceType = payHintServiceType;
        this.payHintTitle = payHintTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ImUiMessagePayHintBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the result is detached and its root has no layout params
        // from a container until the caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ImUiMessagePayHintBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps root pointing at the layout's own top view, which bind needs. parent, when
        // given, supplies layout params, and addView attaches the root only if attachToParent is
        // true, which then requires a non-null parent.
        View root = inflater.inflate(R.layout.im_ui_message_pay_hint, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ImUiMessagePayHintBinding bind(@NonNull View rootView) {
        // The root is cast and stored as payHint, so this layout must have a ConstraintLayout at
        // its top or a ClassCastException is thrown before any lookup.
        ConstraintLayout payHint = (ConstraintLayout) rootView;

        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // Each id is assigned just before its lookup, so a break leaves id on the failed view.
            // If pay_hint_bottom and pay_hint_line exist but pay_hint_service_name does not, the
            // error names pay_hint_service_name.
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

            return new ImUiMessagePayHintBinding((ConstraintLayout) rootView, payHint, payHintBottom, payHintLine,
                    payHintServiceName, payHintServicePrice, payHintServiceTime, payHintServiceType,
                    payHintTitle);
        }
        // getResourceName gives the full package:id/entry name used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Wraps the ui_account_history_list layout, a LinearLayout holding four TextViews, and exposes
 * them as camel-case fields while the layout ids use underscores. Inflation goes through the
 * three-argument inflate, which builds the tree and passes its root to bind. bind checks tv_date,
 * tv_money_change, tv_remain_money and tv_type in that order and returns a binding only when all
 * four are present.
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

import com.welreno.zj.android.R;

public final class UiAccountHistoryListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvDate;

    @NonNull
    public final TextView tvMoneyChange;

    @NonNull
    public final TextView tvRemainMoney;

    @NonNull
    public final TextView tvType;

    /**
     * Only bind calls this, after confirming that each argument was found.
     */
    private UiAccountHistoryListBinding(@NonNull LinearLayout rootView, @NonNull TextView tvDate,
            @NonNull TextView tvMoneyChange, @NonNull TextView tvRemainMoney,
            @NonNull TextView tvType) {
        this.rootView = rootView;
        this.tvDate = tvDate;
        this.tvMoneyChange = tvMoneyChange;
        this.tvRemainMoney = tvRemainMoney;
        this.tvType = tvType;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UiAccountHistoryListBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attachment, so the caller places the root itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UiAccountHistoryListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // A non-null parent supplies the root's layout params even though the inflater is told not
        // to attach.
        View root = inflater.inflate(R.layout.ui_account_history_list, parent, false);
        if (attachToParent) {
            // attachToParent true with a null parent fails here, as addView is called on it.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UiAccountHistoryListBinding bind(@NonNull View rootView) {
        // id always holds the view being looked up, so a missing one can be reported by name.
        int id;
        // Each null result breaks out to the code after this block; falling through to the return
        // means all four views exist.
        missingId: {
            id = R.id.tv_date;
            TextView tvDate = ViewBindings.findChildViewById(rootView, id);
            if (tvDate == null) {
                break missingId;
            }

            id = R.id.tv_money_change;
            TextView tvMoneyChange = ViewBindings.findChildViewById(rootView, id);
            if (tvMoneyChange == null) {
                break missingId;
            }

            id = R.id.tv_remain_money;
            TextView tvRemainMoney = ViewBindings.findChildViewById(rootView, id);
            if (tvRemainMoney == null) {
                break missingId;
            }

            id = R.id.tv_type;
            TextView tvType = ViewBindings.findChildViewById(rootView, id);
            if (tvType == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast throws ClassCastException.
            return new UiAccountHistoryListBinding((LinearLayout) rootView, tvDate, tvMoneyChange,
                    tvRemainMoney, tvType);
        }
        // Turns the id left by the failed step into a resource name for the error, e.g.
        // R.id.tv_type when only the last lookup failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

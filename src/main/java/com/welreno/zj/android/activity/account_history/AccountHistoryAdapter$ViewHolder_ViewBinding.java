/*
 * Assigns a history row's type, date, balance and amount-change TextViews to the holder's public
 * fields, looking each one up in the given item view. unbind nulls them again.
 */
package com.welreno.zj.android.activity.account_history;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welreno.zj.android.R;

public class AccountHistoryAdapter$ViewHolder_ViewBinding implements Unbinder {
    public AccountHistoryAdapter.ViewHolder target;

    @UiThread
    public AccountHistoryAdapter$ViewHolder_ViewBinding(AccountHistoryAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the row layout or the view is not a
        // TextView.
        target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
        target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
        target.tv_remain_money = Utils.findRequiredViewAsType(source, R.id.tv_remain_money, "field 'tv_remain_money'", TextView.class);
        target.tv_money_change = Utils.findRequiredViewAsType(source, R.id.tv_money_change, "field 'tv_money_change'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AccountHistoryAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling the target first makes any later unbind call fail with IllegalStateException.
        this.target = null;

        target.tv_type = null;
        target.tv_date = null;
        target.tv_remain_money = null;
        target.tv_money_change = null;
    }
}

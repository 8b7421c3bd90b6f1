/*
 * Lists fund records in a RecyclerView and adds one footer row after them. The footer is a single
 * TextView built in the constructor, and setFooter switches its text between a loading message and
 * a no-more message. getItemCount adds the footer only when there is data, and getItemViewType
 * treats the last position as the footer. addListData appends records and redraws the whole list.
 */
package com.welreno.zj.android.activity.account_history;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welreno.zj.android.R;

import app.model.WalletInfo.FundRecord;

import java.util.List;

public class AccountHistoryAdapter extends RecyclerView.Adapter<AccountHistoryAdapter.ViewHolder> {

    private Context context;
    private List<FundRecord> data;
    /**
     * Used both as view-type values and as the flag stored in each holder.
     */
    private static final int FLAG_FOOTER = 0;
    private static final int FLAG_NORMAL = 1;
    /**
     * Built once and handed to the footer holder, so setFooter changes the visible text directly
     * without going through the adapter.
     */
    private TextView tv;

    public AccountHistoryAdapter(Context context, List<FundRecord> data) {
        this.context = context;
        this.data = data;

        tv = new TextView(context);
        tv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // setPadding works in pixels, while setTextSize with a single float argument works in sp.
        tv.setPadding(0, 60, 0, 60);
        tv.setTextSize(14);
        tv.setGravity(Gravity.CENTER);
        tv.setEnabled(false);
    }

    /**
     * Appends to the same list object passed to the constructor, so that list must be mutable and
     * the caller's list grows as well.
     */
    public void addListData(List<FundRecord> data) {
        this.data.addAll(data);
        AccountHistoryAdapter.this.notifyDataSetChanged();
    }

    public void setFooter(boolean is_loading) {
        if (is_loading) tv.setText("正在加载中");
        else tv.setText("没有更多了");
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_type)
        public TextView tv_type;
        @BindView(R.id.tv_date)
        public TextView tv_date;
        @BindView(R.id.tv_remain_money)
        public TextView tv_remain_money;
        @BindView(R.id.tv_money_change)
        public TextView tv_money_change;
        public int flag;

        public ViewHolder(View itemView, int flag) {
            super(itemView);
            this.flag = flag;
            // Only normal rows are bound, so a footer holder keeps null text fields.
            if (flag == FLAG_NORMAL) {
                ButterKnife.bind(this, itemView);
            }
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // This check keeps footer holders away from the null fields and from data.get, which would
        // be past the end of the list at the footer position.
        if (holder.flag != FLAG_FOOTER) {
            FundRecord record = data.get(position);
            holder.tv_type.setText(record.getType());
            holder.tv_date.setText(record.getCreate_time());
            holder.tv_remain_money.setText("余额：" + record.getAvailable());
            holder.tv_money_change.setText(record.getDeal_money());
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == FLAG_NORMAL) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.ui_account_history_list, parent, false), FLAG_NORMAL);
        } else {
            return new ViewHolder(tv, FLAG_FOOTER);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // With 3 records the count is 4, so positions 0 to 2 are records and position 3 is the
        // footer.
        if (position == getItemCount() - 1) {
            return FLAG_FOOTER;
        }
        return FLAG_NORMAL;
    }

    @Override
    public int getItemCount() {
        // An empty list gives no rows at all, not even a footer; otherwise there is one extra row
        // for the footer.
        if (data.size() == 0)
            return 0;
        return data.size() + 1;
    }

}

/*
 * The accid extra is passed to EvaluateSelectPresenter, which loads the chat partner's orders.
 * They are shown as a tappable list, or the empty text appears instead. A confirmed tap builds a
 * custom P2P IM message carrying the order's details and returns it as the activity result. The
 * presenter drives the progress dialog through showBar and disBar.
 */
package com.welreno.zj.android.activity.select;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.welreno.uikit.business.session.activity.P2PMessageActivity;
import com.welreno.zj.android.R;
import com.welreno.zj.android.base.BaseActivity;
import com.welreno.zj.android.im_ydl.session.extension.CustomAttachmentEvaluate;
import com.welreno.zj.android.view.TitleBar;

import app.model.OrderItem;

import java.util.List;

/**
 * Lists the client's orders that have no evaluation yet; the one confirmed comes back to the chat
 * as an evaluation-request card (result code 500, the message under "msg"), like the test and
 * consult pickers.
 */
public class EvaluateSelectActivity extends BaseActivity {
    @BindView(R.id.us_tb_title)
    public TitleBar mTitleBar;
    @BindView(R.id.select_vs)
    public ViewStub select_vs;
    @BindView(R.id.test_rv)
    public RecyclerView mRecyclerView;
    @BindView(R.id.tv_empty)
    public TextView tv_empty;

    /**
     * This is the partner's account id from the intent; it serves as both the order query key and
     * the message recipient.
     */
    public String accid;
    private EvaluateSelectPresenter mPresenter;
    /**
     * The dialog is kept in a field so its own button listeners can dismiss it. The field is set
     * before any click can arrive, because show() returns first.
     */
    private AlertDialog alertDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.selcet_activity);
        ButterKnife.bind(this);
        accid = getIntent().getStringExtra("accid");
        mTitleBar.setTitle("发送评价");
        mPresenter = new EvaluateSelectPresenter(this);
        // A null bean, null data or an empty list all show the empty text and leave the
        // RecyclerView without an adapter.
        mPresenter.loadEvaluates(accid, bean -> {
            List<OrderItem> orders = bean == null ? null : bean.getData();
            if (orders == null || orders.isEmpty()) {
                tv_empty.setVisibility(View.VISIBLE);
                return;
            }
            tv_empty.setVisibility(View.GONE);
            // The layout manager and adapter are attached only once orders arrive, so the list is
            // empty until then.
            mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            mRecyclerView.setAdapter(new OrderAdapter(orders));
        });
    }

    /** The presenter calls these around its request. */
    public void showBar() {
        showProgressDialog(null);
    }

    public void disBar() {
        dismissProgressDialog();
    }

    private void confirm(OrderItem item) {
        alertDialog = new AlertDialog.Builder(this)
                .setMessage("确定要发送该评价？")
                .setPositiveButton("确定", (dialog, which) -> {
                    alertDialog.dismiss();
                    // The card copies the order's title, both picture URLs, order id, service
                    // time, type, service type, amount and version in the constructor's parameter
                    // order.
                    CustomAttachmentEvaluate attachment = new CustomAttachmentEvaluate(item.getTitle(), item.getUser_url(), item.getDoc_url(),
                            item.getOrderid(), item.getServiceTime(), item.getType(), item.getServiceType(), item.getOrderAmount(), item.getVersion());
                    // The message goes to accid as a peer-to-peer session; the third argument is
                    // its plain text content.
                    IMMessage message = MessageBuilder.createCustomMessage(accid, SessionTypeEnum.P2P, "评价", attachment);
                    Intent result = new Intent();
                    result.putExtra("msg", message);
                    setResult(P2PMessageActivity.SEND_MESSAGE_RESULT_CODE, result);
                    finish();
                })
                .setNegativeButton("取消", (dialog, which) -> alertDialog.dismiss())
                .show();
    }

    /**
     * Each row shows an order's title, and tapping the row opens the confirmation for that order.
     */
    private class OrderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final List<OrderItem> orders;

        OrderAdapter(List<OrderItem> orders) {
            this.orders = orders;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.ui_input_popuo_item, parent, false);
            // This is an anonymous subclass because RecyclerView.ViewHolder is abstract. It needs
            // no fields, since binding looks up item_tv each time.
            return new RecyclerView.ViewHolder(v) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            OrderItem item = orders.get(position);
            ((TextView) holder.itemView.findViewById(R.id.item_tv)).setText(item.getTitle());
            // The listener captures the bound item, not the position, so a tap always confirms the
            // order shown in that row.
            holder.itemView.setOnClickListener(v -> confirm(item));
        }

        @Override
        public int getItemCount() {
            return orders.size();
        }
    }
}

/*
 * Lists consult introductions fetched through ConsultIntroduceSelectPresenter, one row per item.
 * Tapping a row asks for confirmation. On confirm it builds a custom P2P IM message for the
 * account in the "accid" extra and returns it to the caller in the "msg" extra with
 * P2PMessageActivity.SEND_MESSAGE_RESULT_CODE, then finishes. showBar and disBar expose the base
 * class progress dialog as public methods.
 */
package com.welreno.zj.android.activity.select;

import android.app.AlertDialog;
import android.content.Context;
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
import com.welreno.zj.android.im_ydl.session.extension.CustomAttachmentConsult;
import com.welreno.zj.android.view.TitleBar;

import app.model.ConsultIntroduceResponse;

import java.util.List;

public class ConsultIntroduceSelectActivity extends BaseActivity {
    /**
     * These four fields are filled by ButterKnife.bind in onCreate through the matching
     * _ViewBinding class. They must stay non-private for that class to assign them.
     */
    @BindView(R.id.us_tb_title)
    public TitleBar us_tb_title;

    @BindView(R.id.select_vs)
    public ViewStub select_vs;
    @BindView(R.id.test_rv)
    public RecyclerView test_rv;
    @BindView(R.id.tv_empty)
    public TextView tv_empty;

    private ConsulttAdapter myAdapter;


    private ConsultIntroduceSelectPresenter mPresenter;

    /**
     * Recipient account of the message built in sendConsult; read once from the "accid" extra.
     */
    public String accid;
    /**
     * Holds the most recently shown confirmation dialog so the button handlers can dismiss it.
     * Each tap overwrites it.
     */
    private AlertDialog alertDialog;


    /**
     * Each call builds a new adapter around the given list and replaces any previous one. The
     * adapter keeps the same list reference it was given.
     */
    private void initList(List<ConsultIntroduceResponse.ConsultItem> data) {
        myAdapter = new ConsulttAdapter(this, data);
        test_rv.setLayoutManager(new LinearLayoutManager(this));
        test_rv.setAdapter(myAdapter);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.selcet_activity);
        // Binding must come after setContentView, because the generated binding looks the views up
        // in the decor view. A missing required view makes it throw.
        ButterKnife.bind(this);
        accid = getIntent().getStringExtra("accid");

        init();


    }


    public void init() {
        us_tb_title.setTitle("咨询介绍");


        //请求网络数据
        mPresenter = new ConsultIntroduceSelectPresenter(this);
        // The list is only set up for a non-null, non-empty result. Otherwise the RecyclerView
        // keeps no adapter and tv_empty is left unchanged.
        mPresenter.loadConsultIntroduces(consultIntroduces -> {
            if (consultIntroduces != null && consultIntroduces.size() > 0) {
                initList(consultIntroduces);
            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // mPresenter is always created in init() from onCreate, so it is non-null here.
        mPresenter.unsubscribe();
    }


    /**
     * Inner (non-static) class: the holders reach the activity's accid, alertDialog, mContext,
     * setResult and finish directly.
     */
    public class ConsulttAdapter extends RecyclerView.Adapter<ConsulttAdapter.ConsultHolder> {
        private Context context;
        private List<ConsultIntroduceResponse.ConsultItem> mList;

        public ConsulttAdapter(Context context, List<ConsultIntroduceResponse.ConsultItem> datas) {
            this.context = context;
            this.mList = datas;
        }

        @Override
        public void onBindViewHolder(ConsulttAdapter.ConsultHolder holder, int position) {
            // Rebinding replaces the click listener on the recycled item view. A reused holder
            // therefore always sends the item now at this position.
            holder.setOnClickAndData(mList.get(position));
        }

        @Override
        public ConsulttAdapter.ConsultHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).
                    inflate(R.layout.ui_input_popuo_item, parent, false);
            return new ConsulttAdapter.ConsultHolder(view);
        }

        @Override
        public int getItemCount() {
            return mList.size();
        }


        public class ConsultHolder extends RecyclerView.ViewHolder {
            private TextView content;

            public ConsultHolder(View itemView) {
                super(itemView);
                content = (TextView) itemView.findViewById(R.id.item_tv);
            }

            private void sendConsult(ConsultIntroduceResponse.ConsultItem data) {
                // mContext comes from BaseActivity and is used as the dialog's context.
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setMessage("确定要发送该介绍？");
                // Positive button: dismiss first, then build the attachment from the item's url
                // and title. The attachment is wrapped in a P2P custom message with fixed text
                // content.
                builder.setPositiveButton("确定", (dialog, which) -> {
                    alertDialog.dismiss();
                    CustomAttachmentConsult attachment = new CustomAttachmentConsult(data.getUrl(), data.getTitle());
                    IMMessage message = MessageBuilder.createCustomMessage(accid, SessionTypeEnum.P2P, "测试题", attachment);
                    Intent backIntent = new Intent();
                    backIntent.putExtra("msg", message);
                    // The message is returned to the caller rather than sent here; the caller
                    // reads it from the "msg" extra.
                    setResult(P2PMessageActivity.SEND_MESSAGE_RESULT_CODE, backIntent);
                    finish();
                });
                builder.setNegativeButton("取消", (dialog, which) -> {
                    alertDialog.dismiss();

                });
                alertDialog = builder.show();
            }

            public void setOnClickAndData(ConsultIntroduceResponse.ConsultItem data) {
                content.setText(data.getTitle());
                itemView.setOnClickListener((a)->{
                    sendConsult(data);
                });
            }
        }

    }

    public void disBar() {
        this.dismissProgressDialog();
    }

    public void showBar() {
        this.showProgressDialog(null);
    }


}

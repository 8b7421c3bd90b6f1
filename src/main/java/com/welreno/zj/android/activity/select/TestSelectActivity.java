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
import com.welreno.zj.android.im_ydl.session.extension.CustomAttachmentTest;
import com.welreno.zj.android.view.TitleBar;

import app.model.TestListResponse;

import java.util.List;

/**
 * Lists tests and, once one is confirmed, returns a custom IM message for it to the caller with
 * result code 500.
 */
public class TestSelectActivity extends BaseActivity{
    @BindView(R.id.us_tb_title)
    public TitleBar us_tb_title;
    @BindView(R.id.select_vs)
    public ViewStub select_vs;
    @BindView(R.id.test_rv)
    public RecyclerView test_rv;
    @BindView(R.id.tv_empty)
    public TextView tv_empty;

    private TestAdapter myAdapter;
    public String accid;
    private TestSelectPresenter mPresenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.selcet_activity);
        ButterKnife.bind(this);
        // This is the P2P session id for the message built on confirm. It is null when the extra
        // is absent.
        accid = getIntent().getStringExtra("accid");
        init();
    }

    /**
     * The adapter is created only once data arrives, so until then the RecyclerView has no
     * adapter.
     */
    private void initList(List<TestListResponse.TestItem> lists) {
        myAdapter = new TestAdapter(this,lists);
        test_rv.setLayoutManager(new LinearLayoutManager(this));
        test_rv.setAdapter(myAdapter);
    }

    public void init() {
        mPresenter = new TestSelectPresenter(this);
        us_tb_title.setTitle("发送测试题");
        mPresenter.loadTests((List<TestListResponse.TestItem> lists) -> {
            // A null or empty result leaves the list without an adapter.
            if (lists != null && lists.size() > 0)
                initList(lists);
        });
    }


    /**
     * The presenter calls this and showBar around its request.
     */
    public void disBar() {
        dismissProgressDialog();
    }

    public void showBar() {
        showProgressDialog(null);
    }

    /**
     * Holds the confirm dialog shown last. Both button handlers dismiss through this field.
     */
    private AlertDialog alertDialog;

    /**
     * Keeps the given list by reference, so later changes to that list show here only after a
     * notify call.
     */
    public class TestAdapter extends RecyclerView.Adapter<TestAdapter.TextHolder> {
        private Context context;
        private List<TestListResponse.TestItem> mList;

        public TestAdapter(Context context, List<TestListResponse.TestItem> mList) {
            this.context = context;
            this.mList = mList;
        }

        @Override
        public void onBindViewHolder(TextHolder holder, int position) {
            holder.setOnClickAndData(mList.get(position));
        }

        @Override
        public TextHolder onCreateViewHolder(ViewGroup parent, int position) {
            // attachToRoot is false because RecyclerView adds the row itself.
            View v = LayoutInflater.from(context).inflate(R.layout.ui_input_popuo_item, parent, false);
            return new TextHolder(v);
        }

        @Override
        public int getItemCount() {
            return mList.size();
        }

        public class TextHolder extends RecyclerView.ViewHolder {
            public TextView content;

            public TextHolder(View itemView) {
                super(itemView);
                content = (TextView) itemView.findViewById(R.id.item_tv);
            }

            /**
             * The click listener is set on every bind, so a recycled holder always sends the item
             * it currently shows.
             */
            public void setOnClickAndData(TestListResponse.TestItem item) {
                content.setText(item.getTitle());
                itemView.setOnClickListener(view -> {
                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                    builder.setMessage("确定要发送该测试题？");
                    builder.setPositiveButton("确定", (dialog, which) -> {
                        alertDialog.dismiss();
                        CustomAttachmentTest attachment = new CustomAttachmentTest(1,item.getTitle(),item.getImg(),item.getUrl(),item.getId(),item.getShare_url());
                        IMMessage message = MessageBuilder.createCustomMessage(accid, SessionTypeEnum.P2P, "测试题", attachment);
                        Intent result = new Intent();
                        // The caller reads the message from the "msg" extra.
                        result.putExtra("msg", message);
                        // The caller must check for 500, not RESULT_OK.
                        setResult(P2PMessageActivity.SEND_MESSAGE_RESULT_CODE, result);
                        finish();
                    });
                    builder.setNegativeButton("取消", (dialog, which) -> {
                        alertDialog.dismiss();
                    });
                    alertDialog = builder.show();

                });
            }
        }
    }
}

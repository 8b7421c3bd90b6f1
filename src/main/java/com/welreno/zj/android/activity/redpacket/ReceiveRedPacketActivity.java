/*
 * Shows the result of a red packet. onCreate sets the layout, binds the views, copies the status,
 * money, sender name and avatar URL extras from the launching Intent, and then calls init. init
 * loads the avatar, sets the divider color and fills the views by status. Status 3 shows the name
 * with a fixed suffix and the amount. Status 4 shows fixed text and hides the amount and status
 * views. Any other status, including the default 0, leaves the layout's own text. Tapping
 * receive_view opens NewH5Activity with WebConfig.REDPOCKET_RECORD.
 */
package com.welreno.zj.android.activity.redpacket;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.welreno.zj.android.R;
import com.welreno.zj.android.base.BaseActivity;
import com.welreno.zj.android.h5.H5Params;
import com.welreno.zj.android.h5.NewH5Activity;
import com.welreno.zj.android.view.CircleImageView;
import com.welreno.zj.android.view.TitleBar;

import app.common2.WebConfig;

public class ReceiveRedPacketActivity extends BaseActivity {

    /**
     * This id comes from com.obtenia.trtc.R, while the other ids use the app's R. The binding class
     * must resolve the same id.
     */
    @BindView(com.obtenia.trtc.R.id.title_bar)
    public TitleBar          title_bar;
    @BindView(R.id.receive_head)
    public CircleImageView   receive_head;
    @BindView(R.id.receive_name)
    public TextView          receive_name;
    @BindView(R.id.receive_mind)
    public TextView          receive_mind;
    @BindView(R.id.receive_money_count)
    public TextView          receive_money_count;
    @BindView(R.id.receive_money)
    public LinearLayout      receive_money;
    @BindView(R.id.receive_status)
    public TextView          receive_status;
    @BindView(R.id.receive_view)
    public TextView          receive_view;

    /**
     * Filled from Intent extras in onCreate; status defaults to 0 when absent, and each string to
     * null.
     */
    public int    status;
    public String money, name, head_url;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_receive_redpacket);
        // Binding must come before init, which reads the bound views.
        ButterKnife.bind(this);
        Intent intent = getIntent();
        status = intent.getIntExtra("status", 0);
        money = intent.getStringExtra("money");
        name = intent.getStringExtra("name");
        head_url = intent.getStringExtra("head_url");
        init();
    }

    /**
     * Only receive_view is bound to this method, so the switch has one case.
     */
    @OnClick({R.id.receive_view})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.receive_view:
                NewH5Activity.start(this.mContext, new H5Params(WebConfig.REDPOCKET_RECORD));
                break;
        }

    }

    public void init() {
        Glide.with(mContext).load(head_url).into(receive_head);
        // Opaque ARGB color, alpha ff, for the title bar divider.
        title_bar.setDivideBg(0xffd3574c);
        switch (status) {
            case 3:        // 自己领取的红包
                // With a null name, string concatenation gives the text null followed by the
                // suffix.
                receive_name.setText(name + " \u7684\u7ea2\u5305");
                receive_money_count.setText(money);
                break;
            // Fixed text replaces the name and mind lines, and the amount and status views are
            // removed from the layout.
            case 4:
                receive_name.setText("\u5df2\u8d85\u65f6\uff08\u8fc7\u671f\uff09");
                receive_mind.setText("\u8d85\u65f6\u672a\u6536\u53d6\uff0c\u5df2\u9000\u56de\u7ed9\u53d1\u9001\u8005");
                receive_money.setVisibility(View.GONE);
                receive_status.setVisibility(View.GONE);
                break;
        }
    }

}

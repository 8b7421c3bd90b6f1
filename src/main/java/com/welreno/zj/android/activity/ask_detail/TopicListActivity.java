/*
 * Shows a screen hosting one Fragment_askListItem in lin_body, filtered either by topic (title
 * plus topic_id) or by user (uid) taken from the launching intent. onCreate sets the layout, binds
 * the views, makes sure the fragment exists, and then passes the chosen filter to it. If the
 * extras fit neither case, it shows a toast and finishes.
 */
package com.welreno.zj.android.activity.ask_detail;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welreno.zj.android.R;
import com.welreno.zj.android.base.BaseActivity;
import com.welreno.zj.android.fragment.asklist.Fragment_askListItem;
import com.welreno.zj.android.utils.ToastUtils2;

public class TopicListActivity extends BaseActivity {

    @BindView(R.id.image_back)
    public ImageView imageBack;
    @BindView(R.id.tv_center_title)
    public TextView tvCenterTitle;
    @BindView(R.id.image_right)
    public ImageView imageRight;
    @BindView(R.id.lin_body)
    public LinearLayout linBody;


    private Fragment_askListItem fragment;

    /**
     * Reuses a fragment the manager already holds in lin_body, such as one restored after a
     * configuration change, so a second copy is not added on top of it.
     */
    private void initView() {
        FragmentManager fm = getSupportFragmentManager();
        fragment = (Fragment_askListItem) fm.findFragmentById(R.id.lin_body);
        if (fragment != null) {
            return;
        }
        fragment = Fragment_askListItem.newInstance(1);
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.add(R.id.lin_body, fragment);
        // The commit is allowed even after state was saved. The fragment object is kept in the
        // field either way, so onCreate can configure it straight away.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topiclist);
        ButterKnife.bind(this);
        // Must run before the extras are read, because both branches below call setters on the
        // fragment.
        initView();
        String title = getIntent().getStringExtra("topic_title");
        final int cate = getIntent().getIntExtra("topic_id", 0);
        final String uid = getIntent().getStringExtra("uid");
        // Topic mode wins when both a title and a positive topic_id are present. For example, a
        // missing topic_id gives cate 0, so the uid branch is tried next, and a uid of null or "0"
        // falls through to the error.
        if (title != null && cate > 0) {
            tvCenterTitle.setText(title);
            fragment.setCate(cate);
        } else if (uid != null && !uid.equals("0")) {
            fragment.setUid(uid);
        } else {
            ToastUtils2.showShortToast(mContext, "参数错误");
            finish();
            return;
        }
    }

    /**
     * Only the back image is wired to this handler, so the switch has a single case.
     */
    @OnClick(R.id.image_back)
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.image_back:
                finish();
                break;

        }
    }

}

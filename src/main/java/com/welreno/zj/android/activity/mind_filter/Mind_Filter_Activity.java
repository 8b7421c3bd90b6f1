/*
 * Lists the ask tags held in WebConfig's global info and returns the tapped tag to the launching
 * screen. onCreate binds the views, reads the "id" extra and calls init. init builds the adapter.
 * On a tap, the tag's id is put under "cate" into the activity's own starting intent, and the
 * result is set to RESULT_OK before the activity finishes.
 */
package com.welreno.zj.android.activity.mind_filter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welreno.zj.android.R;
import com.welreno.zj.android.base.BaseActivity;
import com.welreno.zj.android.view.RoundCornerButton;
import com.welreno.zj.android.view.TitleBar;

import app.common2.WebConfig;

import ask.tags.AskTagAdapter;

import java.util.ArrayList;

public class Mind_Filter_Activity extends BaseActivity {

    @BindView(R.id.mind_tb_title)
    public TitleBar mindTbTitle;
    @BindView(R.id.filter_gv)
    public ListView filter_gv;
    private int id;
    private AskTagAdapter mAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mind_filter);
        ButterKnife.bind(this);
        // Defaults to 0 when no "id" extra was passed; only setItemClick reads it.
        id = getIntent().getIntExtra("id",0);
        init();
    }

    private void init(){
        // A null or empty tag list falls back to an empty one, so the ListView always gets an
        // adapter; with no rows there is nothing to tap.
        if (WebConfig.globalInfo.getInfo().getAskTags() != null && WebConfig.globalInfo.getInfo().getAskTags().size() > 0){
            mAdapter = new AskTagAdapter(WebConfig.globalInfo.getInfo().getAskTags(),mContext);
        }else {
            mAdapter = new AskTagAdapter(new ArrayList<>(),mContext);
        }

        filter_gv.setAdapter(mAdapter);
        filter_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
               // getIntent() hands back the intent that started this activity, so the caller
               // receives its own extras plus "cate".
               Intent intent = getIntent();
                // The click position indexes the global tag list directly; rows match it because
                // the adapter was built from that same list whenever it had entries.
                intent.putExtra("cate",WebConfig.globalInfo.getInfo().getAskTags().get(position).getId());
                setResult(RESULT_OK,intent);
                finish();
            }
        });
    }

    /**
     * Gives each currently laid-out row its own click listener, casting every child to
     * RoundCornerButton. On a tap the button gets the selected drawable and white text (-1 is
     * 0xFFFFFFFF). The child at index id is set back to the normal drawable and green text, and
     * then a "cate" result is set before finishing.
     */
    private void setItemClick(){
        for (int i = 0; i < filter_gv.getChildCount(); i++) {

            RoundCornerButton childAt = (RoundCornerButton) filter_gv.getChildAt(i);
            // The loop counter is copied because the lambda can only capture effectively final
            // locals.
            int finalI = i;
            childAt.setOnClickListener(v -> {
                RoundCornerButton btn = (RoundCornerButton)v;
                btn.setBackground(mContext.getResources().getDrawable(R.drawable.shape_filter_select));
                btn.setTextColor(-1);
                TextView oldTv = (TextView)filter_gv.getChildAt(id);
                oldTv.setTextColor(0xFF3FCA69);
                oldTv.setBackground(mContext.getResources().getDrawable(R.drawable.shape_filter_normal));
                id = WebConfig.globalInfo.getInfo().getAskTags().get(finalI).getId();
                Intent intent = getIntent();
                intent.putExtra("cate",WebConfig.globalInfo.getInfo().getAskTags().get(id).getId());
                setResult(RESULT_OK,intent);
                finish();
            });

        }
    }
}

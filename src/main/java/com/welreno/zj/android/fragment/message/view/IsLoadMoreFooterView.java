/*
 * Footer view for a cube-views load-more list. It inflates the library's default footer layout
 * into itself and, as the container's UI handler, changes one line of text and its colour on each
 * loading event. onLoading shows a loading message in dark grey, and onLoadFinish shows an
 * end-of-list message only when the load reported no more data and was not empty. onWaitToLoadMore
 * blanks the text.
 */
package com.welreno.zj.android.fragment.message.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welreno.zj.android.R;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreUIHandler;

public class IsLoadMoreFooterView extends RelativeLayout implements LoadMoreUIHandler {

    public TextView footerText;

    public IsLoadMoreFooterView(Context context) {
        super(context);
        initView();
    }

    /**
     * 加载底部布局并清空提示文字
     */
    public final void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.cube_views_load_more_default_footer, this);
        footerText = (TextView) findViewById(R.id.cube_views_load_more_default_footer_text_view);
        // The text stays blank until the container reports a state, so a newly attached footer
        // shows nothing.
        footerText.setText("");
    }

    @Override
    public void onLoadFinish(LoadMoreContainer container, boolean empty, boolean hasMore) {
        // Every branch makes the footer visible, and only the text and colour differ. For example,
        // hasMore=false with empty=false gives the no-more text in 0xffb6b6b6.
        if(hasMore == false) {
            this.setVisibility(View.VISIBLE);
            if(empty) {
                footerText.setText("");
                footerText.setTextColor(0xffc0c0c0);
            } else {
                footerText.setText("没有更多了");
                footerText.setTextColor(0xffb6b6b6);
            }
        } else {
            this.setVisibility(View.VISIBLE);
            footerText.setText("");
            footerText.setTextColor(0xffb6b6b6);
        }
    }

    @Override
    public void onLoading(LoadMoreContainer container) {
        this.setVisibility(View.VISIBLE);
        footerText.setText("正在加载...");
        footerText.setTextColor(0xff545454);
    }

    @Override
    public void onWaitToLoadMore(LoadMoreContainer container) {
        footerText.setText("");
    }

}

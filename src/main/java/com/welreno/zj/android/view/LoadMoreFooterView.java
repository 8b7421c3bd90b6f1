/*
 * The load-more container drives this footer through its UI callbacks. onLoading shows a loading
 * text, onLoadFinish picks the final text, and onWaitToLoadMore blanks it until the next load. The
 * footer inflates the library's default footer layout and reuses its text view.
 */
package com.welreno.zj.android.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welreno.zj.android.R;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreUIHandler;

/** Footer of a load-more list: loading, nothing more, or a custom text for an empty list. */
public class LoadMoreFooterView extends RelativeLayout implements LoadMoreUIHandler {
    private final TextView footerText;
    private String emptyText = "";

    public LoadMoreFooterView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.cube_views_load_more_default_footer, this);
        footerText = findViewById(R.id.cube_views_load_more_default_footer_text_view);
    }

    public void setEmptyText(String emptyText) {
        this.emptyText = emptyText;
    }

    @Override
    public void onLoading(LoadMoreContainer container) {
        setVisibility(View.VISIBLE);
        footerText.setText("正在加载...");
    }

    @Override
    public void onLoadFinish(LoadMoreContainer container, boolean empty, boolean hasMore) {
        setVisibility(View.VISIBLE);
        // empty takes precedence over hasMore. An empty list shows emptyText, which stays blank
        // unless setEmptyText was called. A list with more to load shows nothing, and a finished
        // list shows the no-more text.
        footerText.setText(empty ? emptyText : hasMore ? "" : "没有更多了");
    }

    @Override
    public void onWaitToLoadMore(LoadMoreContainer container) {
        footerText.setText("");
    }
}

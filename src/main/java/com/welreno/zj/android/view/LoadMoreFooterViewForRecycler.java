/*
 * Footer row for a list that shows either a spinner with a loading message, an "all loaded"
 * message or an empty message. It is built in code only, inflating ui_load_more_footer and finding
 * its text and progress children in initViews; callers set texts, colors and the scroll listener,
 * then drive the display with updateState, showLoading and hideLoading. updateState also tells the
 * scroll listener whether more data remains, so the listener must be set before it is called with
 * non-empty data.
 */
package com.welreno.zj.android.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welreno.zj.android.R;

/**
 * 更多数据底部view
 *  需要设置底部view的显示状态和加载新数据时的提示文案，
 *  状态改变时会同步给 recyclerview 的上拉加载监听，状态为已经拉取全部数据后无法触发上拉更多数据监听。
 */
public class LoadMoreFooterViewForRecycler extends RelativeLayout {

    public LoadMoreFooterViewForRecycler(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.ui_load_more_footer, this);
        ButterKnife.bind(this);
        initViews();
    }
    public TextView contentView;
    public ProgressBar progressBar;
    /**
     * Colors are read from resources in initViews; the setters replace them for the next state
     * change.
     */
    public int loadingColor;
    public int finishColor;

    public String loadingText="正在加载...";//加载文案
    public String finishText="没有更多了";//加载完成文案

    public int emptyColor;
    /**
     * Empty by default, so the empty state shows no text until setEmptyText is called.
     */
    public String emptyText="";//数据为空
    public MyRecyclerOnScrollListener scrollListener;

    public final void initViews(){
        // These ids come from com.obtenia.trtc.R, so ui_load_more_footer must contain views with those
        // ids.
        contentView = (TextView) findViewById(com.obtenia.trtc.R.id.tv_content);
        progressBar = (ProgressBar) findViewById(com.obtenia.trtc.R.id.circle_progress);
        loadingColor = getContext().getResources().getColor(R.color.default_text_color);
        finishColor = getContext().getResources().getColor(R.color.default_text_color_hint);
        emptyColor = getContext().getResources().getColor(R.color.default_text_color_hint);
    }

    /**
     * Chooses one of three states, with isEmpty taking priority over hasMore: (true, anything)
     * shows emptyText and leaves the listener alone, (false, false) shows finishText and stops
     * further load-more, (false, true) shows loadingText with the spinner and re-enables
     * load-more.
     */
    @SuppressLint("WrongConstant")
    public void updateState(boolean isEmpty,boolean hasMore){
        // The spinner is hidden first so that only the loading branch shows it again.
        progressBar.setVisibility(GONE);
        // The finish color is the default for every non-empty branch, including the loading one.
        contentView.setTextColor(finishColor);
        if(isEmpty){
            contentView.setTextColor(emptyColor);
            contentView.setText(emptyText);
        }else{
            if(!hasMore){
                scrollListener.setHasMore(false);
                contentView.setTextColor(finishColor);
                contentView.setText(finishText);
            }else{
                scrollListener.setHasMore(true);
                progressBar.setVisibility(VISIBLE);
                contentView.setText(loadingText);
            }
        }
    }

    @SuppressLint("WrongConstant")
    public void showLoading(){
        progressBar.setVisibility(VISIBLE);
        contentView.setText(loadingText);
        contentView.setTextColor(loadingColor);
    }

    @SuppressLint("WrongConstant")
    public void hideLoading(){
        // Clears the message but leaves the current text color.
        progressBar.setVisibility(GONE);
        contentView.setText("");
    }


    /**
     * The setters only store values; they appear on the next updateState or showLoading call.
     */
    public void setLoadingText(String text){
        this.loadingText = text;
    }

    public void setFinishText(String finishText){
        this.finishText = finishText;
    }
    public void setLoadingcolor(int color){
        loadingColor = color;
    }
    public void setFinishColor(int color){
        this.finishColor= color;
    }

    public void setEmptyColor(int color) {
        this.emptyColor = color;
    }

    public void setEmptyText(String emptyText) {
        this.emptyText = emptyText;
    }
    public void setOnScrollListener(MyRecyclerOnScrollListener l){
        scrollListener = l;
    }
}

/*
 * Shares the setup of refresh widgets between screens. A lazily created singleton reads the header
 * colour scheme and vertical padding once from the application's resources. setupRefreshHeader
 * builds a material-style header from those values and wires it into a pull-to-refresh frame.
 * bindLoadMore connects a footer view and a handler to a load-more list container.
 */
package com.welreno.zj.android.utils;

import android.content.Context;

import com.welreno.zj.android.R;
import com.welreno.zj.android.application.MyApplication;
import com.welreno.zj.android.view.LoadMoreFooterView;

import in.srain.cube.views.loadmore.LoadMoreHandler;
import in.srain.cube.views.loadmore.LoadMoreListViewContainer;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;
import in.srain.cube.views.ptr.header.MaterialHeader;

/**
 * 刷新类控件Helper类
 */

public class RefreshHelper {
    public static RefreshHelper instance = null;

    public int[] colors;
    public int padding;

    public RefreshHelper(Context context) {
        colors = context.getResources().getIntArray(R.array.ydl_colors);
        padding = (int) context.getResources().getDimension(R.dimen.default_dis_size);
    }

    /**
     * Synchronized so that concurrent first calls still build one instance; colours and padding
     * read then stay fixed for that instance.
     */
    public static synchronized RefreshHelper getInstance() {
        if (instance == null) {
            instance = new RefreshHelper(MyApplication.getInstance());
        }
        return instance;
    }

    public void bindLoadMore(LoadMoreFooterView loadMoreFooterView, LoadMoreListViewContainer loadMoreListViewContainer, LoadMoreHandler loadMoreHandler) {
        // The footer serves both as the UI handler that reacts to load-more states and as the view
        // shown at the end of the list.
        loadMoreListViewContainer.setLoadMoreUIHandler(loadMoreFooterView);
        loadMoreListViewContainer.setLoadMoreView(loadMoreFooterView);
        loadMoreListViewContainer.setLoadMoreHandler(loadMoreHandler);
    }


    public void setupRefreshHeader(Context c, final PtrFrameLayout frame, PtrHandler ptrHandler) {
        final MaterialHeader header = new MaterialHeader(c);
        header.setColorSchemeColors(colors);
        header.setLayoutParams(new PtrFrameLayout.LayoutParams(PtrFrameLayout.LayoutParams.MATCH_PARENT, PtrFrameLayout.LayoutParams.WRAP_CONTENT));
        header.setPadding(0, padding, 0, padding);
        // The header is attached to the frame and also registered as a UI handler, so it both
        // shows as the header and receives pull progress.
        header.setPtrFrameLayout(frame);
        frame.setHeaderView(header);
        frame.setPtrHandler(ptrHandler);
        frame.addPtrUIHandler(header);
    }
}

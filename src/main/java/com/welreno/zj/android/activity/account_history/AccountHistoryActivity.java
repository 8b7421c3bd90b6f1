/*
 * Shows fund records from the server as a paged list. onCreate binds the views and wires the
 * pull-to-refresh header and the RecyclerView, then onPostCreate requests page 1. A pull-down
 * resets page to 1 and reloads with isRefresh true, which clears list before the new records are
 * added. Scrolling down to the last item requests page + 1 and appends its records. The fields
 * page, isLoad and isLastPage are shared by the scroll listener and getData's callbacks, all on
 * the main thread, and decide when the next page may be requested.
 */
package com.welreno.zj.android.activity.account_history;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welreno.zj.android.R;
import com.welreno.zj.android.base.ApiParams;
import com.welreno.zj.android.base.BaseActivity;
import com.welreno.zj.android.utils.RefreshHelper;
import com.welreno.zj.android.view.TitleBar;

import app.model.WalletInfo;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import api.ApiClient;

/**
 * As the PtrHandler, the activity receives onRefreshBegin when a pull-down completes, and
 * checkCanDoRefresh decides whether a pull may start.
 */
public class AccountHistoryActivity extends BaseActivity implements PtrHandler {
    @BindView(R.id.lv_content)
    public RecyclerView lv_content;

    @BindView(R.id.ll_empty)
    public LinearLayout ll_empty;
    @BindView(R.id.store_house_ptr_frame)
    public PtrClassicFrameLayout store_house_ptr_frame;
    @BindView(com.obtenia.trtc.R.id.title_bar)
    public TitleBar title_bar;

    /**
     * Handed to the adapter at construction and cleared here on refresh; its size after
     * adapter.addListData decides whether the empty view shows.
     */
    private List<WalletInfo.FundRecord> list = new ArrayList<>();
    private AccountHistoryAdapter adapter;
    private LinearLayoutManager layoutManager;
    /**
     * One-based page number that getData reads when it builds the request. loadMore raises it,
     * onRefreshBegin resets it to 1, and a failed load-more lowers it again.
     */
    public int page = 1;
    /**
     * Blocks scroll-triggered paging while set. It is set when a load-more starts and when a short
     * page arrives. The callback that dismisses the progress dialog and ends the refresh clears it,
     * unless the last page has arrived.
     */
    private boolean isLoad = false;
    /**
     * Set when a response holds fewer than 10 records and cleared when a full page arrives.
     */
    private boolean isLastPage = false;

    /**
     * The page is raised before the request so that getData sends the next page number; a failed
     * request undoes this in its error handler.
     */
    private void loadMore() {
        page = page + 1;
        getData(false);
    }

    private void setupRecycle() {
        adapter = new AccountHistoryAdapter(this, list);
        layoutManager = new LinearLayoutManager(this);
        lv_content.setAdapter(adapter);
        lv_content.setLayoutManager(layoutManager);
        lv_content.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only downward scrolls can trigger paging.
                if (dy > 0) {
                    // Despite its name this holds the adapter's item count, not a position. The
                    // first check skips paging when every item already fits on screen (item count
                    // equals visible children). The second check fires when the visible range
                    // reaches the end, e.g. 25 items with 8 visible starting at 17: 8 + 17 = 25 >=
                    // 25, so the next page loads.
                    int lastVisibleItemPosition = layoutManager.getItemCount();
                    int visibleItemCount = layoutManager.getChildCount();
                    int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                    //最后一个是footview
                    if (lastVisibleItemPosition != visibleItemCount && !isLoad) {
                        if (visibleItemCount + firstVisibleItem >= lastVisibleItemPosition) {
                            loadMore();
                            // Stops further scroll events from starting more requests until the
                            // delayed callback in getData resets the flag.
                            isLoad = true;
                        }
                    }
                }
            }
        });
    }

    /**
     * isRefresh chooses between replacing and appending records, and also whether a failure rolls
     * page back; the page requested is the field's value at call time.
     */
    public void getData(boolean isRefresh) {
        ApiClient.getMyBalance2(new ApiParams.FundPageParams(page)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> showProgressDialog(null))
                .doAfterTerminate(() -> Observable.timer(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe((l) -> {
                    // Runs 500 ms after the request ends, on success or on error. Copying
                    // isLastPage keeps paging blocked once the last page is in, and otherwise lets
                    // the next scroll to the end load again.
                    isLoad = isLastPage;
                    dismissProgressDialog();
                    store_house_ptr_frame.refreshComplete();
                }))
                .subscribe((bean) -> {
                    if (isRefresh) {
                        list.clear();
                    }
                    adapter.addListData(((WalletInfo) bean.getData()).getFund());
                    // A page shorter than 10 records is treated as the last one: the footer is
                    // hidden and paging stays blocked. With exactly 10 records the footer stays
                    // and the next page is requested, which may come back short or empty.
                    if (((WalletInfo) bean.getData()).getFund().size() < 10) {
                        adapter.setFooter(false);
                        isLoad = true;
                        isLastPage = true;
                    } else {
                        adapter.setFooter(true);
                        isLastPage = false;
                    }
                    if (list.size() == 0) {
                        lv_content.setVisibility(View.INVISIBLE);
                        ll_empty.setVisibility(View.VISIBLE);
                    } else {
                        lv_content.setVisibility(View.VISIBLE);
                        ll_empty.setVisibility(View.INVISIBLE);
                    }
                }, (throwable) -> {
                    // Only a load-more undoes its increment, so a retry asks for the same page; a
                    // refresh leaves page at 1.
                    if (!isRefresh) {
                        page = page - 1;
                    }
                    ApiClient.handleRequestError(throwable);
                });
    }

    public void init() {
        RefreshHelper.getInstance().setupRefreshHeader(mContext, store_house_ptr_frame, this);
        setupRecycle();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_history);
        // Views must be bound before init, which uses store_house_ptr_frame and lv_content.
        ButterKnife.bind(this);
        init();
    }

    @Override
    public void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The first load runs as a refresh, with page still 1.
        getData(true);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        page = 1;
        getData(true);
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Lets a pull start only when lv_content cannot scroll further up, so pulling in the
        // middle of the list scrolls it instead of refreshing.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, lv_content, header);
    }
}

/*
 * Shows a paged list of comment entries, with optional pinned "top trend" rows above them, in a
 * RecyclerView inside a pull-to-refresh frame. A CommentLoader presenter does every load and
 * reports back through the AskListView callbacks, mainly updateList. The fragment keeps the paging
 * state (pageNo, last_id, cate, uid) and passes all of it with each loadList call. Refresh, a
 * category change and the first load reset the paging and replace the list. Scrolling to the end
 * requests the next page and appends it. The order is onCreate (reads tag), then onCreateView
 * (binds views), then onViewCreated (builds the list and starts the first load).
 */
package com.welreno.zj.android.fragment.asklist;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.welreno.zj.android.R;
import com.welreno.zj.android.activity.ask_detail.AskDetailActivity;
import com.welreno.zj.android.utils.RefreshHelper;
import com.welreno.zj.android.utils.Logger;
import com.welreno.zj.android.view.LoadMoreFooterViewForRecycler;
import com.welreno.zj.android.view.MyRecyclerOnScrollListener;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import trends.CommentEntity;
import entity.TopTrendBean;

import listview.AskListView;

import app.comment.CommentLoader;
import app.comment.CommentSource;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class Fragment_askListItem extends Fragment implements AskListView, PtrHandler {

    //<editor-fold desc="成员变量">
    @BindView(R.id.recy_view)
    public RecyclerView recyView;


    /**
     * Read from the arguments in onCreate and sent unchanged with every loadList call.
     */
    public int tag;
    private String uid;

    /**
     * Paging cursor sent with each load. It is reset to "0" whenever the list starts over, and
     * updateList moves it to the id of the adapter's last trend.
     */
    private String last_id = "0";

    @BindView(R.id.store_house_ptr_frame)
    public PtrFrameLayout mPtrFrameLayout;
    private LoadMoreFooterViewForRecycler mLoadMoreFooterView;
    private AskListAdapter adapter;

    private MyRecyclerOnScrollListener onScrollListener;

    private CommentSource presenter;
    /**
     * Starts at 1. loadMore pre-increments it, so the first scroll-triggered load asks for page 2.
     */
    private int pageNo = 1;
    /**
     * Becomes true only when setUid receives a non-empty id, and from then on it is sent with
     * every load.
     */
    private boolean isUserList = false;
    //</editor-fold>

    private void initView() {
        // The presenter is given this view, so its results come back through the AskListView
        // methods implemented below.
        presenter = new CommentLoader(this);
        // Registers this fragment as the PtrHandler, so a pull first asks checkCanDoRefresh and
        // then calls onRefreshBegin.
        RefreshHelper.getInstance().setupRefreshHeader(getContext(), mPtrFrameLayout, this);
        mLoadMoreFooterView = new LoadMoreFooterViewForRecycler(getActivity());


        VirtualLayoutManager layoutManager = new VirtualLayoutManager(getActivity());
        List<LayoutHelper> helpers = new LinkedList<>();

        // A single LinearLayoutHelper lays out every adapter item as one plain vertical list.
        helpers.add(new LinearLayoutHelper());
        layoutManager.setLayoutHelpers(helpers);

        adapter = new AskListAdapter(getActivity(), presenter, layoutManager);
        adapter.setUpFragment(this);
        // The same footer view is shared by the adapter, which shows it as the last row, and by
        // the scroll listener.
        adapter.setFootView(mLoadMoreFooterView);
        recyView.setAdapter(adapter);
        recyView.setLayoutManager(layoutManager);

        // Adds an 8dp gap under the last row of view type 5 when the next row has a different
        // type.
        recyView.addItemDecoration(new AskListItemDecoration());


        onScrollListener = new MyRecyclerOnScrollListener(layoutManager) {

            @Override
            public void onLoadMore(int currentPage) {
                loadMore();
            }
        };
        mLoadMoreFooterView.setOnScrollListener(onScrollListener);
        recyView.addOnScrollListener(onScrollListener);
    }

    private void loadMore() {
        // Clearing the has-more flag before requesting stops the listener from firing onLoadMore
        // again while this page is still loading.
        onScrollListener.setHasMore(false);
        // The true flag marks an append, which updateList handles in its is_down_refresh branch.
        // For example, with pageNo at 1 this call asks for page 2.
        presenter.loadList(isUserList, uid, tag, ++pageNo, cate, true, last_id);
    }

    /**
     * onCreate reads "tag" with getArguments().getInt, so the fragment needs arguments holding
     * that key. This factory supplies them.
     */
    public static Fragment_askListItem newInstance(int tag) {
        Fragment_askListItem fragment_askListItem = new Fragment_askListItem();
        Bundle args = new Bundle();
        args.putInt("tag", tag);
        fragment_askListItem.setArguments(args);
        return fragment_askListItem;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger.v("onActivityResult request code: " + requestCode + " result code " + resultCode);
        // Only a result that carries data and matches both the adapter's request code and the
        // detail screen's result code is handled.
        if (data == null) {
            return;
        }
        if (requestCode == AskListAdapter.REQUEST_CODE && resultCode == AskDetailActivity.RESULT_CODE) {
            Logger.v("receive data");
            //说明通过onActivityResult在这里接收到了数据
            boolean hasDeleteTrend = data.getBooleanExtra("is_delete_trend", false);
            if (hasDeleteTrend) {
                // -1 is the default when the "position" extra is missing, and in that case nothing
                // is removed.
                int delete_trend_id = data.getIntExtra("position", -1);
                if (delete_trend_id != -1) {
                    //在这里处理删除某一条数据
                    if (adapter.getDatas() != null && adapter.getDatas().size() > 0) {
                        Logger.v("data notify");
                        adapter.getDatas().remove(delete_trend_id);
                        // Top-trend rows come before the comment rows, so the removed row's
                        // adapter position is offset by their count. With 2 top trends, deleting
                        // data index 3 removes row 5.
                        adapter.notifyItemRemoved(delete_trend_id + adapter.getTopTrendsDatas().size());
                        adapter.notifyItemRangeChanged(delete_trend_id, adapter.getDatas().size() + (adapter.getTopTrendsDatas() != null ? adapter.getTopTrendsDatas().size() : 0) - delete_trend_id);
                    }
                }
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tag = getArguments().getInt("tag");

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_asklist2, container, false);
        // The Unbinder is kept so that onDestroyView can release the bound view references.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }


    public Unbinder unbinder;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // Pull-to-refresh starts over from page 1 with cursor "0" and passes false, so updateList
        // replaces the data instead of appending.
        pageNo = 1;
        last_id = "0";
        presenter.loadList(isUserList, uid, tag, pageNo, cate, false, last_id);

    }

    /**
     * A category change works like a refresh: it resets paging, jumps to the top, and reloads with
     * the new cate.
     */
    public void onResult(int cate) {
        this.cate = cate;
        pageNo=1;
        last_id="0";
        recyView.scrollToPosition(0);
        presenter.loadList(isUserList, uid, tag, pageNo, cate, false, last_id);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initData calls the presenter, which initView creates, so this order is required.
        initView();
        initData();
    }

    public void setUid(String userId) {
        // A null or empty id leaves the previous uid and isUserList unchanged.
        if (userId != null && !userId.equals("")) {
            this.uid = userId;
            this.isUserList = true;
        }
    }

    @Override
    public void updateList(final List<CommentEntity> list, List<TopTrendBean> trendBeans, boolean is_down_refresh) {
        // Append path. The footer update waits 200 ms and runs on the main thread, after the new
        // rows are added. A page shorter than 10 turns load-more off: 7 items gives
        // updateState(false, false). A null list here leaves the footer untouched.
        if (is_down_refresh) {
            if (list != null) {
                adapter.addData(list);
                //把item等全部加上，然后再把加载更多view给更新
                Observable.timer(200L, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(aLong -> {
                            if (list.size() < 10) {
                                mLoadMoreFooterView.updateState(false, false);
                            } else {
                                mLoadMoreFooterView.updateState(false, true);
                            }
                        });
            }
        } else {
            // Replace path, used for the first load, refresh and category change. A null list
            // means failure and shows the error text in the footer. Top trends are added only on
            // this path.
            if (list == null) {
                mLoadMoreFooterView.setEmptyText("加载失败，请稍后重试");
                mLoadMoreFooterView.updateState(true, false);
            } else {
                if (trendBeans != null && trendBeans.size() > 0) {
                    adapter.addTopData(trendBeans);
                }
                // An empty result shows the empty text in the footer and does not call updateData.
                if (list.size() == 0) {
                    mLoadMoreFooterView.setEmptyText("暂无相应信息记录");
                    mLoadMoreFooterView.updateState(true, false);
                } else if (list.size() < 10) {
                    mLoadMoreFooterView.updateState(false, false);
                    adapter.updateData(list);
                } else {
                    mLoadMoreFooterView.updateState(false, true);
                    adapter.updateData(list);
                }
            }
        }
        // Runs after every result that leaves trends in the adapter. The next cursor is the id of
        // the adapter's last trend, as a string.
        if (adapter.getTrendsDatas().size() > 0) {
            last_id = adapter.getTrendsDatas().get(adapter.getTrendsDatas().size() - 1).id + "";
        }

    }

    private void initData() {
        presenter.loadList(isUserList, uid, tag, pageNo, cate, false, last_id);
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // A pull is allowed only when the RecyclerView cannot scroll up any further, meaning it is
        // at the top.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, recyView, header);
    }

    /**
     * The category filter, 0 by default. It is sent with every load and changed by onResult(int)
     * or setCate.
     */
    private int cate = 0;

    public int getCate() {
        return cate;
    }

    @Override
    public void refreshComplete() {
        mPtrFrameLayout.refreshComplete
                ();
    }

    public void setCate(int cate) {
        this.cate = cate;
    }

    @Override
    public void updateZanStatus(int is_praise, int position) {
        // Only rebinds the row at the given position, so it redraws from the adapter's current
        // data.
        adapter.notifyItemChanged(position);

    }
}

/*
 * Shows a paged list of posts written by another user, whose id arrives as the "other_uid" intent
 * extra. getData fetches one page on a background thread, then either replaces or extends the
 * shared list and refreshes the adapter on the main thread. Pull-to-refresh restarts at page 1,
 * and scrolling down near the end calls loadMore for the next page. The isLoad flag stops a new
 * scroll-triggered page while a request is pending. Results from activities opened out of this
 * list remove or patch single posts in place.
 */
package com.welreno.zj.android.activity.post;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welreno.zj.android.R;
import com.welreno.zj.android.base.ApiParams;
import com.welreno.zj.android.base.BaseActivity;
import com.welreno.zj.android.bean.DiscussItemBean;
import com.welreno.zj.android.fragment.discuss.Fragment_discuss_item;
import com.welreno.zj.android.utils.RefreshHelper;
import com.welreno.zj.android.view.TitleBar;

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
 * Implementing PtrHandler lets the pull-to-refresh frame call onRefreshBegin and checkCanDoRefresh
 * on this activity.
 */
public class OtherPostListActivity extends BaseActivity implements PtrHandler{
    @BindView(R.id.mind_tb_title)
    public TitleBar mind_tb_title;
    @BindView(R.id.mine_post_item_rv)
    public RecyclerView mine_post_rv;
    @BindView(R.id.mine_post_iv_empty)
    public ImageView iv_empty;
    @BindView(R.id.mine_post_tv_empty)
    public TextView tv_empty;
    @BindView(R.id.mine_post_content)
    public RelativeLayout discuss_content;
    @BindView(R.id.mine_post_item_pfl)
    public PtrFrameLayout mPtrFrameLayout;

    /**
     * Built over the same list instance, so every change to list has to be followed by a notify
     * call on this adapter.
     */
    private Fragment_discuss_item.DiscussAdapter discussAdapter;
    private List<DiscussItemBean.Post> list = new ArrayList<>();
    /**
     * Number of the page most recently requested, starting at 1. It is raised before a request is
     * sent and lowered again if that request fails.
     */
    private int page = 1;
    /**
     * True from the moment a request starts until 500 ms after it ends. While set, scrolling
     * cannot trigger another page.
     */
    private boolean isLoad = false;
    private LinearLayoutManager linearLayoutManager;

    public String other_uid;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_post_other_list);
        ButterKnife.bind(this);
        // Stays null if the extra is absent, and is passed to the request unchanged.
        other_uid = getIntent().getStringExtra("other_uid");

        init();

    }

    /**
     * 初始化
     */
    public void init(){
        RefreshHelper.getInstance().setupRefreshHeader(mContext, mPtrFrameLayout, this);
        discussAdapter = new Fragment_discuss_item.DiscussAdapter(mContext, list);
        mine_post_rv.setAdapter(discussAdapter);
        linearLayoutManager = new LinearLayoutManager(mContext);
        mine_post_rv.setLayoutManager(linearLayoutManager);
        mine_post_rv.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Only downward scrolls (positive dy) can trigger paging.
                if (dy > 0) {
                    // Despite the names, the first value is the adapter's total item count and
                    // lastVisibleItemPosition holds the first visible position. Example: 20 items,
                    // 8 on screen, first visible 12 gives 8 + 12 >= 20, so the next page loads.
                    int visibleItemCount = linearLayoutManager.getItemCount();
                    int visibleChildCount = linearLayoutManager.getChildCount();
                    int lastVisibleItemPosition = linearLayoutManager
                            .findFirstVisibleItemPosition();
                    // When every item already fits on screen, the child count equals the item
                    // count and no further page is requested by scrolling.
                    if (visibleChildCount != visibleItemCount) {
                        if(!isLoad && (visibleChildCount + lastVisibleItemPosition >= visibleItemCount)){
                            loadMore();
                            // Set right after the asynchronous request is started, so later scroll
                            // events are ignored until the delayed reset.
                            isLoad = true;
                        }
                    }
                }
            }
        });
        getData(page, true);
        // Set for the first load too, so scrolling during it cannot start page 2 early.
        isLoad = true;
    }

    /**
     * 请求页数据
     * @param page 加载页数
     * @param isNew 是否是从新开始计算
     */
    private void getData(int page, boolean isNew){

        // The request runs on the io scheduler, and results and errors are delivered on the main
        // thread, where the views are touched.
        ApiClient.getMyDiscussList2(new ApiParams.OtherUserPageParams(other_uid, page))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> showProgressDialog(null))
                .doAfterTerminate(() -> Observable.timer(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe(l -> {
                    isLoad = false;
                    dismissProgressDialog();
                    mPtrFrameLayout.refreshComplete();
                }))
                .subscribe(bean -> {
                    // A fresh load clears the list only once the response has arrived, so old
                    // posts stay visible while waiting.
                    if(isNew){
                        list.clear();
                    }
                    // A page with fewer than 10 posts is taken as the last one: 7 results set the
                    // footer to 没有更多了 and make it unclickable, while 10 keep it clickable.
                    if(bean.getData().getList().size() < 10){
                        setRVFooter(false);
                    }else{
                        setRVFooter(true);
                    }
                    list.addAll(bean.getData().getList());
                    //set view
                    setVi(list);
                    //set data
                    discussAdapter.notifyDataSetChanged();
                }, e -> {
                    // A failed next page is requested again on the following scroll.
                    if (!isNew && this.page == page) {
                        // Rolls back only if no other page was requested meanwhile. For example,
                        // page 3 failing while page is still 3 resets it to 2, so the next scroll
                        // asks for 3 again.
                        this.page = page - 1;
                    }
                    ApiClient.handleRequestError(e);
                });
    }

    /**
     * 加载更多
     */
    private void loadMore(){
        // Incremented before the call, so getData receives the new page number and its error
        // handler can compare against it.
        page++;
        getData(page, false);
    }

    /**
     * bottom
     * @param isEnable 是否还能加载更多
     */
    private void setRVFooter(boolean isEnable){
        if(isEnable){
            discussAdapter.setFooterText("点击加载更多");
            discussAdapter.setFooterClickAble(true);
        }else{
            discussAdapter.setFooterText("没有更多了");
            discussAdapter.setFooterClickAble(false);
        }
        // The footer row is notified at position list.size(), the slot just after the last post.
        discussAdapter.notifyItemChanged(list.size());
    }

    /**
     * 没有数据处理
     * @param mList 当前帖子列表
     */
    private void setVi(List<DiscussItemBean.Post> mList){
        // Toggles only between VISIBLE and INVISIBLE, so a view that is GONE is left as it is.
        // INVISIBLE keeps the RecyclerView's space in the layout.
        if(mList.size() == 0){
            if(mine_post_rv.getVisibility() == View.VISIBLE){
                mine_post_rv.setVisibility(View.INVISIBLE);
            }
            if(iv_empty.getVisibility() == View.INVISIBLE){
                iv_empty.setVisibility(View.VISIBLE);
            }
            if(tv_empty.getVisibility() == View.INVISIBLE){
                tv_empty.setVisibility(View.VISIBLE);
            }
        }else{
            if(mine_post_rv.getVisibility() == View.INVISIBLE){
                mine_post_rv.setVisibility(View.VISIBLE);
            }
            if(iv_empty.getVisibility() == View.VISIBLE){
                iv_empty.setVisibility(View.INVISIBLE);
            }
            if(tv_empty.getVisibility() == View.VISIBLE){
                tv_empty.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * 接收result设置帖子变化
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result code 45 discards the current list and reloads from page 1.
        if (resultCode == 45) {
            page = 1;
            getData(1, true);
            return;
        }
        if (resultCode == Post_Flag.DELETE_POST) {
            String postID = data.getStringExtra("post_id");
            // The break right after remove is required, because the for-each iterator would throw
            // ConcurrentModificationException if the loop went on after the list changed.
            for (DiscussItemBean.Post post : list) {
                if (postID.equals(post.getPost_id())) {
                    list.remove(post);
                    break;
                }
            }
            discussAdapter.notifyDataSetChanged();
            return;
        }
        if (resultCode == Post_Flag.DEIT_POST) {
            // The defaults -1 and null mark values the returning activity did not send; only
            // values that are present overwrite the matching post's fields.
            int isZan = data.getIntExtra("isZan", -1);
            int isFav = data.getIntExtra("isFav", -1);
            String parseNum = data.getStringExtra("parseNum");
            String post = data.getStringExtra("post");
            String editTitle = data.getStringExtra("edit_title");
            data.getStringExtra("section_id");
            String cover = data.getStringExtra("cover");
            int position = -1;
            if (post != null) {
                for (DiscussItemBean.Post bean : list) {
                    if (bean.getPost_id().equals(post)) {
                        // Records the post's index so that only that one row is redrawn, and only
                        // if a matching id was found.
                        position = list.indexOf(bean);
                        if (editTitle != null) {
                            bean.setTitle(editTitle);
                        }
                        if (isZan != -1) {
                            bean.setIs_zan(isZan);
                        }
                        if (isFav != -1) {
                            bean.setIs_fav(isFav);
                        }
                        if(cover != null){
                            bean.setCover_url(cover);
                        }
                        if(parseNum != null){
                            bean.setZan_num(parseNum);
                        }
                        break;
                    }
                }
            }
            if (position != -1) {
                discussAdapter.notifyItemChanged(position);
            }
        }
    }

    /**
     * 下拉加载
     * @param ptrFrameLayout 下拉刷新控件
     */
    @Override
    public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
        // Resetting page here makes the next loadMore after a refresh ask for page 2.
        page = 1;
        getData(1, true);
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // A pull is allowed only when the RecyclerView is scrolled to its top.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, mine_post_rv, header);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws every row each time the activity returns to the foreground.
        if (discussAdapter != null) {
            discussAdapter.notifyDataSetChanged();
        }
    }
}

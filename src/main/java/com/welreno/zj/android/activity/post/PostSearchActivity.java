/*
 * Runs a paged keyword search for discussion posts and shows the results in a list that supports
 * pull-to-refresh and loading on scroll. A search from the keyboard or a pull-down sets page back
 * to 1 and replaces the list. Scrolling to the bottom advances page and appends the next results.
 * The posts list is shared with the adapter, so each change to it is followed by an adapter
 * notify. isLoad blocks further scroll-triggered loads from the start of a request until 500 ms
 * after it ends.
 */
package com.welreno.zj.android.activity.post;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welreno.zj.android.R;
import com.welreno.zj.android.base.ApiParams;
import com.welreno.zj.android.base.BaseActivity;
import com.welreno.zj.android.base.BaseBean;
import com.welreno.zj.android.bean.DiscussItemBean;
import com.welreno.zj.android.fragment.discuss.Fragment_discuss_item;
import com.welreno.zj.android.utils.ToastUtils2;

import api.ApiClient;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PostSearchActivity extends BaseActivity implements PtrHandler{
    @BindView(R.id.post_search_et)
    public EditText et_search;
    @BindView(R.id.post_search_tv_cancel)
    public TextView tv_cancel;
    @BindView(R.id.post_search_rv)
    public RecyclerView rv_content;
    @BindView(R.id.post_search_iv_empty)
    public ImageView iv_empty;
    @BindView(R.id.post_search_tv_empty)
    public TextView tv_empty;
    @BindView(R.id.search_content)
    public RelativeLayout search_content;

    @BindView(R.id.post_search_pfl)
    public PtrFrameLayout mPtrFrameLayout;

    /**
     * This same list instance is handed to the adapter in init, so it is changed in place and
     * never reassigned.
     */
    private List<DiscussItemBean.Post> posts = new ArrayList<>();
    /**
     * 1-based page number sent with each request.
     */
    private int page = 1;
    // rv 布局管理器
    private LinearLayoutManager linearLayoutManager;
    private Fragment_discuss_item.DiscussAdapter rvAdapter;
    /**
     * Last searched text. It stays null until the first search, and while it is null
     * pull-to-refresh is refused.
     */
    private String keyword;

    /**
     * Set when searchData starts and cleared only by the delayed reset, so the scroll listener
     * cannot start overlapping loads.
     */
    private boolean isLoad = false;

    @OnClick({R.id.post_search_tv_cancel})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.post_search_tv_cancel:
                finish();
                break;

        }
    }

    private void loadMore() {
        // The page advances before the request is made, and a failed request moves it back.
        page++;
        searchData(keyword, false);
    }

    /**
     * needResetFoot true marks a fresh search: the list is cleared on success and page is not
     * rolled back on failure.
     */
    private void searchData(String key, final boolean needResetFoot) {
        isLoad = true;
        keyword = key;
        ApiParams.SearchParams discussParams = new ApiParams.SearchParams(page, key);
        ApiClient.getDiscussPage(discussParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> showProgressDialog(null))
                .doAfterTerminate(() -> {
                    // The reset runs 500 ms after the request ends, on the main thread. Until
                    // then, scroll events still see isLoad as true and cannot start another load.
                    Observable.timer(500, TimeUnit.MILLISECONDS, (AndroidSchedulers.mainThread())).subscribe(aLong -> {
                        isLoad = false;
                        dismissProgressDialog();
                        mPtrFrameLayout.refreshComplete();
                    });
                })
                .subscribe((res) -> {
                    if (needResetFoot) {
                        posts.clear();
                    }
                    // A page with fewer than 10 items ends paging. For example, 7 results set the
                    // non-clickable "no more" footer, while 10 set the clickable "load more"
                    // footer.
                    if (res.getData().getList().size() < 10) {
                        setRVFooter(false);
                    } else {
                        setRVFooter(true);
                    }
                    // Items are appended after any clear, so a fresh search replaces the list and
                    // a load-more extends it.
                    posts.addAll(res.getData().getList());
                    setVi(posts);
                    rvAdapter.notifyDataSetChanged();
                }, e -> {
                    // Only a failed load-more is rolled back. If loadMore raised page from 2 to 3
                    // and the request fails, page returns to 2, so the next scroll asks for page 3
                    // again.
                    if (!needResetFoot && page > 1) {
                        page--;
                    }
                    ApiClient.handleRequestError(e);
                });
    }

    private void setRVFooter(boolean isAddMore) {
        if (isAddMore) {
            rvAdapter.setFooterText("点击加载更多");
            rvAdapter.setFooterClickAble(true);
        } else {
            rvAdapter.setFooterText("没有更多了");
            rvAdapter.setFooterClickAble(false);
        }
        // Refreshes the item at index posts.size(), one past the last post.
        rvAdapter.notifyItemChanged(posts.size());
    }

    /**
     * Switches between the list and the empty image and text by item count. Each view is changed
     * only from the opposite visible or invisible state, so a view set to GONE is left as it is.
     */
    private void setVi(List<DiscussItemBean.Post> p) {
        if (p.size() == 0) {
            if (rv_content.getVisibility() == View.VISIBLE)
                rv_content.setVisibility(View.INVISIBLE);
            if (iv_empty.getVisibility() == View.INVISIBLE)
                iv_empty.setVisibility(View.VISIBLE);
            if (tv_empty.getVisibility() == View.INVISIBLE)
                tv_empty.setVisibility(View.VISIBLE);
        } else {
            if (rv_content.getVisibility() == View.INVISIBLE)
                rv_content.setVisibility(View.VISIBLE);
            if (iv_empty.getVisibility() == View.VISIBLE)
                iv_empty.setVisibility(View.INVISIBLE);
            if (tv_empty.getVisibility() == View.VISIBLE)
                tv_empty.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Uses the bound views, so it must run after ButterKnife.bind.
     */
    public void init() {
        rvAdapter = new Fragment_discuss_item.DiscussAdapter(mContext, posts);
        linearLayoutManager = new LinearLayoutManager(this);
        rv_content.setAdapter(rvAdapter);
        rv_content.setLayoutManager(linearLayoutManager);
        rv_content.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // 向上滚动时不加载跟多
                if (dy > 0) {
                    // 列表未全部显示时才加载更多
                    int itemCount = linearLayoutManager.getItemCount();
                    int childCount = linearLayoutManager.getChildCount();
                    int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                    // When every item already fits on screen, scrolling never triggers a load.
                    if (itemCount != childCount) {
                        // 当数据未在加载，并且滚动到底时加载
                        if (!isLoad && (childCount + firstVisibleItemPosition >= itemCount)) {
                            loadMore();
                        }
                    }
                }
            }
        });

        setListener();
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // A pull-down repeats the last keyword from the first page.
        page = 1;
        searchData(keyword, true);
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Pull-down is refused before any search, and otherwise allowed only when the list can no
        // longer scroll up.
        if (keyword == null) {
            return false;
        }
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, rv_content, header);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post_search);

        // Binding must come before init, which reads the bound views.
        ButterKnife.bind(this);
        init();
    }
    private void setListener() {
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only editor action id 3 starts a search. Blank or whitespace-only input shows a
                // toast, keeps focus and sends nothing.
                if (actionId == 3) {
                    if (TextUtils.isEmpty(et_search.getText().toString().trim())) {
                        ToastUtils2.showCenterToast(mContext, "请输入搜索内容!");
                        et_search.requestFocus();
                        return false;
                    }
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                    imm.hideSoftInputFromWindow(et_search.getWindowToken(), 0);
                    page = 1;
                    // The emptiness check trims the text, but the untrimmed text is sent as the
                    // keyword.
                    searchData(et_search.getText().toString(), true);
                }
                // Returns false in every case, so the action is not marked as consumed and the
                // editor's default handling still runs.
                return false;
            }
        });
    }
}

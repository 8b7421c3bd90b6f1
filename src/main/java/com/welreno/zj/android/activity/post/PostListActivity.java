/*
 * Shows a paged list of discussion posts. The "tag" intent extra picks the feed: the user's own
 * posts, favourites, or the posts of the section given by "section_id". onCreate binds the views,
 * reads the extras and calls init, which sets up pull-to-refresh, the adapter over the shared
 * list, and a scroll listener that asks for the next page. getData runs each request off the main
 * thread, then replaces or extends list and updates the footer and empty views. page and isLoad
 * are shared by the scroll, refresh and error paths, and onActivityResult patches list in place
 * from a child screen's result.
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
import com.welreno.zj.android.base.BaseActivity;
import com.welreno.zj.android.base.BaseBean;
import com.welreno.zj.android.base.ApiParams;
import com.welreno.zj.android.bean.DiscussItemBean;
import com.welreno.zj.android.bean.GlobalInfo;
import com.welreno.zj.android.fragment.discuss.Fragment_discuss_item;
import com.welreno.zj.android.utils.RefreshHelper;
import com.welreno.zj.android.view.TitleBar;

import app.common2.WebConfig;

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
public class PostListActivity extends BaseActivity implements PtrHandler {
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
    private Fragment_discuss_item.DiscussAdapter discussAdapter;
    /**
     * The adapter is built over this same list object, so it is only mutated in place and never
     * reassigned.
     */
    private List<DiscussItemBean.Post> list = new ArrayList<>();
    private LinearLayoutManager linearLayoutManager;
    public static final int FLAG_OTHER = 0;
    public static final int FLAG_FAV = 1;
    public static final int FLAG_MINE = 2;
    /**
     * Any value other than FLAG_MINE or FLAG_FAV makes getData request the section feed for
     * section_id.
     */
    public int tag = FLAG_OTHER;
    public int section_id;
    /**
     * The number of the last page requested. loadMore raises it before the request, and each
     * refresh resets it to 1.
     */
    private int page = 1;
    /**
     * Keeps the scroll listener from starting another page request while one is in flight. It is
     * cleared 500 ms after any request ends, whether it succeeded or failed.
     */
    private boolean isLoad = false;

    /**
     * Fetches page pageNum of the selected feed. With isFreshing true the response replaces list;
     * otherwise it is appended.
     */
    private void getData(int pageNum, boolean isFreshing) {
        Observable<BaseBean<DiscussItemBean>> observable = null;
        if (tag == FLAG_MINE) {
            observable = ApiClient.getMinePosts(new ApiParams.PageParams(pageNum));
        } else if (tag == FLAG_FAV) {
            observable = ApiClient.getFavPosts(new ApiParams.PageParams(pageNum));
        } else {
            observable = ApiClient.getSectionPosts(new ApiParams.SectionPageParams(section_id, pageNum));
        }
        // The progress dialog opens on subscribe. The delayed reset runs on the main thread after
        // both success and error, so isLoad, the dialog and the refresh header are always
        // released.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> showProgressDialog(null))
                .doAfterTerminate(() -> {
                    // reset the loading state shortly after the request ends
                    Observable.timer(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                            .subscribe(integer -> {
                                isLoad = false;
                                dismissProgressDialog();
                                mPtrFrameLayout.refreshComplete();
                            });
                })
                .subscribe(discussItemBean -> {
                    // The list is cleared only once a response arrives, so a failed refresh leaves
                    // the old posts on screen.
                    if (isFreshing) {
                        list.clear();
                    }

                    // A page with fewer than 10 posts is treated as the last one. For example, 7
                    // posts makes the footer read as finished and unclickable. A full page of 10
                    // keeps the footer clickable, even if the next page turns out to be empty.
                    if (discussItemBean.getData().getList().size() < 10) {
                        setRVFooter(false);
                    } else {
                        setRVFooter(true);
                    }
                    list.addAll(discussItemBean.getData().getList());
                    // The visibility check uses the merged list, so the empty view shows only when
                    // no posts are held at all.
                    setVi(list);
                    discussAdapter.notifyDataSetChanged();
                }, throwable -> {
                    // a failed next page is asked for again on the next scroll
                    if (!isFreshing && page == pageNum) {
                        page--;
                    }
                    ApiClient.handleRequestError(throwable);
                });
    }

    private void loadMore() {
        page++;
        getData(page, false);
    }

    /**
     * The footer row is notified at index list.size(), the slot just past the last post.
     */
    private void setRVFooter(boolean isLoadAble) {
        if (isLoadAble) {
            discussAdapter.setFooterText("点击加载更多");
            discussAdapter.setFooterClickAble(true);
        } else {
            discussAdapter.setFooterText("没有更多了");
            discussAdapter.setFooterClickAble(false);
        }
        discussAdapter.notifyItemChanged(list.size());
    }

    /**
     * Only views that are VISIBLE or INVISIBLE are switched; a view in the GONE state is left as
     * it is.
     */
    private void setVi(List<DiscussItemBean.Post> list) {
        if (list.size() == 0) {
            if (mine_post_rv.getVisibility() == View.VISIBLE) {
                mine_post_rv.setVisibility(View.INVISIBLE);
            }
            if (iv_empty.getVisibility() == View.INVISIBLE) {
                iv_empty.setVisibility(View.VISIBLE);
            }
            if (tv_empty.getVisibility() == View.INVISIBLE) {
                tv_empty.setVisibility(View.VISIBLE);
            }
        } else {
            if (mine_post_rv.getVisibility() == View.INVISIBLE) {
                mine_post_rv.setVisibility(View.VISIBLE);
            }
            if (iv_empty.getVisibility() == View.VISIBLE) {
                iv_empty.setVisibility(View.INVISIBLE);
            }
            if (tv_empty.getVisibility() == View.VISIBLE) {
                tv_empty.setVisibility(View.INVISIBLE);
            }
        }
    }

    public void init() {
        RefreshHelper.getInstance().setupRefreshHeader(mContext, mPtrFrameLayout, this);
        if (tag == FLAG_FAV) {
            mind_tb_title.setTitle("我的收藏");
            tv_empty.setText("还没有收藏，赶紧收藏几个吧");
        } else if (tag == FLAG_MINE) {
            mind_tb_title.setTitle("我的帖子");
            tv_empty.setText("就等你发帖咯");
        } else if (tag == FLAG_OTHER) {
            // If globalInfo is null or no section matches, the title keeps its layout default. If
            // several sections share the id, the last match wins.
            GlobalInfo globalInfo = WebConfig.globalInfo;
            if (globalInfo != null) {
                for (GlobalInfo.GlobalData.Sections sections : globalInfo.getInfo().getSectionses()) {
                    if (sections.getId() == section_id) {
                        mind_tb_title.setTitle(sections.getTitle());
                    }
                }
            }
        }
        discussAdapter = new Fragment_discuss_item.DiscussAdapter(mContext, list);
        mine_post_rv.setAdapter(discussAdapter);
        linearLayoutManager = new LinearLayoutManager(mContext);
        mine_post_rv.setLayoutManager(linearLayoutManager);
        mine_post_rv.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only downward scrolls can trigger paging.
                if (dy > 0) {
                    int totalItemCount = linearLayoutManager.getItemCount();
                    int childCount = linearLayoutManager.getChildCount();
                    int firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
                    // When every item fits on screen (total equals the child count), scrolling
                    // never loads more pages.
                    if (totalItemCount == childCount || isLoad) {
                        return;
                    }
                    // For example, the first visible item is 12 with 8 children shown and 20 items
                    // in total: 12 + 8 >= 20, so the next page is requested.
                    if (firstVisibleItem + childCount >= totalItemCount) {
                        loadMore();
                        // The flag is set right after the request is started; the request's
                        // callbacks run later on the main thread, so no second scroll event can
                        // slip in before it.
                        isLoad = true;
                    }
                }
            }

        });
        // Loads the first page and blocks scroll paging until that request ends.
        getData(1, true);
        isLoad = true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // This result code reloads everything from page 1.
        if (resultCode == 45) {
            page = 1;
            getData(1, true);
        } else if (resultCode == Post_Flag.DELETE_POST) {
            // The matching post is removed and the loop stops at once, so iteration never
            // continues over the modified list.
            String sectionId = data.getStringExtra("post_id");
            for (DiscussItemBean.Post post :
                    list) {
                if (sectionId.equals(post.getPost_id())) {
                    list.remove(post);
                    break;
                }
            }
            discussAdapter.notifyDataSetChanged();
        } else if (resultCode == Post_Flag.DEIT_POST) {
            // The fields are patched only when the child screen supplied them: -1 for the int
            // extras and null for the string extras mean "unchanged". The post is matched on the
            // "post" extra.
            int isZan = data.getIntExtra("isZan", -1);
            int isFav = data.getIntExtra("isFav", -1);
            String numZan = data.getStringExtra("parseNum");
            String post_id = data.getStringExtra("post");
            String edit_title = data.getStringExtra("edit_title");
            String section_id = data.getStringExtra("section_id");
            String cover = data.getStringExtra("cover");
            int position = -1;
            if (post_id != null) {
                for (DiscussItemBean.Post post :
                        list) {
                    if (post.getPost_id().equals(post_id)) {
                        int index = list.indexOf(post);
                        position = index;
                        if (edit_title != null) {
                            post.setTitle(edit_title);
                        }
                        if (isZan != -1) {
                            post.setIs_zan(isZan);
                        }
                        if (isFav != -1) {
                            post.setIs_fav(isFav);
                        }
                        if (cover != null) {
                            post.setCover_url(cover);
                        }
                        if (numZan != null) {
                            post.setZan_num(numZan);
                        }
                        break;
                    }
                }
            }
            // Only the edited row is redrawn, and nothing is redrawn when no post matched.
            if (position != -1) {
                discussAdapter.notifyItemChanged(position);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post_list);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        tag = intent.getIntExtra("tag", FLAG_OTHER);
        section_id = intent.getIntExtra("section_id", 0);
        init();
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // A pull refresh restarts paging at page 1 and replaces the whole list.
        page = 1;
        getData(1, true);
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // A pull may start only when mine_post_rv is scrolled to its top. It checks that view
        // rather than the content view the frame passes in.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, mine_post_rv, header);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws all rows on return to the screen; the null check covers a call before init has
        // built the adapter.
        if (discussAdapter != null) {
            discussAdapter.notifyDataSetChanged();
        }
    }
}

/*
 * Loads one forum section's posts page by page from ApiClient.getSectionPosts and shows them in a
 * RecyclerView that ends with a footer row. The fragment and DiscussAdapter share one list object:
 * getData clears it or appends to it and then notifies the adapter, and onResult edits it in
 * place. page and isLoad together are the paging state. The scroll listener and the footer tap ask
 * for ++page only while no request is running, and getData clears isLoad when its request ends. A
 * fresh load replaces the list with page 1.
 */
package com.welreno.zj.android.fragment.discuss;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.welreno.zj.android.R;
import com.welreno.zj.android.activity.post.H5DiscussActivity;
import com.welreno.zj.android.activity.post.Post_Flag;
import com.welreno.zj.android.base.ApiParams;
import com.welreno.zj.android.bean.DiscussItemBean;
import com.welreno.zj.android.databinding.ItemDiscussBinding;
import com.welreno.zj.android.databinding.UiLoadMoreFooterBinding;
import com.welreno.zj.android.utils.RefreshHelper;
import com.welreno.zj.android.utils.UserHelper;

import java.util.ArrayList;
import java.util.List;

import app.common2.WebConfig;
import api.ApiClient;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * One forum section's posts (a page of Fragment_discuss_all): pull to refresh, scroll to the end
 * for the next page. Results of the post screens (80 deleted, 81 edited, 82 published) update it.
 */
public class Fragment_discuss_item extends Fragment implements PtrHandler {
    /**
     * The section sent to the API, read from the arguments in onCreateView, or 0 when no arguments
     * were set.
     */
    private int sectionId;
    /**
     * The last page asked for. It is raised before the request goes out, so while a request runs
     * it names the pending page.
     */
    private int page = 1;
    /**
     * True from the start of getData until its request ends. It stops the scroll listener and the
     * footer from starting a second page request.
     */
    private boolean isLoad = false;
    /**
     * The same object the adapter draws from, so changes made here show after a notify call.
     */
    private final List<DiscussItemBean.Post> list = new ArrayList<>();
    private DiscussAdapter adapter;
    private RecyclerView recyclerView;
    private PtrFrameLayout ptrFrameLayout;
    /**
     * Empty-state views, shown in place of the list when it holds no posts.
     */
    private View ivEmpty, tvEmpty;

    public static Fragment_discuss_item newInstance(int sectionId) {
        Fragment_discuss_item fragment = new Fragment_discuss_item();
        Bundle args = new Bundle();
        args.putInt("section_id", sectionId);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_discuss_item, container, false);
        sectionId = getArguments() == null ? 0 : getArguments().getInt("section_id");
        recyclerView = root.findViewById(R.id.disscuss_item_rv);
        ptrFrameLayout = root.findViewById(R.id.discuss_item_pfl);
        ivEmpty = root.findViewById(R.id.post_iv_empty);
        tvEmpty = root.findViewById(R.id.post_tv_empty);
        RefreshHelper.getInstance().setupRefreshHeader(getContext(), ptrFrameLayout, this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        adapter = new DiscussAdapter(getActivity(), list);
        // A footer tap asks for the next page unless a request is already running.
        adapter.footerClickListener = () -> {
            if (!isLoad) getData(++page, false);
        };
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                // dy > 0 limits this to downward scrolls. getItemCount includes the footer, so
                // with 10 posts the count is 11 and the next page is asked for once position 10,
                // the footer, is visible.
                if (dy > 0 && !isLoad && layoutManager.findLastVisibleItemPosition() >= layoutManager.getItemCount() - 1) {
                    getData(++page, false);
                }
            }
        });
        getData(1, true);
        return root;
    }

    private void getData(int pageNum, boolean fresh) {
        // Set before subscribing, so a scroll during the request cannot start another one.
        isLoad = true;
        ApiClient.getSectionPosts(new ApiParams.SectionPageParams(sectionId, pageNum))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> {
                    // Runs after success or error, so the flag and the pull-down header are
                    // released either way.
                    isLoad = false;
                    if (ptrFrameLayout != null) ptrFrameLayout.refreshComplete();
                })
                .subscribe(bean -> {
                    // A non-zero code or missing data leaves the list, the footer and page as they
                    // are.
                    if (bean.getCode() != 0 || bean.getData() == null) return;
                    // The list is cleared only here, after a good response, so a failed refresh
                    // keeps the old posts on screen.
                    if (fresh) list.clear();
                    List<DiscussItemBean.Post> posts = bean.getData().getList();
                    // Fewer than 10 posts marks the last page. For example, 7 posts give the
                    // no-more text and a footer that cannot be tapped, while 10 posts give the
                    // tap-to-load text.
                    adapter.setFooterText(posts.size() < 10 ? "没有更多了" : "点击加载更多");
                    adapter.setFooterClickAble(posts.size() >= 10);
                    list.addAll(posts);
                    adapter.notifyDataSetChanged();
                    // Emptiness is checked on the whole list, not on this page, so an empty later
                    // page keeps the list visible.
                    boolean empty = list.isEmpty();
                    recyclerView.setVisibility(empty ? View.INVISIBLE : View.VISIBLE);
                    ivEmpty.setVisibility(empty ? View.VISIBLE : View.INVISIBLE);
                    tvEmpty.setVisibility(empty ? View.VISIBLE : View.INVISIBLE);
                }, e -> {
                    // a failed next page is asked for again on the next scroll
                    if (!fresh && page == pageNum) page--;
                    ApiClient.handleRequestError(e);
                });
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // Reset here so the first scroll after a refresh asks for page 2.
        page = 1;
        getData(1, true);
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // The RecyclerView, not the content view passed in, decides whether the list is scrolled
        // to its top.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, recyclerView, header);
    }

    /** The host tab hands on the post screens' result codes as resultCode. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        onResult(resultCode, data);
    }

    /** 80 removes the post named by "post_id", 81 updates the edited post, 82 reloads page 1. */
    public void onResult(int requestCode, Intent data) {
        // Results that arrive before onCreateView has built the adapter are dropped.
        if (adapter == null) return;
        // A publish result reloads the list from page 1 as a fresh load.
        if (requestCode == Post_Flag.POST_POST) {
            page = 1;
            getData(1, true);
        } else if (requestCode == Post_Flag.DELETE_POST && data != null) {
            String postId = data.getStringExtra("post_id");
            // Only the first post with a matching id is removed. The break right after remove
            // stops the for-each iterator from advancing over a changed list, which would throw
            // ConcurrentModificationException. A null or unknown id removes nothing.
            for (DiscussItemBean.Post post : list) {
                if (post.getPost_id() != null && post.getPost_id().equals(postId)) {
                    list.remove(post);
                    break;
                }
            }
            // The whole list is redrawn, footer included, whether or not a post was removed.
            adapter.notifyDataSetChanged();
        } else if (requestCode == Post_Flag.DEIT_POST && data != null) {
            // The edited post's id is read from "post", or from "post_id" when "post" is absent.
            String postId = data.getStringExtra("post") != null ? data.getStringExtra("post") : data.getStringExtra("post_id");
            for (DiscussItemBean.Post post : list) {
                if (post.getPost_id() == null || !post.getPost_id().equals(postId)) continue;
                // Each field changes only when its extra was sent. For the int extras, -1 marks an
                // absent value.
                if (data.getStringExtra("edit_title") != null) post.setTitle(data.getStringExtra("edit_title"));
                if (data.getIntExtra("isZan", -1) != -1) post.setIs_zan(data.getIntExtra("isZan", -1));
                if (data.getIntExtra("isFav", -1) != -1) post.setIs_fav(data.getIntExtra("isFav", -1));
                if (data.getStringExtra("parseNum") != null) post.setZan_num(data.getStringExtra("parseNum"));
                if (data.getStringExtra("cover") != null) post.setCover_url(data.getStringExtra("cover"));
                // Posts come before the footer, so the index in the list is also the adapter
                // position.
                adapter.notifyItemChanged(list.indexOf(post));
                break;
            }
        }
    }

    /**
     * The post rows (item_discuss) and, after them, a footer row with the paging text. A tap opens
     * the post's H5 detail; its result (80/81) comes back to the activity that shows the list.
     */
    public static class DiscussAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Every position below posts.size() is a post, and the single position after them is the
         * footer.
         */
        private static final int TYPE_POST = 0;
        private static final int TYPE_FOOTER = 1;
        private final Context context;
        private final List<DiscussItemBean.Post> posts;
        /**
         * Set by getData from the size of each page.
         */
        private String footerText = "";
        private boolean footerClickAble = false;
        /**
         * Set directly by the enclosing fragment, and run when the footer is tapped while it is
         * clickable.
         */
        private Runnable footerClickListener;

        public DiscussAdapter(Context context, List<DiscussItemBean.Post> posts) {
            this.context = context;
            // The list is stored, not copied, so the fragment's edits reach this adapter.
            this.posts = posts;
        }

        public void setFooterText(String footerText) {
            this.footerText = footerText;
        }

        public void setFooterClickAble(boolean footerClickAble) {
            this.footerClickAble = footerClickAble;
        }

        @Override
        public int getItemViewType(int position) {
            return position < posts.size() ? TYPE_POST : TYPE_FOOTER;
        }

        @Override
        public int getItemCount() {
            // Always one more than the number of posts, for the footer, even when there are no
            // posts.
            return posts.size() + 1;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View view = viewType == TYPE_POST
                    ? ItemDiscussBinding.inflate(inflater, parent, false).getRoot()
                    : UiLoadMoreFooterBinding.inflate(inflater, parent, false).getRoot();
            // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the
            // inflated root. The child views are found again with bind each time a row is bound.
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            if (getItemViewType(position) == TYPE_FOOTER) {
                UiLoadMoreFooterBinding footer = UiLoadMoreFooterBinding.bind(holder.itemView);
                // The footer's progress indicator stays hidden, and only its text is shown.
                footer.circleProgress.setVisibility(View.GONE);
                footer.tvContent.setText(footerText);
                holder.itemView.setOnClickListener(v -> {
                    if (footerClickListener != null) footerClickListener.run();
                });
                // This comes after the listener because setOnClickListener makes a view clickable.
                // This line turns taps off again once the last page has loaded.
                holder.itemView.setClickable(footerClickAble);
                return;
            }
            DiscussItemBean.Post post = posts.get(position);
            ItemDiscussBinding item = ItemDiscussBinding.bind(holder.itemView);
            item.tvTitle.setText(post.getTitle());
            item.tvContent.setText(post.getContent());
            item.tvAuthorName.setText(post.getAuthor_name());
            item.tvTime.setText(post.getCreate_time());
            item.tvPraiseNum.setText(post.getZan_num());
            item.tvReadNum.setText(post.getVisit_num());
            item.tvReplyNum.setText(post.getReply_num());
            // The placeholder shows while the author's head image loads.
            Glide.with(context).load(post.getAuthor_head()).placeholder(R.drawable.head_place_hold_pic).into((ImageView) item.ivAuthorHeader);
            item.gvImages.bindAttaches(post.getAttach());
            holder.itemView.setOnClickListener(v -> {
                Intent intent = new Intent(context, H5DiscussActivity.class);
                // The detail URL is built from WebConfig.POST_SEARCH with the post id and the
                // signed default parameters.
                intent.putExtra("url", String.format(WebConfig.POST_SEARCH, post.getPost_id(), UserHelper.getInstance().signDefaultParams()));
                intent.putExtra("post_id", post.getPost_id());
                intent.putExtra("section_id", post.getSection_id());
                // The position is read at click time, so it matches the row's current place in the
                // adapter.
                intent.putExtra("position", holder.getAdapterPosition());
                // Only an Activity context can start a screen for a result. Any other context
                // opens the page with no result coming back.
                if (context instanceof Activity) {
                    ((Activity) context).startActivityForResult(intent, Post_Flag.DEIT_POST);
                } else {
                    context.startActivity(intent);
                }
            });
        }
    }
}

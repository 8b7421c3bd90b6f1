/*
 * Displays one community post with its author header, body, images, optional link card, the
 * avatars of users who gave it warmth, and a paged list of replies, with a bottom panel for
 * writing or editing a reply. onCreate stores the post id in the static field id, and init builds
 * the list header and wires pull-to-refresh and load-more. A delayed auto-refresh then makes the
 * presenter load everything, and results return through the AskDetailView methods implemented
 * here, which fill the header, replace or append replies, and adjust the warmth count in place.
 * The requests for this post's data, replies, warmth and reports read the static id, so only the
 * instance recorded in idOwner sets or clears it. Private chat goes through a permission check,
 * and reporting with certain reasons finishes the page with a result asking the caller to drop the
 * item at the given position.
 */
package com.welreno.zj.android.activity.ask_detail;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.gson.internal.LinkedTreeMap;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;
import com.welreno.zj.android.R;
import com.welreno.zj.android.activity.previewBigPhoto.BrowsePicturesActivity2;
import com.welreno.zj.android.activity.select.RecommendSelectActivity;
import com.welreno.zj.android.adapter.BaseRecyclerAdapter;
import com.welreno.zj.android.adapter.BaseViewHolder;
import com.welreno.zj.android.base.ApiParams;
import com.welreno.zj.android.base.BaseActivity;
import com.welreno.zj.android.dialogfragment.ChooseListDialogFragment;
import com.welreno.zj.android.dialogfragment.JIfenDialogFragment;
import com.welreno.zj.android.h5.H5Params;
import com.welreno.zj.android.h5.NewH5Activity;
import com.welreno.zj.android.im_ydl.session.SessionHelper;
import com.welreno.zj.android.utils.EditTextUtils;
import com.welreno.zj.android.utils.HtmlTextUtils;
import com.welreno.zj.android.utils.RefreshHelper;
import com.welreno.zj.android.utils.ShareUtils;
import com.welreno.zj.android.utils.SpanUtils2;
import com.welreno.zj.android.utils.StringUtils;
import com.welreno.zj.android.utils.ToastUtils2;
import com.welreno.zj.android.utils.UserHelper;
import com.welreno.zj.android.view.CircleImageView;
import com.welreno.zj.android.view.LoadMoreFooterView;
import com.welreno.zj.android.view.TitleBar;

import de.greenrobot.event.EventBus;

import com.welreno.zj.android.utils.UserManager;
import trendsview.AskDetailView;
import app.model.ChatPermission;
import app.model.CommentItem;
import app.model.CommunityInfo;
import app.model.ProductShareWrapper;
import app.event4.IndexEvent;
import app.event4.ZanEvent;
import app.chat.ChatSessionController;
import app.chat3.ChatModuleRegistry;
import app.dialog2.CommonDialog;
import imageloader.ImageLoader;
import app.trends.TrendsPresenter;
import app.trends.TrendsPresenterImpl;
import api.ApiClient;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;
import in.srain.cube.views.loadmore.LoadMoreListViewContainer;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Acts as the view for TrendsPresenter (AskDetailView), the pull handler for mPtrFrameLayout
 * (PtrHandler), the load-more handler for the reply list (LoadMoreHandler) and the text watcher of
 * the reply box (TextWatcher, attached in setLintener).
 */
public class AskDetailActivity extends BaseActivity implements AskDetailView, PtrHandler, LoadMoreHandler, TextWatcher {

    private static final String TAG = "AskDetailActivity";
    /**
     * Extras and result code written by setResult(): POSITION echoes the position the caller
     * passed in, or -1 if none, and IS_DELETE_TREND tells it whether the post was reported with a
     * reason that removes it.
     */
    public static final String IS_DELETE_TREND = "is_delete_trend";
    public static final String POSITION = "position";
    public static final int RESULT_CODE = 1001;
    /**
     * Created in init with this activity as its view; loads, new replies, edits and warmth toggles
     * go through it, while chat and report requests call ApiClient directly.
     */
    public TrendsPresenter infoPresenter;
    @BindView(R.id.detail_lv)
    public ListView mListView;
    @BindView(R.id.detail_reply)
    public LinearLayout mReply;
    @BindView(R.id.detail_siliao)
    public LinearLayout mSiliao;
    @BindView(R.id.detail_warm)
    public LinearLayout mWarm;
    @BindView(R.id.detail_tv_warm)
    public TextView detailTvWarm;
    @BindView(R.id.detail_load_more)
    public LoadMoreListViewContainer mLoadMoreListViewContainer;
    @BindView(R.id.detail_pfl)
    public PtrFrameLayout mPtrFrameLayout;
    @BindView(R.id.reply_cancel)
    public TextView replyCancel;
    @BindView(R.id.reply_commit)
    public TextView replyCommit;
    @BindView(R.id.reply_content)
    public EditText replyContent;
    @BindView(R.id.reply_main)
    public LinearLayout reply_main;
    @BindView(R.id.ask_detail_tb)
    public TitleBar mTitleBar;
    @BindView(R.id.askdetail_main)
    public RelativeLayout askdetail_main;
    /**
     * Static, so it is shared by every open detail page; it holds the post id of whichever
     * instance last ran onCreate or onResume, and becomes null when that instance is destroyed.
     */
    public static String id;
    /**
     * The instance that last wrote id; onDestroy clears id only when this is still the owner, so
     * closing a page lower in the stack leaves the front page's id intact.
     */
    private static AskDetailActivity idOwner;
    /**
     * This instance's own post id, kept so onResume can put it back into the shared static id
     * after another detail page overwrote it.
     */
    private String postId;
    /**
     * From the showSoftInput extra; when true, the first successful load opens the reply panel
     * with the keyboard, and isFirstLoad keeps later refreshes from doing it again.
     */
    public boolean showSoftInput;
    public boolean isFirstLoad = true;
    /**
     * Parallel lists rebuilt by each report() call: the reason at index i in the dialog has the
     * server id reportReasonsId.get(i), which doRealReport sends.
     */
    public List<String> reportReasonsId;
    public List<String> reportReasons;
    /**
     * Values of submitOrUpdate: reply() sets FLAG_SUBMIT and update() sets FLAG_UPDATE, and the
     * commit button picks submitReply or updateReply from it; the starting value 0 matches
     * neither, so a commit then only shows the progress dialog.
     */
    public static final int FLAG_SUBMIT = 1;
    public static final int FLAG_UPDATE = 2;
    /**
     * Found inside reply_main in initView; they point at the same views as the bound replyCancel,
     * replyCommit and replyContent fields.
     */
    private TextView tv_cancel;
    private TextView tv_commit;
    private EditText et_content;
    private LinearLayout ll_reply;
    private LinearLayout mWarmLinear;
    private RecyclerView zan_ico_recyView;
    private LoadMoreFooterView mLoadMoreFooterView;
    /**
     * Avatars of users who gave warmth, in a horizontal row; index zan_max_num is drawn as a more
     * tile rather than a face.
     */
    private BaseRecyclerAdapter<CommunityInfo.MemberInfo> icoAdapter;
    private BaseRecyclerAdapter<CommunityInfo.ImageAttachment2> imgListAdapter;
    /**
     * The loaded post with its members and first comments; null until updateAllView runs, which is
     * why the click handlers return early on null. updateReplyList clears or appends to its
     * comments list before notifying the reply adapter.
     */
    private CommunityInfo infoBean;
    /**
     * Header view holding the author, content, images, warmth row and comment count; inflated in
     * initView and added to mListView in init.
     */
    private View head;
    private CircleImageView mHead;
    private ImageView mSex;
    private TextView mName;
    private TextView mTime;
    private TextView mTvIP;
    private TextView mTitle;
    private RelativeLayout item_recommend_trend_ad_rel;
    private ImageView item_recommend_trend_ad_iv;
    private TextView item_recommend_trend_ad_tv;
    private TextView mContent;
    private TextView mReadCount;
    private TextView detail_zan_num;
    private TextView device_from;
    private TextView text_huati;
    private RecyclerView list_img;
    private TextView text_commentNum;
    private TextView mWarmSum;
    private ReplyListAdapter mReplyListAdapter;
    /**
     * Reply kind passed to the presenter along with replyId; the reply button calls reply(1, id),
     * so 1 pairs with the post id.
     */
    private int type = 1;
    /**
     * Target of the next commit: the source id for a new reply or, after update(), the id of the
     * reply being edited.
     */
    private String replyId = "";
    private int submitOrUpdate = 0;
    private String content;
    private LinearLayout linReport;

    private boolean isFromSplash = false;
    /**
     * Last reply page loaded; onLoadMore asks for page + 1, updateReplyList raises it when that
     * page arrives, and full reloads set it back to 1.
     */
    private int page = 1;
    /**
     * Index 0 is the selected warmth icon and index 1 the plain one, loaded in init before any
     * code sets them on mWarmSum.
     */
    private Drawable drawable[] = new Drawable[2];
    private boolean isFirst = true;
    private boolean isDetele;
    private int position;
    /**
     * The avatar row shows faces at indexes 0 to 6 and a more tile at index 7; flushZan adds the
     * current user only while fewer than 8 avatars are held.
     */
    private final int zan_max_num = 7;//头像列表

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }


    /**
     * Strips the characters StringUtils.removeInvalidChars rejects from the reply box; when
     * something was removed it writes the cleaned text back and moves the cursor to the end.
     * setText runs this watcher again, and that pass writes nothing when the cleaned text comes
     * back unchanged.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String originString = et_content.getText().toString();
        String aterModifyString = StringUtils.removeInvalidChars(originString.toString());
        if (!originString.equals(aterModifyString)) {
            et_content.setText(aterModifyString);
            et_content.setSelection(aterModifyString.length());
        }
    }

    /**
     * Colours the commit button green once the box holds any character and grey when it is empty;
     * the length counts spaces, while submitReply trims the text.
     */
    @Override
    public void afterTextChanged(Editable s) {
        if (s.length() > 0) {
            tv_commit.setTextColor(Color.parseColor("#3FCA69"));
        } else {
            tv_commit.setTextColor(Color.GRAY);
        }
    }


    /**
     * Applies a warmth toggle without reloading: it posts a ZanEvent with the static post id and
     * new state for other subscribers, then, for type "2", edits is_zan, zan_count, both count
     * labels, the heart icon and the avatar row in place. zan 1 means warmth given and any other
     * value means it was taken back, stored as is_zan 1 and 2.
     */
    @Override
    public void flushZan(int zan, String type) {
        EventBus.getDefault().post(new ZanEvent(id, zan));
        if (type.equals("2")) {
            if (zan == 1) {
                infoBean.active.is_zan = 1;
                // Appends the current user as the last avatar only while fewer than zan_max_num +
                // 1 entries are held. For example, with 3 avatars the user becomes the 4th; with 8
                // the row already reaches the more tile and is left as it is, though the count
                // still rises.
                if (icoAdapter.getData().size() < zan_max_num + 1) {
                    CommunityInfo.MemberInfo memberInfo = new CommunityInfo.MemberInfo(UserHelper.getInstance().getUserInfo2().getUserInfo().getHead(), "" + UserHelper.getInstance().getUserInfo2().getUid());
                    icoAdapter.getData().add(memberInfo);
                    icoAdapter.notifyDataSetChanged();//先添加.不删除
                    if (mWarmLinear.getVisibility() == View.GONE) {
                        mWarmLinear.setVisibility(View.VISIBLE);
                    }
                }
                infoBean.active.zan_count += 1;
                mWarmSum.setText("温暖(" + infoBean.active.zan_count + ")");
                detail_zan_num.setText("| 温暖 " + infoBean.active.zan_count);
                mWarmSum.setCompoundDrawablesWithIntrinsicBounds(drawable[0], null, null, null);
            } else {
                infoBean.active.is_zan = 2;
                // Removes the first avatar whose uid equals the current user's, but only when at
                // most 8 entries are held; with more, the row stays unchanged and only the count
                // drops.
                if (icoAdapter.getData().size() <= zan_max_num + 1) {
                    List<CommunityInfo.MemberInfo> datas = icoAdapter.getData();
                    for (int i = 0; i < datas.size(); i++) {
                        if (datas.get(i).uid.equals("" + UserHelper.getInstance().getUserInfo2().getUid())) {
                            icoAdapter.getData().remove(i);
                            icoAdapter.notifyDataSetChanged();
                            break;
                        }
                    }
                }
                // Hides the warmth row once the last avatar is gone, the reverse of showing it
                // when the first one is added.
                if (icoAdapter.getData().size() == 0) {
                    mWarmLinear.setVisibility(View.GONE);
                }
                infoBean.active.zan_count -= 1;
                mWarmSum.setCompoundDrawablesWithIntrinsicBounds(drawable[1], null, null, null);
                mWarmSum.setText("温暖(" + infoBean.active.zan_count + ")");
                detail_zan_num.setText("| 温暖 " + infoBean.active.zan_count);
            }
        } else if (type.equals("3")) {

        }
    }

    /**
     * Sets the page up once per onCreate, and the order matters: the icons are loaded before any
     * warmth update, initView runs before the header is added and before listeners are attached to
     * the views it finds, and the footer view it creates is what bindLoadMore uses. The EventBus
     * registration here is undone in onDestroy.
     */
    public void init() {
        drawable[0] = this.getResources().getDrawable(R.mipmap.newsfeed_like_sel);
        drawable[1] = this.getResources().getDrawable(R.mipmap.newsfeed_like);
        EventBus.getDefault().register(this);
        ShareUtils.logActivity(this);
        infoPresenter = new TrendsPresenterImpl(this);
        initView();
        // The header is added before any adapter is set, since initReply sets the adapter only
        // after the first data arrives; older ListView versions reject addHeaderView after
        // setAdapter.
        mListView.addHeaderView(this.head);
        RefreshHelper
                .getInstance()
                .setupRefreshHeader(this, mPtrFrameLayout, this);
        RefreshHelper
                .getInstance()
                .bindLoadMore(mLoadMoreFooterView, mLoadMoreListViewContainer, this);
        setLintener();
        //延迟自动刷新
        Observable.timer(200L, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    // Runs on the main thread 200 ms after init; autoRefresh shows the refresh
                    // header and calls onRefreshBegin, which is the first load of the post.
                    mPtrFrameLayout.autoRefresh(true);
                });
    }

    /**
     * EventBus delivers IndexEvent here by method name. Index 1 reloads the whole post with
     * isRefresh and showProgress both false, index 2 reloads only the first reply page, and other
     * indexes are ignored.
     */
    public void onEvent(IndexEvent event) {
        if (event.getIndex() == 1) {
            initData(false, false);
        } else if (event.getIndex() == 2) {
            infoPresenter.getReplyList(id, 1, false);
        }
    }

    /**
     * Shows the first page of comments: the adapter is created and set on the first call and given
     * the new items on later ones, and comments must not be null. An empty list hides ll_reply and
     * turns the footer into an invitation to write; otherwise more pages are assumed until a
     * load-more comes back empty.
     */
    private void initReply(List<CommentItem> comments) {
        //列表
        if (mReplyListAdapter == null) {
            mReplyListAdapter = new ReplyListAdapter(this, comments, R.layout.activity_ask_detail_reply);
            mListView.setAdapter(mReplyListAdapter);
        } else {
            mReplyListAdapter.setItems(comments);
        }
        if (comments.size() == 0) {
            ll_reply.setVisibility(View.GONE);
            mLoadMoreFooterView.setEmptyText("有什么想说的，写下来吧");
            mLoadMoreListViewContainer.loadMoreFinish(true, false);//分页设置，(emptyResult, hasMore)
        } else {
            ll_reply.setVisibility(View.VISIBLE);
            mLoadMoreListViewContainer.loadMoreFinish(false, true);
        }
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // Pull-to-refresh and the delayed auto-refresh both land here and reload the post and its
        // first reply page with isRefresh and showProgress true.
        initData(true, true);
    }

    /**
     * Requests page + 1 with isLoadMore true so that updateReplyList appends; right after the
     * first page it asks for page 2.
     */
    @Override
    public void onLoadMore(LoadMoreContainer loadMoreContainer) {
        // The page number moves forward only once the next page has arrived.
        infoPresenter.getReplyList(id, page + 1, true);
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Tests mListView rather than the passed content view, so a pull starts a refresh only
        // when the list is scrolled to its top.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, mListView, header);
    }

    @Override
    public void refresh(boolean isSuccess) {
        // Closes the refresh header only on success; a failed load leaves it to other code.
        if (isSuccess) {
            mPtrFrameLayout.refreshComplete();
        }
    }


    /**
     * Inflates the list header, finds its views, gives the image list and avatar row adapters over
     * empty lists, and hooks up the header's click handlers. The handlers read infoBean only when
     * tapped, so they can exist before any data arrives. It also finds the reply panel's views and
     * creates the load-more footer that init hands to RefreshHelper.
     */
    private void initView() {
        //头布局，包括header,content,image
        head = LayoutInflater.from(this).inflate(R.layout.activity_detail_reply_head, null, false);
        ll_reply = (LinearLayout) head.findViewById(R.id.ll_reply);

        mHead = (CircleImageView) head.findViewById(R.id.detail_head);
        mSex = (ImageView) head.findViewById(R.id.detail_sex);
        device_from = (TextView) head.findViewById(R.id.text_from);
        mName = (TextView) head.findViewById(R.id.detail_name);
        mTime = (TextView) head.findViewById(R.id.detail_time);
        mTvIP = (TextView) head.findViewById(R.id.tv_ip);
        mTitle = (TextView) head.findViewById(R.id.detail_title);
        item_recommend_trend_ad_rel = head.findViewById(R.id.item_recommend_trend_ad_rel);
        item_recommend_trend_ad_iv = head.findViewById(R.id.item_recommend_trend_ad_iv);
        item_recommend_trend_ad_tv = head.findViewById(R.id.item_recommend_trend_ad_tv);
        linReport = (LinearLayout) head.findViewById(R.id.lin_report);
        // Opens the post's ext link only when the post, its active part and ext are all loaded;
        // updateAllView shows this card only for multitext_type 4.
        item_recommend_trend_ad_rel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (infoBean != null
                        && infoBean.active != null
                        && infoBean.active.ext != null) {
                    LinkJump(infoBean.active.ext);
                }

            }
        });
        // Same report flow as the first item of the title bar's menu.
        linReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                report();

            }
        });

        text_commentNum = (TextView) head.findViewById(R.id.text_commentNum);
        mContent = (TextView) head.findViewById(R.id.detail_content);
        mReadCount = (TextView) head.findViewById(R.id.detail_readCount);
        detail_zan_num = (TextView) head.findViewById(R.id.detail_zan_num);
        mWarmLinear = (LinearLayout) head.findViewById(R.id.detail_zan_bar);
        zan_ico_recyView = (RecyclerView) head.findViewById(R.id.recy_ico_list);
        ImageView img_more = (ImageView) head.findViewById(R.id.img_more);
        list_img = (RecyclerView) head.findViewById(R.id.list_img);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        list_img.setLayoutManager(linearLayoutManager);
        // Each image gets a RelativeLayout.LayoutParams copied from its current params with a 20
        // px bottom margin, spacing the images apart; load or layout failures are printed and the
        // cell is left as it was.
        imgListAdapter = new BaseRecyclerAdapter<CommunityInfo.ImageAttachment2>(mContext, new ArrayList<CommunityInfo.ImageAttachment2>(), R.layout.item_image) {
            @Override
            public void convert(Context context, BaseViewHolder holder, CommunityInfo.ImageAttachment2 item, int position) {
                ImageView images = (ImageView) holder.getView(R.id.img_img);
                try {
                    ImageLoader.getRequestManager(context).load(item.url).dontAnimate().into(images);
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(images.getLayoutParams());
                    params.setMargins(0, 0, 0, 20);
                    images.setLayoutParams(params);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        list_img.setAdapter(imgListAdapter);
        // Opens the full-screen viewer with every big_attach URL and the tapped index, so it
        // starts on that picture and can move through the rest, with "save" as the type passed.
        imgListAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                if (infoBean != null
                        && infoBean.active != null
                        && infoBean.active.big_attach != null) {
                    ArrayList<String> s = new ArrayList<>();
                    for (CommunityInfo.ImageAttachment2 img : infoBean.active.big_attach) {
                        s.add(img.url);
                    }

                    Intent intent = new Intent();
                    intent.setClass(mContext, BrowsePicturesActivity2.class);
                    intent.putExtra("position", position);
                    intent.putExtra("type", "save");//查看大图
                    intent.putExtra("allTrendImages", s);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                }
            }
        });
        // Opens the author's profile page built from carteUrl and the uid; an unloaded post or a
        // uid of 0 or below, which the chat button treats as anonymous, does nothing.
        mHead.setOnClickListener(view -> {
            if (infoBean == null || infoBean.active.uid <= 0) {
                return;
            }
            String url = ApiClient.carteUrl + infoBean.active.uid;
            NewH5Activity.start(mContext, new H5Params(url));
        });
        //温暖
        text_huati = (TextView) head.findViewById(R.id.text_huati);//话题
        zan_ico_recyView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // Binds one avatar: index zan_max_num shows the more icon and opens the warmth list, lower
        // indexes load the member's head with a placeholder on error and open that member's
        // profile. Indexes above zan_max_num get a click listener but no image.
        icoAdapter = new BaseRecyclerAdapter<CommunityInfo.MemberInfo>(mContext, new ArrayList<CommunityInfo.MemberInfo>(), R.layout.item_circleimg) {
            @Override
            public void convert(Context context, BaseViewHolder holder, CommunityInfo.MemberInfo item, int position) {
                ImageView img_ico = (ImageView) holder.getView(R.id.img_ico);
                img_ico.setOnClickListener(v -> {
                    if (position == zan_max_num) {
                        toZanListH5();
                    } else {
                        String url = ApiClient.carteUrl + item.uid;
                        NewH5Activity.start(context, new H5Params(url));
                    }
                });
                if (position == zan_max_num) {
                    Glide.with(context).load(R.mipmap.newsfeed_zan_more).into(img_ico);
                } else if (position <= zan_max_num) {
                    ImageLoader.getRequestManager(context).load(item.head).error(AskDetailActivity.this.getResources().getDrawable(R.drawable.head_place_hold_pic)).into(img_ico);
                }
            }
        };
        zan_ico_recyView.setAdapter(icoAdapter);
        // Opens the topic list for this post's topic and closes the detail page, so going back
        // from the topic list does not return here.
        text_huati.setOnClickListener(view -> {
            if (infoBean == null) {
                return;
            }
            Intent intent = new Intent(AskDetailActivity.this, TopicListActivity.class);
            intent.putExtra("topic_title", infoBean.active.topic_title);
            intent.putExtra("topic_id", infoBean.active.topic_id);
            startActivity(intent);
            finish();
        });
        img_more.setOnClickListener(view -> {
            toZanListH5();
        });
        // Looked up in the activity layout rather than the header; it is the same view as the
        // bound detailTvWarm and carries the warmth count and heart icon.
        mWarmSum = (TextView) findViewById(R.id.detail_tv_warm);
        //评论
        reply_main.setOnTouchListener((v, event) -> {
            // Every touch on the reply panel is rewritten to ACTION_CANCEL before the panel's own
            // handling sees it, and returning false lets that handling run on the cancelled event.
            event.setAction(MotionEvent.ACTION_CANCEL);
            return false;
        });
        tv_cancel = (TextView) reply_main.findViewById(R.id.reply_cancel);
        tv_commit = (TextView) reply_main.findViewById(R.id.reply_commit);
        et_content = (EditText) reply_main.findViewById(R.id.reply_content);
        // Handed to RefreshHelper.bindLoadMore in init; initReply later sets its empty-state text.
        mLoadMoreFooterView = new LoadMoreFooterView(this);
    }

    /**
     * Attaches the listeners for the reply panel, the bottom bar (warmth, reply, private chat),
     * the title bar and the text watcher; it relies on the views found in initView.
     */
    private void setLintener() {
        // Cancel hides the keyboard and the panel but keeps the typed text, so reopening the panel
        // shows it again.
        tv_cancel.setOnClickListener(view -> {
            EditTextUtils.hideSoftInput(et_content);
            reply_main.setVisibility(View.INVISIBLE);
        });
        // Shows the progress dialog, then sends a new reply of the stored type to replyId or saves
        // the edit of reply replyId, depending on whether reply() or update() opened the panel
        // last. An edit sends the untrimmed text, a new reply the trimmed text.
        tv_commit.setOnClickListener(view -> {
            showProgressDialog();
            if (submitOrUpdate == FLAG_SUBMIT) {
                submitReply(type, replyId);
            } else if (submitOrUpdate == FLAG_UPDATE) {
                infoPresenter.updateReply(replyId, et_content.getText().toString());
            }

        });
        et_content.addTextChangedListener(this);
        // Warmth, reply and chat taps are ignored until the post has loaded; for warmth and reply
        // the analytics event is logged only after that check.
        mWarm.setOnClickListener(view -> {
            if (infoBean == null) {
                return;
            }
            MobclickAgent.onEvent(this, "eventWarm");
            clickWarm();
        });
        mReply.setOnClickListener(view -> {
            if (infoBean == null) {
                return;
            }
            MobclickAgent.onEvent(this, "eventReply");
            reply(1, id);
        });
        mTitleBar.setOnLeftTextClick((view, checked) -> {
            mContext.finish();
        });
        // Here the analytics event is logged before the null check. An author uid of 0 marks an
        // anonymous post and is_self 1 marks the user's own post; both stop with a toast.
        // Otherwise the chat permission for the author is fetched on the io scheduler and handled
        // on the main thread, with the progress dialog shown while the request runs.
        mSiliao.setOnClickListener(view -> {
            MobclickAgent.onEvent(this, "eventChat");
            if (infoBean == null) {
                return;
            }
            CommunityInfo.TopicInfo topicInfo = infoBean.active;
            if (topicInfo.uid == 0) {
                ToastUtils2.showShortToast(mContext, "匿名发帖，不能私聊");
                return;
            }
            if (infoBean.active.is_self == 1) {
                ToastUtils2.showShortToast(mContext, "不能和自己对话");
                return;
            }
            ApiClient.getChkRelation2(new ApiParams.ToUidParams("" + infoBean.active.uid))
                    .flatMap(chatPermissionBaseBean -> {
                        return Observable.just((ChatPermission) chatPermissionBaseBean.getData());
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(() -> {
                        showProgressDialog();
                    })
                    .doAfterTerminate(() -> {
                        hiddenProgressDialog();
                    })
                    .subscribe(remoteData -> {
                        handlerRelation(remoteData);
                    }, ApiClient::handleRequestError);

        });

        // Opens a three-item menu whose indexes map to report, share and cancel; cancel, index 2,
        // matches no case in the switch and does nothing more.
        mTitleBar.setOnRightTextClick((view, checked) -> {
            if (infoBean == null) {
                return;
            }
            ChooseListDialogFragment dialog = ChooseListDialogFragment.newInstance("");
            List<String> reasons = new ArrayList<>();
            reasons.add("举报");
            reasons.add("分享");
            reasons.add("取消");
            dialog.refreshItems(reasons);
            dialog.setItemListener(action -> {

                switch (action) {
                    case 0:
                        report();
                        break;
                    case 1:
                        // Shares a web link made of adBaseUrl, "ask/" and the post's own
                        // active.id, with the title, content and the author's header image for the
                        // card.
                        ShareUtils.shareWebUrl(mContext, infoBean.active.title, infoBean.active.content, ApiClient.adBaseUrl + "ask/" + infoBean.active.id, infoBean.active.header);
                        break;
                }
            });
            dialog.show(getFragmentManager(), dialog.getClass().getSimpleName());
        });
    }

    /**
     * Opens a link card's target in the in-app browser: m_url is used when present and ext.url
     * otherwise, and the page opened is the url parameter parsed out of it. Any exception while
     * parsing or starting is printed, and the tap then does nothing.
     */
    private void LinkJump(CommunityInfo.LinkExtra ext) {
        try {
            String jumpUrl = ext.m_url;
            if (jumpUrl == null) {
                jumpUrl = ext.url;
            }
            Map<String, String> params = StringUtils.parseJumpParams(jumpUrl);
            String jump_type = params.get("jump_type");
            String url = params.get("url");
            NewH5Activity.start(mContext, new H5Params(url));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reached from the more tile in the avatar row and from the img_more arrow.
     */
    private void toZanListH5() {
        // Built from the static id, which holds the post of the page currently in front.
        String url = ApiClient.h2CarteUrl + "active/active-members/" + id;
        NewH5Activity.start(mContext, new H5Params(url));
    }

    /**
     * Opens the panel for a new reply: it marks the commit as a submit and records the reply type
     * and target id for submitReply. Text typed before stays in the box.
     */
    public void reply(int type, String id) {
        submitOrUpdate = FLAG_SUBMIT;
        this.type = type;
        this.replyId = id;
        reply_main.setVisibility(View.VISIBLE);
        // The 100 ms delay lets the panel, just made visible, be laid out before focus and the
        // keyboard are requested; showSoftInput on a view that is not yet shown can be ignored.
        reply_main.postDelayed(() -> {
            et_content.requestFocus();
            InputMethodManager imm = (InputMethodManager) getApplicationContext().
                    getSystemService(Context.INPUT_METHOD_SERVICE);

            imm.showSoftInput(et_content, 0);
        }, 100L);
    }

    /**
     * Opens the panel to edit an existing reply: the numeric id becomes replyId as a string and
     * the box is filled with the old text, cursor at the end. content must not be null. Filling
     * the box runs the text watcher, so the commit colour follows the prefilled text.
     */
    public void update(int id, String content) {
        submitOrUpdate = FLAG_UPDATE;
        this.content = content;
        this.replyId = id + "";
        reply_main.setVisibility(View.VISIBLE);
        et_content.setText(content);
        et_content.setSelection(content.length());
        reply_main.postDelayed(() -> {
            et_content.requestFocus();
            InputMethodManager imm = (InputMethodManager) getApplicationContext().
                    getSystemService(Context.INPUT_METHOD_SERVICE);

            imm.showSoftInput(et_content, 0);
        }, 100L);
    }

    /**
     * Single entry point for full loads of the post by the static id; callers choose the isRefresh
     * and showProgress flags.
     */
    private void initData(boolean isRefresh, boolean showProgress) {
        infoPresenter.getAllData(isRefresh, showProgress, id);
    }

    @Override
    public void showProgressDialog() {
        showProgressDialog(null);
    }

    @Override
    public void hiddenProgressDialog() {
        dismissProgressDialog();
    }

    @Override
    public void showToast(String toastStr) {
        ToastUtils2.showShortToast(this, toastStr);
    }

    /**
     * Fills the header from a freshly loaded post and resets the reply list to its first page. The
     * IP line is written only when ipProvince is non-empty and the image list only when big_attach
     * has items, so otherwise they keep what they showed before. title must not be null, since it
     * is trimmed. A page opened with showSoftInput goes to the reply panel once, after its first
     * load.
     */
    @Override
    public void updateAllView(CommunityInfo infoBean, boolean isSuccess) {
        this.infoBean = infoBean;
        //头部，包括头像
        Glide.with(mContext).load(this.infoBean.active.header).into(mHead);
        mName.setText(this.infoBean.active.name);
        mTime.setText(this.infoBean.active.time_str);
        if (!TextUtils.isEmpty(this.infoBean.active.ipProvince)) {
            mTvIP.setText("IP属地: " + this.infoBean.active.ipProvince);
        }
        //文章标题
        if (TextUtils.isEmpty(this.infoBean.active.title.trim())) {
            mTitle.setVisibility(View.GONE);
        } else {
            mTitle.setVisibility(View.VISIBLE);
            // is_top 2 adds a space and an icon span after the title text.
            if (this.infoBean.active.is_top == 2) {
                mTitle.setText(this.infoBean.active.title + " ");
                mTitle.append(SpanUtils2.createIconSpan(mContext));
            } else {
                mTitle.setText(this.infoBean.active.title);
            }
        }
        //文章正文
        HtmlTextUtils.setHtmlText(this, mContent, this.infoBean.active.content, 0);
        //话题标题
        text_huati.setText("#" + this.infoBean.active.topic_title + "#");
        //文章浏览次数
        mReadCount.setText("阅读 " + this.infoBean.active.visit_count);
        //温暖次数
        detail_zan_num.setText("|  温暖 " + this.infoBean.active.zan_count);
        //评论个数
        text_commentNum.setText(this.infoBean.active.reply_count + "个评论");
        mWarmSum.setText("温暖(" + this.infoBean.active.zan_count + ")");
        // Gender 1 shows the male icon; any other value shows the female one.
        if (this.infoBean.active.gender == 1) {
            mSex.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.male));
        } else {
            mSex.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.female));
        }
        device_from.setText(" - " + this.infoBean.active.from);
        //图片
        ArrayList<CommunityInfo.ImageAttachment2> bigAttach = this.infoBean.active.big_attach;
        if (bigAttach != null && bigAttach.size() > 0) {
            imgListAdapter.updateData(this.infoBean.active.big_attach);
        }
        //更新以及刷新温暖区域
        updateFav(this.infoBean.members);
        // multitext_type 4 shows the link card with ext's cover and title, so ext must be present
        // then; any other type hides the card.
        if (this.infoBean.active.multitext_type == 4) {
            Glide.with(mContext)
                    .load(this.infoBean.active.ext.cover)
                    .into(item_recommend_trend_ad_iv);
            item_recommend_trend_ad_tv.setText(this.infoBean.active.ext.title);
            item_recommend_trend_ad_rel.setVisibility(View.VISIBLE);
        } else {
            item_recommend_trend_ad_rel.setVisibility(View.GONE);
        }
        //评论列表
        page = 1;
        // page was reset just above so the next load-more asks for page 2.
        initReply(this.infoBean.comments);
        if (showSoftInput && isFirstLoad) {
            MobclickAgent.onEvent(this, "eventReply");
            reply(1, id);
            isFirstLoad = false;
        }
    }

    /**
     * Handles a reply page from the presenter. A null or empty page tells the footer there is
     * nothing more and leaves the list and page untouched; for example, with page 2 loaded, an
     * empty page 3 stops load-more and page stays 2.
     */
    @Override
    public void updateReplyList(List<CommentItem> items, boolean isLoadMore) {
        if (items == null || items.size() <= 0) {
            mLoadMoreListViewContainer.loadMoreFinish(false, false);
        } else {
            mLoadMoreListViewContainer.loadMoreFinish(false, true);
            // A non-load-more result replaces the list and resets the page counter; load-more
            // appends to it and moves the counter to the page just loaded.
            if (!isLoadMore) {
                infoBean.comments.clear();
                page = 1;
            } else {
                page++;
            }
            infoBean.comments.addAll(items);
            mReplyListAdapter.notifyDataSetChanged();
            infoBean.active.reply_count = items.size();
            text_commentNum.setText(infoBean.active.reply_count + "个评论");
        }

    }

    /**
     * Shows the warmth avatars and sets the heart icon from is_zan, 1 drawing the selected icon
     * and anything else the plain one. members must not be null. An empty list hides the row and
     * returns before the adapter and icon are touched.
     */
    private void updateFav(List<CommunityInfo.MemberInfo> members) {
        if (members.size() == 0) {
            mWarmLinear.setVisibility(View.GONE);
            return;
        } else {
            mWarmLinear.setVisibility(View.VISIBLE);
        }
        icoAdapter.updateData(members);
        if (infoBean.active.is_zan == 1) {
            mWarmSum.setCompoundDrawablesWithIntrinsicBounds(drawable[0], null, null, null);
        } else {
            mWarmSum.setCompoundDrawablesWithIntrinsicBounds(drawable[1], null, null, null);
        }
    }

    /**
     * Called after a reply was sent or edited: it empties the box, which turns the commit button
     * grey, hides the keyboard and panel 10 ms later, and meanwhile asks for the first reply page
     * again so the new or changed reply appears.
     */
    @Override
    public void updateReplyScuuess() {
        reply_main.postDelayed(() -> {
            EditTextUtils.hideSoftInput(et_content);
            reply_main.setVisibility(View.INVISIBLE);
        }, 10L);
        et_content.setText("");
        // Reloads from page 1, replacing the list; the page counter is reset when that page arrives.
        infoPresenter.getReplyList(id, 1, false);
    }

    /**
     * Toggles warmth on the current post; "2" is the type value that flushZan handles for post
     * warmth.
     */
    private void clickWarm() {
        infoPresenter.clickZan(id, "2");
    }

    /**
     * Sends the trimmed box text as a reply of the given type to source_id; an entry of only
     * spaces is sent as an empty string.
     */
    public void submitReply(int type, String source_id) {
        infoPresenter.submitReply(type, source_id, et_content.getText().toString().trim());
    }

    /**
     * Returning to this page makes it the owner of the static id again, so requests and links use
     * this post even if a detail page opened on top had replaced it.
     */
    @Override
    public void onResume() {
        super.onResume();
        id = postId;
        idOwner = this;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //清空当前详情页的静态id
        if (idOwner == this) {
            id = null;
            idOwner = null;
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to the share SDK so that its share and login flows get their callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // 0 is View.VISIBLE: the first back press closes an open reply panel, the next one leaves
        // the page.
        if (reply_main.getVisibility() == 0) {
            reply_main.setVisibility(View.INVISIBLE);
        } else {
            super.onBackPressed();
        }

    }

    /**
     * Binds the views, then reads the post id before anything else, because init and the requests
     * read it. The static id and ownership are set even when the id is missing; in that case the
     * page shows an error toast and finishes before init runs, so nothing is loaded.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ask_detail);
        ButterKnife.bind(this);
        id = getIntent().getStringExtra("id");
        postId = id;
        idOwner = this;
        if (id == null) {
            ToastUtils2.showShortToast(this, "id错误");
            finish();
            return;
        }
        showSoftInput = getIntent().getBooleanExtra("showSoftInput", false);
        // -1 when the caller gave no position; it is echoed back in setResult.
        position = getIntent().getIntExtra("position", -1);
        init();
    }


    /**
     * Acts on the chat permission code: 1 requests the chat session at once, 2 does nothing, 3
     * shows the server's notice and requests the session only when it is confirmed, and 4 shows
     * the notice with a single OK button and no chat. Codes outside 1 to 4 match no case and also
     * do nothing.
     */
    private void handlerRelation(ChatPermission chatPermission) {
        switch (chatPermission.getCanTalk()) {
            case 1:
                ApiClient.getExpertResponse2(new ApiParams.TalkPermissionParams("" + infoBean.active.uid, chatPermission.getCanTalk()))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(() -> {
                            showProgressDialog();
                        })
                        .doAfterTerminate(() -> {
                            hiddenProgressDialog();
                        })
                        .subscribe(remoteData -> {
                            if (remoteData.getCode() == 0) {//进入单聊页面
                                // The author's name and cover from the response are saved for the
                                // chat module, the session is opened with a controller built from
                                // the author uid, block status, the name shown in the header, user
                                // type and first-chat flag, and a listener is registered that
                                // starts RecommendSelectActivity with the activity and expert id
                                // it is given.
                                ProductShareWrapper shareWrapper = (ProductShareWrapper) remoteData.getData();
                                UserManager.getInstance().saveYDLUser("" + infoBean.active.uid, shareWrapper.getShareData().getName(), shareWrapper.getShareData().getCover());
                                SessionHelper.loginAndOpenSession(mContext, "" + infoBean.active.uid, null, new ChatSessionController(
                                        "" + infoBean.active.uid,
                                        shareWrapper.getShareData().getBlackStatus(),
                                        mName.getText().toString(),
                                        shareWrapper.getShareData().getUser_type(),
                                        shareWrapper.getShareData().getIs_first()
                                ));
                                ChatModuleRegistry.setListener((activity, expertId) -> {
                                    RecommendSelectActivity.startRecommend(activity, expertId);
                                });
                            } else {
                                ToastUtils2.showShortToast(mContext, remoteData.getMsg());
                            }
                        }, ApiClient::handleRequestError);
                break;
            case 2:
                return;
            case 3:
                JIfenDialogFragment quesionWarmDisDialog = new JIfenDialogFragment();
                if (!TextUtils.isEmpty(chatPermission.getAlert())) {
                    // Without "hh" the alert is shown as a single line. For
                    // example, "AhhB" becomes "A", a line break, then "B".
                    String[] text = chatPermission.getAlert().split("hh");
                    quesionWarmDisDialog.setContent(text.length > 1 ? text[0] + "\n" + text[1] : text[0]);
                }
                quesionWarmDisDialog.setListener(() -> {
                    // Confirming sends the same request as code 1, passing code 3 with the author
                    // uid, and handles the answer the same way.
                    ApiClient.getExpertResponse2(new ApiParams.TalkPermissionParams("" + infoBean.active.uid, chatPermission.getCanTalk()))
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnSubscribe(() -> {
                                showProgressDialog();
                            })
                            .doAfterTerminate(() -> {
                                hiddenProgressDialog();
                            })
                            .subscribe(remoteData -> {
                                if (remoteData.getCode() == 0) {//进入单聊页面
                                    ProductShareWrapper shareWrapper = (ProductShareWrapper) remoteData.getData();
                                    UserManager.getInstance().saveYDLUser("" + infoBean.active.uid, shareWrapper.getShareData().getName(), shareWrapper.getShareData().getCover());
                                    SessionHelper.loginAndOpenSession(mContext, "" + infoBean.active.uid, null, new ChatSessionController("" + infoBean.active.uid, shareWrapper.getShareData().getBlackStatus(), mName.getText().toString(), shareWrapper.getShareData().getUser_type(), shareWrapper.getShareData().getIs_first()));
                                    ChatModuleRegistry.setListener((activity, expertId) -> {
                                        RecommendSelectActivity.startRecommend(activity, expertId);
                                    });
                                } else {
                                    ToastUtils2.showShortToast(mContext, remoteData.getMsg());
                                }
                            }, ApiClient::handleRequestError);
                });
                quesionWarmDisDialog.show(getFragmentManager(), JIfenDialogFragment.class.getName());
                break;
            case 4:
                JIfenDialogFragment dialogFragment = new JIfenDialogFragment();
                if (!TextUtils.isEmpty(chatPermission.getAlert())) {
                    // Only the first two pieces are used: "AhhBhhC" shows A and B on two lines and
                    // drops C.
                    String[] text = chatPermission.getAlert().split("hh");
                    dialogFragment.setContent(text.length > 1 ? text[0] + "\n" + text[1] : text[0]);
                }
                dialogFragment.setShowCancel(false);//仅有确定
                dialogFragment.setButtonText("确定");//仅有确定
                dialogFragment.setListener(() -> {
                    dialogFragment.dismiss();
                });
                dialogFragment.show(getFragmentManager(), JIfenDialogFragment.class.getName());
                break;
        }
    }


    /**
     * Loads the report reasons and shows them in a list dialog, which is created up front and
     * filled once the reasons arrive. A null map returns silently and a non-zero code shows the
     * server message. Reasons with ids 1, 2 or 3 ask for confirmation before reporting; any other
     * reason is reported at once.
     */
    private void report() {
        ChooseListDialogFragment dialog = ChooseListDialogFragment.newInstance("");


        ApiClient.getReasonItem2(new ApiParams.NoArgParams())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> {
                    showProgressDialog();
                })
                .doAfterTerminate(() -> {
                    hiddenProgressDialog();
                })
                .subscribe(remoteData -> {
                    if (remoteData.getCode() == 0) {
                        LinkedTreeMap<String, String> map = (LinkedTreeMap<String, String>) remoteData.getData();
                        if (map == null) {
                            return;
                        }
                        // Gson's LinkedTreeMap keeps insertion order, so ids and texts line up
                        // index by index in the order the response lists them.
                        reportReasonsId = new ArrayList<>();
                        reportReasons = new ArrayList<>();
                        Set<Map.Entry<String, String>> entries = map.entrySet();
                        for (Map.Entry<String, String> entry : entries) {
                            reportReasonsId.add(entry.getKey());
                            reportReasons.add(entry.getValue());
                        }
                        dialog.refreshItems(reportReasons);
                        dialog.setItemListener(index -> {
                            if (reportReasonsId.get(index).equals("1") ||
                                    reportReasonsId.get(index).equals("2") ||
                                    reportReasonsId.get(index).equals("3")) {
                                // Only the confirm button of this dialog goes on to doRealReport
                                // with the chosen index.
                                CommonDialog commonDialog = new CommonDialog(this);
                                commonDialog.setMessage(getString(R.string.confirm_report_content));
                                commonDialog.setCancelTextSize(16);
                                commonDialog.setConfirmTextSize(16);
                                commonDialog.setDismissable(true);
                                commonDialog.setCancelButton(getString(R.string.check),
                                        null);
                                commonDialog.setConfirmButton(getString(R.string.confirm_report),
                                        new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                doRealReport(index);
                                            }
                                        });
                                commonDialog.show();
                            } else {
                                doRealReport(index);
                            }
                        });
                        dialog.show(getFragmentManager(), dialog.getClass().getSimpleName());
                    } else {
                        ToastUtils2.showShortToast(mContext, remoteData.getMsg());
                    }

                }, ApiClient::handleRequestError);
    }

    /**
     * 上报
     */
    private void doRealReport(int index) {
        // Reports the post with the reason id at index and the static post id, without a progress
        // dialog.
        ApiClient.getReport2(new ApiParams.ReportAnswerParams(reportReasonsId.get(index), String.valueOf(id), 0, ""))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(remoteData -> {
                    if (remoteData.getCode() == 0) {
                        if (reportReasonsId == null || reportReasonsId.size() == 0) {
                            ToastUtils2.showShortToast(mContext, mContext.getString(R.string.report_successed));
                        } else {
                            // 处理潜在的索引越界异常
                            int realIndex = index > reportReasonsId.size() ? reportReasonsId.size() - 1 : index;
                            String reason_id = reportReasonsId.get(realIndex);
                            // Reasons 1, 2 and 3 hide the post: the page shows a hint, marks
                            // isDetele, sets the result with the caller's position and the delete
                            // flag, and finishes; other reasons only confirm the report with a
                            // toast.
                            if ("1".equals(reason_id)
                                    || "2".equals(reason_id)
                                    || "3".equals(reason_id)) {
                                ToastUtils2.showShortToast(this, getString(R.string.report_success_hint));
                                isDetele = true;
                                setResult();
                                finish();
                            } else {
                                ToastUtils2.showShortToast(mContext, mContext.getString(R.string.report_successed));
                            }
                        }
                    } else {
                        ToastUtils2.showShortToast(mContext, remoteData.getMsg());
                    }

                }, ApiClient::handleRequestError);
    }

    /**
     * Builds the result for the opener with RESULT_CODE, the position from the opening intent and
     * the delete flag; the opener receives it when finish() follows in doRealReport.
     */
    private void setResult() {
        Intent intent = new Intent();
        intent.putExtra(POSITION, position);
        intent.putExtra(IS_DELETE_TREND, isDetele);
        setResult(RESULT_CODE, intent);
    }
}

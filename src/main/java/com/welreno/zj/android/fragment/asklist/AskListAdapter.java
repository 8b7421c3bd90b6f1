/*
 * Feeds a RecyclerView that runs under a VirtualLayoutManager with a list of pinned items, then
 * posts, then an optional load-more footer as the last row. Each adapter position maps to one of
 * the two lists: positions below topTrendBeanList.size() are pinned items, and the rest index
 * trendsDatas after that size is subtracted. Post rows are bound by updateItem, which wires the
 * avatar, chat, report, like, comment, ad and photo controls. Chat, report and read-count actions
 * go through ApiClient Rx calls that run on an io thread and deliver results on the main thread.
 * Detail screens are started only through the fragment given to setUpFragment, using REQUEST_CODE.
 */
package com.welreno.zj.android.fragment.asklist;

import app.chat.ChatSessionController;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.VirtualLayoutAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.bumptech.glide.Glide;
import com.google.gson.internal.LinkedTreeMap;
import com.umeng.analytics.MobclickAgent;
import com.welreno.zj.android.R;
import com.welreno.zj.android.activity.ask_detail.AskDetailActivity;
import com.welreno.zj.android.activity.previewBigPhoto.BrowsePicturesActivity2;
import com.welreno.zj.android.activity.select.RecommendSelectActivity;
import com.welreno.zj.android.adapter.BaseRecyclerAdapter;
import com.welreno.zj.android.adapter.BaseViewHolder;
import com.welreno.zj.android.base.ApiParams;
import com.welreno.zj.android.base.BaseActivity;
import com.welreno.zj.android.base.BaseBean;
import com.welreno.zj.android.dialogfragment.ChooseListDialogFragment;
import com.welreno.zj.android.dialogfragment.JIfenDialogFragment;
import com.welreno.zj.android.h5.H5Params;
import com.welreno.zj.android.h5.NewH5Activity;
import com.welreno.zj.android.im_ydl.session.SessionHelper;
import com.welreno.zj.android.utils.DeviceUtils;
import com.welreno.zj.android.utils.HtmlTextUtils;
import com.welreno.zj.android.utils.AvatarTransform;
import com.welreno.zj.android.utils.StringUtils;
import com.welreno.zj.android.utils.ToastUtils2;
import com.welreno.zj.android.utils.LogUtil;
import com.welreno.zj.android.utils.UserHelper;
import com.welreno.zj.android.view.LoadMoreFooterViewForRecycler;

import com.welreno.zj.android.utils.UserManager;

import app.model.ChatPermission;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.dialog2.CommonDialog;

import entity.TopTrendBean;
import trends.CommentEntity;

import app.comment.CommentSource;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import app.chat3.ChatModuleRegistry;

import api.ApiClient;

import imageloader.ImageLoader;

public class AskListAdapter extends VirtualLayoutAdapter {
    /**
     * The chat, report and relation flows cast this to BaseActivity to show and dismiss a progress
     * dialog, so those actions need the activity passed in to be a BaseActivity.
     */
    private Activity context;
    /**
     * Posts follow the pinned items, so the post for adapter position p is trendsDatas.get(p -
     * topTrendBeanList.size()).
     */
    private List<CommentEntity> trendsDatas = new ArrayList<>();
    /**
     * Pinned items take adapter positions 0 to size-1, ahead of every post.
     */
    private List<TopTrendBean> topTrendBeanList = new ArrayList<>();
    /**
     * TYPE_NORMAL, TYPE_PHOTO and TYPE_LINK are compared against a post's multitext_type, which
     * getItemViewType returns unchanged. Any other value gets the default layout and is not bound
     * by onBindViewHolder.
     */
    public static final int TYPE_NORMAL = 1;
    public static final int TYPE_PHOTO = 3;
    public static final int TYPE_LINK = 4;
    public static final int TYPE_TOP = 5;
    /**
     * Used only by the like button, through fetchStatus.
     */
    private CommentSource presenter;
    /**
     * Reassigned each time showPhoto runs, so it refers only to the adapter of the photo row bound
     * most recently.
     */
    private BaseRecyclerAdapter<String> photoAdapter;//set image adapter
    /**
     * Kept apart from the post types and returned only for the last row, and only while a footer
     * view is set.
     */
    private static final int TYPE_LOADMORE = 100;
    /**
     * Null until setFootView is called. While it is null, no footer row is counted.
     */
    private LoadMoreFooterViewForRecycler mLoadMoreFooterView;//上拉加载更多组件
    private Fragment mFragment;
    /**
     * Passed to startActivityForResult so the fragment can recognise results coming back from the
     * detail screen.
     */
    public static final int REQUEST_CODE=101;
    public AskListAdapter(Activity context, CommentSource presenter, @NonNull VirtualLayoutManager layoutManager) {
        super(layoutManager);
        this.context = context;
        this.presenter = presenter;
    }

    /**
     * Appends a page of posts after the current ones and refreshes every row.
     */
    public void addData(List<CommentEntity> datas) {
        trendsDatas.addAll(datas);
        notifyDataSetChanged();
    }

    /**
     * Replaces all pinned items. Every post row moves when the pinned count changes, which is why
     * the whole set is refreshed.
     */
    public void addTopData(List<TopTrendBean> datas) {
        topTrendBeanList.clear();
        topTrendBeanList.addAll(datas);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // For example, 2 pinned items, 10 posts and a footer give 13 rows: positions 0–1 are
        // pinned, 2–11 are posts and 12 is the footer.
        int itemCount = trendsDatas.size() + topTrendBeanList.size();
        if (mLoadMoreFooterView != null) {
            itemCount++;
        }
        return itemCount;
    }

    @Override
    public int getItemViewType(int position) {
        // The footer is checked first because its position lies past the end of both lists. With 2
        // pinned items, position 5 returns trendsDatas.get(3).multitext_type.
        if (mLoadMoreFooterView != null) {
            if (position == getItemCount() - 1) {
                return TYPE_LOADMORE;
            } else {
                if (position >= 0 && position < topTrendBeanList.size()) {
                    return TYPE_TOP;
                }
                return trendsDatas.get(position - topTrendBeanList.size()).multitext_type;
            }
        } else {
            if (position >= 0 && position < topTrendBeanList.size()) {
                return TYPE_TOP;
            }
            return trendsDatas.get(position - topTrendBeanList.size()).multitext_type;
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder;
        switch (viewType) {
            case TYPE_LOADMORE:
                // The same footer view instance backs every footer holder.
                holder = new BaseViewHolder(mLoadMoreFooterView);
                break;
            case TYPE_PHOTO:
                View photoView = LayoutInflater.from(context)
                        .inflate(R.layout.fragment_asklist_item2, parent, false);
                ((ViewStub) (photoView.findViewById(R.id.viewstub_photo))).inflate();
                holder = new BaseViewHolder(photoView);
                break;
            case TYPE_NORMAL:
                View normalView = LayoutInflater.from(context)
                        .inflate(R.layout.fragment_asklist_item2, parent, false);
                holder = new BaseViewHolder(normalView);
                break;
            case TYPE_LINK:
                View linkview = LayoutInflater.from(context)
                        .inflate(R.layout.fragment_asklist_item2, parent, false);
                ((ViewStub) (linkview.findViewById(R.id.viewstub_1))).inflate();
                holder = new BaseViewHolder(linkview);
                break;
            case TYPE_TOP:
                View topView = LayoutInflater.from(context)
                        .inflate(R.layout.fragment_asklist_item2_top, parent, false);
                holder = new BaseViewHolder(topView);
                break;
            default:
                View view = LayoutInflater.from(context)
                        .inflate(R.layout.fragment_asklist_item2, parent, false);
                holder = new BaseViewHolder(view);
                break;
        }
        return holder;
    }


    /**
     * Pinned rows set only their title. Post rows are passed to updateItem together with their
     * adapter position, which updateItem keeps as clickPosition for later row refreshes.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Rows past the pinned items and posts return here, before any binding or click listener
        // is set. The footer row is the only one of them.
        if (position >= trendsDatas.size() + topTrendBeanList.size()) {
            return;
        }
        switch (getItemViewType(position)) {
            case TYPE_NORMAL:
                if (holder instanceof BaseViewHolder) {
                    updateItem(TYPE_NORMAL, trendsDatas.get(position - topTrendBeanList.size()), (BaseViewHolder) holder, position);
                }
                break;
            case TYPE_PHOTO:
                if (holder instanceof BaseViewHolder) {
                    updateItem(TYPE_PHOTO, trendsDatas.get(position - topTrendBeanList.size()), (BaseViewHolder) holder, position);
                }
                break;
            case TYPE_LINK:
                if (holder instanceof BaseViewHolder) {
                    updateItem(TYPE_LINK, trendsDatas.get(position - topTrendBeanList.size()), (BaseViewHolder) holder, position);
                }
                break;
            case TYPE_TOP:
                if (holder instanceof BaseViewHolder) {
                    ((BaseViewHolder) holder).setText(R.id.text_title, topTrendBeanList.get(position).getTitle());
                }
                break;
            default:
                break;
        }
        // The lambda captures the position at bind time, so a tap opens the item that was bound at
        // that position.
        holder.itemView.setOnClickListener(v -> jump2Detail(position));
    }

    /**
     * Logs an analytics event, opens the detail screen for the tapped row and bumps that post's
     * read count locally.
     */
    private void jump2Detail(int position) {
        MobclickAgent.onEvent(context, "eventDetail");
        Intent intent = new Intent(context, AskDetailActivity.class);
        // The id is sent as a String, built by concatenating it to an empty string, for both
        // pinned items and posts.
        intent.putExtra("id", position < topTrendBeanList.size() ?
                "" + topTrendBeanList.get(position).getId()
                : "" + trendsDatas.get(position - topTrendBeanList.size()).id);
        // This is the index into trendsDatas. Pinned rows have none and send -1, which the list
        // reads as no index.
        intent.putExtra("position", position < topTrendBeanList.size() ? -1 : position - topTrendBeanList.size());
        // Without a fragment no screen opens. The read count below is still raised, though.
        if (mFragment != null) {
            mFragment.startActivityForResult(intent, REQUEST_CODE);
        }
        // A post's count is raised locally and the row is redrawn, so the change shows without
        // reloading. Pinned rows show no count.
        if (position >= topTrendBeanList.size()) {
            trendsDatas.get(position - topTrendBeanList.size()).visit_count += 1;
        }
        notifyItemChanged(position);
    }

    //设置广告的跳转
    private void adJump(CommentEntity.AdExt bean) {
        try {
            String murl = bean.m_url;
            if (murl == null || murl.equals("")) {
                murl = bean.url;
            }
            Map pm = StringUtils.parseJumpParams(murl);
            if (pm.get("jump_type").equals("url")) {
                NewH5Activity.start(context, new H5Params(murl));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Binds the parts that all post types share, then the part for the given type, and then the
     * counts and the like state. Listeners set here capture dataList and clickPosition, so they
     * act on the post bound last to this holder.
     */
    private void updateItem(int viewtype, final CommentEntity dataList, BaseViewHolder holder, final int clickPosition) {
        ImageView userHead = holder.getView(R.id.item_recommend_trend_user_head_iv);
        try {
            // A failure while loading the avatar is caught so it does not stop the rest of the row
            // from binding.
            ImageLoader.with(context).load(dataList.avatar)
                    .transform(new AvatarTransform(context))
                    .placeholder(R.drawable.head_place_hold_pic)
                    .error(R.drawable.head_place_hold_pic)
                    .into(userHead);
        } catch (Exception e) {
            e.printStackTrace();
        }
        userHead.setOnClickListener(view -> {
            // A uid of zero or less has no profile page. Otherwise the page URL is
            // ApiClient.carteBaseUrl followed by the uid.
            if (dataList.uid <= 0) return;
            String id = ApiClient.carteBaseUrl + dataList.uid;
            NewH5Activity.start(context, new H5Params(id));
        });
        holder.setText(R.id.item_recommend_trend_user_name_tv, dataList.name);
        ImageView userGender = holder.getView(R.id.item_recommend_trend_user_gender_iv);
        // Gender 1 and 2 pick an icon. Any other value sets no image.
        if (dataList.gender == 1) {
            holder.setImageDrawable(R.id.item_recommend_trend_user_gender_iv, context.getResources().getDrawable(R.mipmap.male));
        } else if (dataList.gender == 2) {
            holder.setImageDrawable(R.id.item_recommend_trend_user_gender_iv, context.getResources().getDrawable(R.mipmap.female));
        }
        holder.setText(R.id.item_recommend_trend_time_tv, dataList.time_str);
        holder.setText(R.id.item_recommend_trend_souce_tv, " - "+dataList.from);

        // Chat is offered only for uid > 0; otherwise a toast is shown. A NumberFormatException
        // from the chat path is caught and reported with a toast.
        holder.setOnClickListener(R.id.text_chat, view -> {
            //1.点击私聊
            try {
                if (dataList.uid > 0) {
                    chat(dataList.uid + "", dataList.name);
                } else {
                    ToastUtils2.showShortToast(context, "匿名发帖，不能私聊");
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
                ToastUtils2.showShortToast(context, "用户id错误");
            }

        });
        holder.setOnClickListener(R.id.text_report, view -> {
            //2.点击举报
            report(dataList,clickPosition);
        });

        TextView trendsTitle = holder.getView(R.id.item_recommend_trend_title_tv);
        // An is_top value of 2 puts an inline icon in front of the title, built by
        // DeviceUtils.getHtmlWithImage.
        if (dataList.is_top == 2) {
            trendsTitle.setText(DeviceUtils.getHtmlWithImage(context, R.mipmap.newsfeed_icon_zhiding, dataList.title));
        } else {
            trendsTitle.setText(dataList.title);
        }
        TextView trendsContent = holder.getView(R.id.item_recommend_trend_content_tv);
        // Content longer than 140 characters is shortened by StringUtils.ellipsize and written
        // back into dataList.content, so the bean keeps the shortened text for later binds. "..."
        // and a trailing label are then appended for display.
        if (dataList.content.length() > 140) {
            dataList.content = StringUtils.ellipsize(dataList.content);
            HtmlTextUtils.setFormattedText(context, trendsContent, dataList.content + "...",
                    dataList.topic_title, "全文", 0);
        } else {
            HtmlTextUtils.setFormattedText(context, trendsContent, dataList.content, dataList.topic_title, "", 0);
        }
        // Link rows bind the ad cover, the ad title and an ad click that goes to adJump. Photo
        // rows build the image grid. Normal rows add nothing here.
        switch (viewtype) {
            case TYPE_LINK:
                ImageView imgLogo = holder.getView(R.id.item_recommend_trend_ad_iv);
                Glide.with(context).load(dataList.ext.cover).into(imgLogo);
                holder.setText(R.id.item_recommend_trend_ad_tv, dataList.ext.title);
                holder.setOnClickListener(R.id.item_recommend_trend_ad_rel, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        adJump(dataList.ext);
                    }
                });
                break;
            case TYPE_PHOTO:
                showPhoto(dataList, clickPosition, dataList.small_attach, dataList.big_attach, holder);
                break;
        }

        holder.setText(R.id.item_recommend_trend_readed_tv, "阅读 " + dataList.visit_count);
        holder.setText(R.id.item_recommend_trend_zannum_tv, "温暖 " + dataList.zan_count);
        if (dataList.is_zan == 1) {//点赞了
            holder.setImageResource(R.id.item_recommend_trend_zan_iv, R.mipmap.newsfeed_like_sel);
        } else {
            holder.setImageResource(R.id.item_recommend_trend_zan_iv, R.mipmap.newsfeed_like);
        }
        // fetchStatus reports the result through the callback. A value of 2 means the like was
        // withdrawn, so the count goes down by one. Any other value counts as a new like and shows
        // a toast. Either way only this row is redrawn.
        holder.setOnClickListener(R.id.item_recommend_trend_zan_iv, view ->
                presenter.fetchStatus(context, dataList, integer -> {
                    if (integer == 2) { //2表示取消了
                        dataList.is_zan = 2;
                        dataList.zan_count--;
                    } else {
                        ToastUtils2.showShortToast(context, "你给了TA一次温暖");
                        dataList.is_zan = 1;
                        dataList.zan_count++;
                    }
                    notifyItemChanged(clickPosition);
                }));
        // Opens the detail screen with the keyboard raised. Like jump2Detail, "position" carries the
        // index into trendsDatas.
        holder.setOnClickListener(R.id.item_recommend_trend_discuss_iv, view -> {
            MobclickAgent.onEvent(context, "eventDetail");
            Intent intent = new Intent(context, AskDetailActivity.class);
            intent.putExtra("id", "" + dataList.id);
            intent.putExtra("showSoftInput", true);
            intent.putExtra("position", clickPosition - topTrendBeanList.size());
            if (mFragment != null) {
                mFragment.startActivityForResult(intent, REQUEST_CODE);
            }
            // Raised locally, as in jump2Detail, even when no fragment is set and nothing opens.
            dataList.visit_count += 1;
            notifyItemChanged(clickPosition);
        });
    }

    //聊天
    private void chat(final String id, final String name) {
        // Refuses to chat with the logged-in user's own uid. Otherwise it asks the server for the
        // chat relation and passes the result to handlerRelation, with a progress dialog shown
        // from subscription until the call ends.
        MobclickAgent.onEvent(context, "eventChat");
        if (UserHelper.getInstance().getUserInfo2().getUid().equals(id)) {
            ToastUtils2.showShortToast(context, "不能和自己对话");
        } else {
            // The flatMap unwraps the response so the subscriber receives only its data payload.
            ApiClient.getChkRelation2(new ApiParams.ToUidParams(id)).flatMap(bean -> Observable.just(bean.getData())).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(() -> ((BaseActivity) context).showProgressDialog(null))
                    .doAfterTerminate(() -> ((BaseActivity) context).dismissProgressDialog())
                    .subscribe(chatPermission -> handlerRelation(chatPermission, id, name), ApiClient::handleRequestError);
        }
    }

    /**
     * getCanTalk picks the flow. 4 shows an information dialog with a single button that only
     * closes it. 3 shows a dialog whose confirm button requests chat permission and opens the
     * session. 1 requests permission and opens the session directly. Any other value does nothing.
     */
    private void handlerRelation(ChatPermission chatPermission, final String id, final String name) {
        int relation = chatPermission.getCanTalk();
        switch (relation) {
            case 4:
                JIfenDialogFragment jIfenDialogFragment1 = new JIfenDialogFragment();
                if (!TextUtils.isEmpty(chatPermission.getAlert())) {
                    // The alert text is split on the literal "hh", and its first two parts are
                    // shown on two lines.
                    String[] alert = chatPermission.getAlert().split("hh");
                    jIfenDialogFragment1.setContent(alert[0] + "\n" + alert[1]);
                }
                jIfenDialogFragment1.setShowCancel(false);
                jIfenDialogFragment1.setButtonText("确定");
                jIfenDialogFragment1.setListener(() -> jIfenDialogFragment1.dismiss());
                jIfenDialogFragment1.show(context.getFragmentManager(), JIfenDialogFragment.class.getName());
                break;
            case 3:
                JIfenDialogFragment jIfenDialogFragment = new JIfenDialogFragment();
                if (!TextUtils.isEmpty(chatPermission.getAlert())) {
                    String[] alert = chatPermission.getAlert().split("hh");
                    jIfenDialogFragment.setContent(alert[0] + "\n" + alert[1]);
                }

                jIfenDialogFragment.setListener(() -> ApiClient.getExpertResponse2(
                        new ApiParams.TalkPermissionParams(id, chatPermission.getCanTalk()))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(() -> ((BaseActivity) context).showProgressDialog(null))
                        .doAfterTerminate(() -> ((BaseActivity) context).dismissProgressDialog())
                        .subscribe(bean -> {
                            // On code 0 the peer's name and cover are saved, a session controller
                            // is built from the shared data, and the chat session is opened. A
                            // listener is also registered so the chat module can start the
                            // recommend screen. Any other code shows the server message.
                            if (bean.getCode() == 0) {
                                UserManager.getInstance().saveYDLUser(id, bean.getData().getShareData().getName(),
                                        bean.getData().getShareData().getCover());
                                ChatSessionController chatSessionController = new ChatSessionController(id,
                                        bean.getData().getShareData().getBlackStatus(),
                                        name, bean.getData().getShareData().getUser_type(),
                                        bean.getData().getShareData().getIs_first());
                                SessionHelper.loginAndOpenSession(context, id, null, chatSessionController);
                                ChatModuleRegistry.setListener((session, id1) -> RecommendSelectActivity.startRecommend(session, id1));
                            } else {
                                ToastUtils2.showShortToast(context, bean.getMsg());
                            }
                        }, ApiClient::handleRequestError));
                jIfenDialogFragment.show(context.getFragmentManager(), JIfenDialogFragment.class.getName());
                break;
            case 1:
                ApiClient.getExpertResponse2(new ApiParams.TalkPermissionParams(id, chatPermission.getCanTalk())).
                        subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(() -> ((BaseActivity) context).showProgressDialog(null))
                        .doAfterTerminate(() -> ((BaseActivity) context).dismissProgressDialog())
                        .subscribe(bean -> {
                            // Same handling as the confirm path of case 3, without a dialog in
                            // front of it.
                            if (bean.getCode() == 0) {
                                UserManager.getInstance().saveYDLUser(id, bean.getData().getShareData().getName(),
                                        bean.getData().getShareData().getCover());
                                ChatSessionController chatSessionController = new ChatSessionController(id,
                                        bean.getData().getShareData().getBlackStatus(),
                                        name, bean.getData().getShareData().getUser_type(),
                                        bean.getData().getShareData().getIs_first());
                                SessionHelper.loginAndOpenSession(context, id, null, chatSessionController);
                                ChatModuleRegistry.setListener((session, id1) -> RecommendSelectActivity.startRecommend(session, id1));
                            } else {
                                ToastUtils2.showShortToast(context, bean.getMsg());
                            }
                        }, ApiClient::handleRequestError);
                break;
        }
    }

    //给图片添加数据
    private void showPhoto(final CommentEntity bean, final int trendsClickPosition,
                           final ArrayList<String> smallAttachments, final ArrayList<String> bigAttachments,
                           BaseViewHolder holder
    ) {
        // A null list returns before any view in the row is touched.
        if (smallAttachments == null) {
            return;
        }
        RecyclerView recyclerView = holder.getView(R.id.item_recommend_trend_img_rcv);
        // Span counts follow the image count. More than 3 images use 3 columns and show a total
        // label; for example, 5 images show the label with 5 but only 3 thumbnails, because the
        // inner adapter caps at 3. Exactly 3 use 3 columns, and 2 or 1 use 2 columns. With 0 the
        // label is hidden and the layout manager is left as it was.
        if (smallAttachments.size() > 3) {
            holder.setVisible(R.id.item_recommend_trend_img_num_tv, true);
            holder.setText(R.id.item_recommend_trend_img_num_tv, "共" + smallAttachments.size() + "张");
            recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        } else if (smallAttachments.size() == 3) {
            holder.setVisible(R.id.item_recommend_trend_img_num_tv, false);
            recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        } else if (smallAttachments.size() == 2) {
            holder.setVisible(R.id.item_recommend_trend_img_num_tv, false);
            recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        } else if (smallAttachments.size() == 1) {
            holder.setVisible(R.id.item_recommend_trend_img_num_tv, false);
            recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        } else if (smallAttachments.size() == 0) {
            holder.setVisible(R.id.item_recommend_trend_img_num_tv, false);
        } else {
            recyclerView.setLayoutManager(new GridLayoutManager(context, 1));
        }
        // The inner adapter shows at most three thumbnails, whatever the list size.
        photoAdapter = new BaseRecyclerAdapter<String>(context, smallAttachments, R.layout.item_image_asklist) {
            @Override
            public int getItemCount() {
                if (super.getItemCount() > 3) {
                    return 3;
                } else {
                    return super.getItemCount();
                }
            }

            @Override
            public void convert(Context ctx, BaseViewHolder holder, final String path, final int imgClickPosition) {
                ImageView img = holder.getView(R.id.img_img);
                // Loads with the outer activity rather than the ctx argument.
                Glide.with(AskListAdapter.this.context).load(path).into(img);
                holder.setOnClickListener(R.id.img_img, v -> {
                    if (smallAttachments.size() == 0) {
                        return;
                    }
                    Intent intent = new Intent();
                    intent.setClass(AskListAdapter.this.context, BrowsePicturesActivity2.class);
                    // The index of the tapped thumbnail is sent along with the full list of large
                    // images, so the viewer can open on that image.
                    intent.putExtra("position", imgClickPosition);
                    intent.putExtra("type", "save");
                    intent.putExtra("allTrendImages", bigAttachments);
                    AskListAdapter.this.context.startActivity(intent);
                    // The count goes up locally and the outer row is redrawn first. The server is
                    // then told of the read with item type 2 and the post id. Its reply is ignored
                    // and any error is dropped.
                    bean.visit_count += 1;//阅读+1
                    AskListAdapter.this.notifyItemChanged(trendsClickPosition);

                    ApiClient.readNum2(new ApiParams.ItemTypeParams(2, bean.id)).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(bean -> LogUtil.V(""), throwable -> {
                            });
                });
            }
        };
        recyclerView.setAdapter(photoAdapter);
    }


    /**
     * Replaces all posts, for example on a refresh, and leaves the pinned items untouched.
     */
    public void updateData(List<CommentEntity> datas) {
        trendsDatas.clear();
        trendsDatas.addAll(datas);
        notifyDataSetChanged();
    }

    /**
     * Returns the adapter's own list rather than a copy. Changes made by a caller are not shown
     * until a notify method runs.
     */
    public List<CommentEntity> getDatas() {
        return trendsDatas;
    }

    public List<TopTrendBean> getTopTrendsDatas() {
        return topTrendBeanList;
    }

    /**
     * Returns the same list instance as getDatas.
     */
    public List<CommentEntity> getTrendsDatas() {
        return trendsDatas;
    }

    //添加footerview
    public void setFootView(LoadMoreFooterViewForRecycler loadMoreFooter) {
        // A non-null footer adds one row at the end of the count, and null removes it.
        mLoadMoreFooterView = loadMoreFooter;
    }

    //举报动态
    private void report(CommentEntity trend, int position) {
        final ChooseListDialogFragment reportDialog = ChooseListDialogFragment.newInstance("");
        ApiClient.getReasonItem2(new ApiParams.NoArgParams()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> ((BaseActivity) context).showProgressDialog(null))
                .doAfterTerminate(() -> ((BaseActivity) context).dismissProgressDialog())
                .subscribe(bean -> {
                    if (bean.getCode() == 0) {
                        // The response data is cast to a map of String to String. A null map ends
                        // the flow with no dialog.
                        LinkedTreeMap<String, String> data = (LinkedTreeMap<String, String>) bean.getData();
                        if (data == null) {
                            return;
                        }
                        List<String> keyList = new ArrayList<String>();
                        List<String> valueList = new ArrayList<String>();
                        for (Map.Entry<String, String> e : data.entrySet()) {
                            keyList.add(e.getKey());
                            valueList.add(e.getValue());
                        }
                        reportDialog.refreshItems(valueList);
                        reportDialog.setItemListener(which -> {
                            if (keyList.get(which).equals("1") || keyList.get(which).equals("2") ||
                                    keyList.get(which).equals("3")) {
                                CommonDialog commonDialog = new CommonDialog(context);
                                commonDialog.setMessage(context.getString(R.string.confirm_report_content));
                                commonDialog.setCancelTextSize(16);
                                commonDialog.setConfirmTextSize(16);
                                commonDialog.setDismissable(true);
                                commonDialog.setCancelButton(context.getString(R.string.check), null);
                                commonDialog.setConfirmButton(context.getString(R.string.confirm_report), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        doRealReport(trend, keyList, which, position);
                                    }
                                });
                                commonDialog.show();

                            } else {
                                doRealReport(trend, keyList, which, position);

                            }

                        });
                        reportDialog.show(context.getFragmentManager(), reportDialog.getClass().getSimpleName());

                    } else {
                        ToastUtils2.showShortToast(context, bean.getMsg());
                    }
                }, ApiClient::handleRequestError);
    }

    /**
     * Sends the chosen reason key and the post id as a String, together with a fixed 0 and an
     * empty string. Position is the adapter position, counting pinned rows.
     */
    private void doRealReport(CommentEntity trend, List<String> keyList, int which, int position) {
        ApiClient.getReport2(new ApiParams.ReportAnswerParams(keyList.get(which), trend.id + "", 0, "")).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    if (bean.getCode() == 0) {
                        if (keyList.get(which).equals("1") || keyList.get(which).equals("2") ||
                                keyList.get(which).equals("3")) {
                            // After a successful report for key 1, 2 or 3, the post is removed
                            // from the list and its row with it. Every row from position to the
                            // end is then redrawn. For example, with 1 pinned item and 4 posts
                            // left, position 3 refreshes 1 + 4 - 3 = 2 rows.
                            trendsDatas.remove(trend);
                            // The row is removed at its adapter position and not at the list
                            // index, because the pinned rows come before it.
                            notifyItemRemoved(position);
                            notifyItemRangeChanged(position, trendsDatas.size()+topTrendBeanList.size()-position);
                            ToastUtils2.showShortToast(context, context.getString(R.string.report_success_hint));
                        } else {
                            ToastUtils2.showShortToast(context, context.getString(R.string.report_successed));
                        }
                    } else {
                        ToastUtils2.showShortToast(context, bean.getMsg());
                    }
                }, ApiClient::handleRequestError);
    }


    /**
     * Sets the fragment that starts detail screens for a result. Until it is set, taps on a row or
     * its comment button open nothing.
     */
    public void setUpFragment(Fragment fragment) {
        mFragment = fragment;
    }


}

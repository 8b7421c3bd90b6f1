/*
 * Shows one category of notifications in a pull-to-refresh list and lets the user mark them all as
 * read. onCreate picks the title from the "type" extra, and init installs the header and starts an
 * automatic refresh. Every refresh then calls initData, which fetches a page on an IO thread and
 * merges it into the adapter on the main thread. The first load shows the page reversed with its
 * last row selected. Later pulls fetch the next page and put it above the rows already shown.
 * Tapping the title bar's right text sends the mark-all-read request.
 */
package com.welreno.zj.android.activity.msgdetail;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welreno.zj.android.R;
import com.welreno.zj.android.base.ApiParams;
import com.welreno.zj.android.base.BaseActivity;
import com.welreno.zj.android.im_ydl.MsgReceiver;
import com.welreno.zj.android.utils.ToastUtils2;
import com.welreno.zj.android.view.TitleBar;

import app.model.NotificationItem;
import app.model.UpdateResponse;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;
import in.srain.cube.views.ptr.header.MaterialHeader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import api.ApiClient;

public class MsgDeatilActiviry extends BaseActivity implements PtrHandler {
    @BindView(com.obtenia.trtc.R.id.title_bar)
    public TitleBar       title_bar;
    @BindView(R.id.lv_content)
    public ListView       lv_content;
    @BindView(R.id.ll_empty)
    public LinearLayout   ll_empty;
    /**
     * The notification category from the intent; it picks the title and is sent with every page
     * and mark-read request.
     */
    public int            type;

    private List<NotificationItem> list = new ArrayList<>();
    /**
     * Number of the last page requested: 0 until the first load sets it to 1.
     */
    private int            page = 0;
    private SystemMsgAdapter mMsgDetailAdapter;
    @BindView(R.id.store_house_ptr_frame)
    public PtrFrameLayout store_house_ptr_frame;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_detail);
        ButterKnife.bind(this);
        type = getIntent().getIntExtra("type", 0);
        // Types without a case keep the title the bar already has.
        switch (type) {
            case 2:
                title_bar.setTitle("预约提醒");
                break;
            case 4:
                title_bar.setTitle("评价提醒");
                break;
            case 8:
                title_bar.setTitle("讨论区提醒");
                break;
            case 10:
                title_bar.setTitle("系统提醒");
                break;
            case 11:
                title_bar.setTitle("咨询排行提醒");
                break;
            case 12:
                title_bar.setTitle("课程提醒");
                break;
        }
        init();
    }

    /**
     * true starts over from page 1 with an empty list; false asks for page + 1. After the first
     * load page is 1, so the next pull requests page 2.
     */
    private void initData(boolean is) {
        if (is) {
            list.clear();
            page = 1;
        } else {
            page = page + 1;
        }
        // refreshComplete is passed to doAfterTerminate so the pull header stops on both success and error.
        ApiClient.getMsgDetail2(new ApiParams.TypePageParams(type, page)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doAfterTerminate(() -> store_house_ptr_frame.refreshComplete()).subscribe(bean ->{
            // Only an empty first page reveals the empty view; on later pages it stays hidden.
            if (is && bean.getCount() == 0) {
                ll_empty.setVisibility(View.VISIBLE);
            } else {
                ll_empty.setVisibility(View.INVISIBLE);
                if (bean != null && bean.getData() != null && bean.getData().size() <= 0) {
                    ToastUtils2.showShortToast(mContext, "没有更多了");
                    return;
                }
                // The adapter is created once, on the first response that gets past the checks
                // above, and onRefreshBegin tests it for null to choose between a first load and
                // the next page.
                if (mMsgDetailAdapter == null){
                    list.clear();
                    list.addAll(bean.getData());
                    // Reversing puts the response's first item last, and setSelection(list.size()
                    // - 1) shows that bottom row.
                    Collections.reverse(list);
                    mMsgDetailAdapter = new SystemMsgAdapter(type,mContext,list,R.layout.ui_message_center_);
                    lv_content.setAdapter(mMsgDetailAdapter);
                    lv_content.setSelection(list.size()-1);
                }else {
                    // With rows [C, D] shown and a new page [A, B], items reversed gives [D, C],
                    // listAll becomes [D, C, A, B], and reversing yields [B, A, C, D]: the new
                    // page goes above, in reverse order.
                    List<NotificationItem> listAll = new ArrayList<>();
                    List<NotificationItem> items = mMsgDetailAdapter.getItems();
                    Collections.reverse(items);
                    listAll.addAll(items);
                    listAll.addAll(bean.getData());
                    Collections.reverse(listAll);
                    mMsgDetailAdapter.setItems(listAll);
                    listAll.clear();
                }

            }

        }, e -> {
            // A failed later page is requested again on the next pull.
            if (!is) {
                page = page - 1;
            }
            ApiClient.handleRequestError(e);
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws the rows from the adapter's current items each time the screen returns to the
        // front.
        if (mMsgDetailAdapter != null){
            mMsgDetailAdapter.notifyDataSetChanged();
        }

        // The listener is set again on every resume, and its second argument is ignored, so any
        // right-side tap runs updataAll.
        title_bar.setOnRightTextClick((view, isRightText) -> updataAll());
    }

    public void init() {
        initHeader();
        // Starts a refresh without a pull, which reaches onRefreshBegin and so performs the first
        // load.
        store_house_ptr_frame.autoRefresh(true);
    }


    private void initHeader() {
        MaterialHeader header = new MaterialHeader(this);
        header.setColorSchemeColors(
                getResources().getIntArray(R.array.ydl_colors));
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width, height of its content.
        header.setLayoutParams(new PtrFrameLayout.LayoutParams(-1, -2));
        int padding = (int) getResources()
                .getDimension(R.dimen.default_dis_size);
        header.setPadding(0, padding, 0, padding);
        header.setPtrFrameLayout(store_house_ptr_frame);
        store_house_ptr_frame.setHeaderView(header);
        store_house_ptr_frame.setPtrHandler(this);
        // The header is registered both as the header view and as a UI handler, so it follows the
        // pull's progress.
        store_house_ptr_frame.addPtrUIHandler(header);
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // A pull starts a refresh only when lv_content is scrolled to its top; the content view
        // passed in is not used.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, lv_content, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // Until the adapter exists every pull reloads page 1; afterwards each pull asks for the
        // following page.
        if (mMsgDetailAdapter == null){
            initData(true);
        }else {
            initData(false);
        }

    }

    private void dismissP() {
        dismissProgressDialog();
    }

    private void showP() {
        showProgressDialog(null);
    }

    private void updataAll() {

        // The progress dialog shows on subscribe and is dismissed after both success and error.
        ApiClient.updateRead2(new ApiParams.TypeParams(type)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(() -> showP()).doAfterTerminate(() -> dismissP()).subscribe(bean -> {
            if (bean != null) {
                // Both branches do the same work: mark every adapter row read, set MsgReceiver's
                // current tab to 0, and show the same toast; only the order of the toast differs.
                if (((UpdateResponse)bean.getData()).getUpdate_status() == 1) {
                    ToastUtils2.showCenterToast(mContext, "已全部标记为已读");
                    if (mMsgDetailAdapter != null) {
                        mMsgDetailAdapter.markAllRead();
                    }
                    MsgReceiver.setCurrentTab(0);
                } else {
                    if (mMsgDetailAdapter != null) {
                        mMsgDetailAdapter.markAllRead();
                    }
                    MsgReceiver.setCurrentTab(0);
                    ToastUtils2.showCenterToast(mContext, "已全部标记为已读");
                }
            }
        }, ApiClient::handleRequestError);
    }
}

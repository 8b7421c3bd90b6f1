/*
 * Shows system messages of one type in a pull-to-refresh ListView. onCreate reads the "type" and
 * "title" extras, and init installs the header, sets the title and starts an automatic refresh.
 * Every refresh, the first included, calls initData(false), which requests the next page. It puts
 * the page's rows above those already shown, on the main thread. A non-zero response code or a
 * failed request steps page back, so the next pull asks for the same page again.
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
import com.welreno.zj.android.utils.ToastUtils2;
import com.welreno.zj.android.view.TitleBar;

import app.review.SystemMsgDetail;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;
import in.srain.cube.views.ptr.header.MaterialHeader;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import api.ApiClient;

public class SystemMsg extends BaseActivity implements PtrHandler {
    @BindView(com.obtenia.trtc.R.id.title_bar)
    public TitleBar           titleBar;
    @BindView(R.id.lv_content)
    public ListView           lv_content;
    @BindView(R.id.ll_empty)
    public LinearLayout       ll_empty;
    @BindView(R.id.store_house_ptr_frame)
    public PtrFrameLayout     store_house_ptr_frame;
    public SystemMsgDetailAdapter systemMsgDetailAdapter;
    public int                type;
    public String             title;
    private List<SystemMsgDetail> list = new ArrayList<>();
    /**
     * onRefreshBegin always passes false, so starting from 0 the automatic first refresh requests
     * page 1, the next pull page 2, and so on.
     */
    private int                             page = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_system_msg_detail);
        ButterKnife.bind(this);
        type = getIntent().getIntExtra("type", 0);
        title = getIntent().getStringExtra("title");

        init();

    }

    private void initData(boolean is) {
        if (is) {
            list.clear();
            page = 1;
        } else {
            page = page + 1;
        }

        ApiClient.getSysMsgDetail(new ApiParams.TypePageParams(type, page)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doAfterTerminate(() -> store_house_ptr_frame.refreshComplete()).subscribe(bean -> {
            try {
                // A non-zero code is handled as a failure: its message is shown and page steps
                // back so the page is requested again.
                if (bean.getCode() != 0) {
                    page = page - 1;
                    ToastUtils2.showShortToast(mContext, bean.getMsg());
                    return;
                }
                // list now refers to the response's own list. A missing or empty page returns
                // without touching the adapter, and page stays advanced.
                list = bean.getData();
                if (list == null || list.size() <= 0) {
                    return;
                }
                // The first page with rows creates the adapter and sets ll_empty as the list's
                // empty view.
                if (systemMsgDetailAdapter == null) {
                    systemMsgDetailAdapter = new SystemMsgDetailAdapter(mContext, list,R.layout.ui_system_msg);
                    lv_content.setAdapter(systemMsgDetailAdapter);
                    lv_content.setEmptyView(ll_empty);
                    // scroll to the newest entry once the list has been laid out
                    Observable.timer(300L, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
                        @Override
                        public void call(Long aLong) {
                            lv_content.smoothScrollToPosition(list.size() - 1);
                        }
                    });

                } else if (list != null) {
                    // With rows [C, D] shown and a new page [A, B], listAll becomes [A, B, C, D]:
                    // each new page goes above the older rows, in response order.
                    List<SystemMsgDetail> listAll = new ArrayList<>();
                    List<SystemMsgDetail> items = (List<SystemMsgDetail>) systemMsgDetailAdapter.getItems();
                    listAll.addAll(list);
                    listAll.addAll(items);
                    systemMsgDetailAdapter.setItems(listAll);
                    listAll.clear();
                }
            } catch (Exception e) {
                ApiClient.handleRequestError(e);
            }

        }, e -> {
            page = page - 1;
            ApiClient.handleRequestError(e);
        });
    }

    private void initHeader() {
        MaterialHeader header = new MaterialHeader(this);
        header.setColorSchemeColors(getResources().getIntArray(R.array.ydl_colors));
        header.setLayoutParams(new PtrFrameLayout.LayoutParams(-1, -2));
        int padding = (int) getResources().getDimension(R.dimen.default_dis_size);
        header.setPadding(0, padding, 0, padding);
        header.setPtrFrameLayout(store_house_ptr_frame);
        store_house_ptr_frame.setHeaderView(header);
        store_house_ptr_frame.setPtrHandler(this);
        store_house_ptr_frame.addPtrUIHandler(header);
    }

    public void init() {
        initHeader();
        // Without a "title" extra the bar keeps the title it already has.
        if (title != null) titleBar.setTitle(title);
        store_house_ptr_frame.autoRefresh(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws the rows from the adapter's current items each time the screen returns to the
        // front.
        if (systemMsgDetailAdapter != null) systemMsgDetailAdapter.notifyDataSetChanged();


    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // A refresh can start only when lv_content is scrolled to its top.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, lv_content, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        initData(false);
    }
}

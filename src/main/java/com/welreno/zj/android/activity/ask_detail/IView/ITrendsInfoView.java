package com.welreno.zj.android.activity.ask_detail.IView;

import com.welreno.zj.android.bean.CommentBean;
import com.welreno.zj.android.bean.TrendsInfoBean;

import java.util.List;

/**
 * Implemented by the screen. The presenter calls these only on the Android main thread.
 */
public interface ITrendsInfoView {
    void showToast(String msg);
    void updateAllView(TrendsInfoBean bean,boolean isRefresh);
    void updateReplyList(List<CommentBean> list,boolean isRefresh);
    void refresh(boolean result);
    void flushZan(int status,String targetId);
    void updateReplyScuuess();

    void showProgressDialog();
    void hiddenProgressDialog();
}

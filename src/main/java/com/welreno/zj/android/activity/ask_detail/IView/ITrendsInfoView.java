/*
 * Callbacks a trend detail presenter uses to push loaded data, like status, reply results, toasts
 * and progress-dialog changes to the screen.
 */
package com.welreno.zj.android.activity.ask_detail.IView;

import model.TrendsReplyItem;
import app.model.CommunityInfo;

import java.util.List;

public interface ITrendsInfoView {
    void showToast(String msg);
    void updateAllView(CommunityInfo bean,boolean isRefresh);
    void updateReplyList(List<TrendsReplyItem> list,boolean isRefresh);
    void refresh(boolean result);
    void flushZan(int status,String targetId);
    void updateReplyScuuess();

    void showProgressDialog();
    void hiddenProgressDialog();
}

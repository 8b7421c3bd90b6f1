/*
 * Actions the trend detail screen asks of its presenter: load the detail and reply pages, send a
 * like, and edit, delete or submit replies.
 */
package com.welreno.zj.android.activity.ask_detail.presenter;

public interface ITrendsInfoPresenter {
    void getAllData(boolean isRefresh,boolean result,String id);
    void getReplyList(String id,int page,boolean result);
    void clickZan(String uid,String targetId);
    void deleteReply();
    void updateReply(String rid,String content);
    void submitReply(int uid,String type_rel_id,String contect);
}

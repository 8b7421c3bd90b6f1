package com.welreno.zj.android.fragment.asklist.presenter;

import android.content.Context;

import trends.CommentEntity;

public interface IAskListPresenter {
    /**
     *
     * @param isUserList 是否是个人的提问列表
     * @param uid 个人提问列表is true 时,传用户id
     * @param tid 标签id
     * @param pageId 页码id
     * @param pageSize 页面大小
     * @param t 是否第一次加载数据
     * @param searchKeywords 搜索触发关键词
     */
    void getDataList(boolean isUserList, String uid, int tid, int pageId, int pageSize, boolean t, String searchKeywords);

    void clickZan(Context context, CommentEntity bean, AskListPresenterImpl.CallBack<Integer> callBack);
}

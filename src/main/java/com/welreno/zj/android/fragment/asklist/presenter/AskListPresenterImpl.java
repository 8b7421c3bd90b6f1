/*
 * Fetches ask-list pages and sends like requests through RetrofitUtils observables, running
 * network work on the io scheduler and handling results on the Android main thread. getDataList
 * chooses the general or per-user list call and passes the data, extra data and first-load flag to
 * the view. clickZan hands the new status to a caller-supplied callback instead of the view. A
 * nonzero server code shows the server message as a short toast.
 */
package com.welreno.zj.android.fragment.asklist.presenter;

import android.content.Context;

import com.welreno.common.tools.ToastUtil;
import entity.TopTrendBean;
import trends.CommentEntity;
import app.comment.ExtBaseBean;
import com.welreno.zj.android.base.CallRequest;
import com.welreno.zj.android.fragment.asklist.iView.IAskItemView;
import com.welreno.zj.android.http.RetrofitUtils;
import com.welreno.zj.android.utils.ToastUtils;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AskListPresenterImpl implements IAskListPresenter {
    private IAskItemView iAskItemView;

    public AskListPresenterImpl(IAskItemView iAskItemView) {
        this.iAskItemView = iAskItemView;
    }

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
    @Override
    public void getDataList(boolean isUserList, String uid, int tid, int pageId, int pageSize, boolean t, String searchKeywords) {
        Observable<ExtBaseBean<List<CommentEntity>, List<TopTrendBean>>> observable;
        // The user branch ignores tid, pageSize and searchKeywords; only uid and pageId reach its
        // request.
        if (!isUserList){
            observable = RetrofitUtils.getTrendsList(new CallRequest.TrendsListCall(tid, pageId, pageSize, searchKeywords));
        }else {
            observable = RetrofitUtils.getUserTrendsList(new CallRequest.TrendsUserListCall(uid, pageId));
        }
        observable
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .doAfterTerminate(() -> iAskItemView.refreshComplete())
        .subscribe(topBeanBaseBean -> {
            if (topBeanBaseBean.getCode() == 0){
                iAskItemView.updateList(topBeanBaseBean.getData(), topBeanBaseBean.getExtData(), t);
            }else {
                ToastUtil.toastShort(topBeanBaseBean.getMsg());
            }
        }, throwable -> {
            ToastUtil.toastShort(throwable.getMessage());
        });
    }

    @Override
    public void clickZan(Context context, CommentEntity bean, CallBack<Integer> callBack) {
        // bean.id is turned into a string by concatenation, and the second argument is a fixed
        // "2".
        RetrofitUtils.getSendFavResult(new CallRequest.SendFavCall(bean.id+"", "2"))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(topBeanBaseBean -> {
            if (topBeanBaseBean.getCode() == 0){
                // The cast expects the status entry to be a Double; for example 1.0 reaches the
                // callback as 1.
                Double status = (Double) topBeanBaseBean.getData().get("status");
                callBack.result(status.intValue());
            }else {
                ToastUtils.toastShort(context, topBeanBaseBean.getMsg());
            }
        }, RetrofitUtils::handleError);
    }

    /**
     * Single-method callback through which clickZan returns the parsed status.
     */
    public interface CallBack<T>{
        void result(T t);
    }
}

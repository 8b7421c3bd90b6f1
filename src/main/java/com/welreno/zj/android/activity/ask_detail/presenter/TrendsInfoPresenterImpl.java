/*
 * Presenter for the trend detail screen. Each method that has a body builds a CallRequest, runs
 * the matching RetrofitUtils call on the io scheduler, and delivers the outcome to the
 * ITrendsInfoView on the Android main thread. In the detail, like and reply-editing calls, a
 * response code of 0 drives a view update and any other code shows the server message as a toast.
 * Stream errors in every call go to RetrofitUtils.handleError. The only state kept is the view
 * reference given to the constructor, which all callbacks share.
 */
package com.welreno.zj.android.activity.ask_detail.presenter;

import com.welreno.zj.android.activity.ask_detail.IView.ITrendsInfoView;
import com.welreno.zj.android.base.CallRequest;
import com.welreno.zj.android.http.RetrofitUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TrendsInfoPresenterImpl implements ITrendsInfoPresenter {
    /**
     * Set once in the constructor and used by every callback without a null check.
     */
    private ITrendsInfoView iTrendsInfoView;
    public TrendsInfoPresenterImpl(ITrendsInfoView iTrendsInfoView) {
        this.iTrendsInfoView = iTrendsInfoView;
    }
    @Override
    public void getAllData(boolean isRefresh,boolean result,String detailid) {
        RetrofitUtils.getAskDetail(new CallRequest.AskDetailCall(detailid))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> iTrendsInfoView.refresh(result))
                .subscribe(
                        trendsInfoBeanBaseBean -> {
                            if (trendsInfoBeanBaseBean.getCode() == 0) {
                                iTrendsInfoView.updateAllView(trendsInfoBeanBaseBean.getData(),isRefresh);
                            } else {
                                iTrendsInfoView.showToast(trendsInfoBeanBaseBean.getMsg());
                            }
                        },
                        RetrofitUtils::handleError
                );
    }

    @Override
    public void getReplyList(String type_rel_id, int page,boolean isRefresh ) {
        RetrofitUtils.trendsReplyList(new CallRequest.TrendsReplyList(type_rel_id,page))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        replyList->{
                            // No response-code check here: the data list is handed on whatever the
                            // code, together with the isRefresh flag.
                            iTrendsInfoView.updateReplyList(replyList.getData(),isRefresh);
                        },
                        RetrofitUtils::handleError
                );
    }

    @Override
    public void clickZan(String uid, String targetId) {
        RetrofitUtils.getSendFavResult(new CallRequest.SendFavCall(uid, targetId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        sendFavResultBean -> {
                            if (sendFavResultBean.getCode() == 0) {
                                // status comes from an untyped map as a Double and is truncated to
                                // int, e.g. 1.0 becomes 1; a missing key or a value of another
                                // type throws here.
                                int status = (int) ((Double) sendFavResultBean.getData().get("status")).doubleValue();
                                // targetId is passed back unchanged so the view gets it together
                                // with the new status.
                                iTrendsInfoView.flushZan(status,targetId);
                            } else {
                                iTrendsInfoView.showToast(sendFavResultBean.getMsg());
                            }

                        },
                        RetrofitUtils::handleError
                );
    }

    @Override
    public void deleteReply() {

    }

    @Override
    public void updateReply(String rid, String content) {
        RetrofitUtils.updateReply(new CallRequest.UpdateReply(rid,content))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(()->iTrendsInfoView.hiddenProgressDialog())
                .subscribe(
                        updateReplyBaseBean ->{
                            if (updateReplyBaseBean.getCode() == 0 ){
                                iTrendsInfoView.showToast("修改回复成功");
                                iTrendsInfoView.updateReplyScuuess();
                            } else {
                                iTrendsInfoView.showToast(updateReplyBaseBean.getMsg());
                            }
                        },
                        RetrofitUtils::handleError
                );
    }

    @Override
    public void submitReply(int id,String contect,String atContent) {
        // id is turned into a string by concatenation, e.g. 42 becomes "42"; the two text
        // arguments are passed as given.
        RetrofitUtils.pushTrendsReply(new CallRequest.TrendsReplyCall(id + "", contect,atContent))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(()->iTrendsInfoView.hiddenProgressDialog())
                .subscribe(
                        updateReplyBaseBean ->{
                            if (updateReplyBaseBean.getCode() == 0 ){
                                iTrendsInfoView.showToast("回复成功");
                                // Same success callback as updateReply, so the view treats a new
                                // reply and an edited one alike.
                                iTrendsInfoView.updateReplyScuuess();
                            } else {
                                iTrendsInfoView.showToast(updateReplyBaseBean.getMsg());
                            }
                        },
                        RetrofitUtils::handleError
                );
    }



}

/*
 * Carries out each detail-screen action as one ApiClient request, run on the IO scheduler and
 * observed on the main thread. Results go to the AskDetailView given to the constructor. In every
 * handler that checks it, code 0 means success and any other code shows the server message through
 * showToast. Request errors go to ApiClient.handleRequestError. Refreshing and hiding the progress
 * dialog are attached with doAfterTerminate, so they happen whether the request succeeds or fails.
 */
package app.trends;

import com.welreno.zj.android.base.ApiParams;

import app.model.CommunityInfo;

import java.util.List;
import java.util.Map;

import trendsview.AskDetailView;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import api.ApiClient;

/**
 * 动态详情的Presenter实现
 */

public class TrendsPresenterImpl implements TrendsPresenter {
    /**
     * The single view every callback writes to, and it is never replaced after construction.
     */
    private AskDetailView iTrendsInfoView;

    public TrendsPresenterImpl(AskDetailView iTrendsInfoView) {
        this.iTrendsInfoView = iTrendsInfoView;
    }
    @Override
    public void getAllData(boolean hasImg, boolean pullToRefresh, String id) {
        ApiClient.getAskDetail2(new ApiParams.IdParams(id))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> iTrendsInfoView.refresh(pullToRefresh))
                .subscribe(info -> {
                    if (info.getCode() == 0) {
                        iTrendsInfoView.updateAllView((CommunityInfo) info.getData(), hasImg);
                    } else {
                        iTrendsInfoView.showToast(info.getMsg());
                    }
                }, ApiClient::handleRequestError);
    }

    @Override
    public void clickZan(String id, String isZan) {

        // isZan is sent as the request type and passed back to flushZan, so the view can tell
        // which action the returned status answers.
        ApiClient.getSendFavResult2(new ApiParams.IdTypeParams(id, isZan))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(base -> {
                    if (base.getCode() == 0) {
                        Map maps = (Map) base.getData();
                        // The status is read as a Double and truncated to int, e.g. 0.0 becomes 0.
                        int status = (int) ((Double) maps.get("status")).doubleValue();
                        iTrendsInfoView.flushZan(status, isZan);
                    } else {
                        iTrendsInfoView.showToast(base.getMsg());
                    }
                }, ApiClient::handleRequestError);
    }

    @Override
    public void getReplyList(String id, int page, boolean pullToRefresh) {
            /*动态id*/
        ApiClient.getTrendsReplyList2(new ApiParams.IdPageParams(id, page))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(base -> {
                            // The response data is forwarded as an untyped List along with
                            // pullToRefresh, so the view can choose to replace or append.
                            iTrendsInfoView.updateReplyList((List) base.getData(), pullToRefresh);
                        }
                        , ApiClient::handleRequestError);
    }

    @Override
    public void submitReply(int rtype, String id, String content) {
        // rtype is sent as its decimal string, e.g. 2 becomes "2".
        ApiClient.pushTrendsReply2(new ApiParams.TypeIdContentParams(rtype + "", id, content))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> iTrendsInfoView.hiddenProgressDialog())
                .subscribe(base -> {
                    if (base.getCode() == 0) {
                        iTrendsInfoView.showToast("回复成功");
                        iTrendsInfoView.updateReplyScuuess();
                    } else {
                        iTrendsInfoView.showToast(base.getMsg());
                    }
                }, ApiClient::handleRequestError);
    }

    @Override
    public void deleteReply() {
    }

    @Override
    public void updateReply(String rid, String content) {
        // rid is sent as the parent id and content as the new reply text.
        ApiClient.updateReply2(new ApiParams.ParentContentParams(rid,content))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> iTrendsInfoView.hiddenProgressDialog())
                .subscribe(base -> {
                    if (base.getCode() == 0) {
                        iTrendsInfoView.showToast("修改回复成功");
                        iTrendsInfoView.updateReplyScuuess();
                    } else {
                        iTrendsInfoView.showToast(base.getMsg());
                    }
                }, ApiClient::handleRequestError);

    }
}

/*
 * Loads comment lists and a comment's favourite status from ApiClient and hands the results to an
 * AskListView or a callback. Each request runs on the IO scheduler and its result is handled on
 * the Android main thread. A response with code 0 goes to updateList or the callback, and any
 * other code shows the server message as a global toast. Request errors go to
 * ApiClient.handleRequestError, and a list load always ends by calling refreshComplete on the
 * view.
 */
package app.comment;

import android.content.Context;

import com.welreno.zj.android.base.ApiParams;
import com.welreno.zj.android.base.BaseBean;
import com.welreno.zj.android.utils.ToastUtils2;

import java.util.List;
import java.util.Map;

import trends.CommentEntity;
import listview.AskListView;
import entity.TopTrendBean;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import api.ApiClient;


public class CommentLoader implements CommentSource {
    /**
     * Receives every list result and the refresh-complete signal, so it must be set before
     * loadList is called.
     */
    public AskListView view;

    public CommentLoader(AskListView view) {
        this.view = view;
    }

    public interface ResultCallback2<T> {
        void onResult(T value);
    }

    public static void handleStatus(ResultCallback2 callback, Context context, BaseBean bean) {
        if (bean.getCode() == 0) {
            Map maps = (Map) bean.getData();
            // The status entry is read as a Double and truncated to int, so 1.0 becomes 1. A
            // missing status key throws NullPointerException on unboxing.
            int status = (int) ((Double) maps.get("status")).doubleValue();
            callback.onResult(status);
        } else {
            ToastUtils2.showToastGlobal(bean.getMsg());
        }
    }

    private void handleList(boolean hashtag, BaseBean bean) {
        if (bean.getCode() == 0) {
            // The bean is cast to ExtBaseBean, so a plain BaseBean here throws ClassCastException.
            // Its data becomes the comment list and its ext data the top trends.
            view.updateList((List<CommentEntity>) bean.getData(), (List<TopTrendBean>) ((ExtBaseBean) bean).getExtData(), hashtag);
        } else {
            ToastUtils2.showToastGlobal(bean.getMsg());
        }
    }

    public static void handleError(Throwable e) {
        ApiClient.handleRequestError(e);
    }

    private void finishRefresh() {
        view.refreshComplete();
    }

    @Override
    public void fetchStatus(Context context, CommentEntity entity, ResultCallback2<Integer> callback) {
        // The comment id is sent as a string together with the fixed type "2".
        ApiClient.getSendFavResult2(new ApiParams.IdTypeParams(entity.id + "", "2"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result-> {
                    handleStatus(callback, context, result);
                }, ApiClient::handleRequestError);
    }


    @Override
    public void loadList(boolean userList, String userId, int tab, int state, int coreEnt, boolean hastag, String topicId) {
        Observable<BaseBean> resp;
        // When userList is false the topic-tab query is used with tab, state, coreEnt and topicId.
        // When it is true only userId and state are sent.
        if (!userList)
            resp = ApiClient.getTrendsList2(new ApiParams.TopicTabParams(tab, state, coreEnt, topicId));
        else
            resp = ApiClient.getTrendsUserList2(new ApiParams.IdPageQueryParams(userId, state));
        resp.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> finishRefresh())
                .subscribe(bean -> handleList(hastag, bean),e -> handleError(e));
    }
}

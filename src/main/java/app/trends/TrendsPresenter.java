/*
 * Actions a detail screen asks for: load its data, toggle a like, page replies, and submit, delete
 * or edit a reply.
 */
package app.trends;

public interface TrendsPresenter {
    void getAllData(boolean hasImg, boolean pullToRefresh, String id);

    void clickZan(String id, String isZan);

    void getReplyList(String id, int page, boolean pullToRefresh);

    void submitReply(int rtype, String id, String content);

    void deleteReply();

    void updateReply(String rid, String content);

}

/*
 * Callbacks a presenter uses to update the trend detail screen. Results arrive with success or
 * load-more flags, so the screen can tell a failed, appended or fresh update apart.
 */
package trendsview;

import java.util.List;

import app.model.CommentItem;
import app.model.CommunityInfo;

/** The trend detail screen, as its presenter reports to it. */
public interface AskDetailView {
    void flushZan(int zan, String type);

    void refresh(boolean isSuccess);

    void showProgressDialog();

    void hiddenProgressDialog();

    void showToast(String toastStr);

    void updateAllView(CommunityInfo infoBean, boolean isSuccess);

    void updateReplyList(List<CommentItem> items, boolean isLoadMore);

    void updateReplyScuuess();
}

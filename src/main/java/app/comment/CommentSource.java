/*
 * Contract for loading comment lists and fetching a comment's favourite status, which
 * CommentLoader implements.
 */
package app.comment;

import android.content.Context;

import trends.CommentEntity;

public interface CommentSource {
    void loadList(boolean userList, String userId,
                  int tab, int state, int coreEnt,
                  boolean hastag, String topicId);

    void fetchStatus(Context context, CommentEntity entity, CommentLoader.ResultCallback2<Integer> callback);
}

/*
 * Callback with two result paths: a list of SessionItem objects, or a single string.
 */
package app.chat3;

import java.util.List;

import chat.SessionItem;

public interface ListCallback {
    void onItemsLoaded(List<SessionItem> items);
    void onResult(String result);
}

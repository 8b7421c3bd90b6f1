/*
 * Callback for a long press on a positioned item within an activity.
 */
package ui.events;

import android.app.Activity;
import android.view.View;

public interface LongClickListener {
    public boolean onItemLongClick(Activity activity, View item, int position);
}

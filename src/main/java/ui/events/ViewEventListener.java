/*
 * Callback pair for a view being pressed, and moved with an action code.
 */
package ui.events;

import android.view.View;

public interface ViewEventListener {
    public void onViewPressed(View v);

    public void onViewMoved(View v, int action);
}

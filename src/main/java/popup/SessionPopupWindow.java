/*
 * Builds a focusable drop-down of plain text rows, one per item, in a white vertical layout. The
 * item list is held by reference, so a caller that changes it must call refresh to rebuild the
 * rows. The click listener gets the tapped item after the window has closed.
 */
package popup;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.List;

/**
 * The popup menu of a chat's title bar. It shows the entries of the list it was given; after the
 * list changes, refresh() redraws them.
 */
public class SessionPopupWindow {
    private final Context context;
    private final List<PopupItem> items;
    private final PopupClickListener listener;
    private final LinearLayout content;
    private final PopupWindow window;

    public interface PopupClickListener {
        void onItemClick(PopupItem item);
    }

    public SessionPopupWindow(Context context, List<PopupItem> items, PopupClickListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(0xFFFFFFFF);
        // Passing true makes the popup focusable, and together with outside-touchable, a tap
        // outside dismisses it.
        window = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        window.setOutsideTouchable(true);
        refresh();
    }

    public void refresh() {
        // Rows are rebuilt from scratch, so removed items disappear and repeated refreshes do not
        // pile up rows.
        content.removeAllViews();
        for (PopupItem item : items) {
            TextView tv = new TextView(context);
            tv.setText(item.getTitle());
            // Padding values are raw pixels, not dp.
            tv.setPadding(32, 24, 32, 24);
            tv.setOnClickListener(v -> {
                // The popup is dismissed before the listener runs, so any window or screen the
                // action opens starts with the popup gone.
                window.dismiss();
                listener.onItemClick(item);
            });
            content.addView(tv);
        }
    }

    public void show(View anchor) {
        window.showAsDropDown(anchor);
    }
}

/*
 * Event carrying a single isFresh flag; the no-argument constructor leaves it false.
 */
package com.welreno.zj.android.activity.msgdetail.event;

public class RefreshRecentContactListEvent {
    public boolean isFresh = false;

    public RefreshRecentContactListEvent() {
    }

    public RefreshRecentContactListEvent(boolean isFresh) {
        this.isFresh = isFresh;
    }
}

/*
 * Pairs live summaries with a primitive total, which starts at 0 and is never checked against the
 * array length.
 */
package com.welreno.zj.android.live.bean;

public class LiveListBean {
    private LiveItemBean[] list;
    private long total;

    public LiveItemBean[] getList() {
        return list;
    }

    public void setList(LiveItemBean[] list) {
        this.list = list;
    }

    public long getTotal() {
        return total;
    }

    public void setTotal(long total) {
        this.total = total;
    }
}

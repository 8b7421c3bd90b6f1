/*
 * Pairs an array of course entries with a separate total count that nothing checks against the
 * array's length.
 */
package com.welreno.zj.android.live.bean;

public class CourseListBean {

    private Long total;
    private CourseItemBean[] list;

    public CourseItemBean[] getList() {
        return list;
    }

    public Long getTotal() {
        return total;
    }

    public void setList(CourseItemBean[] list) {
        this.list = list;
    }

    public void setTotal(Long total) {
        this.total = total;
    }
}

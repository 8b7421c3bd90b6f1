/*
 * Holds two arrays of related course and live ids, stored and returned by reference. The ids are
 * long here, while CourseItemBean and LiveItemBean hold ids as String.
 */
package com.welreno.zj.android.live.bean;

/**
 * @Purpose: 推荐内容
 */
public class RecommendBean {
    private long[] relationCourseIds;
    private long[] relationLiveIds;

    public long[] getRelationCourseIds() {
        return relationCourseIds;
    }

    public void setRelationCourseIds(long[] relationCourseIds) {
        this.relationCourseIds = relationCourseIds;
    }

    public long[] getRelationLiveIds() {
        return relationLiveIds;
    }

    public void setRelationLiveIds(long[] relationLiveIds) {
        this.relationLiveIds = relationLiveIds;
    }
}

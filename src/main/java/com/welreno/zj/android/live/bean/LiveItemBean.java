/*
 * Holds one live-broadcast summary for a list: id, title, image string, status, prices,
 * reservation data, start time in two String forms, and viewer count. All fields are boxed or
 * String, so every unset value reads as null, and accessors only store or return fields.
 */
package com.welreno.zj.android.live.bean;

public class LiveItemBean {
    private Double actualPrice;
    /**
     * The id is a String here but a long in LiveDetailRequestBean, and its accessors are spelled
     * getid and setid in lower case.
     */
    private String id;
    private String imgList;
    private String liveStatus;
    private Double originalPrice;
    /**
     * Boxed Boolean: testing getReservation() in an if unboxes it and throws NullPointerException
     * when it was never set.
     */
    private Boolean reservation;
    private Long reservationCount;
    /**
     * startTime and startTimeStr are independent fields; setting one does not change the other.
     */
    private String startTime;
    private String startTimeStr;
    private String title;
    private Long viewershipCount;

    public Double getActualPrice() {
        return actualPrice;
    }

    public String getImgList() {
        return imgList;
    }

    public String getLiveStatus() {
        return liveStatus;
    }

    public Double getOriginalPrice() {
        return originalPrice;
    }

    public Boolean getReservation() {
        return reservation;
    }

    public Long getReservationCount() {
        return reservationCount;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getStartTimeStr() {
        return startTimeStr;
    }

    public String getTitle() {
        return title;
    }

    public Long getViewershipCount() {
        return viewershipCount;
    }

    public String getid() {
        return id;
    }

    public void setActualPrice(Double actualPrice) {
        this.actualPrice = actualPrice;
    }

    public void setImgList(String imgList) {
        this.imgList = imgList;
    }

    public void setLiveStatus(String liveStatus) {
        this.liveStatus = liveStatus;
    }

    public void setOriginalPrice(Double originalPrice) {
        this.originalPrice = originalPrice;
    }

    public void setReservation(Boolean reservation) {
        this.reservation = reservation;
    }

    public void setReservationCount(Long reservationCount) {
        this.reservationCount = reservationCount;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setStartTimeStr(String startTimeStr) {
        this.startTimeStr = startTimeStr;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setViewershipCount(Long viewershipCount) {
        this.viewershipCount = viewershipCount;
    }

    public void setid(String id) {
        this.id = id;
    }
}

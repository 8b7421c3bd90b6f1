/*
 * Holds the full state of one live-broadcast room as a mutable record: identity and chat room,
 * status and timing strings, prices, feature flags, playback and sharing links, reservation data,
 * and nested stream, recommendation, user and course objects. Every accessor only stores or
 * returns a field, with no validation or conversion. Primitive fields start at 0 or false, so an
 * absent value cannot be told apart from a real zero or false, while object fields start as null.
 */
package com.welreno.zj.android.live.bean;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * @Purpose: 直播间的javabean
 */
public class LiveDetailRequestBean {

    /**
     * Callers must use the lower-case names setid and getid; Java method names are case-sensitive,
     * so getId does not exist on this class.
     */
    private long id;
    private String chatRoomId;
    private String title;
    /**
     * A plain String, not an enum: any value can be stored, and nothing here limits it to the
     * LIVE_ constants below.
     */
    private String liveStatus;
    /**
     * Start and end times are kept as Strings in whatever form they were set, with no parsing;
     * startTimeStr is a separate field set independently, so the two can disagree.
     */
    private String startTime;
    private String endTime;
    private long actorId;
    private String summary;
    private String content;
    /**
     * Prices are primitive long here but Double in LiveItemBean, so the same price read from the
     * two beans needs a conversion, and here it can never be null.
     */
    private long actualPrice;
    private long originalPrice;
    /**
     * Boolean flags default to false, and most getters use the get prefix rather than is; only
     * enableCoupon is read through isEnableCoupon.
     */
    private boolean enableChat;
    private boolean disableScreenshot;
    private boolean supportPlayback;
    private String playbackLink;
    private String playbackEffectiveTime;
    private boolean enableCoupon;
    private String imgDetail;
    private String imgShare;
    private long reservationCount;
    /**
     * An int, unlike the other counters, which are long; the class does not update it, so it stays
     * at whatever value was last set.
     */
    private int startTimeCountdown;
    private String startTimeStr;
    private boolean reservation;
    /**
     * Stored and returned by reference without copying, as are the nested objects, so mutating the
     * returned array changes this object's state too.
     */
    private ReservationUserBean[] reservationUser;
    private boolean shelf;
    private String couponListPage;
    private boolean independentSale;
    private String shareUrl;
    private String assistantUid;
    /**
     * Nested objects start as null when never set, so a caller reading getPullStreamInfo() or the
     * other nested getters must null-check before dereferencing.
     */
    private PullStreamInfo pullStreamInfo;
    private RecommendBean recommend;
    private LiveUserInfoBean userInfo;
    private CourseInfo courseInfo;

    /**
     * SOURCE retention means the compiler drops this annotation, so it is absent from class files
     * and at runtime; it declares no members.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Permission {

    }

    /**
     * String constants for live states; code comparing liveStatus against them should use equals,
     * since the field holds whatever String was set.
     */
    public static final String LIVE_CREATE = "create";
    public static final String LIVE_PLAYBACK = "playback";
    public static final String LIVE_START = "start";
    public static final String LIVE_SUSPEND = "suspend";
    public static final String LIVE_STOP = "stop";

    /**
     * Overwrites the id with no check; 0 is both the default and a storable value, so it cannot
     * mark a room as unset.
     */
    public void setid(long id) {
        this.id = id;
    }

    public long getid() {
        return id;
    }

    public void setChatRoomId(String chatRoomId) {
        this.chatRoomId = chatRoomId;
    }

    public String getChatRoomId() {
        return chatRoomId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setLiveStatus(String liveStatus) {
        this.liveStatus = liveStatus;
    }

    public String getLiveStatus() {
        return liveStatus;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setActorId(long actorId) {
        this.actorId = actorId;
    }

    public long getActorId() {
        return actorId;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getSummary() {
        return summary;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public void setActualPrice(long actualPrice) {
        this.actualPrice = actualPrice;
    }

    public long getActualPrice() {
        return actualPrice;
    }

    public void setOriginalPrice(long originalPrice) {
        this.originalPrice = originalPrice;
    }

    public long getOriginalPrice() {
        return originalPrice;
    }

    public void setEnableChat(boolean enableChat) {
        this.enableChat = enableChat;
    }

    public boolean getEnableChat() {
        return enableChat;
    }

    public void setDisableScreenshot(boolean disableScreenshot) {
        this.disableScreenshot = disableScreenshot;
    }

    public boolean getDisableScreenshot() {
        return disableScreenshot;
    }

    public void setSupportPlayback(boolean supportPlayback) {
        this.supportPlayback = supportPlayback;
    }

    public boolean getSupportPlayback() {
        return supportPlayback;
    }

    public void setPlaybackLink(String playbackLink) {
        this.playbackLink = playbackLink;
    }

    public String getPlaybackLink() {
        return playbackLink;
    }

    public void setPlaybackEffectiveTime(String playbackEffectiveTime) {
        this.playbackEffectiveTime = playbackEffectiveTime;
    }

    public String getPlaybackEffectiveTime() {
        return playbackEffectiveTime;
    }

    public void setEnableCoupon(boolean enableCoupon) {
        this.enableCoupon = enableCoupon;
    }

    public boolean isEnableCoupon() {
        return enableCoupon;
    }

    public void setImgDetail(String imgDetail) {
        this.imgDetail = imgDetail;
    }

    public String getImgDetail() {
        return imgDetail;
    }

    public void setImgShare(String imgShare) {
        this.imgShare = imgShare;
    }

    public String getImgShare() {
        return imgShare;
    }

    public void setReservationCount(long reservationCount) {
        this.reservationCount = reservationCount;
    }

    public long getReservationCount() {
        return reservationCount;
    }

    public void setStartTimeCountdown(int startTimeCountdown) {
        this.startTimeCountdown = startTimeCountdown;
    }

    public int getStartTimeCountdown() {
        return startTimeCountdown;
    }

    public void setReservation(boolean reservation) {
        this.reservation = reservation;
    }

    public boolean getReservation() {
        return reservation;
    }

    public void setShelf(boolean shelf) {
        this.shelf = shelf;
    }

    public boolean getShelf() {
        return shelf;
    }

    public void setCouponListPage(String couponListPage) {
        this.couponListPage = couponListPage;
    }

    public String getCouponListPage() {
        return couponListPage;
    }

    public void setIndependentSale(boolean independentSale) {
        this.independentSale = independentSale;
    }

    public boolean getIndependentSale() {
        return independentSale;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getShareUrl() {
        return shareUrl;
    }


    public void setAssistantUid(String assistantUid) {
        this.assistantUid = assistantUid;
    }

    public String getAssistantUid() {
        return assistantUid;
    }

    public void setPullStreamInfo(PullStreamInfo pullStreamInfo) {
        this.pullStreamInfo = pullStreamInfo;
    }

    public PullStreamInfo getPullStreamInfo() {
        return pullStreamInfo;
    }

    public void setRecommend(RecommendBean recommend) {
        this.recommend = recommend;
    }

    public RecommendBean getRecommend() {
        return recommend;
    }

    public void setReservationUser(ReservationUserBean[] reservationUser) {
        this.reservationUser = reservationUser;
    }

    public ReservationUserBean[] getReservationUser() {
        return reservationUser;
    }

    public void setUserInfo(LiveUserInfoBean userInfo) {
        this.userInfo = userInfo;
    }

    public LiveUserInfoBean getUserInfo() {
        return userInfo;
    }

    public CourseInfo getCourseInfo() {
        return courseInfo;
    }

    public void setCourseInfo(CourseInfo courseInfo) {
        this.courseInfo = courseInfo;
    }
}

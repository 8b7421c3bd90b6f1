/*
 * Carries one course entry's fields (several price variants, cover image strings, counts, status
 * and type codes, labels, and category and client-type collections) as a mutable record filled
 * through setters and read through getters. No accessor validates, converts or derives anything,
 * so each getter returns exactly what the last matching setter stored, or the field default if
 * none ran. Most numeric fields are boxed, so an unset value reads as null rather than zero, and
 * callers must check before unboxing.
 */
package com.welreno.zj.android.live.bean;

import java.util.List;

public class CourseItemBean {
    /**
     * Boxed Double prices start as null, so a missing price can be told apart from a price of 0.0;
     * unboxing an unset one, as in double p = getOriginPrice(), throws NullPointerException.
     */
    private Double originPrice;
    private Double salesPrice;
    private Double discountedPrice;
    private Double groupPrice;
    private Double bestPromotionPrice;
    /**
     * Unlike the other prices this is a primitive double: it starts at 0.0 and cannot be null, and
     * passing a null Double to its setter throws NullPointerException when the argument is unboxed
     * at the call.
     */
    private double bestReducePrice;
    private String id;
    private String detailCover;
    private String homeCover;
    /**
     * Held as Long, while the live beans keep their start times as String, so values cannot be
     * compared across the two types without a conversion.
     */
    private Long startTime;
    private Long totalSections;
    private Long applyNum;
    private Long status;
    private Long type;
    private Long collectNum;
    private Long userGroup;
    private String bestCouponType;
    private String marketingLabel;
    private Long onShel;
    private String subTitle;
    private String title;
    /**
     * The arrays and the list are stored and returned by reference, not copied, so a change made
     * through an array a caller passed in or received shows up in this object.
     */
    private String[] discountTypes;
    private String[] categories;
    /**
     * The element type is Integer, so the list may hold null entries, and reading one into an int
     * unboxes it and throws on null.
     */
    private List<Integer> clientTypes;

    public Long getApplyNum() {
        return applyNum;
    }

    public String getBestCouponType() {
        return bestCouponType;
    }

    public Double getBestPromotionPrice() {
        return bestPromotionPrice;
    }

    public double getBestReducePrice() {
        return bestReducePrice;
    }

    public String[] getCategories() {
        return categories;
    }

    public List<Integer> getClientTypes() {
        return clientTypes;
    }

    public Long getCollectNum() {
        return collectNum;
    }

    public String getDetailCover() {
        return detailCover;
    }

    public String[] getDiscountTypes() {
        return discountTypes;
    }

    public Double getDiscountedPrice() {
        return discountedPrice;
    }

    public Double getGroupPrice() {
        return groupPrice;
    }

    public String getHomeCover() {
        return homeCover;
    }

    public String getId() {
        return id;
    }

    public String getMarketingLabel() {
        return marketingLabel;
    }

    public Long getOnShel() {
        return onShel;
    }

    public Double getOriginPrice() {
        return originPrice;
    }

    public Double getSalesPrice() {
        return salesPrice;
    }

    public Long getStartTime() {
        return startTime;
    }

    public Long getStatus() {
        return status;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getTitle() {
        return title;
    }

    public Long getTotalSections() {
        return totalSections;
    }

    public Long getType() {
        return type;
    }

    public Long getUserGroup() {
        return userGroup;
    }

    public void setApplyNum(Long applyNum) {
        this.applyNum = applyNum;
    }

    public void setBestCouponType(String bestCouponType) {
        this.bestCouponType = bestCouponType;
    }

    public void setBestPromotionPrice(Double bestPromotionPrice) {
        this.bestPromotionPrice = bestPromotionPrice;
    }

    public void setBestReducePrice(double bestReducePrice) {
        this.bestReducePrice = bestReducePrice;
    }

    public void setCategories(String[] categories) {
        this.categories = categories;
    }

    public void setClientTypes(List<Integer> clientTypes) {
        this.clientTypes = clientTypes;
    }

    public void setCollectNum(Long collectNum) {
        this.collectNum = collectNum;
    }

    public void setDetailCover(String detailCover) {
        this.detailCover = detailCover;
    }

    public void setDiscountTypes(String[] discountTypes) {
        this.discountTypes = discountTypes;
    }

    public void setDiscountedPrice(Double discountedPrice) {
        this.discountedPrice = discountedPrice;
    }

    public void setGroupPrice(Double groupPrice) {
        this.groupPrice = groupPrice;
    }

    public void setHomeCover(String homeCover) {
        this.homeCover = homeCover;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMarketingLabel(String marketingLabel) {
        this.marketingLabel = marketingLabel;
    }

    public void setOnShel(Long onShel) {
        this.onShel = onShel;
    }

    public void setOriginPrice(Double originPrice) {
        this.originPrice = originPrice;
    }

    public void setSalesPrice(Double salesPrice) {
        this.salesPrice = salesPrice;
    }

    public void setStartTime(Long startTime) {
        this.startTime = startTime;
    }

    public void setStatus(Long status) {
        this.status = status;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTotalSections(Long totalSections) {
        this.totalSections = totalSections;
    }

    public void setType(Long type) {
        this.type = type;
    }

    public void setUserGroup(Long userGroup) {
        this.userGroup = userGroup;
    }
}

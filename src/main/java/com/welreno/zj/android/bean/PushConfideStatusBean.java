/*
 * Holds a confide service status: a url, four int flags for reducible, online, status and open,
 * and a listen fee, all exposed through getters and setters.
 */
package com.welreno.zj.android.bean;

public class PushConfideStatusBean {

    private String url;
    /**
     * Each is* field is an int flag rather than a boolean, so callers compare it to a number.
     */
    private int isReducible;
    private int isOnline;
    private int isStatus;
    private int isOpen;
    /**
     * The fee is a String, so any numeric use needs parsing by the caller.
     */
    private String listenFee;

    public int getIsOnline() {
        return isOnline;
    }

    public void setIsOnline(int isOnline) {
        this.isOnline = isOnline;
    }

    public int getIsOpen() {
        return isOpen;
    }

    public void setIsOpen(int isOpen) {
        this.isOpen = isOpen;
    }

    public int getIsReducible() {
        return isReducible;
    }

    public void setIsReducible(int isReducible) {
        this.isReducible = isReducible;
    }

    public int getIsStatus() {
        return isStatus;
    }

    public void setIsStatus(int isStatus) {
        this.isStatus = isStatus;
    }

    public String getListenFee() {
        return listenFee;
    }

    public void setListenFee(String listenFee) {
        this.listenFee = listenFee;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}

package com.welreno.zj.android.live.bean;

public class LiveUserInfoBean {

    private boolean bindPhone;
    private String name;
    /**
     * A primitive long, so an unset uid reads as 0 rather than null.
     */
    private long uid;
    private boolean liveAssistant;

    public boolean getBindPhone() {
        return bindPhone;
    }

    public void setBindPhone(boolean bindPhone) {
        this.bindPhone = bindPhone;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }



    /**
     * Returns the same field as getBindPhone; both accessor names are kept, and they always agree.
     */
    public boolean isBindPhone() {
        return bindPhone;
    }

    /**
     * liveAssistant has only this is- accessor, with no get- form.
     */
    public boolean isLiveAssistant() {
        return liveAssistant;
    }

    public void setLiveAssistant(boolean liveAssistant) {
        this.liveAssistant = liveAssistant;
    }
}

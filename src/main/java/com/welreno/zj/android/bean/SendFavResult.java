/*
 * Holds the result of sending blessings: the total blessing count and a list of head strings, each
 * behind a getter and setter.
 */
package com.welreno.zj.android.bean;

import java.util.List;

/**
 * 向TA送祝福的结果
 *
 */
public class SendFavResult {
    private int favTotalNum;
    private List<String> favHeads;

    public int getFavTotalNum() {
        return favTotalNum;
    }

    public void setFavTotalNum(int favTotalNum) {
        this.favTotalNum = favTotalNum;
    }

    public List<String> getFavHeads() {
        return favHeads;
    }

    public void setFavHeads(List<String> favHeads) {
        this.favHeads = favHeads;
    }
}

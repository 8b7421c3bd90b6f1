/*
 * Holds a recharge ID string behind a getter and setter, unchecked.
 */
package com.welreno.zj.android.Bean;

/**
 * disc: 已用利用ID
 */
public class ALiChargeIdBean {
    private String rechargeId;

    public String getRechargeId() {
        return rechargeId;
    }

    public void setRechargeId(String rechargeId) {
        this.rechargeId = rechargeId;
    }
}

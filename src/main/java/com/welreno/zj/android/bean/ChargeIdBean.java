/*
 * Carries a single recharge id string, read and written through its getter and setter.
 */
package com.welreno.zj.android.bean;

public class ChargeIdBean {

    private String rechargeId;
    public String getRechargeId() {
        return rechargeId;
    }

    public void setRechargeId(String rechargeId) {
        this.rechargeId = rechargeId;
    }

}

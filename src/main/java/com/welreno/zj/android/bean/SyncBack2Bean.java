/*
 * Wraps one int flowId, set and read through its accessors.
 */
package com.welreno.zj.android.bean;

public class SyncBack2Bean {

    /**
     * flowId : 13
     */

    private int flowId;

    public void setFlowId(int flowId) {
        this.flowId = flowId;
    }

    public int getFlowId() {
        return flowId;
    }
}

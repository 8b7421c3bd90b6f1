/*
 * Wraps one recharge id as a string with a getter and setter; it is null until set.
 */
package app.model;

public class RechargeRecord {

    private String rechargeId;

    public String getRechargeId() {
        return rechargeId;
    }

    public void setRechargeId(String rechargeId) {
        this.rechargeId = rechargeId;
    }
}

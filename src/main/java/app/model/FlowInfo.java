/*
 * Wraps one int flowId behind a getter and setter; it reads 0 until set.
 */
package app.model;

public class FlowInfo {

    private int flowId;

    public int getFlowId() {
        return flowId;
    }

    public void setFlowId(int flowId) {
        this.flowId = flowId;
    }
}

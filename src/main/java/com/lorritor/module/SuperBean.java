/*
 * Pairs the flow header inherited from BaseBean with a body of photo, action, timing and
 * failure-count fields, each held as text.
 */
package com.lorritor.module;

/**
 * Liveness result sent to the service.
 */
public class SuperBean extends BaseBean {
    public static class SuperBody {
        public String living_photo;
        public String action_history;
        public String action_photo;
        public String sdk_expend_time;
        public String expend_time;
        public String fail_times;
    }

    public SuperBody body = new SuperBody();
}

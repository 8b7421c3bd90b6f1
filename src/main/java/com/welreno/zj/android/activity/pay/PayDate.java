/*
 * Holds payment parameters as strings in a nested Option object; the option field stays null until
 * assigned.
 */
package com.welreno.zj.android.activity.pay;

public class PayDate {

    public Option option;

    public static class Option {
        public String appid;
        public String partnerid;
        public String prepayid;
        public String noncestr;
        public String timestamp;
        public String sign;
    }

}

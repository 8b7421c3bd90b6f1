/*
 * A plain data holder: one nested option with six public strings that match the fields of a WeChat
 * PayReq.
 */
package com.welreno.zj.android.activity.pay;

public class WxPayResponse {
  public WxPayOption option;

  public static class WxPayOption  {
    public String appId;
    public String partnerId;
    public String prepayId;
    public String nonceStr;
    public String timeStamp;
    public String sign;
  }
}

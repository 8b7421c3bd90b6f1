/*
 * Single-method callback that hands back one string result, as setTeamGag expects.
 */
package com.jalvitra.im_base.business;

public interface MyCallBack {
  public void onResult(String name);
}

/*
 * Declares no fields or methods, so an instance carries no data.
 */
package com.welreno.zj.android.bean;

public class UpdataBean {
}

/*
 * Pairs a doctor id string with an int on/off reminder flag.
 */
package com.welreno.zj.android.bean;

/**
 * 用来保存咨询者的悬浮窗是否打开的状态
 */
public class DoctorSwitchSettingInfoBean {

    public String doctorId;

    /**
     *1 打开
     *0  关闭
     */
    public int isVisitorRemind;
}

/*
 * Defines three shared integer constants with the values 80, 81 and 82.
 */
package com.welreno.zj.android.activity.post;

public class PostRequestCodes {
    public static final int CODE_80 = 80;
    public static final int CODE_81 = 81;
    public static final int CODE_82 = 82;
}

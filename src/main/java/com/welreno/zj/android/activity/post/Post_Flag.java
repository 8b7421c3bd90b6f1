/*
 * Three distinct int flags, 80 to 82, used as post action codes.
 */
package com.welreno.zj.android.activity.post;

/**
 * @description 帖子常量标志位
 */

public class Post_Flag
{
    public static final int DELETE_POST = 80;
    public static final int DEIT_POST = 81;
    public static final int POST_POST = 82;
}

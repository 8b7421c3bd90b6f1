/*
 * Wraps the share payload in a single ShareDataH5 field.
 */
package com.welreno.zj.android.bean;

import com.welreno.zj.android.h5.ShareDataH5;

/**
 * share  Interface return
 */
public class ShareData {
    public ShareDataH5 shareData;
}

package com.welreno.zj.android.live.view;

/**
 * What the moving watermark of a live room shows: its text, text size (px) and color.
 */
public class DynamicWaterConfig {
    public String dynamicWatermarkTip;
    public int tipTextSize;
    public int tipTextColor;
}

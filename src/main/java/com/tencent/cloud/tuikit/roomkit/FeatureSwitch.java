/*
 * Holds a compile-time flag that keeps the text watermark switched off.
 */
package com.tencent.cloud.tuikit.roomkit;

public class FeatureSwitch {
    public static final boolean SWITCH_TEXT_WATER_MARK = false;
}

/*
 * Three states a toggle view can be in, each matching one ToggleListener callback by name.
 */
package com.welreno.zj.android.IM.avchat.widgets;

public enum ToggleState {
    DISABLE,
    OFF,
    ON,
}

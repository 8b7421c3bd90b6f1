/*
 * Callback contract for a toggle view reporting on, off or disabled transitions.
 */
package com.welreno.zj.android.IM.avchat.widgets;

import android.view.View;

public interface ToggleListener {
    public void toggleOn(View v);
    public void toggleOff(View v);
    public void toggleDisable(View v);
}

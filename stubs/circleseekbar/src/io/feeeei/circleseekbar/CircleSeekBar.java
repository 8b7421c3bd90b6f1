// Stand-in for feeeei CircleSeekBar (not served): the tree only places it in a layout, so it is a plain view.
package io.feeeei.circleseekbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class CircleSeekBar extends View {
    public CircleSeekBar(Context context) {
        super(context);
    }

    public CircleSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

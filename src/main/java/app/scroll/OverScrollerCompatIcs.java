/*
 * Same OverScroller adapter, except computeScrollOffset ignores needsFinish and always performs
 * exactly one step.
 */
package app.scroll;

import android.annotation.TargetApi;
import android.content.Context;

@TargetApi(14)
public class OverScrollerCompatIcs extends OverScrollerCompat {

	public OverScrollerCompatIcs(Context context) {
		super(context);
	}

	@Override
	public boolean computeScrollOffset() {
		return scroller.computeScrollOffset();
	}

}

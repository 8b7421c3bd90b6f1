/*
 * Adapts android.widget.OverScroller to the ScrollerBase interface, and every call is passed
 * straight through. The needsFinish flag lets a caller ask for one extra scroll step before the
 * next reported position.
 */
package app.scroll;

import android.annotation.TargetApi;
import android.content.Context;
import android.widget.OverScroller;

@TargetApi(9)
public class OverScrollerCompat extends ScrollerBase {

	public final OverScroller scroller;
	
	/**
	 * While true, the next computeScrollOffset advances the scroller once, clears the flag, and
	 * then returns the result of a second step.
	 */
	public boolean needsFinish = false;
	
	public OverScrollerCompat(Context context) {
		scroller = new OverScroller(context);
	}
	
	@Override
	public boolean computeScrollOffset() {
		if(needsFinish) {
			scroller.computeScrollOffset();
			needsFinish = false;
		}
		return scroller.computeScrollOffset();
	}

	@Override
	public void fling(int startX, int startY, int velocityX, int velocityY,
                      int minX, int maxX, int minY, int maxY, int overX, int overY) {
		// OverScroller accepts overscroll distances, so overX and overY are passed on unchanged.
		scroller.fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY, overX, overY);
	}

	@Override
	public void forceFinished(boolean finished) {
		scroller.forceFinished(finished);
	}

	@Override
	public int getCurrX() {
		return scroller.getCurrX();
	}

	@Override
	public int getCurrY() {
		return scroller.getCurrY();
	}

	@Override
	public boolean isFinished() {
        return scroller.isFinished();
	}
}

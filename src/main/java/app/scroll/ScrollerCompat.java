/*
 * Adapts the plain android.widget.Scroller to ScrollerBase, passing each call straight to it. It
 * has no overscroll support.
 */
package app.scroll;

import android.content.Context;
import android.widget.Scroller;

public class ScrollerCompat extends ScrollerBase {
	
	public final Scroller scroller;
	
	public ScrollerCompat(Context context) {
		scroller = new Scroller(context);
	}	
	
	@Override
	public boolean computeScrollOffset() {
		return scroller.computeScrollOffset();
	}

	@Override
	public void fling(int startX, int startY, int velocityX, int velocityY,
						int minX, int maxX, int minY, int maxY, int overX, int overY) {
		// Scroller.fling takes no overscroll arguments, so overX and overY are dropped.
		scroller.fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY);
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

/*
 * Lets the user drag a circular image view around its RelativeLayout parent. onDraw records the
 * parent's size and its own. onTouchEvent moves the view with the finger through layout(). On
 * release it either fires the click listener for a brief touch or pulls the view back inside the
 * sizes last recorded.
 */
package com.netease.nim.uikit.common.ui.imageview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;
import com.welreno.zj.android.view.CircleImageView;

public class CircleImageViewCanTouch extends CircleImageView {
	/**
	 * 按下的坐标
	 */
	private int lastX, lastY;
	/**
	 * 父容器的宽高、自身的宽高
	 */
	private int width, height, mWidth, mHeight;
	private RelativeLayout parent;
	/**
	 * touchslop
	 */
	private int touchSlpo;
	/**
	 * 滑动
	 */
	int offX, offY;
	private long downTime;
	private boolean isClick;

	public CircleImageViewCanTouch(Context context) {
		super(context);
		ViewConfiguration configuration = ViewConfiguration.get(context);
		touchSlpo = configuration.getScaledTouchSlop();
	}

	public CircleImageViewCanTouch(Context context, AttributeSet attrs) {
		super(context, attrs);
		ViewConfiguration configuration = ViewConfiguration.get(context);
		touchSlpo = configuration.getScaledTouchSlop();
	}

	public CircleImageViewCanTouch(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		ViewConfiguration configuration = ViewConfiguration.get(context);
		touchSlpo = configuration.getScaledTouchSlop();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// The parent must be a RelativeLayout or this cast throws; the sizes stay zero until the
		// first draw.
		parent = (RelativeLayout) getParent();
		width = parent.getWidth();
		height = parent.getHeight();
		mWidth = getWidth();
		mHeight = getHeight();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int x = (int) event.getX();
		int y = (int) event.getY();

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downTime = System.currentTimeMillis();
			lastX = x;
			lastY = y;
			break;

		case MotionEvent.ACTION_MOVE:
			isClick = false;
			// getX/getY are relative to the view, which moves with the finger, so lastX/lastY
			// remain the grab point: grabbed at x=20, a finger at x=30 shifts the view 10 right.
			offX = x - lastX;
			offY = y - lastY;
			layout(getLeft() + offX, getTop() + offY, getRight() + offX,
					getBottom() + offY);
			break;
		case MotionEvent.ACTION_UP:
			// Only press time decides a click: a release within 100 ms clicks even after a drag.
			if (System.currentTimeMillis() - downTime < 100) {
				isClick = true;
			} else {
				isClick = false;
			}

			if (isClick) {
				callOnClick();
			} else {
				// 拖出父容器边界时拉回
				if (getTop() < 0) {
					layout(getLeft(), 0, getRight(), 0 + mHeight);
				}
				if (getLeft() < 0) {
					layout(0, getTop(), 0 + mWidth, getBottom());
				}
				if (getRight() > width) {
					// Example: parent width 300, own width 60 and right edge at 320 give
					// layout(240, top, 300, bottom).
					layout(width - mWidth, getTop(), width, getBottom());
				}
				if (getBottom() > height) {
					layout(getLeft(), height - mHeight, getRight(), height);
				}

			}
			isClick = true;
			break;
		}

		return true;
	}

}

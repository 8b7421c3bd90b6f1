// Stand-in for the contrarywind WheelView (not served): a vertical wheel that draws its adapter's items around
// the selected one, scrolls with a drag, settles on the nearest item and reports it to OnItemSelectedListener.
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;

/**
 * Releasing here snaps straight to the nearest item and reports it at once, even after a plain
 * tap. The library's wheel flings, animates the settle and reports once scrolling stops.
 */
public class WheelView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private WheelAdapter adapter;
    private OnItemSelectedListener onItemSelectedListener;
    private boolean isLoop = true;
    private boolean isAlphaGradient;
    private int itemsVisible = 7;
    private int currentItem;
    private float offset;
    private float lastY;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(18 * getResources().getDisplayMetrics().scaledDensity);
    }

    public final void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        invalidate();
    }

    public final WheelAdapter getAdapter() {
        return adapter;
    }

    public final void setCyclic(boolean cyclic) {
        isLoop = cyclic;
    }

    public void setItemsVisibleCount(int visibleCount) {
        if (visibleCount % 2 == 0) visibleCount += 1;
        itemsVisible = visibleCount;
        requestLayout();
    }

    public void setAlphaGradient(boolean alphaGradient) {
        isAlphaGradient = alphaGradient;
    }

    public final void setOnItemSelectedListener(OnItemSelectedListener listener) {
        onItemSelectedListener = listener;
    }

    public final void setCurrentItem(int currentItem) {
        this.currentItem = normalize(currentItem);
        offset = 0;
        invalidate();
    }

    public final int getCurrentItem() {
        return currentItem;
    }

    private int count() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private int normalize(int index) {
        int count = count();
        if (count == 0) return Math.max(index, 0);
        if (isLoop) return ((index % count) + count) % count;
        return Math.max(0, Math.min(index, count - 1));
    }

    private float itemHeight() {
        return paint.getTextSize() * 2.2f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (itemHeight() * itemsVisible);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = count();
        if (count == 0) return;
        float h = itemHeight();
        float centerY = getHeight() / 2f;
        int half = itemsVisible / 2 + 1;
        // No divider lines are drawn around the centre item, unlike the library's wheel. Item
        // colours are fixed to black and grey here rather than set through setTextColorCenter and
        // setTextColorOut.
        for (int i = -half; i <= half; i++) {
            int index = currentItem + i;
            if (!isLoop && (index < 0 || index >= count)) continue;
            Object item = adapter.getItem(normalize(index));
            float y = centerY + i * h + offset;
            float distance = Math.min(1f, Math.abs(y - centerY) / (getHeight() / 2f));
            paint.setColor(i == 0 && Math.abs(offset) < h / 2 ? Color.BLACK : Color.GRAY);
            paint.setAlpha(isAlphaGradient ? (int) (255 * (1 - distance * 0.8f)) : 255);
            canvas.drawText(String.valueOf(item), getWidth() / 2f, y - (paint.descent() + paint.ascent()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (count() == 0) return false;
        float h = itemHeight();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                offset += event.getY() - lastY;
                lastY = event.getY();
                while (offset > h / 2 && (isLoop || currentItem > 0)) {
                    offset -= h;
                    currentItem = normalize(currentItem - 1);
                }
                while (offset < -h / 2 && (isLoop || currentItem < count() - 1)) {
                    offset += h;
                    currentItem = normalize(currentItem + 1);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                offset = 0;
                invalidate();
                if (onItemSelectedListener != null) onItemSelectedListener.onItemSelected(currentItem);
                return true;
            default:
                return true;
        }
    }
}

/*
 * Models one scrolling text item. The constructor measures its text once. Each advance call moves
 * the item left by speedX and adds the same amount to distance. tryFinish and isOutOfScreen
 * compare that movement with the measured width.
 */
package app.danmaku;

import android.text.TextPaint;

public class DanmakuItem {
    /**
     * Only tryFinish sets this, and nothing clears it, so finishing is reported at most once.
     */
    public boolean finished;
    public String text;
    public TextPaint paint;

    public int line;
    public int duration;

    /**
     * Measured once in the constructor, so later changes to paint do not update it.
     */
    public float textWidth;

    //x,y坐标
    public float positionX;
    public float positionY;

    //x每次移动的水平距离
    public float speedX;

    public float distance;

    public int getDuration() {
        return duration;
    }

    public int getLine() {
        return line;
    }

    public TextPaint getPaint() {
        return paint;
    }

    public String getText() {
        return text;
    }

    public float getPositionX() {
        return positionX;
    }

    public float getPositionY() {
        return positionY;
    }

    public DanmakuItem(String text, int line, int color, int textSize, int duration,
                       float positionX, float positionY, float speedX) {
        super();
        this.text = text;
        this.line = line;
        this.duration = duration;
        this.positionX = positionX;
        this.positionY = positionY;
        this.speedX = speedX;
        TextPaint paint = new TextPaint();
        paint.setTextSize(textSize);
        paint.setColor(color);
        this.paint = paint;
        this.textWidth = paint.measureText(text);
        this.distance = 0;
        this.finished = false;

    }

    //尝试销毁
    public boolean tryFinish() {
        if (this.finished) {
            return false;
        }
        // For example, textWidth 100 and speedX 8 give a limit of 160. Twenty advances reach
        // exactly 160, which is not enough, and the twenty-first, at 168, finishes the item.
        if (this.distance > this.textWidth + 60) {
            this.finished = true;
            return true;
        } else {
            return false;
        }
    }

    public void advance() {
        this.distance += this.speedX;
        this.positionX -= this.speedX;
    }

    /**
     * True once the whole item lies left of x = 0; for example, a width of 100 needs positionX
     * below -100.
     */
    public boolean isOutOfScreen() {
        return this.positionX < -1 * this.textWidth;
    }
}

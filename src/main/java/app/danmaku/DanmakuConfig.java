/*
 * Holds display settings for scrolling comment text: a text-size range, an optional list of colors
 * and an on-screen duration, each read and written through plain getters and setters.
 */
package app.danmaku;

import java.util.List;

public class DanmakuConfig {
    //文字的最大尺寸
    public int maxTextSize;

    //文字的最小尺寸
    public int minTextSize;

    //弹幕颜色
    public List<Integer> colors=null;

    //弹幕在屏幕上存留时间
    public int duration;

    public List<Integer> getColors() {
        return colors;
    }

    public int getDuration() {
        return duration;
    }

    public int getMaxTextSize() {
        return maxTextSize;
    }

    public int getMinTextSize() {
        return minTextSize;
    }

    public void setColors(List<Integer> colors) {
        this.colors = colors;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setMaxTextSize(int maxTextSize) {
        this.maxTextSize = maxTextSize;
    }

    public void setMinTextSize(int minTextSize) {
        this.minTextSize = minTextSize;
    }

    /**
     * The defaults are sizes 14 and 18 and a duration of 5000; colors stays null until setColors
     * is called.
     */
    public DanmakuConfig() {
        minTextSize = 14;
        maxTextSize = 18;
        duration = 5000;
    }
}

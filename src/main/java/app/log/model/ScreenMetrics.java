package app.log.model;

/**
 * Plain mutable holder for an integer screen width and height and four float display density
 * values. Its toString lists every field under the label MatchInfo.
 */
public class ScreenMetrics {
    private int screenWidth;
    private int screenHeight;
    /**
     * No validation is done, so any float is accepted, and fields never set read as 0.
     */
    private float appDensity;
    private float appDensityDpi;
    private float appScaledDensity;
    private float appXdpi;

    public float getAppDensity() {
        return appDensity;
    }

    public float getAppDensityDpi() {
        return appDensityDpi;
    }

    public float getAppScaledDensity() {
        return appScaledDensity;
    }

    public float getAppXdpi() {
        return appXdpi;
    }

    public int getScreenHeight() {
        return screenHeight;
    }

    public int getScreenWidth() {
        return screenWidth;
    }

    public void setAppDensity(float appDensity) {
        this.appDensity = appDensity;
    }

    public void setAppDensityDpi(float appDensityDpi) {
        this.appDensityDpi = appDensityDpi;
    }

    public void setAppScaledDensity(float appScaledDensity) {
        this.appScaledDensity = appScaledDensity;
    }

    public void setAppXdpi(float appXdpi) {
        this.appXdpi = appXdpi;
    }

    public void setScreenHeight(int screenHeight) {
        this.screenHeight = screenHeight;
    }

    public void setScreenWidth(int screenWidth) {
        this.screenWidth = screenWidth;
    }

    @Override
    public String toString() {
        // String concatenation prints floats in Java's default form, e.g. a density of 2.75 shows
        // as appDensity=2.75.
        return "MatchInfo{" +
                "screenWidth=" + screenWidth +
                ", screenHeight=" + screenHeight +
                ", appDensity=" + appDensity +
                ", appDensityDpi=" + appDensityDpi +
                ", appScaledDensity=" + appScaledDensity +
                ", appXdpi=" + appXdpi +
                '}';
    }
}

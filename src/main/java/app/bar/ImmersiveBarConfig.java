/*
 * Mutable holder of action bar and status bar settings; every field is public and set directly, so
 * anything not assigned keeps its Java default of 0, false or null.
 */
package app.bar;

public class ImmersiveBarConfig {

    /** ActionBar颜色 */
    public int barColor;

    /** ActionBar 标题 */
    public String title;

    /** 字体 */
    public String fontPath;

    public int backIconResId;

    public int logoResId;

    public boolean showLogo;

    /** 是否沉浸式状态栏 */
    public boolean immersive;

    /** 是否深色状态栏 */
    public boolean statusBarDarkMode;

    /** 状态栏颜色 */
    public String statusBarColor;

    public ImmersiveBarConfig() {}

    /**
     * Sets only the three status bar fields; title, colors, icons and font stay at defaults.
     */
    public ImmersiveBarConfig(boolean immersive, boolean statusBarDarkMode, String statusBarColor) {
        this.immersive = immersive;
        this.statusBarDarkMode = statusBarDarkMode;
        this.statusBarColor = statusBarColor;
    }
}

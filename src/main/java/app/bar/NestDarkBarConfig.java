/*
 * Preset config supplying logo and back icon drawables with the logo shown; other fields keep
 * defaults.
 */
package app.bar;

import com.welreno.nimbase.R;

public class NestDarkBarConfig extends ImmersiveBarConfig {

    public NestDarkBarConfig() {
        this.logoResId = R.drawable.nim_actionbar_nest_dark_logo;
        this.backIconResId = R.drawable.nim_actionbar_dark_back_icon;
        this.showLogo = true;
    }
}

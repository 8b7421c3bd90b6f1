// Stand-in for the Umeng share SDK (not served; needs the WeChat/QQ apps and vendor servers): which
// mini-program build a share opens (0 release, 1 test, 2 preview).
package com.umeng.socialize;

public class Config {
    private static int miniType;

    public static void setMiniTest() {
        miniType = 1;
    }

    public static void setMiniPreView() {
        miniType = 2;
    }
}

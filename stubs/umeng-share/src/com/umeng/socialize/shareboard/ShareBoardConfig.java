// Stand-in for the Umeng share SDK (not served; needs the WeChat/QQ apps and vendor servers): share board options.
package com.umeng.socialize.shareboard;

public class ShareBoardConfig {
    private boolean indicatorVisible = true;

    public ShareBoardConfig setIndicatorVisibility(boolean visible) {
        indicatorVisible = visible;
        return this;
    }
}

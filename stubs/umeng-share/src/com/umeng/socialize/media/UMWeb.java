// Stand-in for the Umeng share SDK (not served; needs the WeChat/QQ apps and vendor servers): a web link.
package com.umeng.socialize.media;

public class UMWeb extends BaseMediaObject {
    public UMWeb(String url) {
        this.url = url;
    }
}

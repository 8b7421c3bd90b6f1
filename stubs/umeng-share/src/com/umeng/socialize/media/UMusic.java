// Stand-in for the Umeng share SDK (not served; needs the WeChat/QQ apps and vendor servers): a media kind the app only tests for.
package com.umeng.socialize.media;

public class UMusic extends BaseMediaObject {
}

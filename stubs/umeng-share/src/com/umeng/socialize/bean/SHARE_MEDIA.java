// Stand-in for the Umeng share SDK (not served; needs the WeChat/QQ apps and vendor servers): the share platforms the app names.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, QQ, QZONE
}

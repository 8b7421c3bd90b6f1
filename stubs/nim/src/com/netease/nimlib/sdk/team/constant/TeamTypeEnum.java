// Stand-in for the NetEase NIM SDK (not served; native code): kind of team.
package com.netease.nimlib.sdk.team.constant;

public enum TeamTypeEnum {
    Normal, Advanced
}

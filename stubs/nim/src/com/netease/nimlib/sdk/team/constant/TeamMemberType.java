// Stand-in for the NetEase NIM SDK (not served; native code): role in a team.
package com.netease.nimlib.sdk.team.constant;

public enum TeamMemberType {
    Normal, Owner, Manager
}

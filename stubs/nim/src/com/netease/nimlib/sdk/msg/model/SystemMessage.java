// Stand-in for the NetEase NIM SDK (not served; native code): system message (friend/team requests); none arise in-process.
package com.netease.nimlib.sdk.msg.model;

import java.io.Serializable;

public class SystemMessage implements Serializable {
}

// Stand-in for Xiaomi MiPush (not served; needs a Xiaomi device): only passed between push callbacks.
package com.xiaomi.mipush.sdk;

public class MiPushCommandMessage {
}

// Stand-in for the Tencent IM SDK v2 (native code; vendor server): offline push settings of a message or invitation (none here).
package com.tencent.imsdk.v2;

public class V2TIMOfflinePushInfo {
}

// Stand-in for the Tencent IM SDK v2 (native code; vendor server): incoming message events; none arrive without the server.
package com.tencent.imsdk.v2;

public abstract class V2TIMAdvancedMsgListener {
    public void onRecvNewMessage(V2TIMMessage msg) {
    }

    public void onRecvMessageRevoked(String msgID) {
    }
}

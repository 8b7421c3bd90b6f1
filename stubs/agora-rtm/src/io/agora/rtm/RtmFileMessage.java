// Stand-in for the Agora RTM SDK (native code; vendor server): a file message (never produced here).
package io.agora.rtm;

public class RtmFileMessage extends RtmMessage {
    public RtmFileMessage(String text, long serverReceivedTs, boolean offlineMessage) {
        super(text, serverReceivedTs, offlineMessage);
    }
}

// Stand-in for the Agora RTM SDK (native code; vendor server): an image message (never produced here).
package io.agora.rtm;

public class RtmImageMessage extends RtmMessage {
    public RtmImageMessage(String text, long serverReceivedTs, boolean offlineMessage) {
        super(text, serverReceivedTs, offlineMessage);
    }
}

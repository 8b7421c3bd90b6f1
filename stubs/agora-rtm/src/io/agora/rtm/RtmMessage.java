// Stand-in for the Agora RTM SDK (native code; vendor server): a peer or channel message.
package io.agora.rtm;

public class RtmMessage {
    private final String text;
    private final long serverReceivedTs;
    private final boolean offlineMessage;

    public RtmMessage(String text, long serverReceivedTs, boolean offlineMessage) {
        this.text = text;
        this.serverReceivedTs = serverReceivedTs;
        this.offlineMessage = offlineMessage;
    }

    public String getText() {
        return text;
    }

    public long getServerReceivedTs() {
        return serverReceivedTs;
    }

    public boolean isOfflineMessage() {
        return offlineMessage;
    }
}

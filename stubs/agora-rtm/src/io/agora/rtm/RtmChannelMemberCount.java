// Stand-in for the Agora RTM SDK (native code; vendor server): how many users are joined to a channel.
package io.agora.rtm;

public class RtmChannelMemberCount {
    private final String channelId;
    private final int memberCount;

    RtmChannelMemberCount(String channelId, int memberCount) {
        this.channelId = channelId;
        this.memberCount = memberCount;
    }

    public String getChannelID() {
        return channelId;
    }

    public int getMemberCount() {
        return memberCount;
    }
}

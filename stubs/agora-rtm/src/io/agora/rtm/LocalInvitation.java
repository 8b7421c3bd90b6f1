// Stand-in for the Agora RTM SDK (native code; vendor server): a call invitation this client sends.
package io.agora.rtm;

public class LocalInvitation {
    final String calleeId;
    final RtmClient caller;
    RemoteInvitation remote;
    private String channelId;
    private String content;
    /**
     * Always null here, because the callee in this stub cannot set a reply, whereas the SDK passes
     * on the callee's response text.
     */
    String response;
    int state;

    LocalInvitation(String calleeId, RtmClient caller) {
        this.calleeId = calleeId;
        this.caller = caller;
    }

    public String getCalleeId() {
        return calleeId;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getResponse() {
        return response;
    }

    public int getState() {
        return state;
    }
}

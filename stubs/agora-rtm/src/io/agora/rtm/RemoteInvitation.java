// Stand-in for the Agora RTM SDK (native code; vendor server): a call invitation this client received.
package io.agora.rtm;

public class RemoteInvitation {
    final LocalInvitation local;
    final RtmClient callee;
    /** This app never answers with a response text, so it stays null. */
    private String response;
    int state;

    RemoteInvitation(LocalInvitation local, RtmClient callee) {
        this.local = local;
        this.callee = callee;
    }

    public String getCallerId() {
        return local.caller.userId;
    }

    public String getChannelId() {
        return local.getChannelId();
    }

    public String getContent() {
        return local.getContent();
    }

    public String getResponse() {
        return response;
    }

    public int getState() {
        return state;
    }
}

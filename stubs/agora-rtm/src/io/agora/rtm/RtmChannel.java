// Stand-in for the Agora RTM SDK (native code; vendor server): a channel that clients of this process join and leave.
package io.agora.rtm;

import java.util.ArrayList;
import java.util.List;

public class RtmChannel {
    final RtmClient client;
    private final String id;
    private final RtmChannelListener listener;
    private String memberId;

    RtmChannel(RtmClient client, String id, RtmChannelListener listener) {
        this.client = client;
        this.id = id;
        this.listener = listener;
    }

    public String getId() {
        return id;
    }

    public void join(ResultCallback<Void> callback) {
        if (client.userId == null) {
            RtmClient.fail(callback, RtmClient.ERR_NOT_LOGGED_IN, "JOIN_CHANNEL_ERR_USER_NOT_LOGGED_IN");
            return;
        }
        List<RtmChannel> others;
        synchronized (RtmClient.class) {
            List<RtmChannel> joined = RtmClient.JOINED.get(id);
            if (joined == null) RtmClient.JOINED.put(id, joined = new ArrayList<>());
            if (joined.contains(this)) {
                RtmClient.fail(callback, 3, "JOIN_CHANNEL_ERR_ALREADY_JOINED");
                return;
            }
            others = new ArrayList<>(joined);
            joined.add(this);
            memberId = client.userId;
        }
        RtmClient.ok(callback, null);
        notifyOthers(others, true);
    }

    public void leave(ResultCallback<Void> callback) {
        List<RtmChannel> others = remove();
        if (others == null) {
            RtmClient.fail(callback, 1, "LEAVE_CHANNEL_ERR_NOT_IN_CHANNEL");
            return;
        }
        RtmClient.ok(callback, null);
        notifyOthers(others, false);
    }

    public void getMembers(ResultCallback<List<RtmChannelMember>> callback) {
        List<RtmChannelMember> members = new ArrayList<>();
        synchronized (RtmClient.class) {
            List<RtmChannel> joined = RtmClient.JOINED.get(id);
            if (joined == null || !joined.contains(this)) {
                RtmClient.fail(callback, 2, "GET_MEMBERS_ERR_NOT_IN_CHANNEL");
                return;
            }
            for (RtmChannel channel : joined) members.add(new RtmChannelMember(channel.memberId, id));
        }
        RtmClient.ok(callback, members);
    }

    /** Leaves the channel without callbacks to this client. */
    public void release() {
        List<RtmChannel> others = remove();
        if (others != null) notifyOthers(others, false);
    }

    private List<RtmChannel> remove() {
        synchronized (RtmClient.class) {
            List<RtmChannel> joined = RtmClient.JOINED.get(id);
            if (joined == null || !joined.remove(this)) return null;
            if (joined.isEmpty()) RtmClient.JOINED.remove(id);
            return new ArrayList<>(joined);
        }
    }

    private void notifyOthers(List<RtmChannel> others, boolean joined) {
        RtmChannelMember member = new RtmChannelMember(memberId, id);
        int count = joined ? others.size() + 1 : others.size();
        RtmClient.MAIN.post(() -> {
            for (RtmChannel other : others) {
                if (other.listener == null) continue;
                if (joined) other.listener.onMemberJoined(member);
                else other.listener.onMemberLeft(member);
                other.listener.onMemberCountUpdated(count);
            }
        });
    }
}

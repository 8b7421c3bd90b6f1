package bj;

/** A team's mute setting changed: the open team chat reads it again. */
public class ChatGroupMuteEvent {
}

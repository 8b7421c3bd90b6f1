package event;

/** Posted to open the message detail list of the home screen (MsgDeatilActiviry, type 10). */
public class MessageDetailEvent {
}

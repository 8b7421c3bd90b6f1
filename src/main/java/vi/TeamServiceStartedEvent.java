package vi;

/** The team's service started (its dialog was answered): the open team chat drops its start-time notice. */
public class TeamServiceStartedEvent {
}

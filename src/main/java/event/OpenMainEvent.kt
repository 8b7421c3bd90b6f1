package event

/** Posted when a notification brings the main screen to the front. */
class OpenMainEvent

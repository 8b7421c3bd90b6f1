package app.assistant

/**
 * Posted when the message tab is selected; the interactions list reloads from page 1.
 */
class MsgTabSelectEvent

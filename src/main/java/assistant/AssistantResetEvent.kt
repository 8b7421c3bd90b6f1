package assistant

/** Asks the assistant page to go back to its first state. */
class AssistantResetEvent

package assistant

/** Asks the assistant page to show the tab at index. */
class AssistantTabEvent(val index: Int)

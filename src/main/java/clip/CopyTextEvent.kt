package clip

/**
 * Posted when an H5 page asks to copy text; carries the words to copy.
 */
class CopyTextEvent {
    var text: String? = null
}

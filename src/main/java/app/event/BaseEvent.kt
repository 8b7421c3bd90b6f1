/*
 * Base event that stores its constructor action as a mutable integer code.
 */
package app.event

open class BaseEvent(action: Int) {
    var code: Int = 0

    init {
        this.code = action
    }
}

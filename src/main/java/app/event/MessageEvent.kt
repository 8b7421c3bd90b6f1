/*
 * Event that pairs the inherited integer code with a mutable text message, which starts empty; the
 * companion defines code constants 1 through 6.
 */
package app.event

class MessageEvent(eventCode: Int) : BaseEvent(eventCode) {
    var message: String = ""

    companion object {

        const val EVENT_TYPE_1 = 1
        const val EVENT_TYPE_2 = 2
        const val EVENT_TYPE_3 = 3
        const val EVENT_TYPE_4 = 4
        const val EVENT_TYPE_5 = 5
        const val EVENT_TYPE_6 = 6
    }

}

/*
 * Stores one event's time, its id, and a mutable map of custom properties of any type.
 */
package app.event3

data class NewEventBean(val action_time: Long, val event_id: String, val event_custom_properties: HashMap<String, Any>)

/*
 * Immutable pair of id and create_time, with data-class equality and copy.
 */
package response

data class DataBean(val id: String, val create_time: String) {
}

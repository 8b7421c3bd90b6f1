/*
 * Mutable holder for a single nullable data string, which stays null until set.
 */
package response

class DataWrapper {
    var data: String? = null
}

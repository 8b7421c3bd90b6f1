/*
 * Reports completion as success, or as an error with a string code and a message.
 */
package callbacks

interface ResultListener {
    fun onSuccess()
    fun onError(code: String, message: String)
}

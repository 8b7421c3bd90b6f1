/*
 * Success-or-error callback; an error carries a string code and a message.
 */
package callbacks

interface ResultCallback2 {
    fun onSuccess()
    fun onError(code: String, message: String)
}

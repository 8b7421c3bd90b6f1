/*
 * Reports the result of a confirm step: a string on confirm, or a cancel.
 */
package app.callback

interface ConfirmCallback {
	fun onConfirm(value: String)
	fun onCancel()
}

/*
 * Immutable value holding one button's type code, display text and URL.
 */
package app.service

data class ButtonList(
    val buttonType: Int,
    val buttonText: String,
    val buttonUrl: String
)

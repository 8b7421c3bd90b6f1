/*
 * Wraps a single integer isExist value; toString labels it PhoneIsExist.
 */
package app.model

data class PhoneCheck(
        val isExist: Int,
) {
    override fun toString(): String {
        return "PhoneIsExist(isExist=$isExist)"
    }
}

/*
 * Immutable result holding only a success flag, printed as Result(success=...).
 */
package verification

/**
 * 结果类，仅表示是否成功
 */
data class VerifyResult(
    val success: Boolean
) {
    override fun toString(): String = "Result(success=$success)"
}

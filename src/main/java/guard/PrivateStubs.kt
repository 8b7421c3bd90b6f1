/*
 * Two static helpers that ignore their argument and always throw UnsupportedOperationException
 * when called.
 */
package guard

object PrivateStubs
{
    @JvmStatic
    fun throwPrivateUse(input: Any?): Unit = throw UnsupportedOperationException("This function can only be used privately")

    @JvmStatic
    fun throwPrivateUseOther(input: Any?): Unit = throw UnsupportedOperationException("This function can only be used privately")
}

/*
 * Outcome of an operation: Success wraps non-null data, Error holds an optional message, and
 * EmptyResult holds neither.
 */
package app.result

sealed class Result2<out T> {

    data class Success<T : Any>(val  data:T) : Result2<T>()
    data class Error(val message: String?) : Result2<Nothing>()
    object EmptyResult : Result2<Nothing>()

    override fun toString(): String {
        /**
         * The when covers each sealed subclass, so adding a subclass needs a new branch here.
         */
        return when(this){
            is Success<*> -> "Success[$data]"
            is Error -> "Error[$message]"
            EmptyResult -> "EmptyResult[empty]"
        }
    }
}

/*
 * Extensions that run a lambda only for the matching Result2 case; EmptyResult triggers neither
 * callback, and data() returns null for it, as for Error.
 */
package app.result

/**
 * 对Result的逻辑拓展
 * 传入不同的lambda,响应不同的逻辑
 */



/**
 * 错误时响应不同的逻辑处理
 */
@Suppress("UNCHECKED_CAST")
inline fun <T> Result2<T>.doFailure(failure:(message: String?)->Unit):Unit{
    if (this is Result2.Error) {
        failure(this.message)
    }
}

/**
 * 成功时响应不同的逻辑
 */
@Suppress("UNCHECKED_CAST")
inline fun <T> Result2<T>.doSuccess(success: (data:T) -> Unit):Unit{
    if (this is Result2.Success<*>) {
        // The type check against Success<*> loses T, so data is cast back without a check.
        success(this.data as T)
    }
}

/**
 *返回数据对象，没有则返回空
 */
@Suppress("UNCHECKED_CAST")
inline fun <T> Result2<T>.data(): T? {
    if (this is Result2.Success<*>) {
        return this.data as T
    }
    return null
}

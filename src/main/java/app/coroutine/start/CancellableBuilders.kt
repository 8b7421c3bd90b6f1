/*
 * Starts a suspend lambda as a new coroutine whose first resumption goes through the context's
 * dispatcher in cancellable mode. runSafely catches any exception thrown while creating,
 * intercepting or dispatching and resumes the completion with it as a failure, so nothing escapes
 * to the caller.
 */
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)

package app.coroutine.start

import kotlin.Result
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted

import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.internal.resumeCancellableWith

@InternalCoroutinesApi
public fun <T> (suspend () -> T).startCoroutineCancellable(completion: Continuation<T>): Unit =
    runSafely(completion) {
        createCoroutineUnintercepted(completion).intercepted().resumeCancellableWith(Result.success(Unit))
    }

public fun <R, T> (suspend (R) -> T).startCoroutineCancellable(
    receiver: R, completion: Continuation<T>,
    onCancellation: ((cause: Throwable) -> Unit)? = null
) =
    runSafely(completion) {
        // onCancellation is passed on to resumeCancellableWith, which calls it if the start is
        // cancelled.
        createCoroutineUnintercepted(receiver, completion).intercepted().resumeCancellableWith(Result.success(Unit), onCancellation)
    }

/**
 * Resumes an already created continuation through its interceptor, and failures go to the given
 * completion rather than to this continuation.
 */
internal fun Continuation<Unit>.startCoroutineUnintercepted(completion: Continuation<*>): Unit =
    runSafely(completion) {
        intercepted().resumeCancellableWith(Result.success(Unit))
    }

internal inline fun runSafely(completion: Continuation<*>, block: () -> Unit) {
    try {
        block()
    } catch (e: Throwable) {
        completion.resumeWith(Result.failure(e))
    }
}

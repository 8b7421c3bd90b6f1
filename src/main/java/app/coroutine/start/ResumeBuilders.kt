/*
 * Starts suspend lambdas on the calling thread without dispatch, and drives scoped blocks to a
 * result for a ScopeCoroutine. Each start function wraps the completion with
 * ContinuationWrapper.wrapWithContinuationImpl and runs the block until it first suspends. It then
 * resumes the wrapper itself with the returned value or the thrown exception. A block that
 * suspends later resumes the wrapper on its own. The Undispatched variants also install the
 * completion context's thread-context elements for the synchronous part and restore them
 * afterwards, which the Direct variants and resumeDirect skip.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.coroutine.start

import probe.ContinuationWrapper

import kotlin.Result
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext
import kotlinx.coroutines.COMPLETING_WAITING_CHILDREN
import kotlinx.coroutines.unboxState

public fun <T> (suspend () -> T).startCoroutineUndispatched(completion: Continuation<T>) {
    val wrapper = ContinuationWrapper.wrapWithContinuationImpl(completion)
    var result: Any? = null
    try {
        val context = completion.context
        // updateThreadContext returns the previous values so the finally block can restore them
        // even when the start throws.
        val oldValue = updateThreadContext(context, null)
        try {
            result = startCoroutineUninterceptedOrReturn(wrapper)
        } finally {
            restoreThreadContext(context, oldValue)
        }
    } catch (e: Throwable) {
        // An exception thrown before the first suspension reaches the completion as a failure, and
        // the return skips the success path so the wrapper is not resumed twice.
        wrapper.resumeWith(Result.failure(e))
        return
    }

    // COROUTINE_SUSPENDED means the coroutine will resume the wrapper itself later, and any other
    // value is the finished result that must be delivered here.
    if (result !== COROUTINE_SUSPENDED) {
        @Suppress("UNCHECKED_CAST")
        wrapper.resumeWith(Result.success(result as T))
    }
}

public fun <R, T> (suspend (R) -> T).startCoroutineUndispatched(receiver: R, completion: Continuation<T>) {
    val wrapper = ContinuationWrapper.wrapWithContinuationImpl(completion)
    var result: Any? = null
    try {
        val context = completion.context
        val oldValue = updateThreadContext(context, null)
        try {
            result = startCoroutineUninterceptedOrReturn(receiver, wrapper)
        } finally {
            restoreThreadContext(context, oldValue)
        }
    } catch (e: Throwable) {
        wrapper.resumeWith(Result.failure(e))
        return
    }

    if (result !== COROUTINE_SUSPENDED) {
        @Suppress("UNCHECKED_CAST")
        wrapper.resumeWith(Result.success(result as T))
    }
}

/**
 * Unlike startCoroutineUndispatched, this leaves thread-context elements untouched, so the block
 * sees whatever the calling thread already has.
 */
internal fun <T> (suspend () -> T).startCoroutineDirect(completion: Continuation<T>) {
    val wrapper = ContinuationWrapper.wrapWithContinuationImpl(completion)
    val result: Any? = try {
        startCoroutineUninterceptedOrReturn(wrapper)
    } catch (e: Throwable) {
        wrapper.resumeWith(Result.failure(e))
        return
    }

    if (result !== COROUTINE_SUSPENDED) {
        @Suppress("UNCHECKED_CAST")
        wrapper.resumeWith(Result.success(result as T))
    }
}

internal fun <R, T> (suspend (R) -> T).startCoroutineDirect(receiver: R, completion: Continuation<T>) {
    val wrapper = ContinuationWrapper.wrapWithContinuationImpl(completion)
    val result: Any? = try {
        startCoroutineUninterceptedOrReturn(receiver, wrapper)
    } catch (e: Throwable) {
        wrapper.resumeWith(Result.failure(e))
        return
    }

    if (result !== COROUTINE_SUSPENDED) {
        @Suppress("UNCHECKED_CAST")
        wrapper.resumeWith(Result.success(result as T))
    }
}

/**
 * block receives the wrapper as its continuation and returns either COROUTINE_SUSPENDED or an
 * immediate result, which is handled as in the start functions.
 */
internal inline fun <T> resumeDirect(completion: Continuation<T>, block: (Continuation<T>) -> Any?) {
    val wrapper = ContinuationWrapper.wrapWithContinuationImpl(completion)
    val result: Any? = try {
        block(wrapper)
    } catch (e: Throwable) {
        wrapper.resumeWith(Result.failure(e))
        return
    }

    if (result !== COROUTINE_SUSPENDED) {
        @Suppress("UNCHECKED_CAST")
        wrapper.resumeWith(Result.success(result as T))
    }
}

/**
 * The predicate always returns true, so any exceptional final state of the scope is rethrown with
 * the scope's cause.
 */
internal fun <T, R> awaitWithReceiver(
        scope: ScopeCoroutine<in T>,
        receiver: R,
        block: suspend R.() -> T
): Any? =
        awaitWithCancellation(scope, { true }) {
            block.startCoroutineUninterceptedOrReturn(receiver, scope)
        }

// A timeout raised by this very scope is not rethrown; the block's own result is returned instead.
internal fun <T, R> awaitWithTimeout(
        scope: ScopeCoroutine<in T>,
        receiver: R,
        block: suspend R.() -> T
): Any? =
        awaitWithCancellation(scope, { e -> !(e is TimeoutCancellationException && e.coroutine === scope) }) {
            block.startCoroutineUninterceptedOrReturn(receiver, scope)
        }

internal inline fun <T> awaitWithCancellation(
        scope: ScopeCoroutine<in T>,
        onCancellation: (throwable: Throwable) -> Boolean,
        block: () -> Any?
): Any? {
    var result: Any? = try {
        block()
    } catch (e: Throwable) {
        // A thrown exception is wrapped in CompletedExceptionally and passed to the scope like a result.
        CompletedExceptionally(e)
    }
    // A block that suspends leaves completion to its own later resumption of the scope.
    if (result === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
    // makeCompletingOnce hands the block's result to the scope and returns the state it reaches,
    // which can be exceptional even when the block returned normally.
    val state = scope.makeCompletingOnce(result)
    // The scope is still waiting for its children to finish.
    if (state === COMPLETING_WAITING_CHILDREN) return COROUTINE_SUSPENDED
    if (state is CompletedExceptionally) {
        if (onCancellation(state.cause)) throw state.cause
        // When the predicate declines the scope's cause, an exception from the block itself is
        // still rethrown. Otherwise the block's own result is returned unchanged.
        if (result is CompletedExceptionally) throw result.cause
    } else {
        // unboxState removes the internal wrapper that incomplete states put around values, so the
        // caller gets the plain value.
        result = state.unboxState()
    }
    return result
}

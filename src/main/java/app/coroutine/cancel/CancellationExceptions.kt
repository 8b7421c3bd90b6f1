/*
 * Factory functions that build a java.util.concurrent.CancellationException with a cause attached,
 * plus an empty function.
 */
package app.coroutine.cancel

import java.util.concurrent.CancellationException

@SinceKotlin("1.4")
public fun CancellationException(message: String?, cause: Throwable?): CancellationException {
    // The constructor takes only a message, so initCause attaches the cause afterwards.
    return CancellationException(message).apply { initCause(cause) }
}

@SinceKotlin("1.4")
public fun CancellationException(cause: Throwable?): CancellationException {
    // The message is the cause's toString, or null when the cause is null.
    return CancellationException(cause?.toString()).apply { initCause(cause) }
}

@SinceKotlin("1.4")
public fun noop() {}

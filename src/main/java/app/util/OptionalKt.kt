package app.util

import java.util.Optional

/**
 * Returns a list holding the value if present, or an empty list otherwise.
 */
@ExperimentalStdlibApi
@SinceKotlin("1.7")
fun <T : Any> Optional<out T>.toList(): List<T> = if (isPresent) listOf(get()) else emptyList()

/**
 * Returns a set holding the value if present, or an empty set otherwise.
 */
@ExperimentalStdlibApi
@SinceKotlin("1.7")
fun <T : Any> Optional<out T>.toSet(): Set<T> = if (isPresent) setOf(get()) else emptySet()

/**
 * Returns a sequence holding the value if present, or an empty sequence otherwise.
 */
@ExperimentalStdlibApi
@SinceKotlin("1.7")
fun <T : Any> Optional<out T>.toSequence(): Sequence<T> = if (isPresent) sequenceOf(get()) else emptySequence()

/**
 * Appends the value stored in this Optional to the given destination, if present.
 * \- if `this` is empty, the `destination` collection isn't changed.
 * \- if `this` has a `get()` value, the value is appended to the `destination` using `MutableCollection.add`
 */
@ExperimentalStdlibApi
@SinceKotlin("1.7")
fun <T : Any, C : MutableCollection<in T>> Optional<T>.appendTo(destination: C): C {
    // The result of add is ignored, so a set already holding the value comes back unchanged and no
    // error is raised.
    if (isPresent) destination.add(get())
    return destination
}

/**
 * Returns the Optional's value if present,
 * or the default value if not present
 * - if `this` has a `get()` value, returns `get()`
 * - if `this` is empty, returns `defaultValue`
 */
@ExperimentalStdlibApi
@SinceKotlin("1.7")
fun <R, T : R> Optional<T>.getOrDefault(defaultValue: R): R =
        if (isPresent) get() else defaultValue

/**
 * Returns the Optional's value if present, invoking `defaultValue` otherwise.
 * - if `this` has a `get()` value, returns `get()`
 * - if `this` is empty, evaluates and returns `defaultValue`.
 */
@ExperimentalStdlibApi
@SinceKotlin("1.7")
fun <R, T : R> Optional<T>.getOrElse(defaultValue: () -> R): R {
    // defaultValue is invoked only when the Optional is empty, so its cost or side effects happen
    // only then.
    return if (isPresent) get() else defaultValue()
}

/**
 * Alias to `orElse(null)` with nullable return type.
 */
@ExperimentalStdlibApi
@SinceKotlin("1.7")
fun <T : Any> Optional<T>.orNull(): T? = orElse(null)

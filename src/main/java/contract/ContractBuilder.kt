/*
 * Declares the contract DSL builder: the returns variants yield scopes that accept implies, and
 * callsInPlace yields an effect.
 */
@file:Suppress("INVISIBLE_REFERENCE")

package contract

import kotlin.contracts.ExperimentalContracts
import kotlin.contracts.InvocationKind
import kotlin.internal.ContractsDsl

@SinceKotlin("1.3")
@ExperimentalContracts
@ContractsDsl
interface ContractBuilder {

    @ContractsDsl
    fun returns(): ReturnsScope
    @ContractsDsl
    fun returns(value: Any?): ReturnsScope
    @ContractsDsl
    fun returnsNotNull(): ReturnsNotNullScope

    /**
     * The kind defaults to UNKNOWN when the caller does not say how often the lambda runs.
     */
    @ContractsDsl
    fun <R> callsInPlace(lambda: Function<R>, kind: InvocationKind = InvocationKind.UNKNOWN): CallsInPlaceEffect
}

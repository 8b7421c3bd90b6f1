/*
 * Declares a contract scope whose implies call turns a boolean condition into a ConditionalEffect.
 */
@file:Suppress("INVISIBLE_REFERENCE")

package contract

import kotlin.contracts.ExperimentalContracts
import kotlin.internal.ContractsDsl

@SinceKotlin("1.3")
@ExperimentalContracts
@ContractsDsl
interface ConditionScope : ContractScope {

    @ExperimentalContracts
    @ContractsDsl
    fun implies(booleanExpression: Boolean): ConditionalEffect
}

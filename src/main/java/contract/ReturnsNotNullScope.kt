/*
 * Scope that returnsNotNull yields; it inherits implies from ConditionScope and adds nothing.
 */
@file:Suppress("INVISIBLE_REFERENCE")

package contract

import kotlin.contracts.ExperimentalContracts
import kotlin.internal.ContractsDsl

@SinceKotlin("1.3")
@ExperimentalContracts
@ContractsDsl
interface ReturnsNotNullScope : ConditionScope

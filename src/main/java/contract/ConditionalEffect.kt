/*
 * Marker interface for the effect that ConditionScope.implies returns; it adds no members.
 */
@file:Suppress("INVISIBLE_REFERENCE")

package contract

import kotlin.contracts.ExperimentalContracts
import kotlin.internal.ContractsDsl

@SinceKotlin("1.3")
@ExperimentalContracts
@ContractsDsl
interface ConditionalEffect : ContractScope

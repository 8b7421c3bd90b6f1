/*
 * Private inline contract entry taking a ContractBuilder lambda; its empty body never runs it.
 */
@file:Suppress("INVISIBLE_REFERENCE")

package contract

import kotlin.contracts.ExperimentalContracts
import kotlin.internal.ContractsDsl
import kotlin.internal.InlineOnly

@ContractsDsl
@InlineOnly
@SinceKotlin("1.3")
@ExperimentalContracts
private inline fun contract(builder: ContractBuilder.() -> Unit) {}

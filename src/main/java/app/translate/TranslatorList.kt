package app.translate

import kotlin.reflect.jvm.internal.impl.types.t0_2

/**
 * Stores the given list reference as is, without copying or checking it.
 */
class TranslatorList(val translators: List<t0_2>)

/*
 * Wraps a list of TypeAttributeTranslator instances in one object.
 */
package app.translate

import kotlin.reflect.jvm.internal.impl.types.TypeAttributeTranslator

class TranslatorList(val translators: List<TypeAttributeTranslator>)

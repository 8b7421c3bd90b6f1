/*
 * Joins Kotlin reflection's SourceElement type with a property exposing an element.SourceElement.
 */
package app.descriptor

import element.SourceElement

public interface TypeDescriptor : kotlin.reflect.jvm.internal.impl.descriptors.SourceElement {

    val source: SourceElement

}

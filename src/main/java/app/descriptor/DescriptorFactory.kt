/*
 * Declares a factory that builds a TypeDescriptor from a SourceElement.
 */
package app.descriptor

import element.SourceElement

public interface DescriptorFactory {

    fun create(source: SourceElement): TypeDescriptor

}

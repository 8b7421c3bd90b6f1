package app.descriptor

import kotlin.reflect.jvm.internal.impl.descriptors.t0_2

import element.SourceElement

public interface TypeDescriptor : t0_2 {

    /**
     * Source element attached to this descriptor.
     */
    val source: SourceElement

}

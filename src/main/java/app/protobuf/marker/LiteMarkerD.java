package app.protobuf.marker;

import kotlin.reflect.jvm.internal.impl.protobuf.o_2;

/**
 * Empty marker interface; it adds nothing beyond what it inherits from o_2.
 */
public interface LiteMarkerD extends o_2 {

}

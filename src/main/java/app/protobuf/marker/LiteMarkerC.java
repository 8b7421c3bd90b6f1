package app.protobuf.marker;

import kotlin.reflect.jvm.internal.impl.protobuf.MessageLiteOrBuilder;

/**
 * Empty marker interface; it adds nothing beyond what it inherits from MessageLiteOrBuilder.
 */
public interface LiteMarkerC extends MessageLiteOrBuilder {

}

/*
 * Empty interface extending the bundled protobuf MessageLiteOrBuilder; adds no members.
 */
package protobuf.marker;

public interface ProtoMarkerI extends kotlin.reflect.jvm.internal.impl.protobuf.MessageLiteOrBuilder {
}

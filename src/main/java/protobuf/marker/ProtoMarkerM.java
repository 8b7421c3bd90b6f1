/*
 * Empty interface extending the bundled protobuf ExtendableMessageOrBuilder; adds no members.
 */
package protobuf.marker;

import kotlin.reflect.jvm.internal.impl.protobuf.GeneratedMessageLite;

public interface ProtoMarkerM extends GeneratedMessageLite.ExtendableMessageOrBuilder {

}

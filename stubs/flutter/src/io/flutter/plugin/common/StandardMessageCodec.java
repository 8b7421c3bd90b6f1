// Stand-in for the Flutter embedding (native engine; the Dart side is not here): the standard codec.
package io.flutter.plugin.common;

public class StandardMessageCodec implements MessageCodec<Object> {
}

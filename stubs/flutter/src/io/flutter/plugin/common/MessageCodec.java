// Stand-in for the Flutter embedding (native engine; the Dart side is not here): a message codec; messages are not encoded here.
package io.flutter.plugin.common;

public interface MessageCodec<T> {
}

// Stand-in for the Flutter embedding (native engine; the Dart side is not here): what channels are bound to. Channels keep
// their handlers per messenger and channel name (see MethodChannel); messages pass as Java objects, not bytes.
package io.flutter.plugin.common;

public interface BinaryMessenger {
}

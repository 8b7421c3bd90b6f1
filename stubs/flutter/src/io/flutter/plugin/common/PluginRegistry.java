// Stand-in for the Flutter embedding (native engine; the Dart side is not here): where generated plugin registration goes.
package io.flutter.plugin.common;

public interface PluginRegistry {
}

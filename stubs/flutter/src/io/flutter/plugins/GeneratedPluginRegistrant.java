// Stand-in for the Flutter embedding (native engine; the Dart side is not here): registration of the Flutter module's plugins;
// the module's plugins are not part of this tree, so there is nothing to register.
package io.flutter.plugins;

import io.flutter.plugin.common.PluginRegistry;

public final class GeneratedPluginRegistrant {
    public static void registerWith(PluginRegistry registry) {
    }
}

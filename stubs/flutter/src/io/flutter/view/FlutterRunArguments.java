// Stand-in for the Flutter embedding (native engine; the Dart side is not here): what a FlutterView is asked to run.
package io.flutter.view;

public class FlutterRunArguments {
    public String bundlePath;
    public String entrypoint;
}

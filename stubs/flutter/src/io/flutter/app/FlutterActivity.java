// Stand-in for the Flutter embedding (native engine; the Dart side is not here): an activity showing an empty FlutterView.
// The route comes from the "route" extra of an ACTION_RUN intent.
package io.flutter.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import io.flutter.plugin.common.PluginRegistry;
import io.flutter.view.FlutterNativeView;
import io.flutter.view.FlutterView;

public class FlutterActivity extends Activity implements PluginRegistry {
    private FlutterView flutterView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        flutterView = createFlutterView(this);
        if (flutterView == null) {
            flutterView = new FlutterView(this, null, createFlutterNativeView());
            flutterView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            setContentView(flutterView);
        }
        Intent intent = getIntent();
        if (intent != null && Intent.ACTION_RUN.equals(intent.getAction()) && intent.getStringExtra("route") != null) {
            flutterView.setInitialRoute(intent.getStringExtra("route"));
        }
    }

    public FlutterView getFlutterView() {
        return flutterView;
    }

    public FlutterView createFlutterView(Context context) {
        return null;
    }

    public FlutterNativeView createFlutterNativeView() {
        return null;
    }
}

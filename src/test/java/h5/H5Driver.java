package h5;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.welreno.zj.android.activity.main.MainActivity;
import com.welreno.zj.android.application.MyApplication;
import com.welreno.zj.android.flutter.fragment.WorkbenchFlutterFragment;
import com.welreno.zj.android.h5.JavascriptHandler;

import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;


import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodChannel;
import start.AppDriver;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home screen's Flutter workbench as the engine sees it, and the H5 pages it opens with their JS bridge. */
public final class H5Driver {
    static final String CLIENT = "300001"; // the client of the seed counsellor's order (calendar.json)

    private H5Driver() {
    }

    /** The seed counsellor logged in, on the home screen's workbench tab. */
    static WorkbenchFlutterFragment workbench() throws Exception {
        AppDriver.login();
        ((MyApplication) AppDriver.app()).initThirdPartySdks();
        // ARouter starts routes from the application it was first initialised with: this test's, as in a new process
        ReflectionHelpers.setStaticField(Class.forName("com.alibaba.android.arouter.launcher._ARouter"), "mContext", AppDriver.app());
        return workbench(Robolectric.buildActivity(MainActivity.class).setup().get());
    }

    /** The home screen's workbench tab, once its Flutter view is up. */
    public static WorkbenchFlutterFragment workbench(MainActivity home) {
        assertTrue(AppDriver.waitUntil(() -> home.mViewPager.getAdapter() != null, 10000));
        click(home, "工作台");
        WorkbenchFlutterFragment[] tab = new WorkbenchFlutterFragment[1];
        assertTrue(AppDriver.waitUntil(() -> {
            for (Fragment f : home.getSupportFragmentManager().getFragments()) {
                if (f instanceof WorkbenchFlutterFragment && ((WorkbenchFlutterFragment) f).getMFlutterView() != null) tab[0] = (WorkbenchFlutterFragment) f;
            }
            return tab[0] != null;
        }, 10000));
        return tab[0];
    }

    /** A method call from the Dart side on the channel, as the engine sends it; what the native handler answers. */
    static Object[] call(BinaryMessenger messenger, String channel, String method, Object args) {
        Object[] answer = new Object[1];
        new MethodChannel(messenger, channel).invokeMethod(method, args, new MethodChannel.Result() {
            public void success(Object result) {
                answer[0] = result == null ? "null" : result;
            }

            public void error(String code, String message, Object details) {
                answer[0] = "error " + code;
            }

            public void notImplemented() {
                answer[0] = "notImplemented";
            }
        });
        AppDriver.waitUntil(() -> answer[0] != null, 300);
        return answer;
    }

    /** The H5 page the workbench opens for an http link, created and shown. */
    static Activity h5Page(WorkbenchFlutterFragment workbench, String url) throws Exception {
        call(workbench.getMFlutterView(), "workbench/channel/native/get", "jumpUrl", url);
        return AppDriver.launch(AppDriver.nextStartedActivity(2000));
    }

    /** The object the page's script reaches as window.javascriptHandler. */
    static JavascriptHandler bridge(Activity page) {
        View web = AppDriver.find(page.getWindow().getDecorView(), v -> v instanceof WebView);
        assertNotNull(web);
        return (JavascriptHandler) shadowOf((WebView) web).getJavascriptInterface("javascriptHandler");
    }

    /** The page's script calling javascriptHandler.sendDataToOC with an app command. */
    static void send(JavascriptHandler bridge, String action, String params) {
        bridge.sendDataToOC("{\"url\":\"ydl_app\",\"cmd\":{\"action_name\":\"" + action + "\",\"params\":" + params + "}}");
    }

    static Intent next() {
        return AppDriver.nextStartedActivity(3000);
    }

    /** A tap on the shown text (its nearest clickable parent). */
    static void click(Activity activity, String text) {
        AppDriver.clickText(activity, text);
    }
}

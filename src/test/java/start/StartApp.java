package start;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * Starts the app under Robolectric (not a test; it asserts nothing). The backend replacement is
 * started by the run itself on a free port of 127.0.0.1; what each screen shows is written under
 * target/start/. Give "session" as argument (or -Dstart.session=phone:password) to start with a
 * stored session of the seed's counsellor.
 */
public final class StartApp {
    private StartApp() {
    }

    public static void main(String[] args) {
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        if (args.length > 0 && "session".equals(args[0]) && System.getProperty("start.session") == null) {
            System.setProperty("start.session", "13800000001:test1234");
        }
        Result result = new JUnitCore().run(StartRun.class);
        for (Failure failure : result.getFailures()) {
            System.out.println("[start] stopped: " + failure.getTrace());
        }
        System.out.println("[start] screens written to " + StartRun.OUT.getAbsolutePath());
        System.exit(0);
    }
}

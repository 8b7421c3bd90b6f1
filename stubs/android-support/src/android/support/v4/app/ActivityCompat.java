// Stand-in for the old support library's ActivityCompat, which ARouter calls to start a route's
// screen: the androidx one under the old name.
package android.support.v4.app;

public class ActivityCompat extends androidx.core.app.ActivityCompat {
}

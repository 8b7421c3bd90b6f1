// Stand-in for the old support library's Fragment: the androidx one under the old name.
package android.support.v4.app;

public class Fragment extends androidx.fragment.app.Fragment {
}

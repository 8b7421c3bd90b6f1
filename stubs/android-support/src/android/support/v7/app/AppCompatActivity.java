// Stand-in for the old support library's AppCompatActivity: the androidx one under the old name.
package android.support.v7.app;

public class AppCompatActivity extends androidx.appcompat.app.AppCompatActivity {
}

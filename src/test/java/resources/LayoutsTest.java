/*
 * Inflates the app's resources under Robolectric and gathers every failure into one list, so a
 * single run reports all broken layouts instead of stopping at the first. The layout test walks
 * the files in src/main/res/layout and maps each file name to its R.layout field by reflection.
 * The binding test loads each generated *Binding class from the databinding resource folder and
 * calls its static inflate. Both share the themed inflater and the cause unwrapping in failure.
 * Lower bounds on the counts keep a missing or empty folder from passing.
 */
package resources;

import android.app.Application;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.test.core.app.ApplicationProvider;

import com.welreno.zj.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Every layout of the app (src/main/res/layout) inflates with the app's theme, and every view binding of the first
 * commit binds its layout: each id it reads is there, with the view type it casts to.
 */
@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {

    private LayoutInflater inflater() {
        Application app = ApplicationProvider.getApplicationContext();
        // Wrapping the application context in AppTheme lets layouts resolve theme attributes,
        // which the bare application context would not supply.
        return LayoutInflater.from(new ContextThemeWrapper(app, R.style.AppTheme));
    }

    private static String failure(String name, Throwable e) {
        // Walks down the cause chain to the deepest cause, stopping if a throwable is its own
        // cause. For example, InvocationTargetException → InflateException → ClassCastException is
        // reported as "name: java.lang.ClassCastException: …".
        while ((e instanceof InvocationTargetException || e.getCause() != null) && e.getCause() != null && e.getCause() != e) {
            e = e.getCause();
        }
        return name + ": " + e;
    }

    @Test
    public void everyLayoutInflates() throws Exception {
        LayoutInflater inflater = inflater();
        List<String> failures = new ArrayList<>();
        // The path is relative to the working directory. If the folder is missing, list() returns
        // null and the loop throws.
        String[] layouts = new File("src/main/res/layout").list();
        for (String file : layouts) {
            // "item_row.xml" becomes "item_row", the R.layout field name. getField throws a
            // checked exception, which is not caught below and fails the whole test.
            String name = file.replace(".xml", "");
            // A <merge> root can only inflate into a parent with attachToRoot true, so the flag
            // follows the file's text.
            boolean merge = new String(Files.readAllBytes(new File("src/main/res/layout", file).toPath()),
                    StandardCharsets.UTF_8).contains("<merge");
            try {
                inflater.inflate(R.layout.class.getField(name).getInt(null), new FrameLayout(inflater.getContext()), merge);
            } catch (RuntimeException e) {
                failures.add(failure(name, e));
            }
        }
        assertTrue(layouts.length > 300);
        assertEquals(String.join("\n", failures), 0, failures.size());
    }

    @Test
    public void everyViewBindingBindsItsLayout() throws Exception {
        LayoutInflater inflater = inflater();
        File dir = new File(R.class.getResource("/com/welreno/zj/android/databinding").toURI());
        List<String> failures = new ArrayList<>();
        int bound = 0;
        for (String file : dir.list()) {
            // Skips every other class file in the folder, such as nested or synthetic classes
            // whose names end differently.
            if (!file.endsWith("Binding.class")) continue;
            Class<?> type = Class.forName("com.welreno.zj.android.databinding." + file.replace(".class", ""));
            Method inflate;
            try {
                // Bindings without the (LayoutInflater, ViewGroup, boolean) overload are skipped
                // and not counted in bound.
                inflate = type.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class);
            } catch (NoSuchMethodException e) {
                continue;
            }
            try {
                // The static method is invoked with a null receiver. Any failure inside inflate,
                // including a missing id or a wrong view type, arrives wrapped in
                // InvocationTargetException.
                inflate.invoke(null, inflater, new FrameLayout(inflater.getContext()), false);
                bound++;
            } catch (InvocationTargetException e) {
                failures.add(failure(type.getSimpleName(), e));
            }
        }
        // Only successful bindings count, so this bound fails if many bindings are skipped or
        // break.
        assertTrue(bound > 250);
        assertEquals(String.join("\n", failures), 0, failures.size());
    }
}

/*
 * Hands out Glide request managers for images; all four methods pass their argument straight to
 * Glide.with, so each request follows the lifecycle Glide derives from the given context or
 * activity.
 */
package imageloader;

import android.app.Activity;
import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

/** The app's image loader: Glide requests for a context or an activity. */
public class ImageLoader {
    public static RequestManager with(Context context) {
        return Glide.with(context);
    }

    public static RequestManager withContext(Context context) {
        return Glide.with(context);
    }

    public static RequestManager withActivity(Activity activity) {
        return Glide.with(activity);
    }

    public static RequestManager getRequestManager(Context context) {
        return Glide.with(context);
    }
}

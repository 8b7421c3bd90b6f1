/*
 * Static helpers for a camera screen and its surroundings: they pick and open a front or back
 * camera, map a preview rectangle into camera focus and metering areas in the -1000..1000 range,
 * and encode or decode JPEG bitmaps. A lazily created SharedPreferences file in cachePrefs backs
 * small get and put helpers; each helper first calls initCache when the field is null, then falls
 * back to the default or does nothing if it is still null. The rest covers the keyboard, network
 * state, the cache directory and file setup.
 */
package app.face;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.hardware.Camera;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.IBinder;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DeviceUtils {
    public static final String TAG;
    /**
     * Shared preferences for the cache helpers; filled on first use by initCache and kept for all
     * later calls.
     */
    public static SharedPreferences cachePrefs;

    static {
        TAG = "u";
    }

    /**
     * Encodes at JPEG quality 100, the highest quality setting; any alpha channel is lost.
     */
    public static byte[] bitmapToBytes(Bitmap bitmap) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
        return stream.toByteArray();
    }

    /**
     * Returns null for null or empty input without calling the decoder; the decoder itself returns
     * null for bytes it cannot decode.
     */
    public static Bitmap decodeBitmap(byte[] data, BitmapFactory.Options options) {
        if (data != null) {
            if (data.length <= 0) {
            } else {
                return BitmapFactory.decodeByteArray(data, 0, data.length, options);
            }

            return null;
        }

        return null;
    }

    // Maps a preview rect to camera area coordinates (-1000..1000)
    public static Rect toFocusRect(Rect rect, int width, int height) {
        LogUtils2.logErrorTagged(DeviceUtils.TAG, "rect " + rect.toString());
        // Width and height must be non-zero or the integer division throws; results are truncated
        // toward zero before clamp bounds them.
        int top = rect.top * 2000 / height - 1000;
        int right = 1000 - rect.right * 2000 / width;
        int left = (1000 - rect.left * 2000 / width);
        int bottom = rect.bottom * 2000 / height - 1000;
        // Rect takes left, top, right, bottom, so the vertical extent of the preview becomes the
        // horizontal extent and the horizontal extent is mirrored into the vertical; e.g. width
        // 1000, height 2000 and rect (250, 500, 750, 1500) give (-500, -500, 500, 500).
        Rect focusRect = new Rect(DeviceUtils.clamp(top), DeviceUtils.clamp(right), DeviceUtils.clamp(bottom), DeviceUtils.clamp(left));
        LogUtils2.logErrorTagged(DeviceUtils.TAG, "focus Rect " + focusRect.toString());
        return focusRect;
    }

    /**
     * Uses the external cache directory when external storage reports mounted, else the internal
     * cache directory.
     */
    public static String getCacheDirPath(Context context) {
        String state = Environment.getExternalStorageState();
        if ("mounted".equals(state)) {
            return context.getExternalCacheDir().toString();
        }

        return context.getCacheDir().toString();
    }

    /**
     * Fills info with the last camera it inspects; when info is null a local object is used and
     * the caller never sees the data.
     */
    public static int findCameraId(boolean front, Camera.CameraInfo info) {
        if (info == null) {
            info = new Camera.CameraInfo();
        }

        int count = Camera.getNumberOfCameras();
        // With only one camera, index 0 is returned whatever facing was asked for.
        if (count == 1) {
            Camera.getCameraInfo(0, info);
            return 0;
        }

        int cameraId;
        // Returns the first index whose facing matches, or -1 when none does.
        for (cameraId = 0; true; ++cameraId) {
            if (cameraId >= count) {
                return -1;
            }

            Camera.getCameraInfo(cameraId, info);
            if (front) {
                // Facing 1 is the front camera and facing 0 the back camera in the
                // Camera.CameraInfo constants.
                if (info.facing == 1) {
                    break;
                }
            } else {
                if (info.facing == 0) {
                    break;
                }
            }
        }

        return cameraId;
    }

    /**
     * Ensures the parent directories exist and replaces any existing file with a new empty one;
     * any exception is printed and swallowed, and the File is returned either way.
     */
    public static File ensureFile(String path) {
        File file = new File(path);
        try {
            File parent = file.getParentFile();
            if (!parent.exists()) {
                LogUtils2.logVerboseTagged(DeviceUtils.TAG, "mkdirs：" + parent.mkdirs());
            }

            if (file.exists()) {
                LogUtils2.logVerboseTagged(DeviceUtils.TAG, "delete: " + file.delete());
            }

            LogUtils2.logVerboseTagged(DeviceUtils.TAG, "newFile: " + file.createNewFile());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return file;
    }

    /**
     * Returns an empty list when the camera supports no focus areas, else one area built from the
     * mapped rect.
     */
    public static List<Camera.Area> getFocusAreas(Camera camera, Rect rect, int width, int height) {
        int maxAreas = camera.getParameters().getMaxNumFocusAreas();
        List<Camera.Area> areas = new ArrayList<>();
        if (maxAreas > 0) {
            Rect focusRect = DeviceUtils.toFocusRect(rect, width, height);
            // 1000 is the highest weight a Camera.Area accepts.
            areas.add(new Camera.Area(focusRect, 1000));
        }

        return areas;
    }

    public static List<Camera.Area> getMeteringAreas(Camera camera, Rect rect, int width, int height) {
        int maxAreas = camera.getParameters().getMaxNumMeteringAreas();
        List<Camera.Area> areas = new ArrayList<>();
        if (maxAreas > 0) {
            Rect focusRect = DeviceUtils.toFocusRect(rect, width, height);
            areas.add(new Camera.Area(focusRect, 1000));
        }

        return areas;
    }

    /**
     * The second null check covers an initCache that left the field null, in which case the
     * default is returned.
     */
    public static long getCacheLong(Context context, String key, long defaultValue) {
        long result;
        SharedPreferences prefs;
        if (DeviceUtils.cachePrefs == null) {
            DeviceUtils.initCache(context);
        }

        if (DeviceUtils.cachePrefs == null) {
            result = defaultValue;
        } else {
            prefs = DeviceUtils.cachePrefs;
            result = prefs.getLong(key, defaultValue);
        }

        return result;
    }

    public static String getCacheString(Context context, String key, String defaultValue) {
        String result;
        SharedPreferences prefs;
        if (DeviceUtils.cachePrefs == null) {
            DeviceUtils.initCache(context);
        }

        if (DeviceUtils.cachePrefs == null) {
            result = defaultValue;
        } else {
            prefs = DeviceUtils.cachePrefs;
            result = prefs.getString(key, defaultValue);
        }

        return result;
    }

    /**
     * HIDE_NOT_ALWAYS asks the input method to hide the keyboard unless it was opened explicitly.
     */
    public static void hideKeyboard(Context context, IBinder windowToken) {
        ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(windowToken, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * True as soon as any network reports CONNECTED; a missing manager or list gives false.
     */
    public static boolean isNetworkConnected(Context context) {
        NetworkInfo[] networks;
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager != null && ((networks = manager.getAllNetworkInfo()) != null)) {
            int index;
            for (index = 0; index < networks.length; ++index) {
                if (networks[index].getState() == NetworkInfo.State.CONNECTED) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Returns null when no camera matches or when Camera.open throws, for example if the camera is
     * in use.
     */
    public static Camera openCamera(boolean front, Camera.CameraInfo info) {
        Camera camera = null;
        int cameraId = DeviceUtils.findCameraId(front, info);
        if (cameraId >= 0) {
            try {
                return Camera.open(cameraId);
            } catch (Exception e) {
                return camera;
            }
        }

        return camera;
    }

    public static void putCacheFloat(Context context, String key, float value) {
        if (DeviceUtils.cachePrefs == null) {
            DeviceUtils.initCache(context);
        }

        if (DeviceUtils.cachePrefs == null) {
            return;
        }

        SharedPreferences prefs = DeviceUtils.cachePrefs;
        // apply writes to disk asynchronously, though later reads through the same preferences see
        // the new value at once.
        prefs.edit().putFloat(key, value).apply();
    }

    public static void putCacheLong(Context context, String key, long value) {
        if (DeviceUtils.cachePrefs == null) {
            DeviceUtils.initCache(context);
        }

        if (DeviceUtils.cachePrefs == null) {
            return;
        }

        SharedPreferences prefs = DeviceUtils.cachePrefs;
        prefs.edit().putLong(key, value).apply();
    }

    public static void putCacheString(Context context, String key, String value) {
        if (DeviceUtils.cachePrefs == null) {
            DeviceUtils.initCache(context);
        }

        if (DeviceUtils.cachePrefs == null) {
            return;
        }

        SharedPreferences prefs = DeviceUtils.cachePrefs;
        prefs.edit().putString(key, value).apply();
    }

    /**
     * SHOW_FORCED keeps the keyboard open until it is closed explicitly.
     */
    public static void showKeyboard(Context context, View view) {
        ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(view, InputMethodManager.SHOW_FORCED);
    }

    /**
     * Bounds a value to the -1000..1000 range of camera area coordinates; e.g. 1250 becomes 1000.
     */
    public static int clamp(int value) {
        if (value > 1000) {
            value = 1000;
        } else {
            if (value < -1000) {
                value = -1000;
            }
        }

        return value;
    }

    /**
     * Replaces cachePrefs on every call, not just the first.
     */
    public static void initCache(Context context) {
        // The application context keeps the static field from holding an activity.
        DeviceUtils.cachePrefs = context.getApplicationContext().getSharedPreferences("ud_cache", Context.MODE_PRIVATE);
    }
}

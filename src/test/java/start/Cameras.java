// Stand-in for the device's cameras, which Robolectric (the app's host here) lacks: it has no camera, makes no frames
// and creates no preview surface. install() gives the device a back camera (id 0) and a front one (id 1). run() creates
// the surfaces a screen shows and hands the camera the screen opened a frame every round: the picture before that
// camera, which the system property camera.back or camera.front names (a PNG file), stretched to the preview size
// (NV21). With none named the frame is blank grey.
package start;

import android.app.Activity;
import android.app.Fragment;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowSurfaceView;

import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import static org.robolectric.Shadows.shadowOf;

public final class Cameras {
    private static final Set<SurfaceView> CREATED = Collections.newSetFromMap(new WeakHashMap<>());
    private static String shown;
    private static byte[] shownFrame;

    private Cameras() {
    }

    public static void install() {
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        back.orientation = 90;
        ShadowCamera.addCameraInfo(0, back);
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        front.orientation = 270;
        ShadowCamera.addCameraInfo(1, front);
    }

    /** As AppDriver.runUntil, the screen's camera getting a frame every round. */
    public static boolean run(Activity screen, BooleanSupplier cond, long ms) {
        return AppDriver.runUntil(() -> {
            frame(screen);
            return cond.getAsBoolean();
        }, ms);
    }

    private static void frame(Activity screen) {
        View surface = AppDriver.find(screen.getWindow().getDecorView(),
                v -> v instanceof SurfaceView && v.isShown() && v.getWidth() > 0 && !CREATED.contains(v));
        if (surface != null) {
            CREATED.add((SurfaceView) surface);
            ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf((SurfaceView) surface).getFakeSurfaceHolder();
            for (SurfaceHolder.Callback callback : new ArrayList<>(holder.getCallbacks())) callback.surfaceCreated(holder);
        }
        Camera camera = opened(screen);
        if (camera == null || !shadowOf(camera).isPreviewing()) return;
        Camera.Size size = camera.getParameters().getPreviewSize();
        boolean front = ShadowCamera.getLastOpenedCameraId() == 1;
        shadowOf(camera).invokePreviewCallback(nv21(System.getProperty(front ? "camera.front" : "camera.back"), size.width, size.height));
    }

    /** The camera the screen's shown part opened (its camera field), or null. */
    private static Camera opened(Activity screen) {
        for (Fragment fragment : screen.getFragmentManager().getFragments()) {
            try {
                Object camera = fragment.getClass().getField("camera").get(fragment);
                if (camera != null) return (Camera) camera;
            } catch (ReflectiveOperationException ignored) {
                // a part without a camera
            }
        }
        return null;
    }

    private static byte[] nv21(String picture, int width, int height) {
        String key = picture + "@" + width + "x" + height;
        if (!key.equals(shown)) {
            shownFrame = draw(picture, width, height);
            shown = key;
        }
        return shownFrame.clone();
    }

    private static byte[] draw(String picture, int width, int height) {
        BufferedImage frame = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = frame.createGraphics();
        g.setColor(java.awt.Color.GRAY);
        g.fillRect(0, 0, width, height);
        try {
            if (picture != null) {
                g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
                g.drawImage(ImageIO.read(new File(picture)), 0, 0, width, height, null);
            }
        } catch (IOException e) {
            throw new IllegalStateException("camera picture " + picture, e);
        }
        g.dispose();
        byte[] nv21 = new byte[width * height * 3 / 2];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int c = frame.getRGB(x, y);
                int r = (c >> 16) & 0xff, gr = (c >> 8) & 0xff, b = c & 0xff;
                nv21[y * width + x] = (byte) Math.round(0.299 * r + 0.587 * gr + 0.114 * b);
                if (y % 2 == 0 && x % 2 == 0) {
                    int uv = width * height + y / 2 * width + x;
                    nv21[uv] = (byte) clamp(0.5 * r - 0.4187 * gr - 0.0813 * b + 128);
                    nv21[uv + 1] = (byte) clamp(-0.1687 * r - 0.3313 * gr + 0.5 * b + 128);
                }
            }
        }
        return nv21;
    }

    private static long clamp(double v) {
        return Math.max(0, Math.min(255, Math.round(v)));
    }
}

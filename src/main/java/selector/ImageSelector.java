package selector;

import android.app.AlertDialog;
import android.content.Context;

import com.welreno.nimbase.common.media.picker.activity.PickImageActivity;

/**
 * The app's image chooser: a dialog titled by the options offers the camera or the gallery and
 * opens PickImageActivity for it; the photos come back to the caller under its request code.
 */
public class ImageSelector {
    public static class SelectorOptions {
        public int titleRes;
        public boolean multiSelect;
        public int maxCount = 1;
        public boolean crop;
        public int outputX;
        public int outputY;
        /** Where a photo taken with the camera is kept. */
        public String outputPath;
    }

    public static void show(Context context, int requestCode, SelectorOptions options) {
        new AlertDialog.Builder(context)
                .setTitle(options.titleRes)
                .setItems(new String[]{"拍照", "从相册选择"}, (dialog, which) -> {
                    if (which == 0) {
                        PickImageActivity.start(context, requestCode, PickImageActivity.FROM_CAMERA, options.outputPath);
                    } else {
                        PickImageActivity.start(context, requestCode, PickImageActivity.FROM_LOCAL, options.outputPath,
                                options.multiSelect, options.maxCount);
                    }
                })
                .show();
    }
}

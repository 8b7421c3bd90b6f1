/*
 * start packs the source, output path and multi-select limit into extras; onCreate opens the
 * camera or the gallery, and one listener routes the selector's result to onTaken or onPicked,
 * each of which sets this screen's result and finishes.
 */
package com.welreno.nimbase.common.media.picker.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.welreno.nimbase.common.media.picker.model.PhotoInfo;

import java.util.ArrayList;

import picker.ImagePicker;
import picture.PictureSelectorHelper;

/**
 * Takes a photo (FROM_CAMERA) or picks photos from the gallery (FROM_LOCAL) with the picture
 * selector, and returns them to the activity that started it: a photo as "file_path" with
 * "from_local" false, picked photos as ImagePicker's list with "from_local" true. A cancel returns
 * no data.
 */
public class PickImageActivity extends AppCompatActivity {
    public static final int FROM_LOCAL = 1;
    public static final int FROM_CAMERA = 2;
    private static final String EXTRA_FROM = "from";
    private static final String EXTRA_FILE_PATH = "file_path";
    private static final String EXTRA_MULTI = "multi_select";
    private static final String EXTRA_MAX = "max_count";

    /**
     * A single pick: multi-select off and a limit of 1.
     */
    public static void start(Context context, int requestCode, int from, String outPath) {
        start(context, requestCode, from, outPath, false, 1);
    }

    /**
     * The context must be an activity, since the cast throws otherwise; the result comes back to
     * its onActivityResult under requestCode.
     */
    public static void start(Context context, int requestCode, int from, String outPath, boolean multiSelect, int maxCount) {
        Intent intent = new Intent(context, PickImageActivity.class);
        intent.putExtra(EXTRA_FROM, from);
        intent.putExtra(EXTRA_FILE_PATH, outPath);
        intent.putExtra(EXTRA_MULTI, multiSelect);
        intent.putExtra(EXTRA_MAX, maxCount);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation, such as after a rotation, the selector is not opened again; it was opened
        // on the first creation.
        if (savedInstanceState != null) return;
        // Any value but FROM_CAMERA, including a missing extra, means the gallery.
        final boolean camera = getIntent().getIntExtra(EXTRA_FROM, FROM_LOCAL) == FROM_CAMERA;
        OnResultCallbackListener<LocalMedia> listener = new OnResultCallbackListener<LocalMedia>() {
            @Override
            public void onResult(ArrayList<LocalMedia> result) {
                if (camera) {
                    // An empty camera result passes null, which onTaken turns into a cancel.
                    onTaken(result.isEmpty() ? null : path(result.get(0)));
                } else {
                    onPicked(result);
                }
            }

            @Override
            public void onCancel() {
                setResult(RESULT_CANCELED);
                finish();
            }
        };
        if (camera) {
            PictureSelectorHelper.openCamera(this, true, false, listener);
        } else {
            // The limit applies only with multi-select: multi true and max 9 allows 9 photos,
            // multi false and max 9 allows 1.
            int max = getIntent().getBooleanExtra(EXTRA_MULTI, false) ? getIntent().getIntExtra(EXTRA_MAX, 1) : 1;
            PictureSelectorHelper.openGallery(this, max, false, false, false, listener);
        }
    }

    private static String path(LocalMedia media) {
        // The real path is preferred; when it is empty the selector's available path is used.
        return TextUtils.isEmpty(media.getRealPath()) ? media.getAvailablePath() : media.getRealPath();
    }

    /** The photo just taken. */
    public void onTaken(String path) {
        // A null or empty path returns RESULT_CANCELED with no data.
        if (TextUtils.isEmpty(path)) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putExtra(EXTRA_FILE_PATH, path).putExtra("from_local", false));
        }
        finish();
    }

    /** The photos picked from the gallery. */
    public void onPicked(ArrayList<LocalMedia> result) {
        ArrayList<PhotoInfo> photos = new ArrayList<>();
        for (LocalMedia media : result) {
            PhotoInfo photo = new PhotoInfo();
            photo.setAbsolutePath(path(media));
            photo.setFilePath("file://" + photo.getAbsolutePath());
            photos.add(photo);
        }
        // Every picked item is returned, in the selector's order.
        setResult(RESULT_OK, ImagePicker.toIntent(photos));
        finish();
    }
}

/*
 * Builds a full-screen preview with a title, subtitle and shutter button, opens the camera when
 * the preview surface appears and releases it when the surface goes. Every way out (shutter with
 * no camera, a failed or finished capture, back, or the screen finishing by other means) ends in
 * deliver, which hands the result to the static callback at most once and finishes the screen.
 * Because the callback is static it must be set before the screen starts; deliver does not clear
 * it.
 */
package com.lorritor.ui;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.face.LogUtils2;
import auth.flow.BitmapCallback;

/**
 * Takes one card photo by hand. The photo, or null when none was taken, goes to the callback set
 * before the screen was opened. Extras: camera_title, camera_sub_title.
 */
public class CameraPortraitActivity extends Activity implements SurfaceHolder.Callback {
    private static BitmapCallback bitmapCallback;

    private Camera camera;
    /**
     * Set by the first deliver call so later exits do not call the callback again.
     */
    private boolean delivered;
    /**
     * Blocks a second takePicture while one is in flight; releaseCamera resets it.
     */
    private boolean capturing;

    public static void setBitmapCallback(BitmapCallback callback) {
        bitmapCallback = callback;
    }

    public static void clearBitmapCallback() {
        bitmapCallback = null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        SurfaceView preview = new SurfaceView(this);
        preview.getHolder().addCallback(this);
        root.addView(preview);
        LinearLayout bar = new LinearLayout(this);
        bar.setOrientation(LinearLayout.VERTICAL);
        bar.setGravity(Gravity.CENTER_HORIZONTAL);
        TextView title = new TextView(this);
        title.setText(getIntent().getStringExtra("camera_title"));
        TextView subTitle = new TextView(this);
        subTitle.setText(getIntent().getStringExtra("camera_sub_title"));
        Button shutter = new Button(this);
        shutter.setText("拍照");
        shutter.setOnClickListener(v -> takePicture());
        bar.addView(title);
        bar.addView(subTitle);
        bar.addView(shutter);
        root.addView(bar, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        setContentView(root);
    }

    private void takePicture() {
        if (camera == null) {
            deliver(null);
            return;
        }
        if (capturing) {
            return;
        }
        capturing = true;
        try {
            camera.takePicture(null, null, (data, cam) ->
                    deliver(data == null ? null : BitmapFactory.decodeByteArray(data, 0, data.length)));
        } catch (RuntimeException e) {
            LogUtils2.logError("take picture: " + e);
            deliver(null);
        }
    }

    private void deliver(Bitmap bitmap) {
        if (delivered) {
            return;
        }
        delivered = true;
        if (bitmapCallback != null) {
            bitmapCallback.onBitmap(bitmap);
        }
        finish();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            // Camera.open() gives null when there is no back-facing camera; the exception that
            // follows is caught below, leaving camera null so the shutter delivers null.
            camera = Camera.open();
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (Exception e) {
            LogUtils2.logError("open camera: " + e);
            releaseCamera();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        releaseCamera();
    }

    private void releaseCamera() {
        capturing = false;
        if (camera != null) {
            camera.release();
            camera = null;
        }
    }

    @Override
    public void onBackPressed() {
        deliver(null);
    }

    @Override
    protected void onDestroy() {
        releaseCamera();
        // Only a destroy that ends the screen reports null; one for a configuration change does
        // not, and the new instance uses the same static callback.
        if (!delivered && isFinishing()) {
            deliver(null);
        }
        super.onDestroy();
    }
}

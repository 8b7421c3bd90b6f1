// Stand-in for the miracle image editor (not served): shows the image with Cancel and Done. Done saves the image
// unchanged (no drawing tools) to the setup's editor2SavedPath and returns an EditorResult under the extra "-1",
// the key the app reads; Cancel or Back returns RESULT_CANCELED.
package com.miracle.view.imageeditor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.miracle.view.imageeditor.bean.EditorResult;
import com.miracle.view.imageeditor.bean.EditorSetup;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class ImageEditorActivity extends Activity {
    private static final String EXTRA_SETUP = "editorSetup";
    private static final String EXTRA_RESULT = "-1";
    public static final Companion Companion = new Companion();

    private EditorSetup setup;

    public static final class Companion {
        private Companion() {
        }

        public Intent intent(Context context, EditorSetup setup) {
            return new Intent(context, ImageEditorActivity.class).putExtra(EXTRA_SETUP, setup);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setup = (EditorSetup) getIntent().getSerializableExtra(EXTRA_SETUP);
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        ImageView image = new ImageView(this);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        root.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        LinearLayout bar = new LinearLayout(this);
        bar.addView(button("取消", false), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(button("完成", true), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(bar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        setContentView(root);
        String source = source();
        if (source != null) Glide.with(this).load(new File(source)).into(image);
    }

    private TextView button(String text, boolean done) {
        TextView view = new TextView(this);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setText(text);
        view.setOnClickListener(v -> {
            if (done) {
                save();
            } else {
                setResult(RESULT_CANCELED);
            }
            finish();
        });
        return view;
    }

    private String source() {
        if (setup == null) return null;
        return !TextUtils.isEmpty(setup.getEditorPath()) ? setup.getEditorPath() : setup.getOriginalPath();
    }

    /**
     * An editor would save the user's edits. This stub has no tools, so save copies the source
     * bytes unchanged, and a failed copy still returns RESULT_OK with editStatus false.
     */
    private void save() {
        String source = source();
        boolean saved = false;
        if (source != null && setup.getEditor2SavedPath() != null) {
            File target = new File(setup.getEditor2SavedPath());
            File dir = target.getParentFile();
            if (dir != null && !dir.exists()) dir.mkdirs();
            try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
                saved = true;
            } catch (IOException e) {
                saved = false;
            }
        }
        EditorResult result = new EditorResult(setup == null ? null : setup.getEditor2SavedPath(), saved);
        setResult(RESULT_OK, new Intent().putExtra(EXTRA_RESULT, result));
    }
}

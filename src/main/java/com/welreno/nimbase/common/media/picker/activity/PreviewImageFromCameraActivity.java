/*
 * Builds its layout in code, loads the photo with Glide and presets a canceled result; each button
 * replaces that result with RESULT_OK plus a flag and finishes.
 */
package com.welreno.nimbase.common.media.picker.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * Shows a photo just taken ("ImageFilePath") with two buttons: retake ("RESULT_RETAKE") or send
 * ("RESULT_SEND" with the photo in "scaled_image_list" and its original in "orig_image_list").
 * Going back returns neither.
 */
public class PreviewImageFromCameraActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String image = getIntent().getStringExtra("ImageFilePath");
        String orig = getIntent().getStringExtra("OrigImageFilePath");
        String sendText = getIntent().getStringExtra("preview_image_btn_text");

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        ImageView imageView = new ImageView(this);
        // Height 0 with weight 1 lets the image fill all the height the button row leaves.
        root.addView(imageView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        LinearLayout buttons = new LinearLayout(this);
        Button retake = new Button(this);
        retake.setText("重拍");
        Button send = new Button(this);
        // Without a custom label the send button keeps its default text.
        send.setText(sendText == null ? "发送" : sendText);
        // Width 0 and weight 1 on both buttons split the row into equal halves.
        buttons.addView(retake, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(send, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons);
        setContentView(root);
        Glide.with(this).load(image).into(imageView);
        // Set before any click so that Back finishes with RESULT_CANCELED and an empty intent.
        setResult(RESULT_CANCELED, new Intent());

        retake.setOnClickListener(v -> {
            // Retake also returns RESULT_OK, so callers must read the RESULT_RETAKE flag to tell
            // it from send.
            setResult(RESULT_OK, new Intent().putExtra("RESULT_RETAKE", true));
            finish();
        });
        send.setOnClickListener(v -> {
            ArrayList<String> scaled = new ArrayList<>();
            scaled.add(image);
            ArrayList<String> origs = new ArrayList<>();
            // Each list holds exactly one entry; without an original path extra the original list
            // holds null.
            origs.add(orig);
            setResult(RESULT_OK, new Intent().putExtra("RESULT_SEND", true)
                    .putStringArrayListExtra("scaled_image_list", scaled)
                    .putStringArrayListExtra("orig_image_list", origs));
            finish();
        });
    }
}

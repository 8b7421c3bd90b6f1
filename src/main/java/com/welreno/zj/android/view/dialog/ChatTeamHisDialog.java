/*
 * Tip dialog with no title, pinned to the top-right corner over a transparent window background.
 * Tapping the tip image records the tip as seen through SharePerfenceManager and closes the
 * dialog.
 */
package com.welreno.zj.android.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.welreno.zj.android.R;
import com.welreno.zj.android.manager.SharePerfenceManager;

public class ChatTeamHisDialog extends Dialog {

    private ImageView img;
    private Context context;

    public ChatTeamHisDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_chatteam_his);
        img = findViewById(R.id.img_tip);
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stores 1 as the tip flag before closing.
                SharePerfenceManager.setChatTeamHistoryTip(1);
                dismiss();
            }
        });

        // Back presses and outside taps are both disabled, so the image tap is the only way to
        // close it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        getWindow().setGravity(Gravity.RIGHT|Gravity.TOP);
        getWindow().setBackgroundDrawableResource(R.color.transparent);
    }

}

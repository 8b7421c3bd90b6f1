/*
 * Shows a dialog with no title bar in the top-right corner over a transparent background; tapping
 * its tip image records a click event and closes it, while the back key and outside touches do not
 * close it.
 */
package app.dialog2;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.welreno.zj.android.R;

import app.config2.ClickEventTracker;

public class ChatTeamHisDialog extends Dialog {
    public Context context;
    public ImageView tipImage;
    public ChatTeamHisDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires window features to be requested before setContentView, so this call
        // must stay first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_chatteam_his);
        tipImage = findViewById(com.obtenia.trtc.R.id.img_tip);
        tipImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickEventTracker.trackClick(1);
                dismiss();
            }
        });
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        // Window gravity and background are set in onCreate, so they apply each time the dialog is
        // created.
        getWindow().setGravity(Gravity.RIGHT|Gravity.TOP);
        getWindow().setBackgroundDrawableResource(com.lorritor.R.color.transparent);
    }

}

/*
 * Confirm-style dialog set up through chained setters that only store values in fields. onCreate,
 * which runs when the dialog is first shown, copies them onto the title, message and two buttons,
 * so the setters must be called before the first show to take effect. A button becomes visible
 * when it is given a listener, and the divider shows only when both buttons have one. Each stored
 * listener dismisses the dialog before running the caller's code. By default back presses and
 * outside taps do not close it.
 */
package com.welreno.zj.android.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.welreno.zj.android.R;

public class CommonDialog extends Dialog {

    private Context context;
    private TextView title_tv;
    private ImageView imageCenter;
    private TextView message_tv;
    private Button left_btn;
    private View view_vertical_line;
    private Button right_btn;

    private String titleText = "";
    private int titleColor = Color.parseColor("#000000");
    private int titleVisibility = View.GONE;

    private String messageText = "";

    private int leftBtnVisibility = View.GONE;
    private String leftBtnText = "";
    private float leftBtnSize = 18F;
    private String rightBtnText = "";
    private float rightBtnSize = 18F;
    int messageColor = Color.parseColor("#000000");
    int rightBtnColor = Color.parseColor("#000000");



    public CommonDialog(Context context) {
        super(context, R.style.normaldialog_style);
        this.context = context;
    }

    public CommonDialog(Context context, int style) {
        super(context, style);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_dialog_common_layout);
        title_tv = (TextView) findViewById(R.id.title);
        imageCenter = (ImageView) findViewById(R.id.img_tip);
        message_tv = (TextView) findViewById(R.id.message);
        left_btn = (Button) findViewById(R.id.cancel_btn);
        view_vertical_line = findViewById(R.id.view_vertical_line);
        right_btn = (Button) findViewById(R.id.confirm_btn);
        // Starts from the setCancleIsVisibility value; a left listener set further down overrides
        // this with VISIBLE.
        left_btn.setVisibility(leftBtnVisibility);
        message_tv.setText(messageText);
        message_tv.setTextColor(messageColor);
        title_tv.setVisibility(titleVisibility);
        // The text and the bold style are applied only when setTitle received non-empty text;
        // otherwise the title stays hidden.
        if(titleVisibility==View.VISIBLE){
            title_tv.setText(titleText);
        title_tv.getPaint().setFakeBoldText(true);

        }
        title_tv.setTextColor(titleColor);
        right_btn.setTextColor(rightBtnColor);

        // Without a right listener the right button keeps whatever visibility the layout gives it.
        if(rightClickListener != null){
            right_btn.setVisibility(View.VISIBLE);
            right_btn.setOnClickListener(rightClickListener);
            // The divider is decided once per listener, and both branches agree: it is visible
            // only when both listeners exist.
            if(leftClickListener != null){
                view_vertical_line.setVisibility(View.VISIBLE);
            } else {
                view_vertical_line.setVisibility(View.GONE);
            }
        }

        if(leftClickListener != null){
            left_btn.setVisibility(View.VISIBLE);
            left_btn.setOnClickListener(leftClickListener);
            if(rightClickListener != null){
                view_vertical_line.setVisibility(View.VISIBLE);
            } else {
                view_vertical_line.setVisibility(View.GONE);
            }
        }

        left_btn.setText(leftBtnText);
        right_btn.setText(rightBtnText);

        // setTextSize(float) reads the value as sp, so the default 18F is 18sp.
        left_btn.setTextSize(leftBtnSize);
        right_btn.setTextSize(rightBtnSize);

        // mCancelFlag defaults to false, so back presses and outside taps are ignored unless
        // setCancelAble(true) was called.
        setCancelable(mCancelFlag);
        setCanceledOnTouchOutside(mCancelFlag);
    }

    public CommonDialog setCancleIsVisibility(int isVisibility){
        leftBtnVisibility = isVisibility;
        return this;
    }

    public CommonDialog setMessage(String message){
        messageText = message;
        return this;
    }
    public CommonDialog setMessageColor(int messageColor){
        this.messageColor = messageColor;
        return this;
    }

    public CommonDialog setTitle(String title){
        // Null and empty both hide the title and keep any earlier titleText.
        if("".equals(title)||title==null){
            titleVisibility = View.GONE;

        }else {
            titleVisibility = View.VISIBLE;
            titleText = title;
        }
        return  this;
    }

    public CommonDialog setTitle_color(int TitleColor){
        this.titleColor = TitleColor;
        return  this;
    }


    public CommonDialog setRightButton_color(int ButtonColor){
        this.rightBtnColor = ButtonColor;
        return  this;
    }




    private boolean mCancelFlag = false;
    public CommonDialog setCancelAble(boolean cancelFlag){
        mCancelFlag = cancelFlag;
        return this;
    }

    private View.OnClickListener rightClickListener = null;
    public CommonDialog setRightClick(String text, View.OnClickListener onClick){
        rightBtnText = text;
        // A null listener updates only the text and keeps any listener from an earlier call, so
        // the button's visibility depends on that earlier call.
        if(null != onClick){
            rightClickListener = view -> {
                // The dialog is dismissed first, so it is already closing when the caller's
                // listener runs.
                dismiss();
                onClick.onClick(view);
            };
        }
        return this;
    }

    private View.OnClickListener leftClickListener = null;
    public CommonDialog setLeftOnclick(String text, View.OnClickListener onClick){
        leftBtnText = text;
        // Same wrapping as setRightClick: dismiss first, and a null listener keeps the earlier
        // one.
        if(null != onClick){
            leftClickListener = view -> {
                dismiss();
                onClick.onClick(view);
            };
        }
        return this;
    }

    public CommonDialog setRightBtnTextSize(float size){
        rightBtnSize = size;
        return this;
    }

    public CommonDialog setLeftBtnTextSize(float size){
        leftBtnSize = size;
        return this;
    }

}

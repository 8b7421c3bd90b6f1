/*
 * Fixed-layout dialog with a title, a message and two text buttons, all built in the constructor
 * from one layout. Setters change text or visibility, and both button clicks go to one
 * OnUDDialogInterface that also receives the dialog. Nothing here dismisses the dialog, so the
 * listener must do it.
 */
package com.lorritor.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lorritor.R;

/**
 * Desc: 弹窗
 */
public class UDDialog extends Dialog implements View.OnClickListener {
    private TextView tvTitle, tvMessage, tvPositive, tvNegative;
    private View verLine;
    private OnUDDialogInterface listener;
    /**
     * Uses the library's custom dialog style; the two-argument constructor accepts any other
     * theme.
     */
    public UDDialog(@NonNull Context context) {
        this(context, R.style.ud_style_custom_dialog);
    }

    public UDDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        // Views are looked up right after setContentView, so every setter works as soon as the
        // object exists, before show().
        setContentView(R.layout.udcredit_layout_dialog);
        // Only outside touches are blocked; the back key still cancels unless setCancelable(false)
        // is also called.
        setCanceledOnTouchOutside(false);//最外边不可点击取消
        tvMessage = findViewById(R.id.udcredit_dialog_message);
        tvTitle = findViewById(R.id.udcredit_dialog_title);
        tvPositive = findViewById(R.id.udcredit_dialog_positive);
        tvNegative = findViewById(R.id.udcredit_dialog_negative);
        verLine = findViewById(R.id.udcredit_dialog_ver_line);
        tvNegative.setOnClickListener(this);
        tvPositive.setOnClickListener(this);
    }

    @Override
    public void setTitle(CharSequence title) {
        tvTitle.setText(title);
    }
    public void setMessageVisible(boolean isVisible) {
        tvMessage.setVisibility(isVisible? View.VISIBLE:View.GONE);
    }
    public void setTitleVisible(boolean isVisible) {
        tvTitle.setVisibility(isVisible? View.VISIBLE:View.GONE);
    }
    public void setMessage(CharSequence message) {
        tvMessage.setText(message);
    }
    public void setPositiveButtonVisible(boolean isVisible){
        tvPositive.setVisibility(isVisible? View.VISIBLE:View.GONE);
        // verLine is shared by both button setters, so whichever runs last decides the divider;
        // hiding the negative button after showing the positive one hides the line.
        verLine.setVisibility(isVisible? View.VISIBLE:View.GONE);
    }
    public void setNegativeButtonVisible(boolean isVisible) {
        tvNegative.setVisibility(isVisible? View.VISIBLE:View.GONE);
        verLine.setVisibility(isVisible? View.VISIBLE:View.GONE);
    }
    public void setPositiveButton(CharSequence text) {
        tvPositive.setText(text);
    }
    public void setNegativeButton(CharSequence text) {
        tvNegative.setText(text);
    }

    public void setOnUDDialogInterface(OnUDDialogInterface listener) {
        this.listener = listener;
    }
    @Override
    public void onClick(View view) {
        // With no listener set, taps do nothing and the dialog stays open.
        if(view.getId() == R.id.udcredit_dialog_negative && listener != null) {
            listener.onNegativeClick(view,this);
        }
        if (view.getId() == R.id.udcredit_dialog_positive && listener != null) {
            listener.onPositiveClick(view,this);
        }
    }

    public interface OnUDDialogInterface{
        void onPositiveClick(View v, DialogInterface dialog);
        void onNegativeClick(View v, DialogInterface dialog);

    }

}

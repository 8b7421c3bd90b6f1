/*
 * Confirm dialog that shows an amount. Unlike CommonDialog, it inflates its layout and looks up
 * its views in the constructor, so setTitle, setMoney and setRightClick write straight to the
 * views and can be chained on create() before show. The left button only dismisses. The right one
 * dismisses and then runs the caller's listener, if there is one. Back presses and outside taps
 * close it.
 */
package com.welreno.zj.android.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.welreno.zj.android.R;

public class PushConfideDialog extends Dialog {

    public static PushConfideDialog create(Context context){
        return new PushConfideDialog(context);
    }

    private TextView title_tv,tv_confide_money;
    private View view_vertical_line;
    private Button left_btn;
    private Button right_btn;



    public PushConfideDialog(Context context) {
        super(context, R.style.confide_dialog_style);
        // Inflated with no parent; the view is added below with MATCH_PARENT width and
        // WRAP_CONTENT height.
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_push_confide_layout, null);
        title_tv =  contentView.findViewById(R.id.title);
        tv_confide_money =  contentView.findViewById(R.id.tv_confide_money);
        view_vertical_line =  contentView.findViewById(R.id.view_vertical_line);
        left_btn =  contentView.findViewById(R.id.cancel_btn);
        right_btn =  contentView.findViewById(R.id.confirm_btn);

        left_btn.setOnClickListener(v -> dismiss());

        setContentView(contentView,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    public PushConfideDialog(Context context, int themeResId) {
        super(context, R.style.normaldialog_style);
    }

    public PushConfideDialog setTitle(String titleText) {
        title_tv.setVisibility(View.VISIBLE);
        title_tv.setText(titleText);
        return this;
    }
    public PushConfideDialog setMoney(String moneyText) {
        tv_confide_money.setText(moneyText);
        return  this;
    }
    public PushConfideDialog setRightClick(View.OnClickListener listener) {
        right_btn.setOnClickListener((btn)->{
            dismiss();
            // With a null listener the right button still dismisses the dialog.
            if(listener!=null){
            listener.onClick(btn);
            }
        });
        return this;
    }
}

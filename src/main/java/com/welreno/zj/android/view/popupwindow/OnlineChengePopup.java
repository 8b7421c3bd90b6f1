/*
 * A popup that lets the user pick between an online row and an offline row, showing a check-mark
 * image on the chosen one. The constructor inflates the layout and sets up the window. It marks
 * the row that matches the given status code, and wires each row's click to move the mark, report
 * the choice through the callback and close the popup. doUpdate re-applies the same status-to-mark
 * mapping later without rebuilding the window.
 */
package com.welreno.zj.android.view.popupwindow;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.welreno.zj.android.R;
import com.welreno.zj.android.application.MyApplication;

public class OnlineChengePopup extends PopupWindow {

    private View mainView;
    /**
     * Resolved from the application object when the popup is created, so that application instance
     * must already exist at that point.
     */
    private Resources res = MyApplication.getMyApplication().getApplicationContext().getResources();
    private LinearLayout layoutZai, layoutLi;
    private TextView zaixian, lixian;
    private ImageView imgz, imgl;
    private OnlineCall onlineCall;

    public OnlineChengePopup(Activity context, int status, OnlineCall onlineCall) {
        super(context);
        this.onlineCall = onlineCall;
        // Inflated with no parent; the window sizes it through the wrap-content width and height
        // set below.
        mainView = (LayoutInflater.from(context)).inflate(R.layout.popup_online_layout, null);
        layoutZai = (LinearLayout) mainView.findViewById(R.id.layout_zaixian);
        zaixian = (TextView) mainView.findViewById(R.id.text_zaixian);
        imgz = (ImageView) mainView.findViewById(R.id.img_zaixian);

        layoutLi = (LinearLayout) mainView.findViewById(R.id.layout_lixian);
        lixian = (TextView) mainView.findViewById(R.id.text_lixian);
        imgl = (ImageView) mainView.findViewById(R.id.img_lixian);


        // 设置弹出窗体的View
        this.setContentView(mainView);
        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体可点击
        this.setTouchable(true);
        // 点击外面popupwindow消失
        this.setOutsideTouchable(true);
        // 设置可获取焦点
        this.setFocusable(true);

        // 设置透明背景
        this.setBackgroundDrawable(new ColorDrawable(0x00000000));

        // 根据状态显示勾选：1 在线，2 离线
        if (status == 1) {
            // Status 1 marks online and 2 marks offline; any other value leaves both images as the
            // layout defines them.
            imgz.setImageDrawable(res.getDrawable(R.mipmap.baigou));
            imgl.setImageDrawable(null);
        } else if (status == 2) {
            imgz.setImageDrawable(null);
            imgl.setImageDrawable(res.getDrawable(R.mipmap.baigou));
        }

        // The mark moves before the callback runs, and the callback is optional, so a null
        // OnlineCall still updates the marks and dismisses.
        layoutZai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imgz.setImageDrawable(res.getDrawable(R.mipmap.baigou));
                imgl.setImageDrawable(null);
                if (onlineCall != null)
                    onlineCall.isOnline(true);
                dismiss();
            }
        });

        layoutLi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imgz.setImageDrawable(null);
                imgl.setImageDrawable(res.getDrawable(R.mipmap.baigou));
                if (onlineCall != null)
                    onlineCall.isOnline(false);
                dismiss();
            }
        });
    }

    /**
     * Same mapping as the constructor: for example, doUpdate(2) clears the online image and checks
     * the offline one, while doUpdate(0) changes nothing.
     */
    public void doUpdate(int status) {
        if (status == 1) {
            imgz.setImageDrawable(res.getDrawable(R.mipmap.baigou));
            imgl.setImageDrawable(null);
        } else if (status == 2) {
            imgz.setImageDrawable(null);
            imgl.setImageDrawable(res.getDrawable(R.mipmap.baigou));
        }
    }

    /**
     * Receives true when the online row is tapped and false when the offline row is tapped.
     */
    public interface OnlineCall {
        void isOnline(boolean statue);
    }
}

// Stand-in for XPopup (not served): a centred popup with a title, a message and cancel/confirm buttons;
// each button dismisses the popup and then calls its listener.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;

public class ConfirmPopupView extends BasePopupView {
    public final TextView tvTitle;
    public final TextView tvContent;
    public final TextView tvCancel;
    public final TextView tvConfirm;

    public ConfirmPopupView(Context context, CharSequence title, CharSequence content, CharSequence cancelText,
                            CharSequence confirmText, OnConfirmListener confirmListener,
                            OnCancelListener cancelListener, boolean isHideCancel) {
        super(context);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        tvTitle = text(box, title);
        tvContent = text(box, content);
        tvCancel = text(box, cancelText);
        tvConfirm = text(box, confirmText);
        tvCancel.setVisibility(isHideCancel ? View.GONE : View.VISIBLE);
        tvCancel.setOnClickListener(v -> {
            dismiss();
            if (cancelListener != null) cancelListener.onCancel();
        });
        // The button dismisses first and then calls its listener. XPopup calls onConfirm first and
        // dismisses only when autoDismiss is set, which is the default.
        tvConfirm.setOnClickListener(v -> {
            dismiss();
            if (confirmListener != null) confirmListener.onConfirm();
        });
        addView(box);
    }

    private static TextView text(LinearLayout box, CharSequence value) {
        TextView view = new TextView(box.getContext());
        view.setText(value);
        box.addView(view);
        return view;
    }
}

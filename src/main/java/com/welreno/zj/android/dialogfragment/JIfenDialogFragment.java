/*
 * Shows a message dialog with an OK button and an optional cancel button. Callers set the content,
 * the OK label, whether cancel shows and a confirm listener before the view is created, and
 * updateViews applies them once in onCreateView. OK calls the listener and then dismisses; cancel
 * only dismisses.
 */
package com.welreno.zj.android.dialogfragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welreno.zj.android.R;

public class JIfenDialogFragment extends BaseDialogFragment {

    @BindView(R.id.ok)
    public TextView BtnOk;
    @BindView(R.id.cacel)
    public TextView BtnCacel;
    @BindView(R.id.msg)
    public TextView tv_msg;

    public String content;
    public String buttonText;
    public boolean showCancel = true;

    public void updateViews(){
        // Null or empty content and button text keep the texts the layout already has.
        if(!TextUtils.isEmpty(content)){
            tv_msg.setText(content);
        }
        if(!TextUtils.isEmpty(buttonText)){
            BtnOk.setText(buttonText);
        }
        if(!showCancel){
            // INVISIBLE rather than GONE, so the cancel button still takes up its space in the
            // layout.
            BtnCacel.setVisibility(View.INVISIBLE);
        }
    }

    @OnClick({R.id.ok, R.id.cacel})
    public void clic(View view) {
        switch (view.getId()) {
            case R.id.ok:
                // Calls the listener before dismissing; without a listener OK only dismisses.
                if (this.listener != null) {
                    this.listener.onConfirm();
                }
                dismiss();
                break;
            case R.id.cacel:
                dismiss();
                break;
        }
    }

    @androidx.annotation.Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dialog_jifen, container, false);
        ButterKnife.bind(this, view);

        // Setters called after this point change only the fields; the views are not updated again.
        updateViews();

        return view;
    }

    public String getContent() {
        return content;
    }

    public void setShowCancel(boolean showCancel) {
        this.showCancel = showCancel;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public JIfenDialogFragment.OnConfirmListener listener;

    public void setContent(String content) {
        this.content = content;
    }

    public void setListener(JIfenDialogFragment.OnConfirmListener listener) {
        this.listener = listener;
    }

    public interface OnConfirmListener {
        void onConfirm();
    }
}

/*
 * Offers a confirm/cancel dialog showing a title and a money amount. Its views are inflated in the
 * constructor rather than in onCreate, so the setters can act on the views right after
 * construction and before show(). Cancel only dismisses. Confirm dismisses and then calls the
 * caller's listener if one was given. The dialog can be closed with the back key or an outside
 * touch.
 */
package app.dialog2;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.welreno.zj.android.R;

public class ConfideMoneyDialog extends Dialog {

    public TextView titleView;

    public TextView moneyView;

    public View dividerView;

    public Button cancelButton;

    public Button confirmButton;

    public static ConfideMoneyDialog create(Context context) {
        return new ConfideMoneyDialog(context);
    }

    public ConfideMoneyDialog(Context context) {
        super(context, R.style.confide_dialog_style);
        initViews(context);
    }

    private void initViews(Context context) {
        // The view is inflated without a parent, so its layout parameters come from setContentView
        // below: full width and wrap-content height.
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_push_confide_layout,null);
        titleView = contentView.findViewById(R.id.title);
        moneyView = contentView.findViewById(R.id.tv_confide_money);
        dividerView = contentView.findViewById(com.obtenia.trtc.R.id.view_vertical_line);
        cancelButton = contentView.findViewById(com.obtenia.trtc.R.id.cancel_btn);
        confirmButton = contentView.findViewById(com.obtenia.trtc.R.id.confirm_btn);
        // Only the cancel button gets a listener here; the confirm button has none until
        // setConfirmListener is called.
        cancelButton.setOnClickListener(this::onCancelClicked);

        setContentView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    private void onCancelClicked(View pView) {
        dismiss();
    }

    private void dismissAndNotifyConfirm(android.view.View.OnClickListener onClickListener, View pView) {
        dismiss();
        // A null listener is allowed, so setConfirmListener(null) still makes confirm close the
        // dialog.
        if (onClickListener != null)onClickListener.onClick(pView);
    }

    public ConfideMoneyDialog setTitleText(String text){
        // Any call shows the title, even with empty text.
        titleView.setVisibility(View.VISIBLE);
        titleView.setText(text);
        return this;
    }

    public ConfideMoneyDialog setMoneyText(String text){
        moneyView.setText(text);
        return this;
    }

    public ConfideMoneyDialog setConfirmListener(android.view.View.OnClickListener confirmListener){
        // Each call replaces the confirm button's previous click listener.
        confirmButton.setOnClickListener(view -> {
            this.dismissAndNotifyConfirm(confirmListener, view);
        });
        return this;
    }

    public ConfideMoneyDialog(Context context, int theme) {
        super(context, theme);
        initViews(context);
    }
}

/*
 * Shows a dialog asking whether to call a customer service number. OK starts a call to a fixed
 * tel: URI and then closes the dialog, cancel only closes it, and both buttons are wired by
 * ButterKnife when the view is created.
 */
package com.welreno.zj.android.dialogfragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welreno.zj.android.R;

/**
 * 功能：提示拨打客服电话的dialog
 */
public class CallCenterDialogFragment extends BaseDialogFragment {

    @BindView(R.id.cacel)
    public TextView BTNCancel;
    @BindView(R.id.ok)
    public TextView BTNOk;

    @OnClick({R.id.ok, R.id.cacel})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.ok:
                // ACTION_CALL places the call directly instead of opening the dialer, so it needs
                // the CALL_PHONE permission granted at run time or startActivity throws a
                // SecurityException.
                Intent intent = new Intent(
                        Intent.ACTION_CALL,
                        Uri.parse("tel:4000000000"));
                startActivity(intent);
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
        View view = inflater.inflate(R.layout.fragment_dialog_call_center, container, false);
        // Fills BTNCancel and BTNOk and hooks click to both ids; clicks reach click only after
        // this runs.
        ButterKnife.bind(this, view);

        return view;
    }
}

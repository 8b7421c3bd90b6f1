/*
 * Edits a piece of text in a dialog. It shows a title and the old text from its arguments, and on
 * confirm hands the field's contents to the host activity, which must implement OnEditDoneListener
 * or attaching fails. Views are bound with ButterKnife in onCreateView and released through the
 * saved Unbinder in onDestroyView. An optional maximum length, set with setMaxLength before the
 * dialog starts, adds a length filter and a live count shown as typed/max.
 */
package com.welreno.zj.android.dialogfragment;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.welreno.zj.android.R;

public class EditTextDialogFragment extends DialogFragment implements View.OnClickListener {
    @BindView(com.obtenia.trtc.R.id.tv_title) public TextView tvTitle;
    @BindView(R.id.et_value) public EditText etValue;
    @BindView(R.id.btn_cancel) public Button btnCancel;
    @BindView(R.id.btn_confirm) public Button btnConfirm;
    @BindView(R.id.tv_num_indicator) public TextView tvNumIndicator;

    /**
     * Zero, the default, turns off both the length filter and the counter.
     */
    private int maxLength;
    private OnEditDoneListener onEditDoneListener;
    private String oldText;
    private String title;
    /**
     * Kept so onDestroyView can clear the bound views.
     */
    public Unbinder unbinder;

    private final static String PARAM_OLD_TEXT = "old_text";
    private final static String PARAM_TITLE = "title";

    public static EditTextDialogFragment newInstance(String title, String oldText) {
        Bundle args = new Bundle();
        args.putString(PARAM_TITLE, title);
        args.putString(PARAM_OLD_TEXT, oldText);
        EditTextDialogFragment fragment = new EditTextDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Asks for the soft keyboard to show when the dialog window appears; skipped when the
        // dialog has no window.
        if(getDialog().getWindow() != null)
            getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // There is no setter for this listener, so only the host context receives the result; any
        // other host throws as soon as the fragment attaches.
        if(context instanceof OnEditDoneListener){
            onEditDoneListener = (OnEditDoneListener)context;
        }else{
            throw new RuntimeException("使用EditTextDialogFragment的Activity必须实现OnEditDoneListener");
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btn_cancel:
                dismiss();
                break;
            case R.id.btn_confirm:
                // Reports the text as it stands, including an empty string, and then closes.
                onEditDoneListener.onEditDone(etValue.getText().toString());
                dismiss();
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments both fields stay null, and setText(null) shows empty text.
        if(getArguments() != null){
            oldText = getArguments().getString(PARAM_OLD_TEXT);
            title = getArguments().getString(PARAM_TITLE);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background leaves the inflated layout to draw the whole look of the
        // dialog.
        getDialog().getWindow().setBackgroundDrawableResource(R.color.transparent);
        View view = inflater.inflate(R.layout.fragment_dialog_edit_text, container, false);
        unbinder = ButterKnife.bind(this, view);

        btnCancel.setOnClickListener(this);
        btnConfirm.setOnClickListener(this);

        tvTitle.setText(title);
        etValue.setText(oldText);
        // Selecting all of the old text means the first keystroke replaces it.
        if(oldText != null && oldText.length() > 0)
            etValue.selectAll();

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onStart() {
        // Runs on every start; the field keeps whatever text it currently holds.
        super.onStart();

        // Focus on the field, together with the visible soft input mode set in onActivityCreated,
        // brings up the keyboard for it.
        etValue.requestFocus();

        if(maxLength > 0){
            // Replaces any filters already on the field with only this one; text typed or pasted
            // past maxLength is cut off.
            InputFilter[] filters = {new InputFilter.LengthFilter(maxLength)};
            etValue.setFilters(filters);
            tvNumIndicator.setVisibility(View.VISIBLE);
            // The counter starts from the field's current length; old text of 5 characters with
            // maxLength 20 shows 5/20.
            int head = etValue.length();
            if(oldText != null){
                head = etValue.length();
            }
            tvNumIndicator.setText(head + "/" + maxLength);
            etValue.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Counts the whole text after every edit, so typing a sixth character into
                    // that field shows 6/20.
                    tvNumIndicator.setText(s.toString().length() + "/" + maxLength);
                }
            });
        }
    }

    /**
     * Read only in onStart, so set it before the dialog is shown for it to take effect.
     */
    public void setMaxLength(int maxLength){
        this.maxLength = maxLength;
    }

    public interface OnEditDoneListener{
        void onEditDone(String content);
    }
}

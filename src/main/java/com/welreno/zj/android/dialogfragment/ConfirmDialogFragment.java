/*
 * Shows a dialog with a title and one or two buttons whose texts come from the arguments given to
 * newInstance. onCreate copies the arguments into fields, and onCreateView binds the views and
 * picks the one-button or two-button layout. onStart sizes the window and sets the title. Either
 * button dismisses the dialog and then reports 0 for left or 1 for right to the registered
 * listener.
 */
package com.welreno.zj.android.dialogfragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welreno.zj.android.R;
import com.welreno.zj.android.utils.ScreenUtils2;
import com.welreno.zj.android.view.RoundCornerButton;

public class ConfirmDialogFragment extends BaseDialogFragment {

    @BindView(com.obtenia.trtc.R.id.tv_title) public TextView tv_title;
    @BindView(R.id.rcb_left) public RoundCornerButton rcb_left;
    @BindView(R.id.rcb_right) public RoundCornerButton rcb_right;
    @BindView(R.id.iv_button_divide) public ImageView iv_button_divide;

    public OnChooseListener listener;
    /**
     * These three are filled from the arguments in onCreate; a null value leaves the matching view
     * as the layout defines it.
     */
    public String title = null;
    public String leftText = null;
    public String rightText = null;

    public static ConfirmDialogFragment newInstance(String title, String leftString, String rightString){
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("leftString", leftString);
        args.putString("rightString", rightString);

        ConfirmDialogFragment fragment = new ConfirmDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void updateButtons(){
        // The left text decides the case: left only shows one button and both show two. A null
        // left text leaves the buttons as laid out even when a right text is set.
        if(leftText != null && rightText == null){
            showSingleButton(leftText);
        }else if(leftText != null && rightText != null){
            setButtonTexts(leftText, rightText);
        }
    }

    public void setButtonTexts(String lString, String rString){
        rcb_left.setText(lString);
        rcb_right.setText(rString);
        // Makes the divider and right button visible again, since showSingleButton on this same
        // instance may have hidden them.
        iv_button_divide.setVisibility(View.VISIBLE);
        rcb_right.setVisibility(View.VISIBLE);
    }

    public void showSingleButton(String text){
        rcb_left.setText(text);
        iv_button_divide.setVisibility(View.GONE);
        rcb_right.setVisibility(View.GONE);
    }


    public void updateTitle(){
        // A null title keeps whatever text the layout gives the title view.
        if(title != null){
            tv_title.setText(title);
        }
    }

    /***
     * 1. 有2个按钮的情况，参数列表是 (title, leftString, rightString)
     * 2. 有1个左按钮，参数列表是(title, leftString,null)
     * ***/
    @OnClick({R.id.rcb_right, R.id.rcb_left})
    public void onButtonClick(View view){
        // Dismisses before notifying, so the listener runs while the dialog is already closing;
        // the index is 0 for the left button and 1 for the right.
        dismiss();
        switch (view.getId()){
            case R.id.rcb_left:
                if(listener != null)
                    listener.onChoose(0);
                break;
            case R.id.rcb_right:
                if(listener != null)
                    listener.onChoose(1);
                break;
        }
    }

    @Override
    public void onCreate(@androidx.annotation.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments must be non-null here, so the fragment has to be created through
        // newInstance.
        title = getArguments().getString("title");
        leftText = getArguments().getString("leftString");
        rightText = getArguments().getString("rightString");
    }

    @androidx.annotation.Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view =  inflater.inflate(R.layout.fragment_dialog_confirm, container, false);
        ButterKnife.bind(this, view);

        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Buttons are set once when the view is built; the title waits for onStart.
        updateButtons();
        return view;
    }

    @Override
    public void onStart() {
        Window dialogWindow = getDialog().getWindow();
        float density = getResources().getDisplayMetrics().density;
        // Leaves 100 dp in total beside the dialog: at a density of 2.0 that is 200 px, so if
        // ScreenUtils2 reports a 1080 px wide screen the window is 880 px wide.
        int margin = (int) (100 * density);

        dialogWindow.setLayout(ScreenUtils2.getScreenWidth(getActivity()) - margin, WindowManager.LayoutParams.WRAP_CONTENT);

        super.onStart();

        // Applied after super.onStart, on every start of the dialog.
        updateTitle();
    }

    public void setOnButtonClickListener(OnChooseListener listener){
        this.listener = listener;
    }

    public interface OnChooseListener{
        void onChoose(int index);
    }
}

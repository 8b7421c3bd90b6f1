/*
 * Shows or hides the soft keyboard through InputMethodManager. Opening requests focus and then
 * asks for input, either at once or after a delay posted on the view. Hiding uses the view's
 * window token with the application's input service.
 */
package com.welreno.zj.android.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.welreno.zj.android.application.MyApplication;

public class KeyBoardUtils {
    public static void openKeyBord(EditText mEditText) {

        // Always waits 200 ms before showing the keyboard.
        openInput(mEditText, 200);

    }

    /**
     * 隐藏键盘
     *
     * @param mEditText editText
     */
    public static void hideKeyBord(final EditText mEditText) {
        InputMethodManager imm = (InputMethodManager) MyApplication.getMyApplication().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mEditText.getWindowToken(), 0); //隐藏键盘
    }

    public static void openInput(final View editText, long time) {
        try {
            if (time > 0) {
                // The delayed runnable runs later from the view's queue, outside the outer try, so
                // it catches and prints its own exceptions.
                editText.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            editText.requestFocus();
                            ((InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                                    .showSoftInput(editText, 0);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, time);
            } else {
                editText.requestFocus();
                ((InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                        .showSoftInput(editText, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

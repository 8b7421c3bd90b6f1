/*
 * Edit text for phone numbers that keeps a space after the third and seventh digit while the user
 * types, so "12345678901" shows as "123 4567 8901". A TextWatcher rebuilds the text on each
 * change, writes it back with setText and moves the cursor to where it belongs; that setText
 * re-enters the watcher, which stops once the text is already formatted. getTextContent returns
 * the text without spaces, and afterTextChanged forwards changes to an optional listener.
 */
package com.welreno.zj.android.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 电话号码输入
 */

public class PhoneEditText extends AppCompatEditText {

    public PhoneEditText(Context context) {
        super(context);
        init(context);
    }

    public PhoneEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PhoneEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * 获取文本的内容。
     */
    public String getTextContent() {
        // Removes every space, not only the formatting ones, so "123 4567 8901" yields
        // "12345678901".
        return getText().toString().trim().replace(" ", "");
    }

    /**
     * 格式化设置文本内容
     */
    public void setPhoneText(String phone){
        // Only 11-character input is formatted and set; any other length leaves the field
        // unchanged. Inserting at 7 before 3 keeps the first insert from shifting the second:
        // "12345678901" becomes "1234567 8901", then "123 4567 8901".
        if (phone.length()==11){
            StringBuffer phoneBuff=new StringBuffer(phone);
            phoneBuff.insert(7," ");
            phoneBuff.insert(3," ");
            setText(phoneBuff.toString());
            setSelection(phoneBuff.toString().length());
        }
    }

    public TextChangeListener listener;

    private void init(Context context) {
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int cursorPos, int before, int count) {
                new StringBuilder().append(s).append("--").append(String.valueOf(cursorPos)).append("--")
                        .append(String.valueOf(before)).append("--").append(String.valueOf(count));

                // Empty text needs no formatting and also ends the re-entry after the field is
                // cleared.
                if (s == null || s.length() == 0) return;
                StringBuilder sb = new StringBuilder();

                // Spaces at input positions 3 and 8 are kept and all others dropped; after each
                // appended character, if the result reaches length 4 or 9 without ending in a
                // space, a space goes before that character, so "1234" becomes "123 4".
                for (int i = 0; i < s.length(); i++) {
                    // 第3、8位之外的空格都去掉
                    if (i != 3 && i != 8 && s.charAt(i) == ' ') {
                        continue;
                    }

                    sb.append(s.charAt(i));
                    if ((sb.length() == 4 || sb.length() == 9) && sb.charAt(sb.length() - 1) != ' ') {
                        sb.insert(sb.length() - 1, ' ');
                    }
                }

                // Rewrites only when formatting changed the text; this check is what ends the
                // re-entry caused by setText.
                if (!sb.toString().equals(s.toString())) {
                    // 光标位置 = 当前位置+1，遇到插入的空格时再调整
                    int index = cursorPos + 1;
                    if (cursorPos < (sb.length() - 1) && sb.charAt(cursorPos) == ' ') {
                        if (before == 0) {
                            index += 1;
                        } else {
                            index -= 1;
                        }
                    } else {
                        if (before == 1) index -= 1;
                    }
                    setText(sb.toString());
                    // Clamped so setSelection never gets a position past the end of the new text.
                    int position = index > sb.length() ? sb.length() : index;
                    PhoneEditText.this.setSelection(position);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // When onTextChanged rewrites the text, this runs once for the nested setText and
                // again for the original edit, so the listener can be called twice per keystroke.
                if (listener != null) {
                    listener.onEditableChanged(editable);
                }
            }
        });
    }

    /**
     * 文本变化监听器。 通知外部
     */
    public void setListener(TextChangeListener listener) {
        this.listener = listener;
    }

    public interface TextChangeListener {
        public void onEditableChanged(Editable editable);
    }

}

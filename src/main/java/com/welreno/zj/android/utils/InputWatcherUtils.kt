/*
 * Attaches a watcher to an EditText. It strips characters rejected by
 * StringUtils.removeInvalidChars, passes the changed range to MoonUtil.replaceEmoticons, and trims
 * input beyond 5000 counted characters backwards from the cursor.
 */
package com.welreno.zj.android.utils

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import com.welreno.common.view.glide.TestStringUtil

object InputWatcherUtils {
    fun addLengthLimit(context: Context, text: EditText?) {
        // A null EditText is ignored.
        text?.addTextChangedListener(InputTextWatcher(text, context))
    }

    private class InputTextWatcher(private val text: EditText, private val context: Context) :
        TextWatcher {
        /**
         * Start and count of the latest change. onTextChanged saves them, and afterTextChanged
         * passes that range to MoonUtil.replaceEmoticons.
         */
        var start = 0
        var count = 0
        override fun afterTextChanged(s: Editable) {
            // Detaches itself so the edits to s below do not re-enter this watcher; it is re-added
            // at the end.
            text.removeTextChangedListener(this)
            MoonUtil.replaceEmoticons(context, s, start, count)
            var index = text.selectionEnd
            text.removeTextChangedListener(this)
            // 超出长度限制时从光标处向前删除字符
            while (TestStringUtil.counterChars(s.toString()) > 5000 && index > 0) {
                s.delete(index - 1, index)
                index--
            }
            text.setSelection(index)
            text.addTextChangedListener(this)
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            this.start = start
            this.count = count
            val input = text.text.toString()
            val output = StringUtils.removeInvalidChars(input)
            // setText fires the listeners again. The second pass finds nothing to strip, so it
            // stops there, and the cursor moves to the end.
            if (input != output) {
                text.setText(output)
                text.setSelection(output.length)
            }
        }

    }
}

/*
 * Wires one TextWatcher onto an EditText to clean text as it is typed. onTextChanged strips what
 * StringUtils.removeInvalidChars rejects and stores the change's start and count. afterTextChanged
 * then hands that range to MoonUtil.replaceEmoticons and trims text until
 * TestStringUtil.counterChars is at most 5000.
 */
package com.welreno.zj.android.utils

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import com.welreno.common.view.glide.TestStringUtil

/**
 *emoji 表情过滤器
 */
object EmojiFilterUtil {
    fun filterEmoji(context: Context,editContent: EditText?) {
        editContent?.addTextChangedListener(object : TextWatcher {
            var count = 0
            var start = 0
            override fun onTextChanged(arg0: CharSequence, start: Int, before: Int, count: Int) {
                this.start = start
                this.count = count
                val editable = editContent.text.toString()
                val str = StringUtils.removeInvalidChars(editable)
                // Text is replaced and the cursor moved to the end only when filtering changed
                // something.
                if (editable != str) {
                    editContent.setText(str)
                    editContent.setSelection(str.length)
                }
            }
            override fun beforeTextChanged(arg0: CharSequence, arg1: Int, arg2: Int,
                                           arg3: Int) {

            }

            override fun afterTextChanged(arg0: Editable) {
                // The watcher is detached while this method edits the Editable and reattached at
                // the end, so these edits do not re-enter it.
                editContent.removeTextChangedListener(this)
                MoonUtil.replaceEmoticons(context, arg0, start, count)
                var selectionEnd = editContent.selectionEnd
                editContent.removeTextChangedListener(this)
                // Each pass deletes the one character just before the cursor and steps the cursor
                // back. It stops once the count is within 5000 or the cursor reaches 0.
                while (TestStringUtil.counterChars(arg0.toString())>5000 && selectionEnd > 0) {
                    //超过长度限制
                    arg0.delete(selectionEnd-1, selectionEnd)
                    selectionEnd--
                }
                editContent.setSelection(selectionEnd)
                editContent.addTextChangedListener(this)
            }

        })
    }
}

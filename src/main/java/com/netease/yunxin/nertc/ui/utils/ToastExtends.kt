/*
 * Shows the receiver string as a long or short Toast in the given context.
 */
package com.netease.yunxin.nertc.ui.utils

import android.content.Context
import android.widget.Toast

/**
 * Toast扩展
 */
fun String.toastLong(context: Context) {
    Toast.makeText(context, this, Toast.LENGTH_LONG).show()
}

fun String.toastShort(context: Context) {
    Toast.makeText(context, this, Toast.LENGTH_SHORT).show()
}

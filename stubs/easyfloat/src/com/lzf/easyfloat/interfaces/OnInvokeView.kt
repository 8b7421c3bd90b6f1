// Stand-in for EasyFloat (not served): called with the float's content view once it is created.
package com.lzf.easyfloat.interfaces

import android.view.View

fun interface OnInvokeView {
    fun invoke(view: View)
}

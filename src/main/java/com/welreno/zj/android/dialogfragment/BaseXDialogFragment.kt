/*
 * Inflates a subclass's layout as the dialog content and sets the dialog window's gravity when the
 * dialog starts.
 */
package com.welreno.zj.android.dialogfragment

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment

/** Dialog fragment built from a layout resource and placed on screen by setGravity. */
abstract class BaseXDialogFragment : DialogFragment() {

    abstract fun getLayoutResourceId(): Int

    /**
     * Subclasses return a Gravity value here, and the default centres the dialog.
     */
    open fun setGravity(): Int = Gravity.CENTER

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(getLayoutResourceId(), container, false)

    override fun onStart() {
        super.onStart()
        // Applied in onStart, when the dialog and its window exist.
        dialog?.window?.setGravity(setGravity())
    }
}

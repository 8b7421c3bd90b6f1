/*
 * Dialog docked at the bottom of the screen that offers camera, album or cancel. A camera or album
 * tap reports its code to the PickerListener given through setOnClick, then closes the dialog. The
 * host must call setOnClick before either option is tapped, because onClickListener is lateinit
 * and is read without a check. mIsShowExample shows or hides an example section of the layout.
 * Window settings are applied in two places: onCreateView anchors the window at the bottom at full
 * width, and onStart sets match-parent width with wrap-content height.
 */
package com.welreno.zj.android

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment

/**
 * The constructor flag is not saved into arguments, so a recreated instance gets the default
 * false; onCreate dismisses such instances anyway.
 */
class ModifyAvatarDialog constructor(var mIsShowExample: Boolean = false) : DialogFragment() {

    companion object {
        /**
         * SELECT_CAMERA and SELECT_PHOTO are the codes passed to PickerListener; IMAGE_PICKER
         * holds the same value as SELECT_CAMERA.
         */
        const val IMAGE_PICKER = 1
        const val SELECT_CAMERA = 1
        const val SELECT_PHOTO = 2
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run in onCreate, before the dialog is created, for HeadImgTheme to apply
        // to it.
        setStyle(STYLE_NORMAL, R.style.HeadImgTheme)
        // A recreated instance has lost its onClickListener, so it closes itself.
        if (savedInstanceState != null) dismissAllowingStateLoss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // The title bar is removed before the inflated layout is attached to the dialog.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val window = dialog?.window
        val params = window?.attributes
        params?.gravity = Gravity.BOTTOM
        params?.width = WindowManager.LayoutParams.MATCH_PARENT
        window?.attributes = params
        return inflater.inflate(R.layout.dialog_select_modify_avatar, container,false)
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT)
    }

    /**
     * Set through setOnClick before the user taps camera or album; reading it while unset throws
     * UninitializedPropertyAccessException.
     */
    lateinit var onClickListener: PickerListener

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (mIsShowExample){
            requireView().findViewById<ConstraintLayout>(R.id.cl_example).visibility=View.VISIBLE
        } else {
            requireView().findViewById<ConstraintLayout>(R.id.cl_example).visibility=View.GONE
        }
        // Click listeners are attached only while the fragment has an activity; otherwise the
        // three buttons do nothing.
        activity?.let {
            view.findViewById<TextView>(R.id.tv_camera).setOnClickListener {
                //1：相机
                onClickListener.onClickListener(SELECT_CAMERA)
                // The listener is notified before dismissing, and any exception from dismiss, such
                // as one raised after state has been saved, is ignored.
                try {
                    dismiss()
                } catch (e: Exception) {
                }
            }
            view.findViewById<TextView>(R.id.tv_album).setOnClickListener {
                onClickListener.onClickListener(SELECT_PHOTO)
                try {
                    dismiss()
                } catch (e: Exception) {
                }
            }
            // Cancel closes the dialog without notifying the listener, so the host gets no
            // callback.
            view.findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
                try {
                    dismiss()
                } catch (e: Exception) {
                }
            }
        }
    }


    interface PickerListener {
        fun onClickListener(type: Int)
    }

    /**
     * Replaces any listener set earlier; call it after construction and before the dialog is
     * shown.
     */
    fun setOnClick(onClickListener: PickerListener) {

        this.onClickListener = onClickListener
    }


}

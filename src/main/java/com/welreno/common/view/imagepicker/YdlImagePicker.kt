/*
 * Entry point that forwards to ImagePickerFragment.start, which attaches the fragment and opens
 * the picker.
 */
package com.welreno.common.view.imagepicker

import androidx.appcompat.app.AppCompatActivity

object YdlImagePicker {
    fun startPicker(activity: AppCompatActivity, openCamera: Boolean, callback: PickerCallback) {
        ImagePickerFragment.start(activity, openCamera, callback)
    }
}

/*
 * Receives the picker's outcome: either the chosen image list or a failure notice.
 */
package com.welreno.common.view.imagepicker

import com.lzy.imagepicker.bean.ImageItem

interface PickerCallback {
    fun onSuccess(images:ArrayList<ImageItem>)
    fun onFail()
}

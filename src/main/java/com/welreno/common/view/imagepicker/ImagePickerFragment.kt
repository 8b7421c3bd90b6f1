/*
 * Opens the image grid screen from a fragment with no view and passes the picked items to a
 * PickerCallback. start attaches the fragment and puts the camera flag in its arguments. onCreate
 * reads that flag and starts the picker with request code 0. onActivityResult then sends the
 * result to the callback.
 */
package com.welreno.common.view.imagepicker

import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.lzy.imagepicker.ImagePicker
import com.lzy.imagepicker.bean.ImageItem
import com.lzy.imagepicker.ui.ImageGridActivity

class ImagePickerFragment : Fragment() {
    companion object {
        fun start(activity: AppCompatActivity, openCamera: Boolean, callback: PickerCallback) {
            val fragment = ImagePickerFragment()
            // The callback lives only on this instance and not in the arguments, so a fragment the
            // system recreates has a null callback and its results reach no one.
            fragment.pickerCallback = callback
            val bundle = Bundle()
            bundle.putBoolean("open_camera", openCamera)
            fragment.arguments = bundle

            val manager = activity.supportFragmentManager
            val transaction = manager.beginTransaction()
            // The fragment is added without a container under the tag "picker";
            // commitAllowingStateLoss lets this run even after the activity has saved its state.
            transaction.add(fragment, "picker").commitAllowingStateLoss()
        }
    }

    private var openCamera = false

    private var pickerCallback: PickerCallback? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // start always sets this bundle; if arguments were missing, the !! would throw.
        openCamera = arguments?.getBoolean("open_camera", false)!!
        val intent = Intent(activity, ImageGridActivity::class.java)
        intent.putExtra(ImageGridActivity.EXTRAS_TAKE_PICKERS, openCamera)
        startActivityForResult(intent, 0)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only RESULT_CODE_ITEMS is handled; any other result, including a cancel, calls neither
        // callback method.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == 0) {
                val images = data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS) as ArrayList<ImageItem>
                pickerCallback?.onSuccess(images)
            } else {
                pickerCallback?.onFail()
                Toast.makeText(activity, "没有数据", Toast.LENGTH_SHORT).show()
            }
        }
    }
}

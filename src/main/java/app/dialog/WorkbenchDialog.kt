/*
 * Shows a centered popup built from a WxPartnersBean: its title, its content preceded by an inline
 * icon, and an open button that starts NewH5Activity. The binding is inflated at construction and
 * attached in onCreate. Title and content are read from bean in onCreate, but the URL is read only
 * when the button is clicked.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.SpannableString
import android.text.style.ImageSpan
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.core.content.ContextCompat
import app.model2.WxPartnersBean
import com.jalvitra.im_base.R
import com.welreno.zj.android.R as ResourceIds
import com.welreno.zj.android.databinding.DialogWorkbenchViewBinding
import com.welreno.zj.android.h5.H5Params
import com.welreno.zj.android.h5.NewH5Activity

class WorkbenchDialog(mContext: Context, bean: WxPartnersBean) : Dialog(mContext, R.style.dialog_default_style) {

    var bean: WxPartnersBean? = bean
    var binding: DialogWorkbenchViewBinding? = null
    
    init {
        binding = DialogWorkbenchViewBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding?.root?.let {
            setContentView(it)
        }
        window?.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT)
        var lp: WindowManager.LayoutParams = WindowManager.LayoutParams()
        // Copying the current attributes into a fresh LayoutParams keeps the wrap-content size set
        // just above, while only the gravity changes.
        lp.copyFrom(window?.attributes)
        lp.gravity = Gravity.CENTER
        window?.attributes = lp
        binding?.dialogTitle?.text = bean?.title
        // The two leading spaces give the icon a character to replace. The span at index 0 covers
        // the first space, and the second space stays as a gap before the text.
        var builder: SpannableString = SpannableString("  " + bean?.content)
        var drawable: Drawable? = ContextCompat.getDrawable(context, ResourceIds.mipmap.workbench_pay_hint_icon)
        drawable?.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)//需要设置drawable的范围大小,不设置则图片不显示
        var imageSpan: ImageSpan? = null
        if (drawable != null){
            imageSpan = ImageSpan(drawable, ImageSpan.ALIGN_BASELINE)
        }
        builder.setSpan(imageSpan, 0, 1, 0)
        binding?.dialogContent?.text = builder
        binding?.dialogCancel?.setOnClickListener(::onCancelClick)
        binding?.dialogOpen?.setOnClickListener(::onFirstButtonClick)
    }

    private fun onCancelClick(v: View){
        dismiss()
    }

    private fun onFirstButtonClick(v: View){
        // If bean or its buttons are null, or the list is empty, H5Params receives a null url.
        NewH5Activity.start(context, H5Params(bean?.buttons?.firstOrNull()?.url))
        dismiss()
    }

}

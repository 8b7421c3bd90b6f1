package app.result

import androidx.lifecycle.MutableLiveData
import app.event.MessageEvent
import com.welreno.zj.android.R
import app.util3.AppContext

/**
 * UI逻辑实现的基类,封装常用的UI方法:
 * 打开关闭Loading
 * 显示Toast
 * 认证失败时的处理
 * 网络无连接时的处理
 */
interface BaseView {
    /**
     * 显示等待框
     * @param text 等待框中显示的文字
     */
    fun showLoading(text: String = AppContext.getContext().getString(R.string.dialog_loading_data))

    /**
     * 显示Toast
     * @param text Toast中的文字
     */
    fun showToast(text: String = "")

    /**
     * 隐藏显示的等待框
     */
    fun dismissLoading()

    /**
     * 验证失败时的返回逻辑
     */
    fun authenticationFailed()

    /**
     * finish该包含改View的页面
     */
    fun finishPage()

    /**
     * 当网络无连接时的处理
     */
    fun unableToConnectToTheNetwork()

    /**
     * 获取事件的LiveData
     */
    fun getEventLiveData(): MutableLiveData<MessageEvent>

}

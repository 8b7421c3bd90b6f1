/*
 * Base activity that connects every screen to shared app services over its lifecycle. `onCreate`
 * prepares orientation and the status bar before `super.onCreate`, then registers the activity in
 * `ActivityStack` and creates a screenshot listener once privacy is agreed. `onResume` and
 * `onStop` maintain a separate companion stack of visible activities, toggle `WebConfig.isActive`,
 * and start or stop screenshot listening. `onDestroy` removes the activity from `ActivityStack`.
 * The companion queries and finishes activities through `ActivityStack`'s stack, and the instance
 * side shows loading, confirm and auto-dispatch popups.
 */
package com.welreno.zj.android.base

import android.annotation.SuppressLint
import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.os.Bundle
import androidx.annotation.CallSuper
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import app.common2.WebConfig
import app.event4.LevelEvent
import app.floatwindow.MessageFloatManager
import app.log.ExpertLogManager
import app.statusbar.StatusBarCompat
import app.util3.ActivityStack
import com.umeng.analytics.MobclickAgent
import com.welreno.zj.android.dialogfragment.ConfirmDialogFragment
import com.welreno.zj.android.dialogfragment.LoadingDialogFragment
import com.welreno.zj.android.utils.DeviceInfoUtils
import com.welreno.zj.android.utils.Logger
import com.welreno.zj.android.utils.ScreenShotListenManager
import com.welreno.zj.android.view.popupwindow.AutoOrderPopup
import push.PushExtrasBean
import locale.ContextWrapperHelper
import java.util.Stack
import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic

/**
 * Activity基类
 */
@SuppressLint("Registered")
open class BaseActivity : AppCompatActivity() {
    /**
     * Set true only by a successful `startScreenShotListen` and false by `stopScreenShotListen`,
     * so repeated `onResume` calls never register the listener twice.
     */
    @JvmField
    var isHasScreenShotListener: Boolean = false
    /**
     * Stays null when privacy was not agreed at `onCreate`; both start and stop then do nothing.
     */
    var screenShotListenManager: ScreenShotListenManager? = null

    @JvmField
    var mContext: Activity? = null
    /**
     * While the dialog is not dismissed, the same instance is reused, so a later
     * `showProgressDialog` keeps the first message and ignores its `msg`.
     */
    var loadingDialogFragment: LoadingDialogFragment? = null

    private var customServiceFragment: ConfirmDialogFragment? = null

    /**
     * Returns true only if some running process has this package's name and foreground importance;
     * returns false when the system returns a null list.
     */
    private fun isAppOnForeground(): Boolean {
        val activityManager = applicationContext.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val packageName = applicationContext.packageName
        /**
         * 获取Android设备中所有正在运行的App
         */
        val appProcesses = activityManager.runningAppProcesses ?: return false
        for (appProcess in appProcesses) {
            if (appProcess.processName == packageName && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true
            }
        }
        return false
    }

    @CallSuper
    open fun beforeInitView(){
    }
    /**
     * 在setContentView()方法之前调用
     */
    open fun beforeSetContentView(){
    }

    /**
     * Default false leaves the status bar untouched; `setStatusBarBlackFont` is consulted only
     * when this returns true.
     */
    open fun turnOnImmersiveStatusBar(): Boolean = false

    open fun setStatusBarBlackFont(): Boolean = false

    /** 在适当位置调用来设置（开启/关闭）沉浸式状态栏 */
    private fun setImmersiveStatusBar() {
        //开启沉浸式状态栏
        if (turnOnImmersiveStatusBar()) {
            //让布局覆盖到状态栏
            StatusBarCompat.clearTranslucentStatusBar(window)
            //设置字体颜色
            if (setStatusBarBlackFont()) {
                StatusBarCompat.enableDarkStatusBar(this)
            } else {
                StatusBarCompat.enableLightStatusBar(this)
            }
        }
    }


    /**
     * Order matters: the orientation reset and status-bar flags happen before `super.onCreate`,
     * and `beforeSetContentView` runs last. Subclasses such as `BaseActivityWithViewBinding` call
     * `setContentView` after this returns.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        ActivityOrientationHelper.resetOrientationIfNeeded(this)
        setImmersiveStatusBar()//设置沉浸式状态栏
        super.onCreate(savedInstanceState)
        mContext = this
        beforeInitView()
        // Paired with `ActivityStack.removeActivity` in `onDestroy`.
        ActivityStack.addActivity(this)
        ExpertLogManager.getInstance().writeLogAsync("onCreate:" + javaClass.simpleName)
        if (DeviceInfoUtils.isPrivacyAgreed()) {
            screenShotListenManager = ScreenShotListenManager.newInstance(this)
        }

        beforeSetContentView()//初始化View之前
    }

    /**
     * 开始截屏监听
     */
    open fun startScreenShotListen() {
        // The listener ignores its argument and turns log writing off in `ExpertLogManager`
        // whenever a screenshot is reported.
        if (!isHasScreenShotListener && screenShotListenManager != null) {
            screenShotListenManager!!.setListener { s ->
                ExpertLogManager.getInstance().setEnabled(false)
            }
            screenShotListenManager!!.startListen()
            isHasScreenShotListener = true
        }
    }

    /**
     * 停止截屏监听
     */
    private fun stopScreenShotListen() {
        if (isHasScreenShotListener && screenShotListenManager != null) {
            screenShotListenManager!!.stopListen()
            isHasScreenShotListener = false
        }
    }

    override fun onDestroy() {
        Logger.d("on activity exit: " + javaClass.name)
        super.onDestroy()
        ActivityStack.removeActivity(this)
        // Any dialog still attached is dismissed with state loss allowed, because the activity is
        // already past `super.onDestroy`.
        dismissProgressDialog()
    }

    fun dismissProgressDialog() {
        try {
            // Exceptions are swallowed. When the fragment is not added, the reference is kept, so
            // the next show reuses it.
            if (loadingDialogFragment != null && loadingDialogFragment!!.isAdded) {
                loadingDialogFragment!!.dismissAllowingStateLoss()
                loadingDialogFragment = null
            }
        }catch (e:Exception){}

    }

    /**
     * Pops the top of `ActivityStack`, which need not be this activity. It finishes the rest
     * through `finishAll`, then pushes the saved entry back on top.
     */
    fun finishAllExceptCurrentActivity() {
        if (ActivityStack.getActivityCount() == 0) return
        val currentActivity = ActivityStack.getActivities().pop() as Activity
        finishAll()
        ActivityStack.getActivities().push(currentActivity)
    }

    /**
     * Synchronized on this activity. `showNow` commits immediately, and any exception, such as one
     * thrown after state is saved, silently cancels the show.
     */
    @Synchronized
    fun showProgressDialog(msg: String?) {
        try {
            if (loadingDialogFragment == null) {
                loadingDialogFragment = LoadingDialogFragment.newInstance(msg)
            }
            if (!loadingDialogFragment!!.isAdded) {
                loadingDialogFragment!!.showNow(
                    supportFragmentManager,
                    BaseActivity::class.java.simpleName
                )
            }
        }catch (e:Exception){
            return
        }


    }

    /**
     * Created lazily on the first push event and reused for every later one.
     */
    var auto: AutoOrderPopup? = null
    /**
     * 自动派单消息
     */
    fun onEvent(extrasBean: PushExtrasBean) {
        if (auto ==null){
            auto = AutoOrderPopup(this)
            Logger.e("自动派单消息  auto =null")
        }
        // Only the exact string "0" opens; any other value, including null, takes the close
        // branch. Both open branches enqueue the same order and differ only in logging.
        if ("0" == extrasBean.isOpen){
            //开始自动派单
            Logger.e("自动派单消息  isOpen = 0")
            if (auto !=null && !auto!!.isShowing){
                Logger.e("自动派单消息  isShowing == false")
                auto?.enqueueOrder(extrasBean.relationId, window.decorView)
                Logger.e("自动派单消息 auto show")
            }else{
                auto?.enqueueOrder(extrasBean.relationId, window.decorView)
                Logger.e("自动派单消息 auto setData")
            }
        }else{
            Logger.e("自动派单消息  isOpen = 1")
            //关闭自动派单
            if (auto !=null && auto!!.isShowing && auto?.orderId == extrasBean.relationId){
                Logger.e("自动派单消息  isShowing == true")
                auto?.dismiss()
                Logger.e("自动派单消息  auto?.dismiss()")
            }
        }

    }

    fun onEventMainThread(levelEvent: LevelEvent?) {
        if (levelEvent == null) return
        if (levelEvent.level != 0 && levelEvent.level <= 99) {
            val m = levelEvent.level
        }
        // Every non-null event reaches the badge, whatever its level.
        MessageFloatManager.setBadgeCount(levelEvent)
    }

    public override fun onPause() {
        super.onPause()
        MobclickAgent.onPause(this)
    }

    override fun onResume() {
        // Removing before adding moves this activity to the top without duplicates, so
        // `currentActivity` returns the most recently resumed activity.
        activeActivityStack.remove(this)
        activeActivityStack.add(this)
        super.onResume()
        if (DeviceInfoUtils.isPrivacyAgreed()) {
            // Set on every resume after privacy is agreed; only `onStop` clears it.
            if(!WebConfig.isActive){
                WebConfig.isActive=true
            }
            startScreenShotListen()
        }
        MobclickAgent.onResume(this)
        judgeShowGlobalMessageDialog()
    }

    private fun judgeShowGlobalMessageDialog() {
        MessageFloatManager.updateBadgeVisibility(this)
    }

    override fun onStop() {
        // Dropping the activity here makes `currentActivity` fall back to an earlier resumed
        // activity, or to `ActivityStack`'s top when none remain.
        activeActivityStack.remove(this)
        super.onStop()
        if (DeviceInfoUtils.isPrivacyAgreed()) {
            // The flag is cleared only when no process of this package reports foreground
            // importance at the moment this activity stops.
            if(!isAppOnForeground()){
                WebConfig.isActive=false
            }
            stopScreenShotListen()
        }

    }

    /**
     * Null is ignored. If the dialog is added and a fragment exists under `tag`, it is just shown.
     * In every other case pending transactions are flushed, then the dialog is removed and
     * re-added under `tag`. For example, a dialog added under a different tag ends up re-added
     * under this one.
     */
    fun showFragment(fragmentDialog: DialogFragment?, tag: String) {
        if (fragmentDialog == null) {
            return
        }
        val ft = supportFragmentManager.beginTransaction()
        if (fragmentDialog.isAdded) {
            if (supportFragmentManager.findFragmentByTag(tag) != null) {
                ft.show(fragmentDialog)
            } else {
                supportFragmentManager.executePendingTransactions()
                ft.remove(fragmentDialog)
                ft.add(fragmentDialog, tag)
            }
        } else {
            supportFragmentManager.executePendingTransactions()
            ft.remove(fragmentDialog)
            ft.add(fragmentDialog, tag)
        }
        ft.commitAllowingStateLoss()
    }

    /**
     * 客服对话框
     * @param title
     * @param leftText
     * @param rightText
     * @param rightOnClick
     */
    fun showCustomServiceFragment(
        title: String,
        leftText: String? = null,
        rightText: String? = null,
        leftOnClick:()->Unit={},
        rightOnClick: () -> Unit = {}
    ) {
        // Only one confirm dialog is kept: the previous one is dismissed before its reference is
        // replaced.
        customServiceFragment?.dismiss()
        customServiceFragment =
            ConfirmDialogFragment.newInstance(title, leftText, rightText)
        // A `type` other than 0 or 1 triggers neither callback.
        customServiceFragment?.setOnButtonClickListener {type ->
            // 0：左侧按钮，1：右侧按钮
            when(type){
                0 ->leftOnClick()
                1 ->rightOnClick()
            }
        }
        customServiceFragment?.show(fragmentManager, customServiceFragment?.javaClass?.simpleName)
    }

    override fun attachBaseContext(newBase: Context) {
        // Every resource lookup of this activity goes through the context returned by
        // `ContextWrapperHelper.wrap`.
        super.attachBaseContext(ContextWrapperHelper.wrap(newBase))
    }

    companion object {
        /**
         * Shared by all instances. It holds activities between `onResume` and `onStop`, most
         * recent on top, and is separate from `ActivityStack`.
         */
        private val activeActivityStack = Stack<Activity>()

        /** The activity in front: the last resumed one not yet stopped, else the top of the stack. */
        @JvmStatic
        fun currentActivity(): Activity = if (activeActivityStack.isEmpty()) topActivity else activeActivityStack.peek()

        /**
         * Same result as `currentActivity`, exposed under a getter-style name.
         */
        @JvmStatic
        fun getCurrentActivity(): Activity = currentActivity()

        @JvmStatic
        fun finishAll() {
            ActivityStack.finishAll()
        }

        /**
         * Counts only resumed-and-not-stopped activities, unlike `activityCount`, which counts all
         * of `ActivityStack`.
         */
        fun getStackSize(): Int {
            return activeActivityStack.size
        }

        /**
         * 获取当前界面中activity的个数
         *
         * @return
         */
        val activityCount: Int
            get() = ActivityStack.getActivityCount()

        @JvmStatic
        val topActivity: Activity
            get() = ActivityStack.getTopActivity()

        /**
         * 判断当前的activity是否存在
         */
        fun isActivityExists(name: Class<*>): Boolean {
            Logger.e("activityIsExists-------------name=$name")
            // Compares exact runtime classes, so an instance of a subclass of `name` does not
            // match.
            for (RxActivity in ActivityStack.getActivities()) {
                Logger.e("activityIsExists-------------RxActivity=" + RxActivity.javaClass)
                if (RxActivity.javaClass == name) {
                    Logger.e("activityIsExists--------------lalalalla")
                    return true
                }
            }
            return false
        }

        /**
         * Empties `ActivityStack`, finishing every entry whose class is not exactly `clazz`. When
         * several entries match, each later pop overwrites `tgtActivity`, so only the lowest match
         * is pushed back; the higher matches leave the stack without `finish()`.
         */
        fun finishAllExcept(clazz: Class<out Activity>) {
            var tgtActivity: Activity? = null
            while (!ActivityStack.getActivities().empty()) {
                if (ActivityStack.getActivities().peek().javaClass == clazz) {
                    tgtActivity = ActivityStack.getActivities().pop()
                } else {
                    ActivityStack.getActivities().pop().finish()
                }
            }
            if (tgtActivity != null) {
                ActivityStack.getActivities().push(tgtActivity)
            }
        }

        /**
         * `count` must not exceed the stack size, since `Stack.pop` throws `EmptyStackException`
         * on an empty stack. A `count` of 0 or less finishes nothing.
         */
        fun finishTop(count: Int) {
            if (ActivityStack.getActivityCount() == 0) return
            for (i in 0 until count) {
                ActivityStack.getActivities().pop().finish()
            }
        }
    }
}

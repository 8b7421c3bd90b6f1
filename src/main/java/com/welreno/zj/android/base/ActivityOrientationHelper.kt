/*
 * Resets an Activity's requested screen orientation to unspecified by writing the
 * `screenOrientation` of the `ActivityInfo` held in its private `mActivityInfo` field, reached
 * through reflection. `resetOrientationIfNeeded` performs the reset only when `isOrientationSafe`
 * returns false. `isActivityTranslucent` works the same way: it reads the hidden Window styleable
 * and calls the hidden `ActivityInfo.isTranslucentOrFloating`. Every reflection failure is printed
 * and reported as false.
 */
package com.welreno.zj.android.base

import android.annotation.SuppressLint
import android.app.Activity
import android.content.pm.ActivityInfo
import android.content.res.TypedArray
import java.lang.reflect.Method

/**
 * Activity方向工具类
 */
object ActivityOrientationHelper {
    /**
     * 方向不安全时将Activity方向重置为未指定
     */
    fun resetOrientationIfNeeded(activity: Activity) {
        // Called from `BaseActivity.onCreate` before `super.onCreate`, so any reset is in place
        // before the base class starts its work.
        if (!isOrientationSafe(activity)) {
            setOrientationUnspecified(activity)
        }
    }

    /**
     * 无需重置Activity方向时返回true
     */
    fun isOrientationSafe(activity: Activity): Boolean {
        return true
    }

    /**
     * 判断Activity是否是透明或浮动窗口样式
     *
     * @param activity
     * @return true：透明或浮动窗口样式
     */
    @SuppressLint("PrivateApi")
    fun isActivityTranslucent(activity: Activity): Boolean {
        //isTranslucentOrFloating是Android源码隐藏
        var isTranslucentOrFloating = false
        // Declared outside the try so that `finally` can recycle the array even when a later
        // reflection step throws.
        var ta: TypedArray? = null
        try {
            // If the internal class cannot be found or is blocked, the exception lands in the
            // catch and the result stays false.
            @SuppressLint("PrivateApi") val styleableClass = Class.forName("com.android.internal.R\$styleable")
            val windowField = styleableClass.getField("Window")
            // `Window` is a static field, so it is read with a null receiver; it holds the
            // attribute ids passed to `obtainStyledAttributes`.
            val windowStyle = windowField[null] as IntArray
            ta = activity.obtainStyledAttributes(windowStyle)
            // `getMethod` only finds public methods, so a platform that hides or renames the
            // method throws `NoSuchMethodException` here.
            val isTranslucentOrFloatingMethod: Method = ActivityInfo::class.java.getMethod(
                "isTranslucentOrFloating",
                TypedArray::class.java
            )
            isTranslucentOrFloatingMethod.isAccessible = true
            // Invoked with a null receiver because the method is static; the result is the
            // method's boolean return value.
            isTranslucentOrFloating = isTranslucentOrFloatingMethod.invoke(null, ta) as Boolean
            isTranslucentOrFloatingMethod.isAccessible = false
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // Runs on both the success and failure paths; `ta` is still null when the failure
            // happened before `obtainStyledAttributes`.
            ta?.recycle()
        }
        return isTranslucentOrFloating
    }

    /**
     * 重置Activity方向.
     *
     * @param activity
     * @return true：重置成功
     */
    @SuppressLint("PrivateApi", "SoonBlockedPrivateApi", "DiscouragedPrivateApi")
    fun setOrientationUnspecified(activity: Activity): Boolean {
        //mActivityInfo.screenOrientation设置为未指定方向。
        try {
            // `mActivityInfo` is declared on `Activity` itself, so the lookup works for any
            // subclass instance.
            val activityInfoField = Activity::class.java.getDeclaredField("mActivityInfo")
            activityInfoField.isAccessible = true
            val activityInfo = activityInfoField[activity] as ActivityInfo
            // Mutates the existing `ActivityInfo` object in place; nothing is written back to the
            // field.
            activityInfo.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
            activityInfoField.isAccessible = false
            return true
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Reached only when a reflection step threw.
        return false
    }
}

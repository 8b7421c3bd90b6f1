/*
 * Declares what a personal page's screen must offer: set counts, avatar, title, tags and service
 * entries; toggle badges, student styles and red dots; show dialogs and update prompts; and
 * navigate. Navigation goes through two gotoOtherPage overloads, one taking an Activity class and
 * one taking an Intent. openPage has no body of its own: it forwards to the four-argument
 * overload, so whatever an implementer writes there also decides what openPage does.
 */
package com.welreno.zj.android.activity.personal

import android.content.Intent
import android.os.Bundle
import com.welreno.zj.android.h5.H5Params

interface PersonalView {
    fun setVisistorNums(nums: String)
    fun setFenNum(nums: String)
    fun setAvatarUrl(url: String?)
    fun setTitle(title: String)
    fun setFeatureTags(flag: MutableList<PersonFlagBean>?)
    fun setTrainLong(number: Int)
    fun setSupervisionLong(number: Int)
    fun setHelpLong(number: Int)
    fun setExperienceLong(number: Int)
    fun setMyCouponNum(number: Int)
    fun setDoctorName(name: String)
    fun setServiceTime(serviceTimeList: MutableList<MineServiceBean>?)
    fun showPICCTag(show: Boolean)
    fun showJustStudentUIStyle(test: Boolean)
    fun showPICCDialog(dialogUrl: String)
    fun showStudentProfile(test: Boolean)
    fun showPersonInfoRedDot(show: Boolean)
    fun gotoOtherPage(activity: Class<*>? = null, h5: H5Params? = null, isLogin: Boolean = true, bundle: Bundle? = null)
    fun gotoOtherPage(intent: Intent?, h5: H5Params?, isLogin: Boolean)
    /**
     * The arguments are reordered here, and finishCurrent is passed into the isLogin parameter.
     */
    fun openPage(activity: Class<*>? = null, finishCurrent: Boolean = true, bundle: Bundle? = null, h5Params: H5Params? = null) = gotoOtherPage(activity, h5Params, finishCurrent, bundle)
    fun showUpdateTip(url: String?, must: Boolean)
    fun gotoCertificate()
}

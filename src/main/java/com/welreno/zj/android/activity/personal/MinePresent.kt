/*
 * Connects a PersonalView to server requests and the user's stored profile. The open methods build
 * a Bundle or an H5Params URL from a UrlConfig base and pass it to the view's openPage. The load
 * methods start RxJava requests registered through addSubscription, and their callbacks push
 * results into the view. The view is reached only through a WeakReference, so calls made after the
 * view is collected are dropped. examineId is set by loadExamineId's response and read by
 * openExamineH5. checkUpdate must run before the version callbacks, which rely on the
 * updateChecker it stores.
 */
package com.welreno.zj.android.activity.personal

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import api.ApiClient
import api.ApiRequestObserver
import app.config2.UrlConfig
import app.model.ConfigBean
import app.model.DoctorInfoBean
import app.model.ExpertCoverInfo
import com.tencent.mmkv.MMKV
import com.welreno.zj.android.activity.about_us.AboutUsActivity
import com.welreno.zj.android.activity.account_setting.AccountSettingActivity
import com.welreno.zj.android.activity.feedback.FeedbackActivity
import com.welreno.zj.android.activity.post.PostListActivity
import com.welreno.zj.android.album.view.AlbumActivity
import com.welreno.zj.android.base.Presenter
import com.welreno.zj.android.bean.AppWillUp
import com.welreno.zj.android.h5.H5Params
import com.welreno.zj.android.h5.MyHomePageActivity
import com.welreno.zj.android.utils.UpdateChecker
import com.welreno.zj.android.utils.UserManager
import com.welreno.zj.android.utils.UserRoleState
import java.lang.ref.WeakReference
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import network.ApiResponse

class MinePresent<T : PersonalView>(mineView: T) : Presenter() {

    /**
     * 审核信息查询返回的id
     */
    @Volatile private var examineId = 0

    /**
     * The WeakReference is created on the first access to mineViewRef, so the presenter does not
     * keep the view alive.
     */
    private val mineViewLazy = lazy { WeakReference<T>(mineView) }
    private val mineViewRef: WeakReference<T>
        get() = mineViewLazy.value
    /**
     * Null once the view is collected, so every open method below then does nothing.
     */
    private val mineView: T?
        get() = mineViewRef.get()

    private var updateChecker: UpdateChecker? = null

    /**
     * Can be null; loadDoctorInfo treats null and "0" as having no doctor.
     */
    val doctorId: String?
        get() = UserManager.getInstance().userInfo2.userInfo.doctorId

    val userUid: String
        get() = UserManager.getInstance().userInfo2.uid

    fun openMyHomePage() {
        val bundle = Bundle()
        // The doctor id goes into the path before the query, e.g. expertsUrl + "42" +
        // "?pagePosition=zjCover".
        val url = UrlConfig.expertsUrl + doctorId + "?pagePosition=zjCover"
        bundle.putString("url", url)
        mineView?.openPage(MyHomePageActivity::class.java, finishCurrent = true, bundle = bundle)
    }

    /**
     * Returning true tells the caller a redirect to certification was started, so it can skip its
     * own action.
     */
    fun redirectIfNotCertified(): Boolean {
        // entry status 1 means the doctor has passed certification
        if (UserManager.getInstance().userInfo2.userInfo.entryStatus != 1) {
            mineViewRef.get()?.gotoCertificate()
            return true
        }
        return false
    }

    /**
     * finishCurrent defaults to true, so the current page closes unless the caller passes false;
     * the two post-list openers differ only in the "tag" value.
     */
    fun openPostListTag2(finishCurrent: Boolean = true) {
        val bundle = Bundle()
        bundle.putInt("tag", 2)
        mineView?.openPage(PostListActivity::class.java, finishCurrent = finishCurrent, bundle = bundle)
    }

    fun openPostListTag1(finishCurrent: Boolean = true) {
        val bundle = Bundle()
        bundle.putInt("tag", 1)
        mineView?.openPage(PostListActivity::class.java, finishCurrent = finishCurrent, bundle = bundle)
    }

    fun openCenterH5() {
        // "hidebar=1" is appended with no separator, so each base URL used this way must already
        // end in "?" or "&".
        mineView?.openPage(h5Params = H5Params(UrlConfig.newTitleUrl + "hidebar=1"))
    }

    fun openBusinessH5() {
        mineView?.openPage(h5Params = H5Params(UrlConfig.consultHomeUrl + "hidebar=1"))
    }

    fun openPiccH5(finishCurrent: Boolean = true) {
        mineView?.openPage(h5Params = H5Params(UrlConfig.practiceUrl + "hidebar=1"), finishCurrent = finishCurrent)
    }

    fun openServiceH5() {
        mineView?.openPage(h5Params = H5Params(UrlConfig.personalHomeUrl + "hidebar=1"))
    }

    fun openSupervisionH5() {
        mineView?.openPage(h5Params = H5Params(UrlConfig.certifiedUrl), finishCurrent = true)
    }

    fun openPolicyH5() {
        mineView?.openPage(h5Params = H5Params(UrlConfig.trainedHomeUrl + "hidebar=1"))
    }

    fun openTrainH5() {
        mineView?.openPage(h5Params = H5Params(UrlConfig.helpIndexUrl), finishCurrent = true)
    }

    fun openExperienceH5() {
        mineView?.openPage(h5Params = H5Params(UrlConfig.couponUrl), finishCurrent = false)
    }

    fun openExamineH5() {
        // Before loadExamineId succeeds this builds "doctorExamineId=0"; after a response with id
        // 57 it builds "doctorExamineId=57".
        val url = UrlConfig.avatarUrl + "doctorExamineId=" + examineId
        mineView?.openPage(h5Params = H5Params(url))
    }

    fun openRightsH5() {
        mineView?.openPage(h5Params = H5Params(UrlConfig.supervisionHomeUrl + "hidebar=1"))
    }

    fun openExpertCateH5() {
        // The category name and ids are fixed; only the doctor id changes between calls.
        val url: String = (UrlConfig.advantageUrl + "cateName=擅长方向&cateId=0&topCateId=0&topCateName=专家擅长领域&doctorId="
                + doctorId
                + "&hidebar=1")
        mineView?.openPage(h5Params = H5Params(url))
    }

    fun openAccountSetting() {
        mineView?.openPage(AccountSettingActivity::class.java, finishCurrent = false)
    }

    fun openHelpH5() {
        mineView?.openPage(h5Params = H5Params(UrlConfig.contractListUrl), finishCurrent = true)
    }

    fun openFeedback() {
        mineView?.openPage(FeedbackActivity::class.java, finishCurrent = false)
    }

    fun openAlbum() {
        mineView?.openPage(AlbumActivity::class.java, finishCurrent = true)
    }

    fun openDoctorH5Page() {
        val param = H5Params(UrlConfig.practiceInfoUrl + "hidebar=1&doctorId=" + doctorId)
        mineView?.openPage(h5Params = param)
    }

    fun openAboutUs() {
        mineView?.openPage(AboutUsActivity::class.java, finishCurrent = false)
    }

    fun loadDoctorInfo() {
        val localDoctorId = this.doctorId
        // With no usable doctor id, no request is made and the avatar is cleared instead.
        if (localDoctorId == null || localDoctorId == "0") {
            val mineView = mineViewRef.get()
            mineView?.setAvatarUrl(null)
        } else {
            // The request runs on the io scheduler and its result is delivered on the main thread,
            // where the view can be updated.
            addSubscription(ApiClient.getDoctorInfo2(localDoctorId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            { onDoctorInfoLoaded(it) },
                            { handleError(it) })
            )
        }
    }

    fun loadPiccDesc() {
        // The value1 of this config entry is the text shown in the PICC dialog.
        addSubscription(ApiClient.getSystemConfigUseStatus2("doctor-insure-desc")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { onPiccDescLoaded(it) },
                        { handleError(it) })
        )
    }

    fun loadExpertField() {
        addSubscription(
                ApiClient.getExpertFileUnRed2(doctorId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                { onExpertFieldLoaded(it) },
                                { handleError(it) }))
    }

    fun loadExamineId() {
        // Queries audit info for the current user's uid with type 0; unlike the other loaders, no
        // schedulers are set here and the chain is composed with ApiRequestObserver(true).
        val paramsMap = mutableMapOf<String, Any>()
        paramsMap.put("doctorUid", userUid)
        paramsMap.put("type", 0)
        addSubscription(
                ApiClient.auditInfoQuery2(paramsMap)
                        .compose(ApiRequestObserver(true))
                        .subscribe(
                                { handleExamineIdLoaded(it) },
                                { handleError(it) })
        )
    }

    private fun handleExamineIdLoaded(it: ApiResponse<ExpertCoverInfo>) {
        // Any other code leaves the previously stored id unchanged.
        if (it.code == "200") {
            examineId = it.data.id ?: 0
        }
    }


    private fun onDoctorInfoLoaded(it: ApiResponse<DoctorInfoBean>) {
        // The result is ignored when the view is gone or the response has no data.
        val mineView = mineViewRef.get() ?: return
        it.data?.let {
            mineView.setDoctorName(it.doctorName ?: "")
            mineView.showPICCTag(it.insured == 1)
            val sb = StringBuilder()
            // A null count shows as "0 粉丝"; fansNum 12 gives "12 粉丝".
            mineView.setFenNum(sb.append(it.fansNum?.toString() ?: "0").append(" 粉丝").toString())
            mineView.setVisistorNums(StringBuilder().append(it.visitorNum?.toString() ?: "0").append(" 浏览").toString())
            mineView.setAvatarUrl(it.head)
            val flags = ArrayList<PersonFlagBean>()
            val titleString = StringBuilder()
            // Each feature tag is wrapped in a PersonFlagBean, and the list is passed even when
            // empty.
            it.featureTags?.forEach { flags.add(PersonFlagBean(it)) }
            mineView.setFeatureTags(flags)
            it.titles?.forEach {
                titleString.append(it)
                titleString.append("/")
            }
            // Each title is followed by "/", so the last one is removed: ["A", "B"] gives "A/B";
            // with no titles the prompt text is shown instead.
            if (titleString.isNotEmpty()) titleString.deleteCharAt(titleString.length - 1)
            if (titleString.isEmpty()) titleString.append("添加头衔标签 更容易获得来访者的信任")
            mineView.setTitle(titleString.toString())
            mineView.setHelpLong(it.helpLong ?: 0)
            mineView.setSupervisionLong(it.supervisionLong ?: 0)
            mineView.setTrainLong(it.trainLong ?: 0)
            mineView.setExperienceLong(it.experienceLong ?: 0)
            mineView.setServiceTime(null)
            // These two role flags come from UserRoleState, not from the response.
            mineView.showJustStudentUIStyle(UserRoleState.isSoleConsultantDoctor)
            mineView.showStudentProfile(UserRoleState.isConsultantDoctor)
        }
    }

    private fun onExpertFieldLoaded(t: ApiResponse<out Number>) {
        if (t.code == "200") {
            // Any count above 0 counts as new; the flag is also stored in MMKV under
            // "good_expert_field" as well as driving the red dot.
            val n = t.data.toInt()
            val hasNew = n > 0
            MMKV.defaultMMKV().encode("good_expert_field", hasNew)
            val mineView = mineViewRef.get()
            mineView?.showPersonInfoRedDot(hasNew)
        }
    }

    private fun onPiccDescLoaded(it: ApiResponse<ConfigBean>) {
        if (it.code == "200") {
            val mineView = mineViewRef.get()
            mineView?.showPICCDialog("${it.data.value1}")
        }
    }

    /**
     * Every request error from this presenter goes to ApiClient's shared handler.
     */
    private fun handleError(it: Throwable?) {
        ApiClient.handleRequestError(it)
    }

    /**
     * Stores the checker so that onVersionChecked and pickNewerVersion can use it; updateCallback
     * receives a version only when an update is needed.
     */
    fun checkUpdate(context: Context, updateCallback: (AppWillUp.Version?) -> Any = {}) {
        updateChecker = UpdateChecker.instance()
        updateChecker?.checkUpdate(context)
        { newVersion ->
            onVersionChecked(context, updateCallback, newVersion)
        }
    }

    private fun onVersionChecked(context: Context, updateCallback: (AppWillUp.Version?) -> Any, version: AppWillUp.Version?) {
        val mineView = mineViewRef.get() ?: return
        // A null version is treated as an empty version name.
        val serverVersionName = version?.ver ?: ""

        val needsUpdate = updateChecker?.needsUpdate(context, serverVersionName) ?: false
        // The callback fires only when the server returned a version and the checker says it is
        // newer.
        if (version != null && needsUpdate) updateCallback.invoke(version)

        // The server name is compared as is. The "版本" prefix is added only for display.
        val maxVersion = pickNewerVersion(serverVersionName, context)

        // The tip shows the larger of the installed and server version names, and needsUpdate is
        // passed separately.
        mineView.showUpdateTip("版本 $maxVersion", needsUpdate)
    }

    /**
     * Compares the two versions by removing the dots and parsing the rest as an Int: installed
     * "2.1.0" gives 210 and server "2.2.0" gives 220, so the server name is returned. Empty or
     * unparseable names count as 0.
     */
    private fun pickNewerVersion(serverVersion: String, context: Context): String? {
        val currentVersionName = updateChecker!!.getVersionName(context)
        val hasCurrentVer = !TextUtils.isEmpty(currentVersionName)
        val currentIntVer = if (hasCurrentVer) {
            try {
                currentVersionName.replace("\\.".toRegex(), "").toInt()
            } catch (e: NumberFormatException) {
                e.printStackTrace()
                0
            }
        } else {
            0
        }
        val serverIntVer = if (TextUtils.isEmpty(serverVersion)) {
            0
        } else {
            try {
                serverVersion.replace("\\.".toRegex(), "").toInt()
            } catch (e: NumberFormatException) {
                e.printStackTrace()
                0
            }
        }
        // On a tie, the server version name is returned.
        return if (currentIntVer > serverIntVer) currentVersionName else serverVersion
    }
}

/*
 * Builds and refreshes the "mine" tab: a profile header with avatar, name, title and tag chips, a
 * row of service-count tiles, several lists of tappable rows, and study and order shortcuts that
 * mostly open H5 pages. A lazily created MinePresent fetches data and pushes it back through the
 * PersonalView setters, which change bean objects and then rebind their views. Row views are
 * inflated once and cached in hashMap under each bean's display name, so repeated init calls only
 * rebind text, dots and visibility. onCreateView registers for EventBus and starts the update
 * check, onViewCreated builds the views and listeners, onResume resets the avatar and asks the
 * presenter to reload, and UserSession events refresh the coupon and verification rows.
 */
package com.welreno.zj.android.homepage.fragment.mine

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Matrix
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import analytics.EventTracker
import app.chat.ChatSessionController
import app.common2.WebConfig
import app.config2.UrlConfig
import app.hotline.HotlineConfig
import app.model.UserSession
import app.util3.AppUtils
import cn.jpush.android.api.JPushInterface
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.tencent.mmkv.MMKV
import com.tencent.qcloud.tuicore.TUIConfig
import com.welreno.zj.android.R
import com.welreno.zj.android.activity.main.MainActivity
import com.welreno.zj.android.activity.personal.MineDataBean
import com.welreno.zj.android.activity.personal.MinePresent
import com.welreno.zj.android.activity.personal.MineServiceBean
import com.welreno.zj.android.activity.personal.PersonFlagBean
import com.welreno.zj.android.activity.personal.PersonalInfoBean
import com.welreno.zj.android.activity.personal.PersonalView
import com.welreno.zj.android.advertisepop.AdvertisePopQueueUtils
import com.welreno.zj.android.application.MyApplication
import com.welreno.zj.android.dialogfragment.ConfirmDialogFragment
import com.welreno.zj.android.dialogfragment.PICCInfoDialogFragment
import com.welreno.zj.android.h5.H5Params
import com.welreno.zj.android.h5.NewH5Activity
import com.welreno.zj.android.im_ydl.session.SessionHelper
import com.welreno.zj.android.utils.ScreenUtils2
import com.welreno.zj.android.utils.UpdateChecker
import com.welreno.zj.android.utils.UpdateDialog
import com.welreno.zj.android.utils.UserHelper
import com.welreno.zj.android.utils.UserRoleState
import com.welreno.zj.android.utils.Logger
import api.ApiClient
import api.ApiRequestObserver
import de.greenrobot.event.EventBus
import jp.wasabeef.glide.transformations.BlurTransformation
import kotlinx.android.synthetic.main.tab_mine.*
import unnamed.setGoneIfNotNull
import unnamed.setVisibleIfNotNull

/**
 * Serves as the presenter's PersonalView and as the one click listener for the header and study
 * buttons, which onClick tells apart by view id; list rows and tiles get their own lambda
 * listeners instead.
 */
class MineFragment : Fragment(), PersonalView, View.OnClickListener {
    /**
     * Rebuilt on every class-based gotoOtherPage call; it only holds the most recent intent.
     */
    private var otherPageIntent: Intent? = null
    private var customServiceFragment: ConfirmDialogFragment? = null

    override fun setTitle(titles: String) {
        // Consultant doctors never see the title; everyone else sees it, even when titles is
        // empty.
        tvPersonalTitle.visibility = if (UserRoleState.isConsultantDoctor) View.GONE else View.VISIBLE
        tvPersonalTitle.text = titles
    }

    /**
     * Lazy, so the presenter is created on first use, after the fragment exists, and gets this
     * fragment as its view.
     */
    private val mMinePresent: MinePresent<MineFragment> by lazy {
        MinePresent(this)
    }

    override fun setDoctorName(doctorName: String) {
        tvMineName.text = doctorName
    }

    /**
     * Only the bean in serviceMap changes here; the tile shows the new number the next time
     * initServiceData binds it, for example from setServiceTime. A key missing from serviceMap
     * makes the safe call do nothing.
     */
    override fun setTrainLong(i: Int) {
        serviceMap["专业受训"]?.serviceData = i
    }

    override fun setAvatarUrl(s: String?) {
        // A null or empty URL still goes through Glide, which shows the default avatar drawable in
        // its place.
        Glide.with(this)
                .load(s)
                .placeholder(R.drawable.nim_avatar_default)
                .error(R.drawable.nim_avatar_default)
                .into(cvMineAvatar)
        // The blurred background loads only for a non-empty URL, so an empty one leaves whatever
        // onResume last put there.
        if (!TextUtils.isEmpty(s)) {
            Glide.with(this)
                    .load(s)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .apply(RequestOptions.bitmapTransform(BlurTransformation(100)))
                    .into(ivMineAvatarBg)
        }
        // With no avatar, a userType 1 account whose entryStatus is not 1 (the same test needHide
        // uses) fetches its own session to fill in the avatar, name and IM profile.
        if (s.isNullOrEmpty() && UserHelper.getInstance().userInfo2.userInfo.userType == 1 && UserHelper.getInstance().userInfo2.userInfo.entryStatus != 1) {
            val map = HashMap<String, Any>()
            map["accessToken"] = UserHelper.getInstance().userInfo2.accessToken
            val noti = JPushInterface.getRegistrationID(MyApplication.getInstance())
            map["channelId"] = noti
            // The request carries the access token, the push registration id, type 2, the uid and
            // the app version name.
            map["type"] = 2
            map["uid"] = UserHelper.getInstance().userInfo2.uid
            map["version"] = AppUtils.getAppVersionName(MyApplication.getInstance())
            ApiClient.getUserInfo3(map)
                    .compose(ApiRequestObserver(true))
                    .subscribe {
                        // Only code "200" is handled; any other code leaves the header as it is.
                        when (it.code) {
                            "200" -> {
                                val userSession = it.data as UserSession?
                                val name = userSession?.userInfo?.nickName ?: ""
                                val real_name = userSession?.userInfo?.realName ?: ""
                                val head = userSession?.userInfo?.head
                                // The recursive setAvatarUrl call happens only with a non-blank
                                // head, so it never re-enters the empty-URL branch above and never
                                // starts a second fetch from here.
                                head?.run {
                                    if (head.isNotBlank()) {
                                        setAvatarUrl(head)
                                        setDoctorName(name)
                                    }
                                }
                                // The IM nickname prefers a non-blank real name and otherwise
                                // falls back to the nickname, which may itself be "".
                                if (real_name.isBlank()) TUIConfig.setSelfNickName(name)
                                else TUIConfig.setSelfNickName(real_name)
                                // The IM face URL is set even without a head, as "".
                                TUIConfig.setSelfFaceUrl(head ?: "")
                            }
                            else -> {

                            }
                        }
                    }
        }
    }

    override fun setFenNum(fenNum: String) {
        tvNumOfFens.text = fenNum
    }

    override fun setVisistorNums(visisorNums: String) {
        tvNumOfBrowse.text = visisorNums
    }

    private var mValueAnimator: ValueAnimator? = null
    /**
     * Delegates to initPersonFlag, which removes and rebuilds every chip.
     */
    override fun setFeatureTags(list: MutableList<PersonFlagBean>?) {
        initPersonFlag(list)
    }

    override fun setSupervisionLong(i: Int) {
        serviceMap["督导时长"]?.serviceData = i
    }

    override fun setExperienceLong(i: Int) {
        serviceMap["个人体验"]?.serviceData = i
    }

    override fun setHelpLong(i: Int) {
        serviceMap["服务时长"]?.serviceData = i
    }

    /**
     * The target is the last entry of otherService, which stays the "关于我们" row after trimming,
     * because initOtherService removes only from the front or at index 2.
     */
    override fun showUpdateTip(s: String?, z: Boolean) {
        otherService.last().also {
            it.dataMsg = s ?: ""
            it.showRedDot = z
            val itemView = hashMap[it.dataName]
            // If the row is not inflated yet, building the whole section binds the message and dot
            // just stored on the bean.
            if (itemView == null) {
                initOtherService()
            } else {
                val ivDataItemName = itemView.findViewById<TextView>(R.id.ivDataItemMsg)
                val viewRedDot = itemView.findViewById<View>(R.id.viewRedDot)
                // An empty message hides both the text and the red dot, whatever z is.
                if (TextUtils.isEmpty(it.dataMsg)) {
                    ivDataItemName?.visibility = View.GONE
                    viewRedDot?.visibility = View.GONE
                } else {
                    ivDataItemName?.visibility = View.VISIBLE
                    ivDataItemName?.text = it.dataMsg
                    viewRedDot?.visibility = if (it.showRedDot) View.VISIBLE else View.GONE
                }
            }
        }
    }

    override fun gotoCertificate() {
        MainActivity.gotoCertificate(activity) {
        }
    }

    /**
     * When needCheck is true and redirectIfNotCertified returns true, the presenter has taken over
     * and nothing opens here; otherwise a non-null intent and non-null params both open, in that
     * order.
     */
    override fun gotoOtherPage(intent: Intent?, params: H5Params?, needCheck: Boolean) {
        if (needCheck && mMinePresent.redirectIfNotCertified()) return
        intent?.run {
            startActivity(intent)
        }
        params?.run {
            NewH5Activity.start(context, params)
        }
    }

    /**
     * Same flow as the intent overload, but the intent is built from the class with extras copied
     * in when given.
     */
    override fun gotoOtherPage(clazz: Class<out Any>?, params: H5Params?, needCheck: Boolean, extras: Bundle?) {
        if (needCheck && mMinePresent.redirectIfNotCertified()) return
        clazz?.run {
            otherPageIntent = Intent(context, clazz)
            extras?.run { otherPageIntent?.putExtras(this) }
            startActivity(otherPageIntent)
        }
        params?.run {
            NewH5Activity.start(context, params)
        }
    }

    override fun showPersonInfoRedDot(b: Boolean) {
        // The target is the last personInfo entry, "执业档案".
        personInfo.last().also { it ->
            it.showRedDot = true
            val infoItem = hashMap[it.name]
            // With the row already built, the dot is toggled directly; INVISIBLE keeps the row's
            // width steady. Without the row, initPersonalInfo builds it from the bean.
            if (infoItem != null) {
                val viewPersionInfoRedDot = infoItem.findViewById<View>(R.id.viewPersonInfoRedDot)
                it.showRedDot = b
                viewPersionInfoRedDot.visibility = if (b) View.VISIBLE else View.INVISIBLE
            } else {
                initPersonalInfo()
            }
        }
    }

    override fun showPICCDialog(content: String) {
        // showNow commits the dialog at once under a fixed tag.
        PICCInfoDialogFragment(content).showNow(requireActivity().supportFragmentManager, "PICCInfoDialogFragment")
    }

    override fun showPICCTag(show: Boolean) {
        // Consultant doctors never see the tag, whatever show is.
        if (UserRoleState.isConsultantDoctor) {
            tv_picc_tag.visibility = View.GONE
        } else {
            tv_picc_tag.visibility = if (show) View.VISIBLE else View.GONE
        }
    }

    /**
     * newMatrix is used in onStop to reset the blurred background's scale.
     */
    private var downMatrix: Matrix = Matrix()
    private var newMatrix: Matrix = Matrix()
    private var canScroll = false
    /**
     * Reset to 1 in onStop before the background matrix is rebuilt.
     */
    @Volatile
    private var scaleValue: Float = 1F
    private var downY: Float = 0f

    companion object {
        private const val TAG = "MineFragment"
    }

    private var lastY: Float = -1f
    /**
     * Lazy defers reading the two beans until first use, after every property initializer,
     * including the ones declared at the bottom of the class, has run.
     */
    private val idCard: List<MineDataBean> by lazy { listOf(verifyDataBean, signContractDataBean) }
    /**
     * One cache shared by every section, keyed by display name; the names must stay distinct
     * across sections or rows would overwrite each other. initView clears it for each new view.
     */
    private val hashMap: HashMap<Any, View> by lazy { HashMap<Any, View>() }
    private var work_time: String?
    private var tel: String?

    init {
        // Customer-service phone and work time come from WebConfig.globalInfo when its info is
        // present, and otherwise from the values cached in MMKV.
        val globalInfo = WebConfig.globalInfo
        tel = if (globalInfo?.info == null) {
            val mmkv = MMKV.defaultMMKV()
            mmkv.decodeString("mine_kefu_tel")
        } else {
            WebConfig.globalInfo.info.tel
        }
        val globalInfo2 = WebConfig.globalInfo
        work_time = if (globalInfo2?.info == null) {
            val mmkv = MMKV.defaultMMKV()
            mmkv.decodeString("mine_kefu_work_time")
        } else {
            WebConfig.globalInfo.info.work_time
        }
    }


    /**
     * 初始化服务数据
     */
    private fun initServiceData(list: List<MineServiceBean> = mServiceData) {
        // Cached tiles are rebound in place; missing ones are inflated, cached, given a click
        // handler and appended, so the list order sets the tile order.
        list.forEach {
            var itemView = hashMap[it.name]

            if (itemView != null) {
                itemView.run {
                    val tvData = findViewById<TextView>(R.id.tvMineServiceValue)
                    tvData.text = it.serviceData.toString()
                    val redDot = findViewById<View>(R.id.tvMineServiceRedDot)
                    redDot.visibility = if (it.showRedDot) View.VISIBLE else View.GONE
                }
            } else {
                // Inflated without a parent so that the layout params passed to addView below take
                // effect.
                itemView = layoutInflater.inflate(R.layout.tab_mine_service_data_item, null, false)
                // The click logs a "bc_click" event with the tile name and then runs the bean's
                // own action.
                itemView.setOnClickListener { _ ->
                    val map = HashMap<String, Any>()
                    map["part"] = "ydl_expert_my_page"
                    map["position"] = "beancurd_cube"
                    map["element"] = "bc"
                    map["content"] = it.name

                    EventTracker.trackEvent("bc_click", map)
                    it.clickEvent.invoke()
                }
                hashMap[it.name] = itemView
                // Weight 1 with a 99dp height makes the tiles share the container's space equally.
                val dataLayoutParams = LinearLayout.LayoutParams(-1, ScreenUtils2.dpToPx(context, 99f))
                dataLayoutParams.weight = 1f
                llServiceData.addView(itemView, dataLayoutParams)
            }

            // Runs for both new and cached tiles, so a fresh tile gets its name, value and dot
            // here.
            val data = itemView.findViewById<TextView>(R.id.tvMineServiceValue)
            val name = itemView.findViewById<TextView>(R.id.tvMineServiceName)
            val redDot = itemView.findViewById<View>(R.id.tvMineServiceRedDot)
            name?.text = it.name
            data?.text = it.serviceData.toString()
            redDot?.visibility = if (it.showRedDot) View.VISIBLE else View.GONE
        }
    }

    private fun initServiceView() {
        tv_all.setOnClickListener {
            NewH5Activity.start(context, H5Params(UrlConfig.userOrderListUrl))
        }

        tv_be_confirmed.setOnClickListener {
            NewH5Activity.start(context, H5Params(UrlConfig.orderStatus2Url))
        }

        tv_be_serviced.setOnClickListener {
            NewH5Activity.start(context, H5Params(UrlConfig.orderStatus3Url))
        }

        tv_service_list.setOnClickListener {
            NewH5Activity.start(context, H5Params(UrlConfig.appointmentFormUrl))
        }
        tv_annual_review.setOnClickListener {
            // The annual-review page gets the doctor id appended straight onto the URL.
            NewH5Activity.start(context, H5Params(UrlConfig.expertCaseUrl + UserHelper.getInstance().userInfo2.userInfo.doctorId))
        }
        tv_student_profile.setOnClickListener {
            mMinePresent.openPiccH5(false)
        }
    }

    /**
     * These names double as keys in serviceMap and hashMap, so the strings used in the set*Long
     * setters must match them exactly.
     */
    private val mServiceData: List<MineServiceBean> by lazy {
        listOf(
                MineServiceBean("服务时长") { mMinePresent.openBusinessH5() },
                MineServiceBean("专业受训") { mMinePresent.openPolicyH5() },
                MineServiceBean("督导时长") { mMinePresent.openRightsH5() },
                MineServiceBean("个人体验") { mMinePresent.openServiceH5() }
        )
    }
    /**
     * 我的数据
     */
    private val mineData by lazy {
        // The coupon bean comes first, so it is the top row of llMineData.
        listOf(
                myCouponBean,
                MineDataBean("我的相册", R.drawable.mine_service_album) {
                    mMinePresent.openAlbum()
                },
                MineDataBean("我的收藏", R.drawable.mine_service_collection) {
                    mMinePresent.openPostListTag1(UserRoleState.isOrdinaryDoctor)
                },
                MineDataBean("我的帖子", R.drawable.mine_service_posts) {
                    mMinePresent.openPostListTag2(UserRoleState.isOrdinaryDoctor)
                }
        )
    }

    /**
     * A mutable list because initOtherService removes entries once; each action runs only on
     * click, so requireActivity is called at that time.
     */
    private var otherService: ArrayList<MineDataBean> =
        arrayListOf(
                MineDataBean("专家入驻流程介绍", R.drawable.ic_expert_join_desc) {
                    NewH5Activity.start(requireActivity(), H5Params("https://activity.expert-app.example/lowcode/view/68d5058f9242ef754d40e979"))
                },
                MineDataBean("专家入驻申请入口", R.drawable.ic_expert_join) {
                    // The practice URL has the uid and access token appended as query parameters.
                    NewH5Activity.start(requireActivity(), H5Params(UrlConfig.practiceUrl + "uid=" + UserHelper.getInstance().userInfo2.uid + "&accessToken=" + UserHelper.getInstance().userInfo2.accessToken))
                },
                MineDataBean("帮助中心", R.drawable.mine_service_help_center) {
                    mMinePresent.openTrainH5();
                },
                MineDataBean("联系客服", R.drawable.mine_service_contact_customer_service) {
                    connect()
                },
                MineDataBean("意见反馈", R.drawable.mine_service_feedback) {
                    mMinePresent.openFeedback()
                },
                MineDataBean("关于我们", R.drawable.mine_service_about_us, "", showRedDot = false) {
                    mMinePresent.openAboutUs()
                }

        )

    private fun connect() {
        // Opens a chat session with a fixed session id and controller values.
        SessionHelper.loginAndOpenSession(
                requireActivity(), "17", null, ChatSessionController("17", 0, "小灵", 2, 0))
    }

    /**
     * Maps each name to the same bean instance held in mServiceData, so a setter's change shows up
     * when initServiceData next binds that list.
     */
    private val serviceMap by lazy {
        val map = HashMap<Any, MineServiceBean>()
        mServiceData.forEach {
            map[it.name] = it
        }
        map
    }
    /**
     * The last entry is the one showPersonInfoRedDot updates.
     */
    private val personInfo by lazy {
        listOf(
                PersonalInfoBean("专业信息") { mMinePresent.openDoctorH5Page() },
                PersonalInfoBean("执业档案") { mMinePresent.openPiccH5() }
        )
    }

    /**
     * The initial message and red dot come from the user info at construction: bound gives an
     * empty message and no dot, unbound gives "未认证" with a dot. onEventMainThread rewrites the
     * message later.
     */
    private var verifyDataBean: MineDataBean = MineDataBean("身份认证", R.drawable.mine_service_id_card, if (UserHelper.getInstance().getUserInfo2().isBindBankCard) "" else "未认证", !UserHelper.getInstance().getUserInfo2().isBindBankCard) {
        mMinePresent.openSupervisionH5()
    }
    private var signContractDataBean: MineDataBean = MineDataBean("合同记录", R.drawable.ic_contract, if (UserHelper.getInstance().getUserInfo2().isSignedContract) "" else "待签约", !UserHelper.getInstance().getUserInfo2().isSignedContract) {
        mMinePresent.openHelpH5()
    }
    /**
     * Example: a bound phone with couponNum 3 gives "3张待使用" with a red dot; no bound phone or a
     * count of 0 gives an empty message and no dot.
     */
    private var myCouponBean: MineDataBean = MineDataBean("我的卡券", R.drawable.ic_my_coupons, if (UserHelper.getInstance().hasPhoneBound() && UserHelper.getInstance().userInfo2.userInfo.couponNum > 0) "${UserHelper.getInstance().userInfo2.userInfo.couponNum}张待使用" else "", UserHelper.getInstance().hasPhoneBound() && UserHelper.getInstance().userInfo2.userInfo.couponNum > 0) {
        mMinePresent.openExperienceH5()
    }

    /**
     * Asks for update info once per view creation; the advert popup request waits until any update
     * dialog is dismissed.
     */
    private fun checkUp() {
        val updateChecker = UpdateChecker.getInstance()
        updateChecker.checkUpdate(requireContext()) {
            // This cast requires the host activity to be MainActivity. An answer that comes after
            // the tab has left it is dropped; a failed check gives null and needs no update.
            val activity = activity as MainActivity? ?: return@checkUpdate
            // A null answer or a version that needsUpdate rejects skips the dialog and goes
            // straight to the advert request.
            if (it != null && updateChecker.needsUpdate(activity, it.ver)) {
                activity.setUpdate()
                val updateDialog = UpdateDialog(requireActivity())
                updateDialog
                        .withVersion(it)
                        .withCancelable(false)
                        .show()
                // Wiring dismissal to the advert request keeps the advert from appearing over the
                // non-cancelable update dialog.
                updateDialog.setOnDismissListener { _ ->
                    AdvertisePopQueueUtils.requestAdvertData(activity)
                }
            } else {
                AdvertisePopQueueUtils.requestAdvertData(activity)
            }
        }

    }

    /**
     * 初始化个人信息
     */
    private fun initPersonalInfo() {
        // Accounts whose entryStatus is not 1 see neither the title row nor the home link, and no
        // rows are built for them.
        val visibility = if (needHide()) View.GONE else View.VISIBLE
        llPersonalTitle.visibility = visibility
        tvPersonalHome.visibility = visibility
        if (needHide()) {
            return
        }
        personInfo.forEach {
            val name = it.name
            var itemView = hashMap[name]
            if (itemView == null) {
                itemView = layoutInflater.inflate(R.layout.tab_mine_person_info_item, null, false)
                hashMap[name] = itemView
                // The click logs a "content_click" event with the row name, then runs the bean's
                // action.
                itemView.setOnClickListener { _ ->
                    val map = HashMap<String, Any>()
                    map["part"] = "ydl_expert_my_page"
                    map["position"] = "user_card"
                    map["element"] = ""
                    map["content"] = name
                    map["publisher"] = ""

                    EventTracker.trackEvent("content_click", map)
                    it.clickEvent.invoke()
                }

                // Wrap-content rows with an 8dp end gap between them.
                val layoutParams = LinearLayout.LayoutParams(-2, -2)
                layoutParams.marginEnd = ScreenUtils2.dpToPx(context, 8f)
                llPersonalOtherInfo.addView(itemView, layoutParams)
            }

            val tvName = itemView.findViewById<TextView>(R.id.tvPersonInfoName)
            val viewDot = itemView.findViewById<View>(R.id.viewPersonInfoRedDot)
            tvName?.text = name
            // The "执业档案" dot is also on when the MMKV flag "good_expert_field" is true; because it
            // is OR-ed into the bean, it stays on after the flag is cleared until
            // showPersonInfoRedDot(false) resets it.
            if (name == "执业档案") {
                it.showRedDot = it.showRedDot || MMKV.defaultMMKV().decodeBool("good_expert_field", false)
            }
            viewDot?.visibility = if (it.showRedDot) View.VISIBLE else View.INVISIBLE
        }
    }

    /**
     * Consultant doctors get no tag UI at all. For everyone else the chips are rebuilt from
     * scratch on each call.
     */
    private fun initPersonFlag(list: MutableList<PersonFlagBean>? = null) {
        if (UserRoleState.isConsultantDoctor) {
            tvAddFlag.visibility = View.GONE
            llPersonalFlag.visibility = View.GONE
            tvAddPersonalFlag.visibility = View.GONE
            return
        }
        llPersonalFlag.removeAllViews()
        // With no tags, only the add link shows, and only for accounts that needHide does not
        // hide.
        if (list == null || list.isEmpty()) {
            tvAddFlag.visibility = if (needHide()) View.GONE else View.VISIBLE
            llPersonalFlag.visibility = View.GONE
            tvAddPersonalFlag.visibility = View.GONE
            return
        }
        tvAddFlag.visibility = View.GONE
        llPersonalFlag.visibility = View.VISIBLE
        tvAddPersonalFlag.visibility = View.VISIBLE
        var curProcessViewPosition = 0
        // once a tag overflows the row, the following tags stay hidden
        var flagVisibility = View.VISIBLE
        list.forEach {
            // Stops after three chips: positions 0, 1 and 2 are processed and the counter then
            // reaches 3.
            if (curProcessViewPosition > 2) {
                return@forEach
            }
            curProcessViewPosition++
            val view = layoutInflater.inflate(R.layout.tab_mine_person_flag_item, null, false) as TextView
            view.visibility = flagVisibility
            view.text = it.name
            val layoutParams = LinearLayout.LayoutParams(-2, ScreenUtils2.dpToPx(context, 28f))
            layoutParams.marginEnd = ScreenUtils2.dpToPx(context, 8f)
            llPersonalFlag.addView(view, layoutParams)
            // Measuring the row unconstrained after each add gives its full natural width.
            // Example: if 100dp is 300px on a 1080px screen and the chips measure 800px, then 800
            // + 300 > 1080, so the new chip is hidden.
            llPersonalFlag.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
            if (llPersonalFlag.measuredWidth + ScreenUtils2.dpToPx(context, 100f) > ScreenUtils2.screenWidth(context)) {
                view.visibility = View.GONE
                // The last child is the chip just added, so it is hidden here too.
                if (llPersonalFlag.childCount > 0) {
                    llPersonalFlag.getChildAt(llPersonalFlag.childCount - 1).visibility = View.GONE
                }
                flagVisibility = View.GONE
            }
        }
    }

    /**
     * Entry status 1 is the only value that shows the personal-info row and the add-tag link.
     */
    private fun needHide(): Boolean {
        return UserHelper.getInstance().userInfo2.userInfo.entryStatus != 1
    }

    private fun initData() {
        val lastIdcard = llIdCard

        initDataView(lastIdcard, idCard)
        val lastMineData = llMineData

        initDataView(lastMineData, mineData)
    }

    /**
     * Binds any list of MineDataBean rows into the given container, inflating and caching a row
     * per dataName on first sight and rebinding it afterwards.
     */
    private fun initDataView(lastIdcard: ViewGroup, data: List<MineDataBean>) {
        val lastViewPosition = data.size - 1
        data.forEachIndexed { index, it ->
            var iconView = hashMap[it.dataName]
            if (iconView == null) {
                iconView = layoutInflater.inflate(R.layout.tab_mine_data_item, null, false)
                hashMap[it.dataName] = iconView
                iconView.setOnClickListener { _ ->
                    val map = HashMap<String, Any>()
                    map["part"] = "ydl_expert_my_page"
                    map["position"] = "other_list"
                    map["element"] = "other_column"
                    map["content"] = it.dataName
                    map["publisher"] = ""

                    EventTracker.trackEvent("content_click", map)
                    it.clickEvent.invoke()
                }
                // Rows fill the width at a fixed 52dp height.
                lastIdcard.addView(iconView, LinearLayout.LayoutParams(-1, ScreenUtils2.dpToPx(context, 52f)))
            }

            val nums = iconView.findViewById<ImageView>(R.id.ivDataItemIcon)
            val itemName = iconView.findViewById<TextView>(R.id.ivDataItemName)
            val dataMsg = iconView.findViewById<TextView>(R.id.ivDataItemMsg)
            val redDot = iconView.findViewById<View>(R.id.viewRedDot)
            val lineView = iconView.findViewById<View>(R.id.viewLine)


            // An iconId of -1 skips the icon load and leaves the image view as inflated.
            if (it.iconId != -1) {
                Glide.with(requireContext()).load(it.iconId).into(nums!!)
            }

            itemName?.text = it.dataName
            // An empty message hides the message view; a non-empty one shows it, in color_F46755
            // when dataMsgHighLight is set.
            if (TextUtils.isEmpty(it.dataMsg)) {
                dataMsg?.visibility = View.GONE
            } else {
                dataMsg?.visibility = View.VISIBLE
                dataMsg?.text = it.dataMsg
                if (it.dataMsgHighLight) {
                    dataMsg?.setTextColor(ContextCompat.getColor(requireActivity(), R.color.color_F46755))
                }
            }
            redDot?.visibility = if (it.showRedDot) View.VISIBLE else View.GONE

            // Only the last row loses its divider; for the two-row idCard list, index 1 shows
            // none.
            lineView?.visibility = if (index != lastViewPosition) View.VISIBLE else View.GONE
        }
    }


    private fun initListener() {
        ivMineSetting.setOnClickListener(this)
        tvPersonalHome.setOnClickListener(this)
        cvMineAvatar.setOnClickListener(this)
        tvPersonalTitle.setOnClickListener(this)
        tvAddPersonalTitle.setOnClickListener(this)
        tvAddFlag.setOnClickListener(this)
        tvAddPersonalFlag.setOnClickListener(this)
        llPersonalFlag.setOnClickListener(this)
        ivMineBack.setOnClickListener(this)

        tv_order.setOnClickListener(this)
        tv_history.setOnClickListener(this)
        tv_data.setOnClickListener(this)
        // With auto-dial on, the four exam buttons turn INVISIBLE and so keep their space in the
        // layout.
        if (HotlineConfig.isAutoDial) {
            tv_homework.visibility = View.INVISIBLE
            tv_exam.visibility = View.INVISIBLE
            tv_practice.visibility = View.INVISIBLE
            tv_wrong_question_book.visibility = View.INVISIBLE
        }
        tv_homework.setOnClickListener(this)
        tv_exam.setOnClickListener(this)
        tv_practice.setOnClickListener(this)
        tv_wrong_question_book.setOnClickListener(this)

        tv_picc_tag.setOnClickListener(this)
    }

    /**
     * Guards the one-time trim of otherService, since initOtherService runs on every initView and
     * may also run from showUpdateTip.
     */
    private var otherServiceTrimmed = false

    private fun initOtherService() {
        if (!otherServiceTrimmed) {
            otherServiceTrimmed = true
            // User type two drops the first two entries, the two expert-join rows, so 6 rows
            // become 4; other users drop index 2, "帮助中心", leaving 5. The guard keeps later calls
            // from removing more entries.
            if (UserRoleState.isUserTypeTwo()) {
                for (i in 0 until 2) {
                    if (otherService.isNotEmpty()) {
                        otherService.removeAt(0)
                    }
                }
            } else {
                otherService.removeAt(2)
            }
        }

        val lastOtherService = llOtherService
        initDataView(lastOtherService, otherService)

    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initView() {
        // Each new view hierarchy makes the cached rows stale, so the cache is cleared and every
        // section rebuilds into the new containers.
        hashMap.clear()
        initServiceView()
        initServiceData(mServiceData)
        initData()
        initOtherService()
        initPersonalInfo()
        initPersonFlag()
        ivMineBack.visibility = View.GONE
        // Scaling of the scroll view is enabled only for user type two.
        svMineScrollView.setEnableScaling(UserRoleState.isUserTypeTwo())
        showJustStudentUIStyle(UserRoleState.isSoleConsultantDoctor)
    }

    override fun setServiceTime(list: MutableList<MineServiceBean>?) {
        // A null list falls back to the default tiles.
        initServiceData(list ?: mServiceData)
    }

    override fun showJustStudentUIStyle(justStudent: Boolean) {
        // Students-only accounts and ordinary doctors both lose the service tiles and the
        // verification section; everyone else gets both shown again.
        if (justStudent) {
            llServiceData.visibility = View.GONE
            llIdCard.visibility = View.GONE
            return
        }
        if (UserRoleState.isOrdinaryDoctor) {
            llServiceData.visibility = View.GONE
            llIdCard.visibility = View.GONE
            return
        }
        llServiceData.visibility = View.VISIBLE
        llIdCard.visibility = View.VISIBLE
    }

    override fun showStudentProfile(show: Boolean) {
        tv_student_profile.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * Most branches log an analytics event first and then open a page through the presenter or an
     * H5 URL on ApiClient.mBaseUrl.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_personal_home -> {//我的主页
                HashMap<String, Any>().let {
                    it["part"] = "ydl_expert_my_page"
                    it["position"] = "user_card"
                    it["element"] = ""
                    it["content"] = "个人主页"
                    it["publisher"] = ""

                    EventTracker.trackEvent("content_click", it)
                    mMinePresent.openMyHomePage()
                }
            }
            R.id.cv_mine_avatar -> {//头像
                HashMap<String, Any>().let {
                    it["part"] = "ydl_expert_my_page"
                    it["position"] = "user_card"
                    it["element"] = ""
                    it["content"] = "头像"
                    it["publisher"] = ""

                    EventTracker.trackEvent("content_click", it)
                    // A userType 1 account whose entryStatus is not 1 edits its info in
                    // PersonalInfoActivity; everyone else goes to the examine H5 page.
                    if (UserHelper.getInstance().userInfo2.userInfo.userType == 1 && UserHelper.getInstance().userInfo2.userInfo.entryStatus != 1) {
                        startActivity(Intent(requireActivity(), PersonalInfoActivity::class.java))
                    } else
                        mMinePresent.openExamineH5()
                }

            }
            R.id.tv_personal_title, R.id.tv_add_personal_title -> {
                HashMap<String, Any>().let {
                    it["part"] = "ydl_expert_my_page"
                    it["position"] = "user_card"
                    it["element"] = ""
                    it["content"] = "点击添加"
                    it["publisher"] = ""

                    EventTracker.trackEvent("content_click", it)
                    mMinePresent.openCenterH5()
                }
            }
            R.id.ll_personal_flag, R.id.tv_add_flag, R.id.tv_add_personal_flag -> {
                HashMap<String, Any>().let {
                    it["part"] = "ydl_expert_my_page"
                    it["position"] = "user_card"
                    it["element"] = ""
                    it["content"] = "点击添加"
                    it["publisher"] = ""

                    EventTracker.trackEvent("content_click", it)
                    mMinePresent.openExpertCateH5()
                }
            }
            R.id.iv_mine_setting -> {
                HashMap<String, Any>().let {
                    it["part"] = "ydl_expert_my_page"
                    it["position"] = "top_column"
                    it["element"] = "setting"

                    EventTracker.trackEvent("common_click", it)
                    mMinePresent.openAccountSetting()
                }
            }
            R.id.tv_picc_tag -> {

                // Loads the PICC description, which comes back through showPICCDialog.
                mMinePresent.loadPiccDesc()
            }
            R.id.tv_homework -> {
                NewH5Activity.start(context, H5Params(ApiClient.mBaseUrl + "h5-course/exam/homework"))
            }
            R.id.tv_exam -> {
                NewH5Activity.start(context, H5Params(ApiClient.mBaseUrl + "h5-course/exam/examination"))
            }
            R.id.tv_practice -> {
                NewH5Activity.start(context, H5Params(ApiClient.mBaseUrl + "h5-course/exam/practice"))
            }
            R.id.tv_wrong_question_book -> {
                NewH5Activity.start(context, H5Params(ApiClient.mBaseUrl + "h5-course/exam/wrong"))
            }
            R.id.tv_data -> {
                // Unlike the other study buttons, this event is logged under part "my_page".
                EventTracker.trackEvent("content_click", hashMapOf(
                        "part" to "my_page",
                        "position" to "my_study",
                        "element" to "study_button",
                        "content" to tv_data.text
                ))
                NewH5Activity.start(context, H5Params(ApiClient.mBaseUrl + "h5-course/statistics"))
            }
            R.id.tv_history -> {
                EventTracker.trackEvent("content_click", hashMapOf(
                        "part" to "ydl_expert_my_page",
                        "position" to "my_study",
                        "element" to "study_button",
                        "content" to tv_history.text
                ))
                //我的学习入口
                NewH5Activity.start(context, H5Params(ApiClient.mBaseUrl + "h5-course/my/study"))
            }
            R.id.tv_order -> {
                EventTracker.trackEvent("content_click", hashMapOf(
                        "part" to "ydl_expert_my_page",
                        "position" to "my_study",
                        "element" to "study_button",
                        "content" to tv_order.text
                ))
                //我的预约入口
                NewH5Activity.start(context, H5Params(ApiClient.mBaseUrl + "h5-course/my/expertList"))
            }
            else -> {
            }
        }
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Registered here and unregistered in onDestroyView, so events that touch views arrive
        // only while a view exists.
        EventBus.getDefault().register(this)
        checkUp()
        // Inflates with a fresh inflater from the context instead of the one passed in.
        return LayoutInflater.from(context).inflate(R.layout.tab_mine, container, false)
    }

    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initListener()
    }

    override fun onResume() {
        super.onResume()
        Logger.e(TAG, "onResume()")
        // The settings hint stays hidden once the permission guide has been shown.
        if (MMKV.defaultMMKV().decodeBool("MMKV_PERMISSION_GUIDE_SHOWN")) {
            setGoneIfNotNull(ctv_setting)
        } else {
            setVisibleIfNotNull(ctv_setting)
        }
        // Resets the avatar and background to the default on every resume; they stay that way
        // until setAvatarUrl replaces them.
        Glide.with(this)
                .load(R.drawable.nim_avatar_default)
                .into(cvMineAvatar)
        Glide.with(this)
                .load(R.drawable.nim_avatar_default)
                .transition(DrawableTransitionOptions.withCrossFade())
                .apply(RequestOptions.bitmapTransform(BlurTransformation(100)))
                .into(ivMineAvatarBg)
        // The three loads send their results back through the PersonalView setters.
        mMinePresent.loadDoctorInfo()
        mMinePresent.loadExamineId()
        mMinePresent.loadExpertField()
    }

    /**
     * greenrobot EventBus delivers UserSession posts to this method on the main thread, by its
     * name.
     */
    fun onEventMainThread(loginResponse: UserSession) {
        setMyCouponNum(loginResponse.userInfo.couponNum)
        showStudentProfile(UserRoleState.isConsultantDoctor)
        // Consultant doctors have their tags cleared and title emptied.
        if (UserRoleState.isConsultantDoctor) {
            setFeatureTags(mutableListOf())
            setTitle("")
        }
        showJustStudentUIStyle(UserRoleState.isSoleConsultantDoctor)
        // Only the beans change here; the rebind below pushes the new messages and highlight into
        // the idCard rows.
        verifyDataBean.dataMsgHighLight = !loginResponse.isBindBankCard
        verifyDataBean.dataMsg = if (loginResponse.isBindBankCard) "" else "未认证"
        signContractDataBean.dataMsgHighLight = !loginResponse.isSignedContract
        signContractDataBean.dataMsg = if (loginResponse.isSignedContract) "" else "待签约"
        initDataView(llIdCard, idCard)
    }

    override fun setMyCouponNum(couponNum: Int) {
        // A zero or negative count clears the coupon message.
        if (couponNum <= 0) {
            myCouponBean.dataMsg = ""
            myCouponBean.dataMsgHighLight = false
            initDataView(llMineData, mineData)
            return
        }
        // Example: 5 gives "5张待使用", highlighted. Unlike the initial bean, this does not check for
        // a bound phone.
        myCouponBean.dataMsg = "${couponNum}张待使用"
        myCouponBean.dataMsgHighLight = true
        initDataView(llMineData, mineData)
    }

    override fun onStop() {
        super.onStop()
        // Resets the background image to scale 1 around its center, for example pivot (540, 300)
        // for a 1080×600 view, and then cancels any running animator.
        scaleValue = 1f
        newMatrix.setScale(
                scaleValue,
                scaleValue,
                (ivMineAvatarBg.right - ivMineAvatarBg.left) / 2f,
                (ivMineAvatarBg.bottom - ivMineAvatarBg.top) / 2f
        )
        ivMineAvatarBg.imageMatrix = newMatrix
        mValueAnimator?.cancel()
    }
}

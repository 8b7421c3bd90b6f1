/*
 * Builds the personal-center screen on top of a Flutter base activity, and shows four kinds of
 * content: service-stat tiles, data rows, other-service rows and info chips, plus a strip of up to
 * three tag chips. Each tile, row and chip is inflated once, stored in viewCache under its display
 * name, and reused when it is refreshed. On every resume the presenter reloads data and pushes it
 * back through the PersonalView setters. Those setters either write values into the shared beans
 * or rebuild the views from them. Navigation requests come back through gotoOtherPage, which may
 * stop early when the presenter redirects for certification.
 */
package com.welreno.zj.android.activity.personal

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Matrix
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.tencent.mmkv.MMKV
import com.welreno.zj.android.R
import com.welreno.zj.android.activity.main.MainActivity
import com.welreno.zj.android.dialogfragment.ConfirmDialogFragment
import com.welreno.zj.android.flutter.base.BaseFlutterActivity
import com.welreno.zj.android.h5.H5Params
import com.welreno.zj.android.h5.NewH5Activity
import com.welreno.zj.android.utils.ScreenUtils2
import com.welreno.zj.android.view.CircleImageView
import app.common2.WebConfig
import app.flutter.channel.WorkbenchMethodHandler
import app.util3.ActivityStack
import unnamed.dpToPx
import jp.wasabeef.glide.transformations.BlurTransformation

/**
 * 个人中心
 *
 * 本页面 我的数据、我的服务、其他服务 分三个区块
 */
class MineActivity : BaseFlutterActivity(), View.OnClickListener, PersonalView {
    /**
     * Built on first access with this activity as its view; the first access in the shown flow is
     * onResume or a click, so setupViews runs without it.
     */
    private val presenter: MinePresent<MineActivity> by lazy { MinePresent(this) }

    companion object {
        const val TAG = "MainActivity"

        /**
         * 启动页面
         *
         * @param context 上下文
         */
        fun start(context: Context) {
            // Launches with a plain explicit intent and no extras; the screen fetches all of its
            // data itself in onResume.
            context.startActivity(Intent(context, MineActivity::class.java))
        }

        /**
         * Does nothing; gotoCertificate passes it as the (View) -> Unit argument that
         * MainActivity.gotoCertificate expects.
         */
        private fun ignoreView(it: View) {

        }
    }

    /*****************View相关*****************/
    /**
     * 视图缓存
     */
    private val viewCache by lazy { HashMap<Any, View>() }

    /**
     * 其他服务 数据
     */
    private val otherServiceList: List<MineDataBean> by lazy {
        // The order of these entries matters: showUpdateTip always edits the last one. The empty
        // dataMsg keeps its tip hidden until a tip arrives.
        listOf(
                MineDataBean("帮助中心", iconId = R.drawable.mine_service_help_center, clickEvent = {
                    presenter.openTrainH5()
                }),
                MineDataBean("联系客服", iconId = R.drawable.mine_service_contact_customer_service, clickEvent = {
                    showKefuDialog()
                }),
                MineDataBean("意见反馈", iconId = R.drawable.mine_service_feedback, clickEvent = {
                    presenter.openFeedback()
                }),
                MineDataBean("关于我们", iconId = R.drawable.mine_service_about_us, dataMsg = "", clickEvent = {
                    presenter.openAboutUs()
                })
        )
    }

    /**
     * 专业信息（持证信息）
     */
    private val personInfoList: List<PersonalInfoBean> by lazy {
        // showPersonInfoRedDot targets the last entry, and initPersonInfo also ORs that entry's
        // dot with an MMKV flag.
        listOf(
                PersonalInfoBean("专业信息", clickEvent = {
                    presenter.openDoctorH5Page()
                }),
                PersonalInfoBean("执业档案", clickEvent = {
                    presenter.openPiccH5()
                })
        )
    }

    /**
     * 我的数据 里面的各项数据
     */
    private val mineDataList: List<MineDataBean> by lazy {
        // These rows go into ll_mine_data through addDataItems, and none of them carries a message
        // or a red dot at first.
        listOf(
                MineDataBean("我的相册", iconId = R.drawable.mine_service_album, clickEvent = {
                    presenter.openAlbum()
                }),
                MineDataBean("我的收藏", iconId = R.drawable.mine_service_collection, clickEvent = {
                    presenter.openPostListTag1()
                }),
                MineDataBean("我的帖子", iconId = R.drawable.mine_service_posts, clickEvent = {
                    presenter.openPostListTag2()
                })
        )
    }
    //自有服务列表
    private val serviceList: List<MineServiceBean> by lazy {
        // The names are lookup keys for both serviceMap and viewCache, so the set*Long setters
        // only find beans whose names match exactly. viewCache is shared with the other lists, so
        // a name that repeats across lists would make the second list reuse the first list's view.
        listOf(
                MineServiceBean("服务时长", clickEvent = {
                    presenter.openBusinessH5()
                }),
                MineServiceBean("专业受训", clickEvent = {
                    presenter.openPolicyH5()
                }),
                MineServiceBean("督导时长", clickEvent = {
                    presenter.openRightsH5()
                }),
                MineServiceBean("个人体验", clickEvent = {
                    presenter.openServiceH5()
                })
        )
    }

    /**
     * Holds the customer-service dialog that is currently shown; showKefuDialog dismisses it
     * before creating a new one.
     */
    private var confirmDialog: ConfirmDialogFragment? = null

    //我的服务
    private val serviceMap: HashMap<Any, MineServiceBean> by lazy {
        // Indexes the same bean objects held in serviceList. Changing serviceData here changes
        // what the next updateServiceViews call shows, but it does not redraw anything by itself.
        val result = HashMap<Any, MineServiceBean>()
        for (bean in serviceList) {
            result[bean.name] = bean
        }
        result
    }

    private val matrix = Matrix()

    /**
     * 设置缩放后的avatarBg的样式
     */
    private val avatarMatrix = Matrix()

    /**
     * 缩放因子
     */
    @Volatile
    private var scale = 1f

    /**
     * 实时偏移量
     */
    private var pendingScale = 0f

    /**
     * 头像背景动画
     */
    private var avatarAnimator: ValueAnimator? = null

    private var flagPending = false

    /**
     * 最近一次启动的Intent
     */
    private var lastIntent: Intent? = null

    /**
     * 客服专线
     */
    private var kefuTel: String? = if (WebConfig.globalInfo?.info != null) WebConfig.globalInfo.info.tel else MMKV.defaultMMKV().decodeString("mine_kefu_tel")
    /**
     * Like kefuTel, this value comes from WebConfig global info when it is present, otherwise from
     * MMKV, and it is read once when the activity object is created.
     */
    private var kefuWorkTime = if (WebConfig.globalInfo?.info != null) WebConfig.globalInfo.info.work_time else MMKV.defaultMMKV().decodeString("mine_kefu_work_time")

    /**
     * 初始化头像缩放的位移值
     */
    private var initialOffset = -1f

    /**
     * The route name this activity returns through the BaseFlutterActivity override.
     */
    override fun initialRoute(): String {
        return "jumpToMine"
    }

    /**
     * Registers this activity with WorkbenchMethodHandler for its method channel.
     */
    override fun initChannelPlugin() {
        WorkbenchMethodHandler.registerActivityChannel(this)
    }

    /**
     * Must run after setContentView, because every step looks views up by id. Calling
     * updateFlagTags with no argument shows the "add tag" prompt until the presenter sends tags.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun setupViews() {
        /**模块区块*/
        updateServiceViews(serviceList)
        initMineData()
        initOtherServices()
        initPersonInfo()
        /**数据区块*/
        updateFlagTags()
    }

    private fun initMineData() {
        val container = findViewById<LinearLayout>(R.id.ll_mine_data)
        addDataItems(container, mineDataList)
    }

    /**
     * Also called from showUpdateTip. Because rows are cached, a second call only refreshes text,
     * dots and dividers instead of adding rows.
     */
    private fun initOtherServices() {
        val container: LinearLayoutCompat = findViewById(R.id.ll_other_service)
        addDataItems(container, otherServiceList)
    }

    /**
     * 个人信息设置（持证信息设置）
     */
    private fun initPersonInfo() {
        // Each chip is inflated and added to ll_personal_other_info only the first time. Later
        // calls just set the name and the dot visibility again.
        personInfoList.forEach { info ->
            val name = info.name
            var child = viewCache[name]
            if (child == null) {
                // Inflated without a parent; the layout params are given explicitly in addView
                // below.
                val view =
                        layoutInflater.inflate(R.layout.tab_mine_person_info_item, null, false)
                viewCache[name] = view
                view.setOnClickListener { v ->
                    info.clickEvent()
                }
                val lp = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                lp.marginEnd = dpToPx(8f)
                findViewById<LinearLayout>(R.id.ll_personal_other_info).addView(view, lp)
                child = view
            }
            val tvName: TextView? = child.findViewById(R.id.tvPersonInfoName)
            val viewDot: View? = child.findViewById(R.id.viewPersonInfoRedDot)
            tvName?.text = name
            // The flag only turns on here, through an OR with the MMKV value: once true, this
            // method never clears it, and only showPersonInfoRedDot can set it back to false.
            if (name == "执业档案") {
                info.showRedDot = info.showRedDot || MMKV.defaultMMKV().decodeBool("good_expert_field", false)
            }
            viewDot?.visibility = if (info.showRedDot) View.VISIBLE else View.INVISIBLE
        }
    }

    /**
     * 更新Flag标签
     */
    private fun updateFlagTags(personTags: MutableList<PersonFlagBean>? = null) {
        // Removes every chip first, so calling this again replaces the tags instead of adding
        // more.
        findViewById<LinearLayout>(R.id.ll_personal_flag).removeAllViews()
        // Null or empty input shows only the tv_add_flag prompt and hides the tag strip and its
        // secondary add button.
        if (personTags == null || personTags.size <= 0) {
            findViewById<TextView>(R.id.tv_add_flag).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.ll_personal_flag).visibility = View.GONE
            findViewById<TextView>(R.id.tv_add_personal_flag).visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.tv_add_flag).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_personal_flag).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_add_personal_flag).visibility = View.VISIBLE
            //宽度超出后，后续标签均隐藏
            var tagVisibility = View.VISIBLE
            // Takes at most the first three tags, indexes 0 to 2. Once one tag overflows,
            // tagVisibility stays GONE, so every later tag is added hidden even if it is shorter.
            for ((index, bean) in personTags.withIndex()) {
                //最多添加3个标签
                if (index > 2) {
                    break
                }
                val tvTag = layoutInflater.inflate(R.layout.tab_mine_person_flag_item, null, false) as TextView
                tvTag.visibility = tagVisibility
                tvTag.text = bean.name
                val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dpToPx(28f))
                layoutParams.marginEnd = dpToPx(8f)
                findViewById<LinearLayout>(R.id.ll_personal_flag).addView(tvTag, layoutParams)
                // Measuring with UNSPECIFIED gives the strip's natural width. For example, on a
                // 1080px-wide screen at density 3, 100dp is 300px, so a strip of 800px fails
                // because 800 + 300 = 1100 > 1080, and the tag just added is hidden.
                findViewById<LinearLayout>(R.id.ll_personal_flag).measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
                //线性布局无法设置最大宽度，如果该布局的宽度超出了最大宽度，那么隐藏最后添加的child
                if (findViewById<LinearLayout>(R.id.ll_personal_flag).measuredWidth + dpToPx(100f) > ScreenUtils2.getScreenWidth(this)) {
                    tvTag.visibility = View.GONE
                    // The last child is the tag added in this iteration, so this hides that same
                    // new tag.
                    if (findViewById<LinearLayout>(R.id.ll_personal_flag).childCount > 0) {
                        findViewById<LinearLayout>(R.id.ll_personal_flag).getChildAt(findViewById<LinearLayout>(R.id.ll_personal_flag).childCount - 1).visibility = View.GONE
                    }
                    tagVisibility = View.GONE
                }
            }
        }
    }

    /**
     * The views are built right after setContentView. ActivityStack registration here is paired
     * with removal in onDestroy.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.tab_mine)
        ActivityStack.addActivity(this)
        setupViews()
        //绑定各类点击事件
        bindClickListeners()
    }

    /**
     * Every header target is sent to onClick, which decides the action by view id.
     */
    private fun bindClickListeners() {
        findViewById<ImageView>(R.id.iv_mine_setting).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_personal_home).setOnClickListener(this)
        findViewById<CircleImageView>(R.id.cv_mine_avatar).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_personal_title).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_add_personal_title).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_personal_title).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_add_flag).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_add_personal_flag).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_personal_flag).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_mine_back).setOnClickListener(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        ActivityStack.removeActivity(this)
    }

    /**
     * Resets the avatar and its blurred background to the default drawable each time the page
     * resumes. setAvatarUrl replaces them later if the presenter supplies a URL. The presenter
     * calls after that reload all data whenever the page returns to the foreground.
     */
    override fun onResume() {
        super.onResume()
        Glide.with(this).load(R.drawable.nim_avatar_default).into(findViewById<CircleImageView>(R.id.cv_mine_avatar))

        //个人中心高斯模糊
        Glide.with(this).load(R.drawable.nim_avatar_default).transition(DrawableTransitionOptions.withCrossFade())
                .apply(RequestOptions.bitmapTransform(BlurTransformation(100)))
                .into(findViewById<ImageView>(R.id.iv_mine_avatar_bg))

        presenter.loadDoctorInfo()
        presenter.loadExamineId()
        presenter.checkUpdate(this)
        presenter.loadExpertField()
    }

    /**
     * The three title views all open the same center H5 page. The three tag views, including the
     * tag strip itself, all open the expert-category H5 page.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_mine_setting -> presenter.openAccountSetting()    //设置
            R.id.tv_personal_home -> presenter.openMyHomePage()
            R.id.cv_mine_avatar -> {
                presenter.openExamineH5()
            }
            R.id.tv_personal_title -> {//个人简介
                presenter.openCenterH5()
            }
            R.id.tv_add_personal_title -> {//添加标题
                presenter.openCenterH5()
            }
            R.id.ll_personal_title -> {//添加标题
                presenter.openCenterH5()
            }
            R.id.tv_add_flag -> {//添加标签
                presenter.openExpertCateH5()
            }
            R.id.tv_add_personal_flag -> {//添加标签
                presenter.openExpertCateH5()
            }
            R.id.ll_personal_flag -> {//添加标签(除添加标签,点击个人标签亦能够跳转)
                presenter.openExpertCateH5()
            }
            R.id.iv_mine_back -> {
                finish()
            }
        }
    }

    /**
     * Resets the background zoom when the page leaves the screen and stops any running avatar
     * animation.
     */
    override fun onStop() {
        super.onStop()
        scale = 1f
        val imageView = findViewById<ImageView>(R.id.iv_mine_avatar_bg)
        //重置头像背景的缩放
        avatarMatrix.setScale(scale, scale, (imageView.right - imageView.left) / 2f, (imageView.bottom - imageView.top) / 2f)
        imageView.imageMatrix = avatarMatrix
        avatarAnimator?.cancel()
    }

    /**
     * 弹出联系客服弹框
     */
    private fun showKefuDialog() {
        // The default number and fixed hours apply only when no phone number was found; the work
        // time is not checked on its own.
        if (kefuTel == null) {// 默认值
            kefuTel = getString(R.string.str_service_phone)
            kefuWorkTime = "9:00-23:00"
        }
        // Dismissing the old dialog first means only one customer-service dialog is tracked at a
        // time.
        if (null != confirmDialog) {
            confirmDialog?.dismiss()
            confirmDialog = null
        }
        confirmDialog = ConfirmDialogFragment.newInstance("欢迎致电星河客服热线\n" + kefuTel + "\n服务时间:" + kefuWorkTime,
                "取消",
                "拨打")
        // The dialog reports which button was pressed as a number, and dialPhone acts on it.
        confirmDialog?.setOnButtonClickListener { buttonNum -> dialPhone(buttonNum) }
        confirmDialog?.show(fragmentManager, confirmDialog?.javaClass?.simpleName)
    }

    /**
     * 弹出联系客服弹框响应事件
     *
     * @param buttonNum
     */
    private fun dialPhone(buttonNum: Int) {
        // Only button number 1 dials; every other number does nothing. ACTION_DIAL opens the
        // dialer with the number filled in and does not place the call.
        if (buttonNum == 1) {
            startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$kefuTel")))
        }
    }

    override fun gotoCertificate() {
        MainActivity.gotoCertificate(this, ::ignoreView)
    }

    /**
     * If certNeeded is true and redirectIfNotCertified returns true, nothing opens. Otherwise both
     * targets may launch: the intent first, then the H5 page.
     */
    override fun gotoOtherPage(intent: Intent?, params: H5Params?, certNeeded: Boolean) {
        if (certNeeded) {
            if (presenter.redirectIfNotCertified()) {
                return
            }
        }
        if (intent != null) {
            startActivity(intent)
        }
        if (params != null) {
            NewH5Activity.start(this, params)
        }
    }

    /**
     * Works the same way as the intent overload, but builds the intent from a class and records it
     * in lastIntent before the bundle's extras are merged in.
     */
    override fun gotoOtherPage(classzz: Class<*>?, params: H5Params?, certNeeded: Boolean, bundle: Bundle?) {
        if (certNeeded) {
            if (presenter.redirectIfNotCertified()) {
                return
            }
        }
        if (classzz != null) {
            val i = Intent(this, classzz)
            lastIntent = i
            if (bundle != null) {
                i.putExtras(bundle)
            }
            startActivity(i)
        }
        if (params != null) {
            NewH5Activity.start(this, params)
        }
    }

    /**
     * The avatar always gets the default image as placeholder and on error. The blurred background
     * changes only for a non-empty URL, so a null or empty URL keeps the default that onResume
     * set.
     */
    override fun setAvatarUrl(avatarUrl: String?) {
        Glide.with(this).load(avatarUrl)
                .placeholder(R.drawable.nim_avatar_default)
                .error(R.drawable.nim_avatar_default)
                .into(findViewById<CircleImageView>(R.id.cv_mine_avatar))
        if (!TextUtils.isEmpty(avatarUrl)) {
            //做高斯模糊
            Glide.with(this).load(avatarUrl).transition(DrawableTransitionOptions.withCrossFade())
                    .apply(RequestOptions.bitmapTransform(BlurTransformation(100)))
                    .into(findViewById<ImageView>(R.id.iv_mine_avatar_bg))
        }
    }

    override fun showStudentProfile(show: Boolean) {
    }

    override fun setDoctorName(doctorName: String) {
        findViewById<TextView>(R.id.tv_mine_name).text = doctorName
    }

    override fun setTitle(titles: String) {
        findViewById<TextView>(R.id.tv_personal_title).text = titles
    }

    override fun setVisistorNums(visisorNums: String) {
        findViewById<TextView>(R.id.tv_num_of_browse).text = visisorNums
    }

    override fun setFenNum(fenNum: String) {
        findViewById<TextView>(R.id.tv_num_of_fens).text = fenNum
    }

    /**
     * Rebuilds the tag strip from scratch with the three-tag and width limits applied.
     */
    override fun setFeatureTags(tags: MutableList<PersonFlagBean>?) {
        updateFlagTags(tags)
    }

    /**
     * Only updates the bean, like the other set*Long setters. The tile shows the new value at the
     * next updateServiceViews call, for example through setServiceTime(null).
     */
    override fun setExperienceLong(hour: Int) {
        serviceMap["个人体验"]?.serviceData = hour
    }

    override fun setSupervisionLong(hour: Int) {
        serviceMap["督导时长"]?.serviceData = hour
    }

    /**
     * A null tip becomes an empty string, which hides both the tip and the dot whatever show says.
     * For example, tip "v2" with show false shows the text "v2" with no dot.
     */
    override fun showUpdateTip(tip: String?, show: Boolean) {
        val dataBean = otherServiceList.last()
        dataBean.dataMsg = tip ?: ""
        dataBean.showRedDot = show
        val child = viewCache[dataBean.dataName]
        // If the row was never built, initOtherServices creates it from the bean that was just
        // updated, so the tip still appears.
        if (null == child) {
            initOtherServices()
            return
        }
        val tvTip: TextView? = child.findViewById(R.id.ivDataItemMsg)
        val redDot = child.findViewById<View?>(R.id.viewRedDot)
        if (TextUtils.isEmpty(dataBean.dataMsg)) {
            tvTip?.visibility = View.GONE
            redDot?.visibility = View.GONE
        } else {
            tvTip?.visibility = View.VISIBLE
            tvTip?.text = dataBean.dataMsg
            redDot?.visibility = if (dataBean.showRedDot) View.VISIBLE else View.GONE
        }
    }

    override fun setTrainLong(hour: Int) {
        serviceMap["专业受训"]?.serviceData = hour
    }

    override fun setHelpLong(hour: Int) {
        serviceMap["服务时长"]?.serviceData = hour
    }

    /**
     * A null list redraws the cached tiles from serviceList, including values stored by the
     * set*Long setters. A list with new names adds more tiles to ll_service_data.
     */
    override fun setServiceTime(serviceMap: MutableList<MineServiceBean>?) {
        updateServiceViews(serviceMap ?: serviceList)
    }

    override fun setMyCouponNum(couponNum: Int) {

    }

    /**
     * 添加数据Item
     */
    private fun addDataItems(container: ViewGroup, dataList: List<MineDataBean>) {
        // lastIdx is used to hide the divider on the final row. An empty list gives -1, and the
        // loop never runs.
        val lastIdx = dataList.size - 1
        dataList.forEachIndexed { idx, info ->
            var themeView = viewCache[info.dataName]
            if (themeView == null) {
                val view = layoutInflater.inflate(R.layout.tab_mine_data_item, null, false)
                viewCache[info.dataName] = view
                view.setOnClickListener { v ->
                    info.clickEvent()
                }
                val lp = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dpToPx(52f))
                container.addView(view, lp)
                themeView = view
            }

            val ivIcon: ImageView? = themeView.findViewById(R.id.ivDataItemIcon)
            val tvName: TextView? = themeView.findViewById(R.id.ivDataItemName)
            val tvMsg: TextView? = themeView.findViewById(R.id.ivDataItemMsg)
            val viewDot: View? = themeView.findViewById(R.id.viewRedDot)
            val viewLine: View? = themeView.findViewById(R.id.viewLine)

            // An iconId of -1 means no icon, so the icon view keeps whatever it already shows. The
            // icon is applied as a background, not as the image source.
            if (info.iconId != -1) {
                ivIcon?.setBackgroundResource(info.iconId)
            }
            tvName?.text = info.dataName
            if (TextUtils.isEmpty(info.dataMsg)) {
                tvMsg?.visibility = View.GONE
            } else {
                tvMsg?.visibility = View.VISIBLE
                tvMsg?.text = info.dataMsg
            }
            viewDot?.visibility = if (info.showRedDot) View.VISIBLE else View.GONE
            viewLine?.visibility = if (idx != lastIdx) View.VISIBLE else View.GONE
        }
    }

    /**
     * 类似addDataItems的逻辑,区别是过程简单
     */
    private fun updateServiceViews(serviceMap: List<MineServiceBean> = serviceList) {
        // Reused tiles show the data of the bean passed in now, but they keep the click handler of
        // the bean that first created them.
        serviceMap.forEach { serviceBean ->
            var child = viewCache[serviceBean.name]
            if (child == null) {
                val view = layoutInflater.inflate(R.layout.tab_mine_service_data_item, null, false)
                view.setOnClickListener { v ->
                    serviceBean.clickEvent()
                }
                viewCache[serviceBean.name] = view
                val lp =
                        LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                dpToPx(99f)
                        )
                // Every tile gets weight 1, so the tiles in ll_service_data share its free space
                // equally.
                lp.weight = 1f
                findViewById<LinearLayout>(R.id.ll_service_data)
                        .addView(view, lp)
                child = view
            } else {
                val tvVal = child.findViewById<TextView>(R.id.tvMineServiceValue)
                tvVal.text = "${serviceBean.serviceData}"
                val tvDot = child.findViewById<View>(R.id.tvMineServiceRedDot)
                tvDot.visibility = if (serviceBean.showRedDot) View.VISIBLE else View.GONE
            }

            val tvVal: TextView? = child.findViewById(R.id.tvMineServiceValue)
            val tvName: TextView? = child.findViewById(R.id.tvMineServiceName)
            val tvDot: View? = child.findViewById(R.id.tvMineServiceRedDot)

            tvName?.text = serviceBean.name
            // The Int value is rendered with a string template, so 12 becomes "12".
            tvVal?.text = "${serviceBean.serviceData}"
            tvDot?.visibility = if (serviceBean.showRedDot) View.VISIBLE else View.GONE
        }
    }

    override fun showPICCTag(show: Boolean) {
    }

    override fun showPICCDialog(content: String) {
    }

    override fun showJustStudentUIStyle(show: Boolean) {
    }

    /**
     * The flag is set to true before the cache check. If the chip is not built yet, initPersonInfo
     * therefore draws the dot whatever show says; if it exists, show decides. INVISIBLE keeps the
     * dot's space in the layout.
     */
    override fun showPersonInfoRedDot(show: Boolean) {
        val dataBean = personInfoList.last()
        dataBean.showRedDot = true
        val child = viewCache[dataBean.name]
        if (null == child) {
            initPersonInfo()
            return
        }
        val redDot = child.findViewById<View>(R.id.viewPersonInfoRedDot)
        dataBean.showRedDot = show
        redDot.visibility = if (show) View.VISIBLE else View.INVISIBLE
    }
}

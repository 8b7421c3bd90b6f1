/*
 * Shows a calendar screen that hosts three child views (schedule, one day, three days), a set of
 * today's to-do and business counters, and a tip banner. On resume it requests calendar data for
 * the current month and the months on either side. Each response fills the counters and the tip,
 * rebuilds calendar markers and passes the schedules to the child fragments. A load-state map
 * keyed by year and month stops the same month from being requested while a request for it is
 * still running. The selected tab is saved to MMKV and restored shortly after a fresh view is
 * created. EventBus events trigger refreshes, jumps back to today and the collapsing of the
 * summary.
 */
package com.welreno.zj.android.calendar

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.ToastUtils
import com.tencent.mmkv.MMKV
import com.obtenia.calendar.CalendarUtils
import com.obtenia.calendar.model.CalendarDate
import com.welreno.zj.android.R
import com.welreno.zj.android.calendar.dialog.DaySettingDialog
import com.welreno.zj.android.dialogfragment.LoadingDialogFragment
import com.welreno.zj.android.h5.H5Params
import com.welreno.zj.android.h5.NewH5Activity
import com.welreno.zj.android.utils.ClickUtils
import com.welreno.zj.android.utils.UserManager
import app.event4.CalendarExpandEvent
import event.CalendarRefreshEvent
import app.event4.MultiValueEvent
import app.event4.ReservationSuccessEvent
import chat.BookingConfirmEvent
import app.config2.UrlConfig
import app.location.BaiduLocationHelper
import api.ApiClient
import calendar.convert.CalendarConverter
import unnamed.setGoneIfNotNull
import unnamed.setVisibleIfNotNull
import de.greenrobot.event.EventBus
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class CalendarFragment : Fragment() {

    companion object {

        /**
         * MMKV key for the last selected tab: 0 is schedule, 1 is one day, 2 is three days.
         */
        const val TAB_INDEX = "tab_index"

        /**
         * Shared across instances and overwritten by getMaxIdleDays when the server returns a
         * usable value.
         */
        var mMaxDay = 60

        /**
         * Always derived from mMaxDay as mMaxDay / 30 + 1, so the default 60 gives 3.
         */
        var mCalendarMaxPage = 3
    }

    /**
     * Each lazy lookup caches its first result, including null, so it must first be read after the
     * view exists.
     */
    private val tvPreviewDate by lazy(LazyThreadSafetyMode.NONE) { view?.findViewById<TextView>(R.id.tv_preview_date) }
    private val ivMore by lazy(LazyThreadSafetyMode.NONE) { view?.findViewById<ImageView>(R.id.iv_more) }


    private val clTips by lazy(LazyThreadSafetyMode.NONE) { view?.findViewById<ConstraintLayout>(R.id.cl_tips) }
    private val tvTips by lazy(LazyThreadSafetyMode.NONE) { view?.findViewById<TextView>(com.obtenia.trtc.R.id.tv_tips) }

    private val llExpand by lazy(LazyThreadSafetyMode.NONE) { view?.findViewById<LinearLayout>(R.id.ll_expand) }
    private val ivExpand by lazy(LazyThreadSafetyMode.NONE) { view?.findViewById<ImageView>(R.id.iv_expand) }
    private val tvTodayAllService by lazy(LazyThreadSafetyMode.NONE) { view?.findViewById<TextView>(R.id.tv_today_all_service) }

    private val llAllServiceData by lazy(LazyThreadSafetyMode.NONE) { view?.findViewById<LinearLayout>(R.id.ll_all_service_data) }
    /**
     * True while the full service data is shown. The toggle and CalendarExpandEvent flip it
     * together with the visibility changes.
     */
    var isExpand = true

    //待办
    private val tvTodayTodo by lazy(LazyThreadSafetyMode.NONE) { view?.findViewById<TextView>(R.id.tv_today_todo) }
    private val tvDyy by lazy(LazyThreadSafetyMode.NONE) { view?.findViewById<TextView>(R.id.tv_dyy) }
    private val tvDyyNumber by lazy(LazyThreadSafetyMode.NONE) { view?.findViewById<TextView>(R.id.tv_dyy_number) }
    private val tvDfw by lazy(LazyThreadSafetyMode.NONE) { view?.findViewById<TextView>(R.id.tv_dfw) }
    private val tvDfwNumber by lazy(LazyThreadSafetyMode.NONE) { view?.findViewById<TextView>(R.id.tv_dfw_number) }
    private val tvConsultReport by lazy(LazyThreadSafetyMode.NONE) { view?.findViewById<TextView>(R.id.tv_consult_report) }
    private val tvConsultReportNumber by lazy(LazyThreadSafetyMode.NONE) { view?.findViewById<TextView>(R.id.tv_consult_report_number) }
    private val tvRefundReview by lazy(LazyThreadSafetyMode.NONE) { view?.findViewById<TextView>(R.id.tv_refund_review) }
    private val tvRefundReviewNumber by lazy(LazyThreadSafetyMode.NONE) { view?.findViewById<TextView>(R.id.tv_refund_review_number) }

    private val tvPaymentMoneyNumber by lazy(LazyThreadSafetyMode.NONE) { view?.findViewById<TextView>(R.id.tv_payment_money_number) }
    private val llVisitor by lazy(LazyThreadSafetyMode.NONE) { view?.findViewById<LinearLayout>(R.id.ll_visitor) }
    private val tvVisitorNumber by lazy(LazyThreadSafetyMode.NONE) { view?.findViewById<TextView>(R.id.tv_visitor_number) }
    private val tvInquireCustomer by lazy(LazyThreadSafetyMode.NONE) { view?.findViewById<TextView>(R.id.tv_inquire_customer) }
    private val tvInquireCustomerNumber by lazy(LazyThreadSafetyMode.NONE) { view?.findViewById<TextView>(R.id.tv_inquire_customer_number) }
    private val tvPayCustomer by lazy(LazyThreadSafetyMode.NONE) { view?.findViewById<TextView>(R.id.tv_pay_customer) }
    private val tvPayCustomerNumber by lazy(LazyThreadSafetyMode.NONE) { view?.findViewById<TextView>(R.id.tv_pay_customer_number) }
    private val tvIncomeMoneyNumber by lazy(LazyThreadSafetyMode.NONE) { view?.findViewById<TextView>(R.id.tv_income_money_number) }
    private val llIncompleteNumber by lazy(LazyThreadSafetyMode.NONE) { view?.findViewById<LinearLayout>(R.id.ll_incomplete_number) }
    private val tvIncompleteNumber by lazy(LazyThreadSafetyMode.NONE) { view?.findViewById<TextView>(R.id.tv_incomplete_number) }
    private val llInProgressVisitNumber by lazy(LazyThreadSafetyMode.NONE) { view?.findViewById<LinearLayout>(R.id.ll_in_progress_visit_number) }
    private val tvInProgressVisitNumber by lazy(LazyThreadSafetyMode.NONE) { view?.findViewById<TextView>(R.id.tv_in_progress_visit_number) }

    private val tvScheduleTab by lazy(LazyThreadSafetyMode.NONE) { view?.findViewById<TextView>(R.id.tv_main_tab_schedule) }
    private val tvOneDayTab by lazy(LazyThreadSafetyMode.NONE) { view?.findViewById<TextView>(R.id.tv_main_tab_one_day) }
    private val tvThreeDayTab by lazy(LazyThreadSafetyMode.NONE) { view?.findViewById<TextView>(R.id.tv_main_tab_three_day) }

    /**
     * Filled in initTabs in schedule, one day, three day order. updateSelectState walks this
     * array.
     */
    private lateinit var tvTabs: Array<TextView?>
    /**
     * These are vars so rebuildFragments can swap in the instances the fragment manager restored.
     */
    private var scheduleFragment = ScheduleFragment()
    private var oneDayFragment = OneDayFragment()
    private var threeDaysFragment = ThreeDaysFragment()

    private var STATE_LOADING = 0
    private val STATE_LOADED = 1
    private val STATE_ERROR = -1
    /**
     * Key is the year and month joined with no separator. LOADING blocks a repeat request for that
     * month, and the callback clears the entry to null so a later call can reload it.
     */
    private val dateLoadState = HashMap<String, Int?>()

    private var dataInitialized = false
    private var loadingDialogFragment: LoadingDialogFragment? = null


    /**
     * 初始化数据
     */
    private fun fetchTodayData() {
        // Requests this month and the months one ahead and one behind. Each goes through the
        // per-month guard in loadDataFromNet.
        val todayDate = CalendarDate()
        loadDataFromNet(todayDate)
        loadDataFromNet(todayDate.modifyMonth(1))
        loadDataFromNet(todayDate.modifyMonth(-1))
    }

    private fun getMaxIdleDays() {
        ApiClient.m1()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Keeps the current limits unless the response code is "200" and value1 is
                // non-blank. Errors are ignored.
                if ("200" != it.code || it.data.value1.isBlank()) return@subscribe
                mMaxDay = it.data.value1.toInt()
                // For example, value1 "45" gives 45 / 30 + 1 = 2 pages, and "90" gives 4.
                mCalendarMaxPage = mMaxDay / 30 + 1
            }, { _ -> })
    }

    init {
        // Runs when each instance is constructed, so markers left over from an earlier instance
        // are dropped before new data is converted.
        CalendarUtils.clearMarkers()
    }

    /**
     * Each tab restyles the tab bar, swaps the visible child fragment and saves its index for the
     * restore in onViewCreated.
     */
    private fun initTabs() {
        tvTabs = arrayOf(tvScheduleTab, tvOneDayTab, tvThreeDayTab)
        tvScheduleTab?.setOnClickListener {
            updateSelectState(tvTabs, it)
            showFragment(scheduleFragment)
            MMKV.defaultMMKV().encode(TAB_INDEX, 0)
        }

        tvOneDayTab?.setOnClickListener {
            updateSelectState(tvTabs, it)
            showFragment(oneDayFragment)
            MMKV.defaultMMKV().encode(TAB_INDEX, 1)
        }

        tvThreeDayTab?.setOnClickListener {
            updateSelectState(tvTabs, it)
            showFragment(threeDaysFragment)
            MMKV.defaultMMKV().encode(TAB_INDEX, 2)
        }
    }

    private fun initView() {
        ivMore?.setOnClickListener {
            DaySettingDialog().show(childFragmentManager, "daySettingDialog")
        }

        clTips?.setOnClickListener {
            clTips?.setGoneIfNotNull()
        }

        // With isExpand true, the full data is hidden behind the one-line summary. With false, it
        // is shown again. The flag is flipped afterwards.
        llExpand?.setOnClickListener {
            when (isExpand) {
                true -> {
                    tvTodayAllService.setVisibleIfNotNull()
                    llAllServiceData?.setGoneIfNotNull()
                    ivExpand?.setImageResource(R.drawable.ic_schedule_expand)
                }
                false -> {
                    tvTodayAllService?.setGoneIfNotNull()
                    llAllServiceData?.setVisibleIfNotNull()
                    ivExpand?.setImageResource(R.drawable.ic_schedule_retract)
                }
            }
            isExpand = !isExpand
        }

        //今日待办
        tvDyy?.setOnClickListener {
            // Returns early when ClickUtils.isFastClick() reports true, which limits repeated
            // taps.
            if (ClickUtils.isFastClick()) return@setOnClickListener
            val url = UrlConfig.orderListUrl + "status=2"
            val h5Params = H5Params(url)
            NewH5Activity.start(requireActivity(), h5Params)
        }

        tvDyyNumber?.setOnClickListener {
            if (ClickUtils.isFastClick()) return@setOnClickListener
            val url = UrlConfig.orderListUrl + "status=2"
            val h5Params = H5Params(url)
            NewH5Activity.start(requireActivity(), h5Params)
        }

        tvDfw?.setOnClickListener {
            if (ClickUtils.isFastClick()) return@setOnClickListener
            val url = UrlConfig.orderListUrl + "status=4"
            val h5Params = H5Params(url)
            NewH5Activity.start(requireActivity(), h5Params)
        }

        tvDfwNumber?.setOnClickListener {
            if (ClickUtils.isFastClick()) return@setOnClickListener
            val url = UrlConfig.orderListUrl + "status=4"
            val h5Params = H5Params(url)
            NewH5Activity.start(requireActivity(), h5Params)
        }

        tvConsultReport?.setOnClickListener {
            if (ClickUtils.isFastClick()) return@setOnClickListener
            val url = UrlConfig.orderListUrl + "status=10"
            val h5Params = H5Params(url)
            NewH5Activity.start(requireActivity(), h5Params)
        }

        tvConsultReportNumber?.setOnClickListener {
            if (ClickUtils.isFastClick()) return@setOnClickListener
            val url = UrlConfig.orderListUrl + "status=10"
            val h5Params = H5Params(url)
            NewH5Activity.start(requireActivity(), h5Params)
        }

        tvRefundReview?.setOnClickListener {
            if (ClickUtils.isFastClick()) return@setOnClickListener
            val url = UrlConfig.orderListUrl + "status=21"
            val h5Params = H5Params(url)
            NewH5Activity.start(requireActivity(), h5Params)
        }

        tvRefundReviewNumber?.setOnClickListener {
            if (ClickUtils.isFastClick()) return@setOnClickListener
            val url = UrlConfig.orderListUrl + "status=21"
            val h5Params = H5Params(url)
            NewH5Activity.start(requireActivity(), h5Params)
        }

        //今日经营数据
        llVisitor?.setOnClickListener {
            ToastUtils.make().setGravity(Gravity.CENTER, 0, 0).show("今天查看我的主页的人数")
        }

        tvInquireCustomer?.setOnClickListener {
            ToastUtils.make().setGravity(Gravity.CENTER, 0, 0).show("今天给我发送私聊消息的人数")
        }

        tvPayCustomer?.setOnClickListener {
            ToastUtils.make().setGravity(Gravity.CENTER, 0, 0).show("今天购买我的咨询且未退款的人数")
        }

        //数量 状态跳转事件
        llIncompleteNumber?.setOnClickListener {
            if (ClickUtils.isFastClick()) return@setOnClickListener
            val url = UrlConfig.orderListUrl + "status=2"
            val h5Params = H5Params(url)
            NewH5Activity.start(requireActivity(), h5Params)
        }

        llInProgressVisitNumber?.setOnClickListener {
            if (ClickUtils.isFastClick()) return@setOnClickListener
            // Unlike the others, this page is built from ApiClient.baseUrl rather than UrlConfig.
            val url = ApiClient.baseUrl + "ydl-h5-ssr/visitor/list?progress=1"
            val h5Params = H5Params(url)
            NewH5Activity.start(requireActivity(), h5Params)
        }
    }

    /**
     * After recreation the manager restores child fragments under their class simple names, the
     * tags showFragment uses. This rebinds the fields so later shows and hides act on those
     * instances instead of adding duplicates.
     */
    private fun rebuildFragments() {
        val findFragmentByTag =
            childFragmentManager.findFragmentByTag(scheduleFragment.javaClass.simpleName)
        if (findFragmentByTag is ScheduleFragment) {
            scheduleFragment = findFragmentByTag
        }
        val findFragmentByTag1 =
            childFragmentManager.findFragmentByTag(oneDayFragment.javaClass.simpleName)
        if (findFragmentByTag1 is OneDayFragment) {
            oneDayFragment = findFragmentByTag1
        }
        val findFragmentByTag2 =
            childFragmentManager.findFragmentByTag(threeDaysFragment.javaClass.simpleName)
        if (findFragmentByTag2 is ThreeDaysFragment) {
            threeDaysFragment = findFragmentByTag2
        }
    }

    /**
     * Adds the target under its class simple name if it is not yet added, or shows it if hidden.
     * Then it hides whichever of the other two are added and visible, all in one transaction.
     */
    private fun showFragment(target: Fragment) {
        val hide: (fragment: Fragment, ft: FragmentTransaction) -> Unit = { fragment, ft ->
            if (fragment.isAdded && fragment.isVisible) {
                ft.hide(fragment)
            }
        }
        val fm = childFragmentManager
        val transaction = fm.beginTransaction()
        if (!target.isAdded) {
            transaction.add(R.id.fragment_container, target, target.javaClass.simpleName)
        } else if (target.isHidden) {
            transaction.show(target)
        }

        when {
            target == scheduleFragment -> {
                hide(oneDayFragment, transaction)
                hide(threeDaysFragment, transaction)
            }
            target == oneDayFragment -> {
                hide(scheduleFragment, transaction)
                hide(threeDaysFragment, transaction)
            }
            target == threeDaysFragment -> {
                hide(scheduleFragment, transaction)
                hide(oneDayFragment, transaction)
            }
        }
        // Allows the commit even after state is saved, since this also runs from a delayed post
        // and click handlers.
        transaction.commitAllowingStateLoss()
    }

    /**
     * The tab matching which gets 18dip bold text, full color and a bottom indicator drawable.
     * Every other tab gets 16dip regular text in the same color at lower alpha, with no drawable.
     * Null tabs are skipped.
     */
    private fun updateSelectState(tvTabs: Array<TextView?>, which: View) {
        val count = tvTabs.size
        for (index in 0 until count) {
            val tab = tvTabs[index] ?: continue

            if (tab == which) {
                tab.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18.0F);
                tab.setTextColor(Color.parseColor("#FF1C1F28"));
                tab.typeface = Typeface.DEFAULT_BOLD;
                tab.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    null,
                    resources.getDrawable(R.drawable.bg_tab_indicator)
                );
            } else {
                tab.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0F);
                tab.setTextColor(Color.parseColor("#991C1F28"));
                tab.typeface = Typeface.DEFAULT;
                tab.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }
        }
    }


    /**
     * Reuses one dialog instance and shows it only when its dialog is not already showing. This
     * lets concurrent month loads share it.
     */
    fun showLoading(msg: String? = null) {
        if (loadingDialogFragment == null) {
            loadingDialogFragment = LoadingDialogFragment.newInstance(msg)
        }

        "showLoading ${loadingDialogFragment?.dialog?.isShowing}"

        if (loadingDialogFragment?.dialog?.isShowing != true) {
            loadingDialogFragment?.show(childFragmentManager, null)
        }
    }

    /**
     * Dismisses only when the dialog is added and the activity is not destroyed. Clearing the
     * field makes the next showLoading build a new dialog.
     */
    fun dismissLoading() {
        loadingDialogFragment?.let {
            if (it.isAdded && activity?.isDestroyed == false) {
                loadingDialogFragment?.dismissAllowingStateLoss()
                loadingDialogFragment = null
            }
        }

    }

    /**
     * Requires a logged-in user with a doctorId, otherwise it does nothing. With oneDay, only that
     * date is requested. Otherwise the request runs from modifyDay(1) to
     * modifyDay(daysInMonthOf(date)), covering the whole month. For example, in a 30-day month it
     * covers day 1 through day 30.
     */
    fun loadDataFromNet(date: CalendarDate, oneDay: Boolean = false) {
        val loginData = UserManager.getInstance().userInfo2
        val doctorId = loginData?.userInfo?.doctorId ?: return

        val key = "${date.year}${date.month}"

        // A month that is still in flight, or marked loaded, is skipped. Null and ERROR entries
        // are requested again.
        val loadState = dateLoadState[key]
        if (loadState == STATE_LOADING || loadState == STATE_LOADED) {
            return
        }

        dateLoadState[key] = STATE_LOADING
        showLoading()

        val startDate = if (oneDay) date.toString() else date.modifyDay(1).toString()
        val endDate =
            if (oneDay) date.toString() else date.modifyDay(CalendarUtils.daysInMonthOf(date)).toString()
        // The state is cleared before the context check, so a response that arrives after the
        // fragment is detached still frees the month for a later request.
        CalendarApi.loadData(doctorId, startDate, endDate) { doctorSchedules, success, msg ->
            dateLoadState[key] = null
            if (context == null) return@loadData
            val statistics = doctorSchedules.calendarStatistics
            tvDyyNumber?.text = statistics.noAppointmentTime
            tvDfwNumber?.text = statistics.unAdvisoryTime
            tvConsultReportNumber?.text = statistics.unSubmitReport
            tvRefundReviewNumber?.text = statistics.unRefundAudit

            // The to-do total is the sum of the four counters shown above. For example, 1, 2, 0
            // and 3 give "今日待办(6)".
            val todayTodo = statistics.noAppointmentTime.toInt() +
                statistics.unAdvisoryTime.toInt() +
                statistics.unSubmitReport.toInt() +
                statistics.unRefundAudit.toInt()
            tvTodayTodo?.text = "今日待办($todayTodo)"

            // The currency sign is set at 12sp and the amount at 18sp in the same span.
            SpanUtils.with(tvPaymentMoneyNumber).append("¥ ")
                .setFontSize(12, true)
                .append(statistics.payAmount)
                .setFontSize(18, true).create()

            tvVisitorNumber?.text = statistics.visitorCount
            tvInquireCustomerNumber?.text = statistics.chatUserCount
            tvPayCustomerNumber?.text = statistics.payUserCount

            SpanUtils.with(tvIncomeMoneyNumber).append("¥ ")
                .setFontSize(12, true)
                .append(statistics.unReportedAmount)
                .setFontSize(18, true).create()

            tvIncompleteNumber?.text = statistics.unFinishedService
            tvInProgressVisitNumber?.text = statistics.inProgressUser

            // The collapsed summary shows the to-serve count in an accent color after a grey
            // label.
            SpanUtils.with(tvTodayAllService)
                .append("今日待服务")
                .setForegroundColor(ContextCompat.getColor(requireContext(), R.color.color_666666))
                .append(" " + statistics.unAdvisoryTime + "节")
                .setForegroundColor(ContextCompat.getColor(requireContext(), R.color.color_e48437))
                .create()

            val surplusTime = doctorSchedules.remainAvailableTime
            // Below 10 of remaining available time, the tip is shown and links to
            // OpenAvailableTimeActivity. Otherwise the tip is hidden.
            if (surplusTime < 10) {
                clTips.setVisibleIfNotNull()
                SpanUtils.with(tvTips)
                    .append("可约时长不足10小时，为了不影响来访预约，请及时").setForegroundColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.color_666666
                        )
                    )
                    .append("去开启时间")
                    .setForegroundColor(ContextCompat.getColor(requireContext(), R.color.color_1da1f2))
                    .create();
                tvTips?.setOnClickListener {
                    OpenAvailableTimeActivity.start(requireActivity())
                }
            } else {
                clTips?.setGoneIfNotNull()
            }

            //占用背景
            CalendarConverter.convertToMarkerData(doctorSchedules)

            scheduleFragment.invalidateCalendarMarker()
            oneDayFragment.invalidateCalendarMarker()

            // Single-day loads only refresh counters and markers. A month load feeds the schedule
            // in all cases, but feeds the day views only on success.
            if (!oneDay) {
                scheduleFragment.setupData(date, doctorSchedules, success)
                if (success) {
                    val ctx = this.context
                    if (ctx != null) {
                        oneDayFragment.setupData(ctx, key, doctorSchedules)
                        threeDaysFragment.setupData(ctx, key, doctorSchedules)
                    }
                }
            }

            // Marking ERROR after a failure still allows a retry, because only LOADING and LOADED
            // block requests.
            if (!success) {
                dateLoadState[key] = STATE_ERROR
                if (!msg.isNullOrEmpty()) {
                    ToastUtils.showShort(msg)
                }
            }

            dismissLoading()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Registration here is paired with unregistering in onDestroyView, so events reach only a
        // fragment that has a view.
        EventBus.getDefault().register(this)
        return inflater.inflate(R.layout.fragment_calendar, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    /**
     * On reselection of this screen, all three child views return to today.
     */
    fun onEvent(stateEvent: CalendarStateEvent) {
        val gotoToday: () -> Unit = {
            scheduleFragment.refreshMonthPager()
            oneDayFragment.gotoToday()
            threeDaysFragment.gotoToday()
        }
        if (stateEvent.isReselected) {
            gotoToday()
        }
    }

    //预约成功刷新
    fun onEventMainThread(event: ReservationSuccessEvent) {
        // Re-runs the onResume refresh. Months whose requests are still in flight are skipped by
        // the load guard.
        onResume()
    }

    //来访者确认预约刷新
    fun onEventMainThread(event: BookingConfirmEvent) {
        onResume()
    }

    /**
     * Every resume refetches the three months and the day limit, starts location with its result
     * ignored, and posts CalendarRefreshEvent.
     */
    override fun onResume() {
        super.onResume()
        fetchTodayData()
        getMaxIdleDays()

        //定位
        BaiduLocationHelper.instance.locateWithPermission(requireActivity()) { _, _, _, _ -> }

        if (!dataInitialized) {
            dataInitialized = true
        }

        EventBus.getDefault().post(CalendarRefreshEvent())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initView()

        initTabs()

        // On a fresh view, the schedule tab is shown first. After 100 ms the saved index (default
        // 1) switches to the one-day or three-day view, and index 0 leaves the schedule in place.
        if (savedInstanceState == null) {
            updateSelectState(tvTabs, tvScheduleTab!!)
            showFragment(scheduleFragment)
            view.postDelayed({
                if (context != null) {
                    when (MMKV.defaultMMKV().decodeInt(
                        TAB_INDEX,
                        1
                    )) {
                        1 -> {
                            updateSelectState(tvTabs, tvOneDayTab!!)
                            showFragment(oneDayFragment)
                        }
                        2 -> {
                            updateSelectState(tvTabs, tvThreeDayTab!!)
                            showFragment(threeDaysFragment)
                        }
                    }
                }
            }, 100)
        } else {
            // On restore, the tab is not re-shown. Only the fragment fields are rebound.
            rebuildFragments()
        }
    }


    /**
     * Collapses the summary only if it is expanded, and leaves the state unchanged otherwise.
     */
    fun onEventMainThread(event: CalendarExpandEvent) {
        if (isExpand) {
            tvTodayAllService.setVisibleIfNotNull()
            llAllServiceData?.setGoneIfNotNull()
            ivExpand?.setImageResource(R.drawable.ic_schedule_expand)
            isExpand = !isExpand
        }
    }

    /**
     * Opens the same day-setting dialog as the more button when the event's flag is true.
     */
    fun onEvent(event: MultiValueEvent) {
        if (event.flag == true) {
            DaySettingDialog().show(childFragmentManager, "daySettingDialog")
        }
    }

    fun prefetchSize(): Int {
        return 3
    }

    fun setPreviewDate(year: Int, month: Int) {
        // Formats the year and month with the 年 and 月 suffixes, for example 5 as the month gives
        // "…年5月".
        tvPreviewDate?.text = String.format("%d年%d月", year, month)
    }
}

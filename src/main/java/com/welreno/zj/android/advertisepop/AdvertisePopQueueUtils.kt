/*
 * Downloads ad configuration from the server, filters it into an in-memory ad list using per-ad
 * counters kept in MMKV, and shows matching ads on the current page one at a time, either as
 * dialogs or as floating widgets. A request call fills positionMap and advertList. Then
 * showAdvertForActivity or showNextAdvert finds the page's position id, copies the matching ads
 * into a FIFO queue and polls one. currentAdvert works as a lock: while it is set nothing else is
 * shown, and the dialog's dismiss listener or the widget's creation callback clears it and pulls
 * the next queued ad. Exposure counts, first-exposure times and association flags survive restarts
 * under keys built from the ad id, and checkPeriodReset zeroes counts after a daily or weekly
 * period.
 */
package com.welreno.zj.android.advertisepop

import android.annotation.SuppressLint
import android.app.Activity
import android.content.DialogInterface
import android.text.TextUtils
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.lzf.easyfloat.EasyFloat
import com.lzf.easyfloat.enums.ShowPattern
import com.tencent.mmkv.MMKV
import com.welreno.zj.android.R
import com.welreno.zj.android.h5.H5Params
import com.welreno.zj.android.h5.MyHomePageActivity
import com.welreno.zj.android.h5.NewH5Activity
import com.welreno.zj.android.utils.ToastUtils2
import com.welreno.zj.android.utils.UserManager
import api.ApiClient
import app.model.AdSlot
import app.model.PositionBean as Position
import app.model.UrlParamsBean
import app.util3.DensityUtils
import app.util3.Logger
import app.util3.ScreenUtils
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import java.net.URL
import java.util.LinkedList
import java.util.Queue

/**
 * Holds all state in one process-wide object, so the queue, the current ad and the lists are
 * shared by every Activity; the request subscriptions observe on the main thread, so their updates
 * arrive there.
 */
object AdvertisePopQueueUtils {

    /**
     * Stores the time of the latest request; both request methods write it, and nothing here reads
     * it.
     */
    private const val ADVERTISE_DATA_TIME_KEY = "get_advertise_data_time"
    /**
     * Per-ad keys are the ad id plus a suffix, so id "a1" gives "a1_number" for the exposure
     * count, "a1_time" for the first-exposure time and "a1_is_associated", while the show flag key
     * is "a1is_show".
     */
    private const val NUMBER_SUFFIX = "_number"
    private const val IS_SHOW_SUFFIX = "is_show"
    private const val TIME_SUFFIX = "_time"
    private const val IS_ASSOCIATED_SUFFIX = "_is_associated"

    // 全局广告队列
    private val advertQueue: Queue<AdSlot> = LinkedList()

    // 当前展示的广告
    private var currentAdvert: AdSlot? = null

    // 当前显示的挂件
    var currentWidget: AdSlot? = null

    // 广告集合
    var advertList: ArrayList<AdSlot> = ArrayList()

    // 广告位的uri映射关系
    var positionMap: HashMap<String, MutableList<Position>> = hashMapOf()

    // 页面与挂件的映射关系
    var pageActivityMap: HashMap<String, String> = hashMapOf()

    // 队列展示模式
    private var layerQueueMode: String = "default"

    // launch_once 模式下已加入过队列的页面名称集合
    var launchOnceHandledPages: MutableSet<String> = mutableSetOf()

    /**
     * 请求广告数据并展示当前页面的广告
     *
     * @param activity
     */
    @SuppressLint("CheckResult")
    fun requestAdvertData(
        activity: Activity
    ) {
        // Only ads that are inside their time window, under their exposure cap and whose stored
        // show flag is not false reach advertList; after filtering, the queue is built for this
        // activity and the first ad is shown.
        Logger.log("请求的activity:${activity.javaClass.simpleName}")
        // 判断用户是否有手机号
        val isBindPhone = UserManager.getInstance().hasPhoneBound()
        MMKV.defaultMMKV().encode(ADVERTISE_DATA_TIME_KEY, System.currentTimeMillis())
        ApiClient.getAdvertisePopData2()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                if (response.code == "200") {
                    // The list is rebuilt from scratch on each successful response, while
                    // positionMap keeps its existing entries and new positions are appended to
                    // them.
                    advertList.clear()
                    response.data?.let { bean ->
                        // 队列显示模式
                        bean.system_config.extend_info?.layer_queue_mode?.let {
                            // Any value other than "launch_once" leaves enqueueAdvert without
                            // limits.
                            layerQueueMode = it
                        }

                        // 按页面uri归类广告位
                        for (position in bean.system_config.positions) {
                            // Groups positions by their Android page key, which matchPosition
                            // later looks up by Activity simple name or by a given page name.
                            positionMap[position.uri.android]?.let {
                                it.add(position)
                            } ?: kotlin.run {
                                positionMap[position.uri.android] = mutableListOf(position)
                            }
                        }

                        // 按照优先级由大到小排序
                        bean.advs?.sortByDescending { it.priority }

                        // Because advs was sorted by descending priority just above, ads enter
                        // advertList and later the queue highest first, e.g. priorities 1, 5, 3
                        // are added as 5, 3, 1.
                        val curTime = System.currentTimeMillis()
                        bean.advs?.let {
                            for (advert in it) {
                                // 判断当前时间是否在显示时间范围内
                                val isInRange = isInTimeRange(
                                    curTime,
                                    advert.start_time,
                                    advert.end_time
                                )
                                // An ad with an empty or missing start or end time is dropped
                                // here, since isInTimeRange returns false for it.
                                if (!isInRange) {
                                    continue
                                }
                                val number = MMKV.defaultMMKV()
                                    .getInt(advert.id + NUMBER_SUFFIX, 0)
                                val isShow = MMKV.defaultMMKV()
                                    .getBoolean(advert.id + IS_SHOW_SUFFIX, true)
                                // An exposure cap of -1 means unlimited; e.g. with times 3 and a
                                // stored count of 3 the ad is skipped, unless checkPeriodReset
                                // finds the period over, in which case it zeroes the count and
                                // adds the ad itself.
                                if ((number >= advert.exposure.times && advert.exposure.times != -1) || !isShow) {
                                    // 检查周期重置（周/日）
                                    checkPeriodReset(curTime, advert)
                                    continue
                                }
                                addAdvert(advert)
                            }
                        }
                        val activityName = activity.javaClass.simpleName
                        Logger.log("${activityName}存储的数据${advertList}")
                        // showAdvertForActivity with isUpdate true only builds a new queue when
                        // the queue is empty and no ad is currently shown.
                        activityName.let {
                            showAdvertForActivity(activity, true)
                        }
                    }
                }
            }, { e ->
                Logger.log("广告数据请求失败:${e.message}")
            })
    }

    /**
     * Refreshes advertList and positionMap without showing anything; unlike requestAdvertData it
     * keeps the current list, ignores the stored show flag, and reports a failed response code or
     * missing data with a toast of the server message.
     */
    @SuppressLint("CheckResult")
    fun requestAdvertDataWithRefresh(
        refresh: Boolean,
        activity: Activity
    ) {
        Logger.log("请求的activity:${activity.javaClass.simpleName}")
        MMKV.defaultMMKV().encode(ADVERTISE_DATA_TIME_KEY, System.currentTimeMillis())
        ApiClient.getAdvertisePopData2()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { response ->
                    if (response.code == "200" && response.data != null) {
                        Logger.log("请求结果：${response.data}")
                        // data was checked for null in the condition above and is read again
                        // through !!.
                        response.data!!.system_config.extend_info?.layer_queue_mode?.let {
                            layerQueueMode = it
                        }
                        for (position in response.data!!.system_config.positions) {
                            positionMap[position.uri.android]?.let {
                                it.add(position)
                            } ?: kotlin.run {
                                positionMap[position.uri.android] = mutableListOf(position)
                            }
                        }
                        // 按照优先级由大到小排序
                        response.data!!.advs?.sortByDescending { it.priority }
                        val curTime = System.currentTimeMillis()
                        response.data!!.advs?.let {
                            for (advert in it) {
                                // 判断当前时间是否在显示时间范围内
                                val isInRange =
                                    isInTimeRange(curTime, advert.start_time, advert.end_time)
                                if (!isInRange) {
                                    continue
                                }
                                val number =
                                    MMKV.defaultMMKV().getInt(advert.id + NUMBER_SUFFIX, 0)
                                // With refresh true, every in-range ad under its cap is added, and
                                // capped ads go through the period reset.
                                if (refresh) {
                                    if ((number >= advert.exposure.times && advert.exposure.times != -1)) {
                                        // 检查周期重置（周/日）
                                        checkPeriodReset(curTime, advert)
                                        continue
                                    }
                                    // 添加广告
                                    addAdvert(advert)
                                } else {
                                    // With refresh false: a count of 0 adds the ad, a capped ad
                                    // goes through the period reset, and an ad under a positive
                                    // cap is added; when times is -1 and the count is above 0, no
                                    // branch matches and the ad is not added.
                                    if (number == 0)
                                        addAdvert(advert)
                                    else if (advert.exposure.times != -1 && number >= advert.exposure.times) {
                                        // 检查周期重置（周/日）
                                        checkPeriodReset(curTime, advert)
                                        continue
                                    } else if (advert.exposure.times != -1 && number < advert.exposure.times) {
                                        addAdvert(advert)
                                    }
                                }
                            }
                        }
                        Logger.log("${activity.javaClass.simpleName}存储的数据${advertList}")
                    } else {
                        ToastUtils2.showShortToast(activity, response.msg)
                    }
                },
                { e ->
                    Logger.log("广告数据请求失败:${e.message}")
                }
            )
    }

    /**
     * Same flow as showAdvertForActivity, except that the given pageName, not the Activity's
     * simple name, selects the positions and is the name recorded by launch_once.
     */
    fun showNextAdvert(activity: Activity, pageName: String, isUpdate: Boolean = false) {
        Logger.log("show:$currentAdvert")
        // An ad on screen blocks any new one; the dialog's dismiss listener or the widget's
        // creation callback clears currentAdvert and calls back in.
        if (currentAdvert != null) return
        if (isUpdate) {
            if (advertQueue.size > 0) {
                // 队列中还有广告未展示
                return
            }
            Logger.log("数据集合长度:${advertList.size}")
            for (advert in advertList) {
                Logger.log("添加数据的pageName${pageName}")
                // Ads whose positions include the page's matched position are queued; associated
                // widgets stay out until AssociationCallback clears their flag.
                if (advert.positions.contains(matchPosition(activity, pageName))) {
                    Logger.log("is_associated:${advert.is_associated}")
                    Logger.log("display:${advert.display}")
                    if (advert.display == "widget" && !advert.is_associated) {
                        enqueueAdvert(advert, pageName)
                    } else if (advert.display == "popup_window") {
                        enqueueAdvert(advert, pageName)
                    }
                }
            }
        }
        Logger.log("队列长度:${advertQueue.size}")
        // poll returns null on an empty queue, which leaves currentAdvert null so the next call
        // can go ahead.
        currentAdvert = advertQueue.poll()
        Logger.log("展示的控件数据:${currentAdvert}")
        currentAdvert?.let {
            when (it.display) {
                "popup_window" -> {
                    showPopupWindow(activity, it)
                }
                "widget" -> {
                    showWidget(activity, it)
                }
            }
        }
    }

    /**
     * Called after the data request and after each dialog dismissal; isUpdate true rebuilds the
     * queue from advertList for this Activity, while false only shows the next ad already queued.
     */
    fun showAdvertForActivity(activity: Activity, isUpdate: Boolean = false) {
        Logger.log("show:$currentAdvert")
        if (currentAdvert != null) return
        if (isUpdate) {
            if (advertQueue.size > 0) {
                // 队列中还有广告未展示
                return
            }
            Logger.log("数据集合长度:${advertList.size}")
            for (advert in advertList) {
                Logger.log("添加数据的activity${activity.javaClass.simpleName}")
                // Passing null makes matchPosition use the Activity's simple name as the page key.
                if (advert.positions.contains(matchPosition(activity, null))) {
                    Logger.log("is_associated:${advert.is_associated}")
                    Logger.log("display:${advert.display}")
                    if (advert.display == "widget" && !advert.is_associated) {
                        enqueueAdvert(advert, activity.javaClass.simpleName)
                    } else if (advert.display == "popup_window") {
                        enqueueAdvert(advert, activity.javaClass.simpleName)
                    }
                }
            }
        }
        Logger.log("队列长度:${advertQueue.size}")
        currentAdvert = advertQueue.poll()
        Logger.log("展示的控件数据:${currentAdvert}")
        currentAdvert?.let {
            when (it.display) {
                "popup_window" -> {
                    showPopupWindow(activity, it)
                }
                "widget" -> {
                    showWidget(activity, it)
                }
            }
        }
    }

    /**
     * Exposure is counted in the show listener, so a dialog that never shows does not use up the
     * cap.
     */
    private fun showPopupWindow(activity: Activity, advert: AdSlot) {
        val popupDialog = AdvertiseDialog(
            activity,
            advert,
            AssociationCallback(advert)
        )
        popupDialog.setOnShowListener { di ->
            // 记录曝光
            recordExposure(advert, di)
        }
        popupDialog.setOnDismissListener { d ->
            // 达到曝光次数后移出广告集合，并展示下一个
            handleDismiss(advert, activity, d)
        }
        // If the Activity is finishing, the dialog is not shown and currentAdvert is cleared so
        // later calls are not blocked; the polled ad is not put back in the queue.
        popupDialog.let {
            if (!activity.isFinishing)
                popupDialog.show()
            else
                currentAdvert = null
        }
    }

    /**
     * Shows a widget as a floating view bound to this Activity and tagged with the ad id; unlike a
     * dialog it does not hold currentAdvert, because its creation callback clears it and goes on
     * with the queue.
     */
    private fun showWidget(activity: Activity, widget: AdSlot) {
        Logger.log("挂件挂件${widget}")
        currentWidget = widget
        // 放置位置
        var x = 0
        var y = 0
        // Only "right_bottom" moves the widget: with gravity BOTTOM, x is the screen width minus
        // dp2px(70) and y is dp2px(-160), e.g. on a 1080-pixel-wide screen where dp2px(70) is 210,
        // x is 870; otherwise both offsets stay 0.
        if (widget.region == "right_bottom") {
            x = ScreenUtils.getScreenWidth(activity) - DensityUtils.dp2px(70f)
            y = DensityUtils.dp2px(-160f)
        }
        // 创建easyFloat
        if (activity.isFinishing) {
            currentAdvert = null
            return
        }
        // Removes the float this page showed before, found by the widget id stored in
        // pageActivityMap under the page's simple name.
        EasyFloat.dismiss(pageActivityMap[activity.javaClass.simpleName])
        EasyFloat.with(activity)
            .setLayout(R.layout.view_page_widget) { view ->
                bindWidgetView(activity, widget, view)
            }
            .setShowPattern(ShowPattern.CURRENT_ACTIVITY)
            .setTag(widget.id)
            .setDragEnable(false)
            .setGravity(Gravity.BOTTOM, x, y)
            .setAnimator(null)
            .registerCallback {
                // Runs once the float is created: it records the page-to-widget mapping, counts an
                // exposure the same way recordExposure does, then frees currentAdvert and polls
                // the next queued ad for this Activity.
                createResult { boolean: Boolean, s: String?, view: View? ->
                    pageActivityMap[activity.javaClass.simpleName] =
                        widget.id
                    // 记录曝光
                    val number = MMKV.defaultMMKV()
                        .getInt(widget.id + NUMBER_SUFFIX, 0)
                    MMKV.defaultMMKV()
                        .encode(widget.id + NUMBER_SUFFIX, number + 1)
                    if (number == 0) {
                        MMKV.defaultMMKV().encode(
                            widget.id + TIME_SUFFIX,
                            System.currentTimeMillis()
                        )
                    }
                    currentAdvert = null
                    showAdvertForActivity(activity)
                }
                // When the float goes away, the widget leaves advertList if its cap is reached or
                // it is single-click, so later queue builds skip it.
                dismiss {
                    if (widget.exposure.times != -1 &&
                        MMKV.defaultMMKV()
                            .getInt(
                                widget.id + NUMBER_SUFFIX,
                                0
                            ) >= widget.exposure.times
                    ) {
                        advertList.remove(widget)
                        pageActivityMap.remove(activity.javaClass.simpleName)
                    }
                    // 设置单次点击
                    if (widget.clicked.cost_times == "once") {
                        advertList.remove(widget)
                        pageActivityMap.remove(activity.javaClass.simpleName)
                    }
                }
                // A finger lift opens the jump URL; for single-click widgets the stored count is
                // set to the cap, so the dismiss check and later requests treat the widget as used
                // up.
                touchEvent { view: View, event: MotionEvent ->
                    if (event.action == MotionEvent.ACTION_UP) {
                        NewH5Activity.start(activity, H5Params(widget.content.jump_url, widget.content.title))
                        // 设置单次点击
                        if (widget.clicked.cost_times == "once") {
                            MMKV.defaultMMKV().encode(
                                widget.id + NUMBER_SUFFIX,
                                widget.exposure.times
                            )
                        }
                    }
                }
            }.show()
    }

    /**
     * Adds an ad unless one with the same id is already in the list, so repeated requests or
     * period resets do not duplicate it.
     */
    private fun addAdvert(advert: AdSlot) {
        // 关联挂件读取已存储的关联状态
        if (advert.display == "widget" && advert.is_associated) {
            val isA = MMKV.defaultMMKV().getBoolean(advert.id + IS_ASSOCIATED_SUFFIX, true)
            Logger.log("被存储的${advert.id}${IS_ASSOCIATED_SUFFIX}关联状态：$isA")
            advert.is_associated = isA
        }
        if (advertList.none { it.id == advert.id })
            advertList.add(advert)
    }

    /**
     * Increments the stored count; the first exposure (count going from 0 to 1) also stores the
     * time that checkPeriodReset measures the period from, while a count of 2 just becomes 3 and
     * the time is unchanged.
     */
    private fun recordExposure(advert: AdSlot, di: DialogInterface) {
        // 记录曝光
        val number = MMKV.defaultMMKV()
            .getInt(advert.id + NUMBER_SUFFIX, 0)
        MMKV.defaultMMKV()
            .encode(advert.id + NUMBER_SUFFIX, number + 1)
        if (number == 0) {
            MMKV.defaultMMKV()
                .encode(advert.id + TIME_SUFFIX, System.currentTimeMillis())
        }
    }

    /**
     * Removes the ad from advertList once its cap is reached, then releases currentAdvert and
     * shows the next ad already in the queue without rebuilding it.
     */
    private fun handleDismiss(
        advert: AdSlot,
        activity: Activity,
        d: DialogInterface
    ) {
        val times = MMKV.defaultMMKV().getInt(advert.id + NUMBER_SUFFIX, 0)
        if (advert.exposure.times != -1 && times >= advert.exposure.times)
            advertList.remove(advert)
        currentAdvert = null
        showAdvertForActivity(activity, false)
    }

    /**
     * In launch_once mode the queue never holds more than one ad, and a page name is queued at
     * most once until launchOnceHandledPages is cleared; a null page name skips the page check but
     * not the size limit.
     */
    private fun enqueueAdvert(advert: AdSlot, pageName: String? = null) {
        if (layerQueueMode == "launch_once" && advertQueue.size >= 1) return
        if (pageName != null && launchOnceHandledPages.contains(pageName) && layerQueueMode == "launch_once") {
            return
        } else if (pageName != null && layerQueueMode == "launch_once") {
            launchOnceHandledPages.add(pageName)
        }
        // The contains check keeps the same ad from being queued twice.
        if (!advertQueue.contains(advert)) {
            advertQueue.offer(advert)
        }
    }

    /**
     * Receives the dialog's close and click reports; a non-empty name unlocks the widget whose id
     * equals this ad's closed.widget.associated_with.
     */
    class AssociationCallback(private val advertiseBean: AdSlot) : AdvertiseDialog.AdvertiseDialogCallback {
        override fun onClosed(name: String?) {
            // Clears the flag in memory, queues the widget without a page name and stores false,
            // so later requests keep it unlocked.
            if (!TextUtils.isEmpty(name)) {
                for (advert in advertList) {
                    if (advertiseBean.closed.widget?.associated_with == advert.id) {
                        advert.is_associated = false
                        enqueueAdvert(advert)
                        MMKV.defaultMMKV()
                            .encode(advertiseBean.closed.widget?.associated_with + IS_ASSOCIATED_SUFFIX, false)
                    }
                }
            }
        }

        /**
         * Same unlock as onClosed, triggered by a click.
         */
        override fun onClick(name: String?) {
            if (!TextUtils.isEmpty(name)) {
                for (advert in advertList) {
                    if (advertiseBean.closed.widget?.associated_with == advert.id) {
                        advert.is_associated = false
                        enqueueAdvert(advert)
                        MMKV.defaultMMKV()
                            .encode(advertiseBean.closed.widget?.associated_with + IS_ASSOCIATED_SUFFIX, false)
                    }
                }
            }

        }

    }

    /**
     * 检查周期重置
     *
     * @param curTime
     * @param advert
     */
    private fun checkPeriodReset(
        curTime: Long,
        advert: AdSlot
    ) {
        // The reference point is the first-exposure time; when none is stored it reads 0, so any
        // current time counts as past the period.
        val lastTimeMillis = MMKV.defaultMMKV().getLong(advert.id + TIME_SUFFIX, 0L)
        when (advert.exposure.period) {
            "daily" -> {
                // Strictly more than 86,400,000 ms must have passed, e.g. a first exposure at
                // 10:00 resets only after 10:00 the next day; the reset ad is then added to
                // advertList directly.
                if (curTime - lastTimeMillis > 24 * 60 * 60 * 1000) {
                    MMKV.defaultMMKV().encode(advert.id + NUMBER_SUFFIX, 0)
                    addAdvert(advert)
                }
            }
            "weekly" -> {
                // The product is 604,800,000 ms, which still fits in Int before it is compared
                // with the Long difference.
                if (curTime - lastTimeMillis > 7 * 24 * 60 * 60 * 1000) {
                    MMKV.defaultMMKV().encode(advert.id + NUMBER_SUFFIX, 0)
                    addAdvert(advert)
                }
            }
            "monthly" -> {
            }
        }
    }

    /**
     * 匹配广告位
     *
     * @param activity
     * @param pageName
     * @return
     */
    fun matchPosition(
        activity: Activity,
        pageName: String?
    ): String {
        // 获取相应页面的广告点id
        val pageName = pageName ?: activity.javaClass.simpleName
        // Returns "" when the page has no positions or no URL rule matches.
        var matchedPosition = ""
        val positionList = positionMap[pageName]
        if (positionList != null) {
            // For ordinary Activities the loop overwrites matchedPosition on each pass, so the
            // last listed position is the one returned.
            for (position in positionList) {
                // For the two web-page Activities the first position whose URL rule exists and
                // matches the loaded URL wins, and positions without a rule are skipped.
                if (activity is NewH5Activity) {
                    if (hasUrlParams(position.url_params) && matchUrlParams(
                            position.url_params,
                            activity.url
                        )
                    )
                        return position.position ?: ""
                } else if (activity is MyHomePageActivity) {
                    if (hasUrlParams(position.url_params) && matchUrlParams(
                            position.url_params,
                            activity.getUrl()
                        )
                    )
                        return position.position ?: ""
                } else {
                    // 普通页面取列表中最后一个广告位
                    matchedPosition = position.position ?: ""
                }
            }
        }
        return matchedPosition
    }

    /**
     * 判读url参数是否存在
     */
    private fun hasUrlParams(urlParams: UrlParamsBean?): Boolean {
        // A rule exists if any of host, path, contains or params is set; an empty path string
        // still counts, because only null is checked.
        if (urlParams == null) return false
        if (!TextUtils.isEmpty(urlParams.host)) return true
        if (urlParams.path != null) return true
        if (!urlParams.contains.isNullOrEmpty()) return true
        if (urlParams.params.isNotEmpty()) return true
        return false
    }

    /**
     * 匹配url参数
     *
     * @param urlParams
     * @param pageUrl
     * @return
     */
    private fun matchUrlParams(urlParams: UrlParamsBean?, pageUrl: String): Boolean {
        // The URL constructor throws MalformedURLException for a string it cannot parse, and that
        // exception reaches the caller.
        val tmpUrl = URL(pageUrl)
        // 域名，路径，路径中包含，url参数
        // 1 域名
        if (!TextUtils.isEmpty(urlParams?.host) && tmpUrl.host != urlParams?.host) {
            return false
        }
        // 2 路径
        if (urlParams?.path != null && tmpUrl.path != urlParams.path) {
            return false
        }
        // 3 url中是否包含
        if (!urlParams?.contains.isNullOrEmpty()) {
            var hasAllContains = true
            urlParams?.contains?.let {
                for (contain in it) {
                    if (!pageUrl.contains(contain)) {
                        hasAllContains = false
                    }
                }
            }
            return hasAllContains
        }
        // 4 url参数是否相等
        if (!urlParams?.params.isNullOrEmpty()) {
            val params = parseUrlParams(tmpUrl)
            for ((key, value) in params) {
                if (urlParams!!.params[key] != value) {
                    return false
                }
            }
        }
        return true
    }

    /**
     * Splits the raw query on "&" and "=": pairs without exactly one "=" are dropped and nothing
     * is URL-decoded, e.g. "a=1&b&c=x=y" gives {a=1}; a missing query gives an empty map.
     */
    private fun parseUrlParams(url: URL): Map<String, Any> {
        val params = HashMap<String, Any>()
        try {
            val query = url.query
            val pairs = query?.split("&") ?: listOf()
            for (pair in pairs) {
                val idx = pair.split("=")
                if (idx.size == 2) {
                    params[idx[0]] = idx[1]
                }
            }
        } catch (e: Exception) {
            print(e.message)
        }
        return params
    }

    /**
     * Dismisses the float by the widget id, the same tag set on it in showWidget.
     */
    private fun onWidgetCloseClick(advertiseBean: AdSlot, view: View) {
        EasyFloat.dismiss(advertiseBean.id)
    }

    /**
     * 当前时间是否处于显示时间范围内
     *
     * @param curTime
     * @param mStartTime
     * @param mEndTime
     * @return
     */
    private fun isInTimeRange(curTime: Long, mStartTime: String?, mEndTime: String?): Boolean {
        // Both times are compared with currentTimeMillis, so they are millisecond values, and the
        // window includes its ends, e.g. start "1000" and end "2000" accept 1000 through 2000; a
        // non-numeric string makes toLong throw.
        if (TextUtils.isEmpty(mStartTime) || TextUtils.isEmpty(mEndTime)) {
            return false
        }
        if (curTime < mStartTime?.toLong() ?: 0L) {
            return false
        }
        if (curTime > mEndTime?.toLong() ?: 0L) {
            return false
        }
        return true
    }

    private fun bindWidgetView(
        activity: Activity,
        advertiseBean: AdSlot,
        view: View
    ) {
        // Glide loads the widget image into the layout's image view.
        Glide.with(activity)
            .load(advertiseBean.content.url)
            .into(view.findViewById<ImageView>(R.id.iv_advertise_widget))
        // The close button is only made visible and given a click handler when the widget is
        // closeable; otherwise it stays as the layout defines it.
        if (advertiseBean.closeable) {
            view.findViewById<ImageView>(R.id.iv_widget_close).visibility =
                View.VISIBLE
            view.findViewById<ImageView>(R.id.iv_widget_close).setOnClickListener {
                onWidgetCloseClick(advertiseBean, it)
            }
        }
    }
}

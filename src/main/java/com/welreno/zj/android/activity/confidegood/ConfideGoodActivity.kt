/*
 * Shows the confide products and two on/off switches, one for the package service and one for the
 * text service. Setup first installs the click handlers, then starts two independent requests: one
 * loads the switch states and their wait periods, the other loads the products. A tap on either
 * switch goes through showTipsDialog when turning off, or when turning on with a nonzero wait
 * period. The confirmed choice reaches switchConfideGoodPackageStatus or wordServiceSwitch, which
 * set the switch only after a "200" reply.
 */
package com.welreno.zj.android.activity.confidegood

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.SpanUtils
import com.welreno.zj.android.R
import com.welreno.zj.android.activity.confidegood.dialog.ConfideGoodsDetailDialog
import com.welreno.zj.android.activity.publishGood.ui.BaseTitleBarActivity
import com.welreno.zj.android.h5.H5Params
import com.welreno.zj.android.h5.NewH5Activity
import kotlinx.android.synthetic.main.activity_confide_good.*
import app.model.GoodItem
import dialog2.TipsDialog
import api.ApiClient
import java.text.DecimalFormat
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class ConfideGoodActivity : BaseTitleBarActivity() {

    companion object {
        /**
         * Starts the screen with a plain intent that carries no extras.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, ConfideGoodActivity::class.java))
        }
    }

    /**
     * Wait period in days for the package switch, taken from the status response. It stays 0 until
     * that response arrives, and while it is 0 an enable tap sends the request with no dialog.
     */
    private var mTimeOut = 0
    /**
     * Wait period in days for the text service switch, read from wordServiceTimeout. It follows
     * the same zero rule as mTimeOut.
     */
    private var mTextTimeOut = 0
    private lateinit var goodAdapter: ConfideGoodAdapter
    /**
     * Initially empty list handed to the adapter.
     */
    private val goodList = arrayListOf<GoodItem>()

    override fun topBarTitle(): String = "倾诉商品"

    override fun getIndentData() {
    }

    override fun initData() {

        // Turning off always asks for confirmation. Turning on asks only when a wait period
        // applies, and the dialog states that number of days.
        btn_switch.setOnClickListener {
            if (sm.isChecked) {
                showTipsDialog("确定关闭套餐服务?", "关闭后，已付款的订单需要继续完成服务", dialogType = 0)
            } else {
                if (mTimeOut > 0) {
                    showTipsDialog(
                        content = "开启后，来访者刷新倾诉页面即可看到套餐并购买。 为保证来访体验，开启后再关闭需等待${mTimeOut}天。",
                        dialogType = 1
                    )
                } else {
                    switchConfideGoodPackageStatus(1)
                }
            }
        }
        // Same flow as the package switch, but with serviceType 4, so the confirmed choice reaches
        // wordServiceSwitch.
        btn_switch_text.setOnClickListener {
            if (sm_text.isChecked) {
                showTipsDialog(
                    "确定关闭文字倾诉服务？",
                    "关闭后，已付款的订单需要继续完成服务。",
                    dialogType = 0,
                    serviceType = 4
                )
            } else {
                if (mTextTimeOut > 0) {
                    showTipsDialog(
                        content = "开启后，来访者刷新倾诉页面即可看到并购买。 为保证来访体验，开启后再关闭需等待${mTextTimeOut}天。",
                        dialogType = 1,
                        serviceType = 4
                    )
                } else {
                    wordServiceSwitch(1)
                }
            }
        }
        // Both requests run in parallel with no ordering between them, and each updates only its
        // own views when it returns.
        getConfideGoodStatus()
        getConfideGood()
    }

    override fun initView() {
        // Must be assigned before the getConfideGood response arrives, because that callback calls
        // setNewData on this lateinit adapter.
        goodAdapter = ConfideGoodAdapter(goodList)
        rv_confide_good.adapter = goodAdapter
        // Reads goodAdapter.data rather than goodList, since setNewData swaps in the promotion
        // list.
        goodAdapter.setOnItemClickListener { adapter, view, position ->
            val productId = goodAdapter.data[position].productId
            val serviceType = goodAdapter.data[position].serviceType
            ConfideGoodsDetailDialog(
                productId,
                serviceType
            ).show(supportFragmentManager, "confideGoodDialog")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init(R.layout.activity_confide_good)
    }

    private fun getConfideGood() {
        // A failed request becomes an empty stream, so nothing on screen changes. A reply whose
        // code is not "200" is also ignored.
        ApiClient.getConfideGood().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .onErrorResumeNext(Observable.empty())
            .subscribe {
                if (it.code == "200") {
                    val goodData = it.data.basicItem
                    // Inside run the receiver is the item, so the Activity must be named
                    // explicitly for the colour lookups.
                    goodData?.run {
                        tv_confide_good_name.text = name

                        // "#.##" keeps at most two decimals and drops trailing zeros. For example,
                        // 30.0 shows as 30, 29.5 as 29.5, and 9.999 rounds to 10.
                        var price = DecimalFormat("#.##").format(originPrice)
                        SpanUtils.with(tv_price)
                            .append("¥$price")
                            .setForegroundColor(ContextCompat.getColor(this@ConfideGoodActivity, R.color.color_ef8a4a))
                            .append("/${stepLength}分钟")
                            .setForegroundColor(ContextCompat.getColor(this@ConfideGoodActivity, R.color.color_999999))
                            .create()

                        tv_period_of_validity.text = "有效期：${validityDesc}"

                        cl_default_confide_good.setOnClickListener {
                            ConfideGoodsDetailDialog(
                                productId,
                                serviceType
                            ).show(supportFragmentManager, "confideGoodDialog")
                        }

                    }

                    val promotionItems = it.data.promotionItems
                    // A null or empty promotion list leaves the adapter's current rows in place.
                    promotionItems?.let { items ->
                        if (items.isNotEmpty()) {
                            goodAdapter.setNewData(it.data.promotionItems)
                        }
                    }

                    // Hidden first, so the text service card appears only when some item has
                    // serviceType 4. If several items match, the last one's texts and click target
                    // win.
                    cl_text_confide_good.visibility = View.GONE

                    it.data?.basicItemList?.forEach { goodItem ->
                        if (goodItem.serviceType == 4) {
                            cl_text_confide_good.visibility = View.VISIBLE
                            tv_confide_good_name_text.text = goodItem.name

                            var price = DecimalFormat("#.##").format(goodItem.originPrice)
                            // Here this is the Activity, because the lambda is not inside run.
                            SpanUtils.with(tv_price_text)
                                .append("¥$price")
                                .setForegroundColor(ContextCompat.getColor(this, R.color.color_ef8a4a))
                                .append("/${goodItem.stepLength}分钟")
                                .setForegroundColor(ContextCompat.getColor(this, R.color.color_999999))
                                .create()

                            tv_period_of_validity_text.text = "有效期：${goodItem.validityDesc}"
                            cl_text_confide_good.setOnClickListener {
                                ConfideGoodsDetailDialog(
                                    goodItem.productId,
                                    goodItem.serviceType
                                ).show(supportFragmentManager, "confideGoodDialog")
                            }
                        }
                    }

                    val explains = it.data.explains
                    // With fewer than four entries, every explanation view keeps its layout
                    // default. Entries 1 and 3 show content followed by a blue link word and open
                    // their link in NewH5Activity on tap; entries 0 and 2 are plain text.
                    if (explains != null && explains.size >= 4) {
                        tv_explain_title_1.text = it.data.explains!![0].title
                        tv_explain_content_1.text = it.data.explains!![0].content

                        SpanUtils.with(tv_explain_content_2)
                            .append(it.data.explains!![1].content)
                            .setForegroundColor(ContextCompat.getColor(this, R.color.color_999999))
                            .append(it.data.explains!![1].linkWord)
                            .setForegroundColor(ContextCompat.getColor(this, R.color.color_1698ff))
                            .setForegroundColor(ContextCompat.getColor(this, R.color.color_1698ff))
                            .create()
                        tv_explain_title_2.text = it.data.explains!![1].title
                        // The unnamed click parameter leaves it bound to the response, so the link
                        // is read when the tap happens.
                        tv_explain_content_2.setOnClickListener { _ ->
                            NewH5Activity.start(this@ConfideGoodActivity, H5Params(it.data.explains!![1].link))
                        }

                        tv_explain_title_3.text = it.data.explains!![2].title
                        tv_explain_content_3.text = it.data.explains!![2].content

                        tv_explain_title_4.text = it.data.explains!![3].title
                        SpanUtils.with(tv_explain_content_4)
                            .append(it.data.explains!![3].content)
                            .setForegroundColor(ContextCompat.getColor(this, R.color.color_999999))
                            .append(it.data.explains!![3].linkWord)
                            .setForegroundColor(ContextCompat.getColor(this, R.color.color_1698ff))
                            .setForegroundColor(ContextCompat.getColor(this, R.color.color_1698ff))
                            .create()
                        tv_explain_content_4.setOnClickListener { _ ->
                            NewH5Activity.start(this@ConfideGoodActivity, H5Params(it.data.explains!![3].link))
                        }
                    }

                }
            }
    }

    private fun getConfideGoodStatus() {
        ApiClient.getConfideGoodStatus().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .onErrorResumeNext(Observable.empty())
            .subscribe {
                if (it.code == "200") {
                    it.data.run {
                        // Status 1 means on, and any other value shows the switch off. The same
                        // rule applies to wordServiceSwitch below.
                        sm.isChecked = status == 1
                        mTimeOut = it.data.timeout
                        sm_text.isChecked = wordServiceSwitch == 1
                        mTextTimeOut = wordServiceTimeout

                    }
                }
            }
    }

    /**
     * serviceType 4 routes a confirmation to the text service, and any other value routes it to
     * the package service. dialogType 0 turns the service off and 1 turns it on; other values,
     * such as the 2 used for server messages, only close the dialog.
     */
    private fun showTipsDialog(
        title: String = "提示",
        content: String,
        cancelable: Boolean = true,
        dialogType: Int,
        serviceType: Int = 2
    ) {
        val dialog = TipsDialog(this@ConfideGoodActivity, title, cancelable)
        dialog.show()
        dialog.setContent(content)
        dialog.callback = {
            when (it) {
                // Only the callback value 1 triggers a switch request. Every value dismisses the
                // dialog first.
                1 -> {
                    dialog.dismiss()
                    if (serviceType == 4) {
                        when (dialogType) {
                            //关闭文字倾诉
                            0 -> wordServiceSwitch(0)
                            //开启文本倾诉
                            1 -> wordServiceSwitch(1)
                        }
                    } else {
                        when (dialogType) {
                            //关闭倾诉套餐开关
                            0 -> switchConfideGoodPackageStatus(0)
                            //开启倾诉套餐开关
                            1 -> switchConfideGoodPackageStatus(1)
                        }
                    }
                }
                else -> dialog.dismiss()
            }
        }
    }

    /**
     * Sends the requested package state (0 off, 1 on) and sets sm only on success, so the switch
     * follows the server. A non-"200" reply shows its msg in a dialog that cannot be cancelled,
     * and a network error changes nothing.
     */
    internal fun switchConfideGoodPackageStatus(status: Int) {
        ApiClient.switchConfideGood(status).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .onErrorResumeNext(Observable.empty())
            .subscribe {
                if (it.code == "200") {
                    sm.isChecked = status == 1
                } else {
                    showTipsDialog(content = it.msg, dialogType = 2, cancelable = false)
                }
            }
    }

    /**
     * Same contract as switchConfideGoodPackageStatus, applied to the text service switch sm_text.
     */
    internal fun wordServiceSwitch(status: Int) {
        ApiClient.wordServiceSwitch(status).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .onErrorResumeNext(Observable.empty())
            .subscribe {
                if (it.code == "200") {
                    sm_text.isChecked = status == 1
                } else {
                    showTipsDialog(content = it.msg, dialogType = 2, cancelable = false)
                }
            }
    }
}

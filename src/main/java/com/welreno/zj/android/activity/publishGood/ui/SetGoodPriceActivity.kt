/*
 * Lets the user choose service methods, set a price on each, and choose promotion packages, then
 * returns all of it to the caller. start opens the screen for a result, passing a category id, an
 * optional GoodIntentBean and an edit flag, which getIndentData reads back. initView builds both
 * lists and the save handler, and initData fills them from the bean or from two server calls;
 * initData needs initView to have run first, because it uses both adapters. Package rows open
 * PromoteSettingActivity, and onActivityResult merges the package it returns into
 * mGoodPromotionList. Save checks the choices and returns a new GoodIntentBean with RESULT_OK.
 */
package com.welreno.zj.android.activity.publishGood.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

import androidx.recyclerview.widget.LinearLayoutManager

import dialog.ErrorTipDialog

import com.chad.library.adapter.base.BaseQuickAdapter
import com.welreno.zj.android.R
import com.welreno.zj.android.activity.publishGood.adapter.GoodAdapter
import com.welreno.zj.android.activity.publishGood.adapter.SetGoodPriceAdapter
import com.welreno.zj.android.base.BaseActivity
import com.welreno.zj.android.bean.AttrDictionary
import com.welreno.zj.android.bean.GoodBean
import com.welreno.zj.android.bean.GoodIntentBean
import com.welreno.zj.android.bean.GoodPromotionBean
import com.welreno.zj.android.utils.UserHelper

import kotlinx.android.synthetic.main.activity_set_good_price.*

import api.ApiClient
import api.ApiRequestObserver

import app.util3.Logger
import app.util3.ToastUtils2

import unnamed.getColorById

/**
 * 设置服务价格界面
 */
class SetGoodPriceActivity : BaseTitleBarActivity(), BaseQuickAdapter.OnItemChildClickListener {
    override fun topBarTitle() = "价格"

    companion object {
        const val CATE_ID = "cate_id"
        const val GOOD_INTENT = "good_intent"
        const val GOOD_IS_EDIT = "good_is_edit"
        const val SAVE_GOOD_REQUEST = 1002
        const val GOOD_PROMOTION = "good_promotion"
        const val ADD_GOOD_PROMOTION = -1

        /**
         * Uses startActivityForResult with SAVE_GOOD_REQUEST, so the caller gets the "good" extra
         * that the save handler sets.
         */
        fun start(context: BaseActivity, cateId: Int, goodIntentBean: GoodIntentBean?, isEdit: Boolean) {
            context.startActivityForResult(Intent(context, SetGoodPriceActivity::class.java).apply {
                this.putExtra(GOOD_INTENT, goodIntentBean)
                this.putExtra(CATE_ID, cateId)
                this.putExtra(GOOD_IS_EDIT, isEdit)
            }, SAVE_GOOD_REQUEST)
        }
    }

    private lateinit var goodAdapter: GoodAdapter
    /**
     * The same list object is given to GoodAdapter in initView, so the selection and price changes
     * on its items are what the save handler reads and returns.
     */
    private var mGoodList = arrayListOf<AttrDictionary>()
    /**
     * This is also the adapter's data list, so positions from row clicks index straight into it.
     */
    private var mGoodPromotionList = arrayListOf<GoodPromotionBean>()
    /**
     * Only written by the save handler, which puts the package list under "promotions".
     */
    var goodMap = HashMap<String, Any>()
    private var mIsEdit = false
    private var cateId = 0
    private var goodIntentBean: GoodIntentBean? = null
    private lateinit var setGoodPriceAdapter: SetGoodPriceAdapter
    /**
     * Set only when getGoodListData runs outside edit mode.
     */
    lateinit var mGoodBean: GoodBean

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init(R.layout.activity_set_good_price)
    }

    override fun getIndentData() {
        // When the extra is absent the cast yields null, which makes initData fetch both lists
        // from the server.
        goodIntentBean = intent.getSerializableExtra(GOOD_INTENT) as GoodIntentBean?
        mIsEdit = intent.getBooleanExtra(GOOD_IS_EDIT, false)
        // Defaults to 0 when the extra is missing and is passed unchanged to getGoodList2.
        cateId = intent.getIntExtra(CATE_ID, 0)
    }

    override fun initData() {
        // The passed lists are used as they are only when the bean has both goods and packages and
        // the screen is not in edit mode. For example, a bean with goods but no packages makes
        // both lists load from the server.
        if (null != goodIntentBean &&
            goodIntentBean!!.goods.isNotEmpty() &&
            goodIntentBean!!.promotions.isNotEmpty()
        ) {
            // In edit mode the bean is still read, because both fetch callbacks overlay its values
            // on the server data.
            if (mIsEdit) {
                getGoodListData()
                getPromoteListData()
            } else {
                mGoodList.addAll(goodIntentBean!!.goods)
                goodAdapter.setNewData(mGoodList)
                mGoodPromotionList.addAll(goodIntentBean!!.promotions)
                setGoodPriceAdapter.setNewData(mGoodPromotionList)
            }
        } else {
            getGoodListData()
            getPromoteListData()
        }
    }


    override fun initView() {
        goodAdapter = GoodAdapter(mGoodList, rv_good)
        rv_good.adapter = goodAdapter
        rv_good.layoutManager = LinearLayoutManager(this)
        setGoodPriceAdapter = SetGoodPriceAdapter(mGoodPromotionList)
        rv_good_price.adapter = setGoodPriceAdapter
        rv_good_price.layoutManager = LinearLayoutManager(this)
        setGoodPriceAdapter.onItemChildClickListener = this
        tv_save.setOnClickListener {
            // Counts the unselected methods, and a count equal to the list size means none is
            // selected. For example, 3 methods all unselected gives 3 == 3, so the toast shows; an
            // empty list also gives 0 == 0.
            var isNoSelectService = 0
            //没有选择一个服务方式
            for (mGood in mGoodList) {
                if (!mGood.isSelect) {
                    ++isNoSelectService
                }
            }
            if (isNoSelectService == mGoodList.size) {
                ToastUtils2.showToastGlobal("至少选择一个服务方式")
                return@setOnClickListener
            }

            //检测套餐是否已绑定服务方式,如果绑定的服务方式未配置价格就弹框提示
            for (goodPromotionBean in mGoodPromotionList) {
                if (goodPromotionBean.isSelect) {
                    var mBindService = ""
                    goodPromotionBean.attrCombines?.apply {
                        for (bindService in this) {
                            for (adapterService in goodAdapter.data) {
                                if (bindService == adapterService.optionValue) {
                                    if (!adapterService.isSelect) {//未选择的服务
                                        // Each value is followed by a comma, and the substring
                                        // below removes the last one, so "A,B," is shown as "A,B".
                                        mBindService += adapterService.optionValue + ","
                                        Logger.log(mBindService)
                                    }
                                }
                            }
                        }
                    }
                    if (!TextUtils.isEmpty(mBindService)) {
                        ErrorTipDialog(this).apply {
                            this.show()
                            this.setContent(
                                "长程服务支持的服务方式：" + mBindService.substring(
                                    0,
                                    mBindService.length - 1
                                ) + "未配置价格"
                            )
                        }
                        return@setOnClickListener
                    }
                }
            }

            // Holds the comma-joined ids of the selected methods. Edit mode uses productId because
            // getGoodListData copies the server id there before replacing id with the bean's id.
            var mCodeList = ""
            var mMinPrice = 0.0
            goodAdapter.data.forEachIndexed { index, adapterService ->
                if (adapterService.isSelect) {//是否选中
                    if (mIsEdit) {
                        mCodeList += "${adapterService.productId},"
                    } else {
                        mCodeList += "${adapterService.id},"
                    }

                    // The price is read from the row's EditText, when the row is shown, rather
                    // than the model, so text typed since the last bind is included.
                    val tv_price = goodAdapter.getViewByPosition(
                        findViewById(R.id.rv_good),
                        index,
                        R.id.et_price
                    ) as EditText?
                    val price = tv_price?.text?.toString() ?: adapterService.price ?: ""
                    // If no row view is returned, the stored price is used, and an empty string if
                    // that is null too.
                    if (!TextUtils.isEmpty(price)) {
                        adapterService.price = price
                        // 0.0 marks the minimum as unset. For prices 30, 20 and 50 the minimum
                        // goes 30, then 20, and stays 20.
                        if (mMinPrice == 0.0 || mMinPrice > price.toDouble()) {
                            mMinPrice = price.toDouble()
                        }
                    } else {
                        // An empty price on any selected row cancels the whole save, although rows
                        // handled before it already have their price written back.
                        ToastUtils2.showToastGlobal("请设置价格")
                        tv_price?.setHintTextColor(R.color.color_ff5040.getColorById())
                        return@setOnClickListener
                    }
                } else {
                    // Unselected rows have their price cleared, so the returned list carries
                    // prices only for chosen methods.
                    adapterService.price = ""
                }
            }
            goodMap["promotions"] = mGoodPromotionList
            // Reaching this point means at least one row was selected and priced, so mCodeList is
            // not empty and removing its trailing comma is safe to do.
            val newGoodIntentBean = GoodIntentBean(
                mCodeList.substring(0, mCodeList.length - 1),//服务品类ID
                mMinPrice,//最小价格
                mGoodList,//服务方式
                mGoodPromotionList//套餐
            )
            // The caller of start reads the result under the "good" key.
            setResult(Activity.RESULT_OK, Intent().apply {
                this.putExtra("good", newGoodIntentBean)
            }
            )
            finish()
        }
    }


    /**
     * 获取服务方式
     */
    private fun getGoodListData() {
        // Only the first GoodBean in the response is used.
        ApiClient.getGoodList2(cateId)
            .compose(ApiRequestObserver(this, true))
            .subscribe({ responseResult ->
                if (!responseResult.data.isEmpty()) {
                    /**
                     * 编辑
                     */
                    if (mIsEdit) {

                        //更改id字段
                        (responseResult.data as List<GoodBean>)[0].attrDictionarys.forEach {
                            // Copies the server id into productId before the overlay below
                            // replaces id, so the save handler sends server ids in edit mode.
                            it.productId = it.id
                        }


                        // Bean rows are matched to server rows by optionValue and copy over their
                        // time, price, selection and id. Server rows with no match keep their own
                        // values.
                        goodIntentBean!!.goods.forEach { good ->
                            (responseResult.data as List<GoodBean>)[0].attrDictionarys.forEach {
                                //刷新编辑页面数据
                                if (good.optionValue == it.optionValue) {
                                    it.time = good.time
                                    it.price = good.price
                                    it.isSelect = good.isSelect
                                    it.id = good.id
                                }
                            }

                        }


                        mGoodList.addAll((responseResult.data as List<GoodBean>)[0].attrDictionarys)
                    } else {
                        mGoodBean = (responseResult.data as List<GoodBean>)[0]

                        mGoodList.addAll(mGoodBean.attrDictionarys)


                        //默认电话
                        mGoodList.forEach {
                            // A new good starts with the option whose value is "电话" already
                            // selected.
                            if (it.optionValue == "电话") {
                                it.isSelect = true
                            }
                        }
                    }

                    goodAdapter.setNewData(mGoodList)
                }
            }, {
                ApiClient.handleRequestError(it)
            })
    }


    /**
     * 获取套餐
     */
    private fun getPromoteListData() {
        // Packages are fetched for the doctorId of the logged-in user.
        ApiClient.getGoodPromotionList2(UserHelper.getInstance().userInfo.userInfo.doctorId)
            .compose(ApiRequestObserver(this, true))
            .subscribe({

                // Server packages are added first, and in edit mode the bean's packages are then
                // merged over them.
                mGoodPromotionList.addAll(it.data)
                if (mIsEdit) {

                    val newPromotionList = arrayListOf<GoodPromotionBean>()
                    // Each bean package replaces the server package with the same promotionKey. It
                    // is queued as new only when its mismatch count reaches the server list size.
                    // For example, with server keys A and B and bean packages B and C, B replaces
                    // index 1 and C mismatches twice, so 2 == 2 and C is appended. If the server
                    // returns no packages the loop never runs, so no bean package is added.
                    goodIntentBean!!.promotions.forEach { bean ->
                        // 与已有套餐都不匹配时才作为新套餐追加
                        var mismatchCount = 0
                        mGoodPromotionList.forEachIndexed { index, data ->

                            if (bean.promotionKey == data.promotionKey) {
                                mGoodPromotionList.set(index, bean)
                            } else {
                                mismatchCount++
                                if (mismatchCount == (it.data as List<*>).size)
                                    newPromotionList.add(bean)
                            }
                        }

                    }
                    // New packages are appended after the loop, not during forEachIndexed over the
                    // same list.
                    mGoodPromotionList.addAll(newPromotionList)


                }

                setGoodPriceAdapter.setNewData(mGoodPromotionList)
            }, {
                ApiClient.handleRequestError(it)
            })
    }

    /**
     * position indexes mGoodPromotionList directly, since it is the adapter's data.
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        when (view?.id) {
            //添加套餐
            R.id.tv_add_service -> PromoteSettingActivity.start(
                this,
                mGoodList,
                mGoodPromotionList,
                -1,
                null
            )
            R.id.tv_modify, com.obtenia.trtc.R.id.tv_title, R.id.ll_service_content -> {
                //编辑套餐
                PromoteSettingActivity.start(
                    this,
                    mGoodList,
                    mGoodPromotionList,
                    position,
                    setGoodPriceAdapter.data[position]
                )
            }
            R.id.cb_promotion -> {
                // Only the model flag is flipped, and the save handler later reads it.
                mGoodPromotionList[position].isSelect = !mGoodPromotionList[position].isSelect
                //选择套餐
            }
        }
    }

    /**
     * 点击空白处隐藏软键盘
     */

    private fun isShouldHideInput(v: View?, ev: MotionEvent): Boolean {
        // Returns true when the touch falls outside the focused EditText's bounds in window
        // coordinates, and false when nothing or a non-EditText has focus. For example, a field at
        // left 100 and width 200 treats x = 350 as outside, because 350 ≥ 300.
        if (v != null && v is EditText) {
            val l = intArrayOf(0, 0)
            v.getLocationInWindow(l)
            val left = l[0]
            val top = l[1]
            val bottom = top + v.height
            val right = left + v.width
            return ev.x <= left || ev.x >= right || ev.y <= top || ev.y >= bottom
        }
        return false
    }


    /**
     * Only ACTION_DOWN is checked. Other actions take the same window-then-onTouchEvent path as
     * the default dispatch.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_DOWN) {
            val v = currentFocus
            if (isShouldHideInput(v, ev)) {
                val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                // The keyboard is hidden, but the event is still dispatched below, so the tap
                // still reaches its target.
                imm.hideSoftInputFromWindow(v?.windowToken, 0)
            }
            return super.dispatchTouchEvent(ev)
        }
        return if (window.superDispatchTouchEvent(ev)) {
            true
        } else onTouchEvent(ev)

    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when {
            resultCode == Activity.RESULT_OK -> {
                when {
                    requestCode == PromoteSettingActivity.getAddGoodPromotion() -> {
                        // A missing index extra becomes -1, which takes the add branch.
                        val editPromotionIndex =
                            data?.getIntExtra(PromoteSettingActivity.getEditPromotionIndex(), -1)


                        // The returned package is read under the GOOD_PROMOTION key.
                        val goodPromotionBean = data?.getSerializableExtra(GOOD_PROMOTION)
                                as GoodPromotionBean
                        //编辑页面
                        if (editPromotionIndex != null && editPromotionIndex >= 0) {
                            // An edited package replaces the one at its index, while a new package
                            // is put at the top at index 0.
                            mGoodPromotionList.set(editPromotionIndex, goodPromotionBean)
                        } else {//添加页面
                            mGoodPromotionList.add(0, goodPromotionBean)
                        }

                        // The list passed in is the adapter's own data list, so this refreshes the
                        // displayed rows.
                        setGoodPriceAdapter.replaceData(mGoodPromotionList)
                    }
                }
            }
        }

    }
}

/*
 * Runs the screen for creating a new good or editing an existing one: it gathers the title,
 * description, price specs and promotions, then saves, lists or delists the good through
 * ApiClient. getIndentData decides the mode from the launch extras: both category ids mean a new
 * good, otherwise good_id means edit. initView wires both lists and the click handlers and, unless
 * the mode is "2", fetches the category's standard template. initData loads the review config and,
 * for an edit, the good detail. Edits collect in saveGoodMap from the detail, the child screens'
 * results and the clicks, and every submit reads that shared map.
 */
package com.welreno.zj.android.activity.publishGood.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.dialog2.CustomDialog
import app.event2.PublishCloseEvent
import app.model.ChooseTitleBean
import app.model.GoodDetailBean
import app.model.GoodManageConfig
import app.model.ProductSku
import app.rtc.event.GoodChangedEvent
import app.chat.ChatSessionController
import api.ApiClient
import api.ApiRequestObserver
import dialog.ConfirmDialog
import dialog.ErrorTipDialog
import dialog.TipDialog
import unnamed.setGoneIfNotNull
import unnamed.setVisible
import unnamed.getColorById

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONException
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.welreno.zj.android.R
import com.welreno.zj.android.activity.publishGood.adapter.PublishGoodPriceAdapter
import com.welreno.zj.android.activity.publishGood.adapter.PublishGoodServicePromotionAdapter
import com.welreno.zj.android.activity.publishGood.dialog.PreviewStandardGoodsDialog
import com.welreno.zj.android.bean.AttrDictionary
import com.welreno.zj.android.bean.GoodIntentBean
import com.welreno.zj.android.bean.GoodPromotionBean
import com.welreno.zj.android.h5.H5Params
import com.welreno.zj.android.h5.NewH5Activity
import com.welreno.zj.android.im_ydl.session.SessionHelper
import com.welreno.zj.android.utils.DensityUtils
import com.welreno.zj.android.utils.ToastUtils2 as ToastUtils2Android
import com.welreno.zj.android.utils.UserHelper
import com.welreno.zj.android.view.TitleBar

import de.greenrobot.event.EventBus

import java.util.ArrayList

import app.util3.ToastUtils2

/**
 * 创建发布商品
 */
class PublishGoodActivity : BaseTitleBarActivity(), BaseQuickAdapter.OnItemClickListener {
    /**
     * 一级分类id
     */
    private var cateId1 = 0
    /**
     * 二级分类Id
     */
    private var cateId2 = 0
    /**
     * 编辑商品时，goodid
     */
    private var goodId: Long = 0L
    /**
     * 商品状态 ： 0 未上架，1 已上架
     */
    private var goodStatus = 0

    /**
     * 使用模板时的id
     */
    private var titleId: Int? = null

    /**
     * 使用模板时的name
     */
    private var titleName = ""

    /**
     * 规格价格集合
     */
    private val mGoodList = arrayListOf<AttrDictionary>()
    /**
     * 服务优惠集合
     */
    private val mGoodPromotionList = arrayListOf<GoodPromotionBean>()

    /**
     * First- and second-level category names from the launch extras, shown together as
     * "title1-title2"; both stay empty when the screen opens for an existing good.
     */
    private var title1 = ""
    private var title2 = ""

    /**
     * 选择标准商品 ：1、 编辑标准商品 ：2
     */
    private var publishMode = "1"

    /**
     * 商品介绍
     */
    private var goodDes = ""

    /**
     * 提交信息Map
     */
    private val saveGoodMap = mutableMapOf<String, Any?>()

    /**
     * 描述是否来自标准模板
     */
    private var mIsDescriptionByStandardTitle = false

    /**
     * 窗口控件
     */
    private var zDialog: CustomDialog? = null

    /**
     * 发布商品确认框
     */
    private var publishGoodConfirmDialog: ConfirmDialog? = null

    /**
     * Price and promotion selection handed to NewSetGoodPriceActivity so it can prefill. It comes
     * back from that screen's result, or for an edit is rebuilt from the detail. It stays null for
     * a new good until prices are set, and for a detail without attrDictionaryIds.
     */
    private var goodIntentBean: GoodIntentBean? = null

    /**
     * 发布模式 ：1-选择标准商品   2-编辑标准商品
     */
    companion object {
        /**
         * Keys read by getIndentData and onNewIntent; startForCategory and startForGood write the
         * same keys as literal strings, so both sides must be renamed together.
         */
        private const val CATE_ID1 = "cate_id1"
        private const val CATE_ID2 = "cate_id2"
        private const val TITLE1 = "title1"
        private const val TITLE2 = "title2"
        const val PUBLISH_MODE = "publish_mode"
        /**
         * GOOD is the key under which the price screen's result carries its GoodIntentBean back to
         * onActivityResult.
         */
        const val GOOD = "good"
        const val GOOD_ID = "good_id"

        /**
         * Opens the screen for a new good in a chosen category. getIndentData treats the launch as
         * new only when both ids are nonzero. If either is 0 it reads good_id instead, which is
         * not set here, so the screen opens with no category and no good.
         */
        fun startForCategory(
            context: Context,
            cateId1: Int,
            cateId2: Int,
            title1: String,
            title2: String,
            publishMode: String
        ) {
            // The extras are passed as literal strings that match the companion constants.
            Intent(context, PublishGoodActivity::class.java).apply {
                putExtra("cate_id1", cateId1)
                putExtra("cate_id2", cateId2)
                putExtra("title1", title1)
                putExtra("title2", title2)
                putExtra("publish_mode", publishMode)
            }.let {
                context.startActivity(it)
            }
        }

        /**
         * Opens the screen in edit mode. No category extras are passed, so getIndentData reads
         * both category ids as 0 and takes goodId; the category and cateIds are filled later from
         * the detail in initData.
         */
        fun startForGood(
            context: Context,
            goodId: Long,
            publishMode: String
        ) {
            Intent(context, PublishGoodActivity::class.java).apply {
                putExtra("good_id", goodId)
                putExtra("publish_mode", publishMode)
            }.let {
                context.startActivity(it)
            }
        }
    }

    /**
     * Category ids sent to checkCategory2 before any save or listing. A new good holds cateId1 and
     * cateId2, and onNewIntent replaces them. An edited good holds only the detail's cateId.
     */
    private val cateIds = arrayListOf<Int>()

    /**
     * Review settings from getConfig. When mAuditSwitch is 1, the confirm texts ask for review and
     * a successful listing shows showReviewTip instead of finishing. Until the config arrives the
     * switch stays 0, so an early submit takes the no-review path.
     */
    private var mAuditSwitch = 0
    private var mAuditPrompt: String? = null
    private var mAuditTips: String? = null

    /**
     * Loads the review switch and the two prompt texts. Only a "200" code updates the fields; any
     * other code is ignored without a message, and a failed request goes to handleRequestError.
     */
    private fun getConfig() {
        ApiClient.getGoodManageConfig2()
            .compose(ApiRequestObserver(false))
            .subscribe({
                if (it.code == "200") {
                    val data = it.data as GoodManageConfig
                    mAuditSwitch = data.auditSwitch
                    mAuditPrompt = data.productAuditPrompt
                    mAuditTips = data.detailsReviewPrompts
                }
            }, {
                ApiClient.handleRequestError(it)
            })
    }

    /**
     * 获取标准商品列表
     */
    private fun getStandardGood(showPreviewDialog: Boolean) {
        // Fetches the templates for cateId2 and only ever uses the first one. An empty list
        // switches to mode "2" with an editable title. With showPreviewDialog, a preview dialog
        // opens and the form is filled later by onEventMainThread. Without it, the form is filled
        // here directly. The progress dialog is dismissed on every outcome.
        ApiClient.getPublishGoodTitleList2(cateId2)
            .compose(ApiRequestObserver(true))
            .subscribe({
                if (it.code == "200") {
                    if ((it.data as List<*>).isEmpty()) {
                        // No template exists, so the title is unlocked and the good counts as
                        // non-standard.
                        publishMode = "2"
                        findViewById<EditText>(R.id.et_title).isFocusableInTouchMode = true
                        findViewById<EditText>(R.id.et_title).isFocusable = true
                        ToastUtils2.showToastGlobal("该分类暂无标准商品模版")
                    } else {
                        val data = it.data as ArrayList<ChooseTitleBean>
                        if (data.isNotEmpty()) {
                            publishMode = "1"
                            val titleText = data[0].name
                            // A null description becomes "" so the trim below and the later checks
                            // always work on a string.
                            var goodDescription = data[0].description
                            if (goodDescription == null) {
                                goodDescription = ""
                            }
                            // The flag is true only when the trimmed text is non-blank. For
                            // example "  " gives false, and goodDes then becomes "", so the
                            // empty-description check in the submit paths rejects it.
                            mIsDescriptionByStandardTitle =
                                !TextUtils.isEmpty(goodDescription.trim().toString())
                            val templateId = data[0].id
                            if (showPreviewDialog) {
                                // The field must be set here because onEventMainThread dismisses
                                // this lateinit dialog. The event may therefore only arrive after
                                // this branch has run.
                                previewStandardGoodsDialog = PreviewStandardGoodsDialog(
                                    cateId2.toString(),
                                    1,
                                    templateId
                                )
                                previewStandardGoodsDialog.show(
                                    supportFragmentManager,
                                    PublishGoodActivity::class.java.simpleName
                                )
                            } else {
                                // This is the direct-fill path from the template button. The title
                                // is locked against editing, and the clear icon is shown so the
                                // user can unlock it again.
                                findViewById<ImageView>(R.id.iv_title_clear).setVisible()
                                findViewById<EditText>(R.id.et_title).setText(titleText)
                                findViewById<TextView>(R.id.tv_good_des).text =
                                    goodDescription
                                findViewById<EditText>(R.id.et_title).isFocusable = false
                                titleId = templateId
                                titleName = titleText
                                // goodDes is trimmed only when the template text is blank, which
                                // yields "". A non-blank template description is kept with its
                                // surrounding whitespace.
                                goodDes =
                                    if (!mIsDescriptionByStandardTitle) goodDescription.trim()
                                        .toString()
                                    else goodDescription
                            }
                        }
                    }
                } else {
                    // The server's message and code go to showErrorTip, which adds a help link
                    // only for certain codes.
                    showErrorTip(it.msg, it.code)
                }
                dismissProgressDialog()
            }, {
                ApiClient.handleRequestError(it)
                dismissProgressDialog()
            })

    }

    /**
     * 上架、下架
     */
    private fun goodPutOrOff() {
        // These are the same three checks as in saveAndUpdateGood: a title, a description and at
        // least one price spec. The first failure shows a toast, and for the description and price
        // it turns that field's hint red. No request is sent on failure.
        if (TextUtils.isEmpty(findViewById<EditText>(R.id.et_title).text.toString())) {
            ToastUtils2.showToastGlobal("请输入标题")
            return
        }
        if (TextUtils.isEmpty(goodDes)) {
            ToastUtils2.showToastGlobal("请完善信息")
            findViewById<TextView>(R.id.tv_good_des).setHintTextColor(getColorById(R.color.color_ff5040))
            return
        }
        if (mGoodList.size <= 0) {
            ToastUtils2.showToastGlobal("请完善信息")
            findViewById<TextView>(R.id.tv_good_price).setHintTextColor(getColorById(R.color.color_ff5040))
            return
        }

        // One confirm dialog is created lazily and reused. Its tv_ok listener is set again on
        // every show, so only the latest action runs.
        if (publishGoodConfirmDialog == null) {
            publishGoodConfirmDialog =
                ConfirmDialog(this@PublishGoodActivity)
        }
        publishGoodConfirmDialog?.let { dialog ->
            if (goodStatus == 0) {
                // The category must match what the server accepts before listing. A false result
                // shows an error tip with code "200", so no help link is added. A non-200 code
                // does nothing.
                ApiClient.checkCategory2(cateIds)
                    .compose(ApiRequestObserver(true))
                    .subscribe({
                        if (it.code == "200") {
                            if (!(it.data as Boolean)) {
                                showErrorTip("所选类目与擅长方向不一致", "200")
                            } else {
                                saveGoodMap["name"] =
                                    findViewById<EditText>(R.id.et_title).text.toString()
                                saveGoodMap["description"] = goodDes
                                // Status 1 is stored here, but saveGood and updateGood overwrite
                                // status with their own argument anyway.
                                saveGoodMap["status"] = 1
                                saveGoodMap["isStandardTitle"] = TextUtils.equals(publishMode, "1")
                                saveGoodMap["isDescriptionByStandardTitle"] =
                                    mIsDescriptionByStandardTitle
                                dialog.show()
                                if (mAuditSwitch == 1) {
                                    dialog.setContentAndButton(
                                        "信息已核对，立即提交审核？\n(审核通过后自动上架)",
                                        "提交审核"
                                    )
                                } else {
                                    dialog.setContentAndButton(
                                        "信息已核对无误，确定发布上架?",
                                        "确定"
                                    )
                                }
                                // After a first saveGood succeeds, goodId holds the new id. A
                                // later confirm on the same screen therefore updates that good
                                // instead of creating another.
                                dialog.findViewById<TextView>(R.id.tv_ok).setOnClickListener {
                                    if (goodId != 0L) {
                                        //编辑状态
                                        updateGood(1)
                                    } else {
                                        saveGood(1)
                                    }
                                    dialog.dismiss()
                                }
                            }
                        }
                    }, {
                        ApiClient.handleRequestError(it)
                    })
            } else {
                // Delisting builds its own small map with only id, status 0 and the two template
                // flags. Unsaved edits held in saveGoodMap are therefore not sent.
                val updateGoodMap = mutableMapOf<String, Any?>()
                updateGoodMap["id"] = goodId
                updateGoodMap["status"] = 0
                updateGoodMap["isStandardTitle"] = TextUtils.equals(publishMode, "1")
                updateGoodMap["isDescriptionByStandardTitle"] = mIsDescriptionByStandardTitle
                dialog.show()
                dialog.setContentAndButton("立即下架，不做展示？", "确定")
                dialog.findViewById<TextView>(R.id.tv_ok).setOnClickListener {
                    ApiClient.updateGoodStatus(goodId, updateGoodMap)
                        .compose(ApiRequestObserver(this, true, true, "正在下架..."))
                        .subscribe({
                            if (it.code == "200") {
                                ToastUtils2.showToastGlobal("已下架")
                                // On success a GoodChangedEvent is posted on the default EventBus
                                // and the screen closes.
                                EventBus.getDefault().post(GoodChangedEvent())
                                finish()
                            } else {
                                showErrorTip(it.msg, it.code)
                            }
                            dismissProgressDialog()
                        }, {
                            ApiClient.handleRequestError(it)
                            dismissProgressDialog()
                        })
                    dialog.dismiss()
                }
            }
        }
    }

    /**
     * 数据初始化
     */
    override fun initData() {
        // The config is always requested. The detail is requested only when editing, and both
        // requests run at the same time.
        getConfig()
        if (goodId != 0L) {
            ApiClient.getGoodDetail2(
                UserHelper.getInstance().getUserInfo2().userInfo.doctorId,
                goodId
            )
                .compose(ApiRequestObserver(this, true))
                .subscribe({
                    // The response data is cast straight to GoodDetailBean, and its cateId becomes
                    // the only entry in cateIds.
                    val data = it.data as GoodDetailBean
                    data.cateId?.let { cateIds.add(it) }
                    //标准商品 ：1-标准  2-编辑标准
                    PublishGoodCategoryListActivity.categoryId =
                        if (data.isStandardTitle) "1"
                        else "2"
                    publishMode = PublishGoodCategoryListActivity.categoryId
                    mIsDescriptionByStandardTitle = data.isDescriptionByStandardTitle
                    // auditStatus 2 shows the result block with the failure reason. auditStatus 0
                    // shows "under review", hides the reason, and dims and disables both the save
                    // and listing buttons.
                    if (data.auditStatus == 2) {//审核未通过
                        findViewById<LinearLayout>(R.id.llGoodReviewResult).setVisible()
                        findViewById<TextView>(R.id.tvFailReason).text =
                            "原因：" + data.auditReason
                    } else if (data.auditStatus == 0) {//审核中
                        findViewById<LinearLayout>(R.id.llGoodReviewResult).setVisible()
                        findViewById<TextView>(R.id.tv_good_review_result).text =
                            "审核中"
                        findViewById<TextView>(R.id.tvFailReason).setGoneIfNotNull()
                        // The tip text is read when the delayed runnable fires, so it shows
                        // whatever getConfig has stored by then.
                        findViewById<TextView>(R.id.tvFailTips).postDelayed({
                            findViewById<TextView>(R.id.tvFailTips).text = mAuditTips
                        }, 100)
                        findViewById<TextView>(R.id.tv_save).isEnabled = false
                        findViewById<TextView>(R.id.tv_put_on).isEnabled = false
                        //设置透明度
                        findViewById<TextView>(R.id.tv_save).alpha = 0.2f
                        findViewById<TextView>(R.id.tv_put_on).alpha = 0.2f
                    }
                    // A standard good gets a locked title with the clear icon, the same state a
                    // newly applied template produces.
                    if (TextUtils.equals(publishMode, "1")) {
                        findViewById<ImageView>(R.id.iv_title_clear).setVisible()
                        findViewById<EditText>(R.id.et_title).isFocusable = false
                    }
                    // The detail must carry cateId and status, because both are forced non-null
                    // here.
                    cateId2 = data.cateId!!
                    goodStatus = data.status!!
                    titleId = data.titleId
                    titleName = data.titleName ?: ""
                    // The button label follows the status: "上架" for 0 and "下架" otherwise.
                    // goodPutOrOff branches on the same goodStatus.
                    if (goodStatus == 0) {
                        findViewById<TextView>(R.id.tv_put_on).text = "上架"
                    } else {
                        findViewById<TextView>(R.id.tv_put_on).text = "下架"
                        findViewById<TextView>(R.id.tvFailTips).postDelayed({
                            // This tip is set only for a listed good while the review switch is
                            // off, and the switch is read after the 100 ms delay.
                            if (mAuditSwitch == 0) {
                                findViewById<TextView>(R.id.tvFailTips).text =
                                    "信息已恢复成之前版本，如有疑问联系"
                            }
                        }, 100)
                    }
                    findViewById<TextView>(R.id.tv_good_class).text = data.cateName
                    // Category changes are allowed unless the detail forbids them. When forbidden,
                    // the text is greyed and tapping tv_good_class only shows a toast.
                    mAllowUpdateCate = data.allowUpdateCate
                    if (!mAllowUpdateCate) {
                        findViewById<TextView>(R.id.tv_good_class).setTextColor(
                            ContextCompat.getColor(this@PublishGoodActivity, R.color.color_CECECE)
                        );
                    }
                    findViewById<EditText>(R.id.et_title).setText(data.name)
                    goodDes = data.description.toString()
                    // Multi-line text is not shown inline: both text and hint are cleared, while
                    // goodDes keeps the full text. For example "a\nb" leaves the field blank but
                    // is still submitted.
                    if (goodDes.contains("\n")) {
                        findViewById<TextView>(R.id.tv_good_des).text = ""
                        findViewById<TextView>(R.id.tv_good_des).hint = ""
                    } else {
                        findViewById<TextView>(R.id.tv_good_des).text = goodDes
                    }
                    findViewById<TextView>(R.id.tv_good_price).hint = ""
                    // Each loaded spec becomes an AttrDictionary built from its id, attrCombine,
                    // stepLength and price, with the other arguments fixed. This lets the price
                    // list and the price screen show it.
                    data.specs?.forEach {
                        mGoodList.add(
                            AttrDictionary(
                                it.id, 0, 0, it.attrCombine, "", "",
                                "", null, true, it.stepLength.toString(), it.price.toString()
                            )
                        )
                    }
                    // The adapter receives mGoodList itself, so later changes to that list and
                    // calls to setNewData act on the same instance.
                    publishGoodPriceAdapter.setNewData(mGoodList)
                    val promotions = data.promotions
                    if (promotions != null) {
                        promotions.forEach {
                            // Loaded promotions are marked selected so the price screen shows them
                            // as already chosen.
                            it.isSelect = true
                            mGoodPromotionList.add(it)
                        }
                        publishGoodServicePromotionAdapter.setNewData(mGoodPromotionList)
                    }
                    findViewById<LinearLayout>(R.id.llGoodPriceBody).setVisible()
                    if (mGoodPromotionList.isNotEmpty()) {
                        findViewById<View>(R.id.vPriceLine).setVisible()
                    }
                    // saveGoodMap is prefilled from the detail, so a save without revisiting the
                    // price screen still sends specs, promotions, attrId, minPrice and status.
                    data.name?.let { saveGoodMap["name"] = it }
                    data.specs?.let { saveGoodMap["specs"] = it }
                    saveGoodMap["promotions"] = mGoodPromotionList
                    if (data.attrDictionarys != null && !data.attrDictionarys.isNullOrEmpty()) {
                        saveGoodMap["attrId"] =
                            data.attrDictionarys[0].attrId
                    }
                    saveGoodMap["minPrice"] = data.minPrice
                    saveGoodMap["status"] = goodStatus
                    // The bean is only built when attrDictionaryIds exists. It shares mGoodList
                    // and mGoodPromotionList with the adapters rather than holding separate lists.
                    data.attrDictionaryIds?.let { dict ->
                        saveGoodMap["attrDictionaryIds"] = dict

                        goodIntentBean =
                            GoodIntentBean(
                                data.attrDictionaryIds,
                                data.minPrice,
                                mGoodList,
                                mGoodPromotionList
                            )
                    }
                }, {
                    ApiClient.handleRequestError(it)
                })
        }
    }

    /**
     * 保存
     */
    private fun saveAndUpdateGood() {
        // This runs only after checkCategory2 has succeeded in onClick. It validates the form,
        // copies the title, description and template flags into saveGoodMap, and picks the
        // request.
        if (TextUtils.isEmpty(findViewById<EditText>(R.id.et_title).text.toString())) {
            ToastUtils2Android.showShortToast(this@PublishGoodActivity, "请输入标题")
            return
        }
        if (TextUtils.isEmpty(goodDes)) {
            ToastUtils2Android.showShortToast(this@PublishGoodActivity, "请完善信息")
            findViewById<TextView>(R.id.tv_good_des).setHintTextColor(getColorById(R.color.color_ff5040))
            return
        }
        if (mGoodList.size <= 0) {
            ToastUtils2.showToastGlobal("请完善信息")
            findViewById<TextView>(R.id.tv_good_price).setHintTextColor(getColorById(R.color.color_ff5040))
            return
        }
        saveGoodMap["name"] =
            findViewById<EditText>(R.id.et_title).text.toString()
        saveGoodMap["description"] = goodDes
        // 是否标准商品
        saveGoodMap["isStandardTitle"] = TextUtils.equals(publishMode, "1")
        saveGoodMap["isDescriptionByStandardTitle"] = mIsDescriptionByStandardTitle
        // There are three cases. An edited listed good goes to updateGood(1), through a confirm
        // dialog when review is on. An edited unlisted good goes to updateGood(0). Anything else
        // is a new good saved with saveGood(0). After that first save goodId is set, so the next
        // tap takes the second branch.
        when {
            goodId != 0L && goodStatus == 1 -> {//编辑状态，商品已经发布
                if (mAuditSwitch == 1) {
                    if (publishGoodConfirmDialog == null) {
                        publishGoodConfirmDialog =
                            ConfirmDialog(this@PublishGoodActivity)
                    }
                    publishGoodConfirmDialog?.let { dialog ->
                        dialog.show()
                        dialog.setContentAndButton(
                            "确定已修改信息并重新提交审核？\n(审核通过信息才会更改)",
                            "提交审核"
                        )
                        dialog.findViewById<TextView>(R.id.tv_ok).setOnClickListener {
                            updateGood(1)
                            dialog.dismiss()
                        }
                    }
                } else {
                    updateGood(1)
                }
            }
            goodId != 0L && goodStatus == 0 -> {//编辑状态，商品已经下架
                updateGood(0)
            }
            else -> {//新建商品保存状态
                saveGood(0)
            }
        }
    }

    /**
     * 保存
     */
    private fun saveGood(goodStatus: Int) {
        saveGoodMap["status"] = goodStatus
        saveGoodMap["isStandardTitle"] = TextUtils.equals(publishMode, "1")
        saveGoodMap["isDescriptionByStandardTitle"] = mIsDescriptionByStandardTitle //是否整个描述走的模板
        ApiClient.saveGood2(saveGoodMap)
            .compose(ApiRequestObserver(this, true, true, "正在保存..."))
            .subscribe({
                if (it.code == "200") {
                    // Converting through Number accepts the id whether the JSON decoded it as Int
                    // or Long.
                    goodId = (it.data as Number).toLong()
                    EventBus.getDefault().post(GoodChangedEvent())
                    // A successful listing finishes at once when review is off. With review on,
                    // showReviewTip finishes the screen when its button is tapped. A plain save
                    // keeps the screen open.
                    if (goodStatus == 1) {
                        if (mAuditSwitch == 1) {
                            showReviewTip()
                        } else {
                            ToastUtils2.showToastGlobal("上架成功")
                            finish()
                        }
                    } else {
                        ToastUtils2.showToastGlobal("保存成功")
                    }
                } else if (it.code == "30000") {
                    // 规则
                    showRulesDialog(it.msg)
                } else {
                    showErrorTip(it.msg, it.code)
                }
                dismissProgressDialog()
            }, {
                ApiClient.handleRequestError(it)
                dismissProgressDialog()
            })
    }

    /**
     * 更新商品
     */
    private fun updateGood(goodStatus: Int) {
        // id and status stay in saveGoodMap after this call and are sent again by later saves.
        saveGoodMap["id"] = goodId
        saveGoodMap["status"] = goodStatus
        saveGoodMap["isStandardTitle"] = TextUtils.equals(publishMode, "1")
        saveGoodMap["isDescriptionByStandardTitle"] = mIsDescriptionByStandardTitle
        ApiClient.updateGood2(goodId, saveGoodMap)
            .compose(
                ApiRequestObserver(
                    this,
                    true,
                    true,
                    if (goodStatus == 0) "正在保存..." else "正在上架..."
                )
            )
            .subscribe({
                // For status 0 the field goodStatus is reset to 0 and the button relabelled for
                // listing. For status 1 the outcome matches saveGood: a review tip or finish.
                if (it.code == "200") {
                    EventBus.getDefault().post(GoodChangedEvent())
                    if (goodStatus == 0) {
                        ToastUtils2.showToastGlobal("保存成功")
                        this@PublishGoodActivity.goodStatus = 0
                        findViewById<TextView>(R.id.tv_put_on).text = "上架"
                    } else {
                        if (mAuditSwitch == 1) {
                            showReviewTip()
                        } else {
                            ToastUtils2.showToastGlobal("上架成功")
                            finish()
                        }
                    }
                } else if (it.code == "30000") {
                    // 规则
                    showRulesDialog(it.msg)
                } else {
                    showErrorTip(it.msg, it.code)
                }
                dismissProgressDialog()
            }, {
                ApiClient.handleRequestError(it)
                dismissProgressDialog()
            })
    }

    /**
     * Shows the message in an error dialog. A help link is bound only for codes "200001" and
     * "200005"; the "200" used for the category check never gets one.
     */
    private fun showErrorTip(msg: String, code: String) {
        val dialog = ErrorTipDialog(this)
        dialog.show()
        dialog.setContent(msg)
        if (code == "200001" || code == "200005") {
            dialog.bindHelpLink("ex-help/361")
        }
    }

    /**
     * The tip text is the productAuditPrompt from the config. Tapping the dialog's tv_ok closes
     * the whole activity.
     */
    private fun showReviewTip() {
        val dialog = TipDialog(this)
        dialog.show()
        dialog.setContent(mAuditPrompt)
        dialog.findViewById<TextView>(R.id.tv_ok).setOnClickListener {
            finish()
        }
    }

    /**
     * msg 为 JSON，含规则标题 name 与内容 content
     */
    private fun showRulesDialog(msg: String) {
        // fastjson parses the message, and name and content are read as strings. Input that is not
        // valid JSON ends in the catch block, which toasts the exception text.
        try {
            val msgJsonObject = JSON.parseObject(msg)
            val title = msgJsonObject.getString("name")
            val content = msgJsonObject.getString("content")
            // zDialog is assigned from the builder's show, and the close handler dereferences that
            // field when tapped.
            zDialog = CustomDialog.DialogBuilder(this)
                .setContentView(R.layout.activity_publish_good_dialog)
                .setAnimation(0)
                .setFullScreen()
                .setText(R.id.tv_good_title, title)
                .setText(R.id.wv_update_protocol, content)
                .setOnClickListener(R.id.ll_close_dialog) { zDialog!!.dismiss() }
                .show()
            // Adds 100 px of horizontal padding to the full-screen dialog's window.
            zDialog?.window?.decorView?.setPadding(100, 0, 100, 0)
        } catch (e: JSONException) {
            ToastUtils.showShort(e.toString())
        }
    }

    /**
     * Both category ids must be nonzero for a new good; otherwise good_id is read for an edit. The
     * mode defaults to "1" when the extra is missing.
     */
    override fun getIndentData() {
        cateId1 = intent.getIntExtra(CATE_ID1, 0)
        cateId2 = intent.getIntExtra(CATE_ID2, 0)
        publishMode = intent.getStringExtra(PUBLISH_MODE) ?: "1"
        if (cateId1 != 0 && cateId2 != 0) {
            title1 = intent.getStringExtra(TITLE1) ?: ""
            title2 = intent.getStringExtra(TITLE2) ?: ""
            cateIds.add(cateId1)
            cateIds.add(cateId2)
        } else {
            goodId = intent.getLongExtra(GOOD_ID, 0L)//编辑商品
        }
    }

    /**
     * Adapters are created here over the shared lists, so they must exist before the detail
     * response or an activity result calls setNewData.
     */
    override fun initView() {
        if (goodId != 0L) {//编辑
            findViewById<TitleBar>(R.id.base_top_bar).setTitle("编辑商品")
        }
        if (!TextUtils.isEmpty(title1) && !TextUtils.isEmpty(title2)) {
            findViewById<TextView>(R.id.tv_good_class).text = "$title1-$title2"
        }
        // The template is fetched with the preview dialog unless the mode is already "2".
        if (!TextUtils.equals(publishMode, "2")) getStandardGood(true)
        publishGoodPriceAdapter = PublishGoodPriceAdapter(mGoodList)
        findViewById<RecyclerView>(R.id.rvGoodServicePrice).adapter =
            this.publishGoodPriceAdapter
        findViewById<RecyclerView>(R.id.rvGoodServicePrice).layoutManager =
            LinearLayoutManager(this@PublishGoodActivity)
        // Both lists share this activity's onItemClick, which opens the price screen regardless of
        // the row.
        publishGoodPriceAdapter.onItemClickListener = this

        publishGoodServicePromotionAdapter = PublishGoodServicePromotionAdapter(mGoodPromotionList)
        findViewById<RecyclerView>(R.id.rvGoodServiceDiscount).adapter =
            this.publishGoodServicePromotionAdapter
        findViewById<RecyclerView>(R.id.rvGoodServiceDiscount).layoutManager =
            LinearLayoutManager(this@PublishGoodActivity)
        publishGoodServicePromotionAdapter.onItemClickListener = this
        findViewById<TextView>(R.id.tv_good_class).setOnClickListener(this@PublishGoodActivity)
        findViewById<LinearLayout>(R.id.llGoodDes).setOnClickListener(this@PublishGoodActivity)
        findViewById<TextView>(R.id.tv_good_price).setOnClickListener(this@PublishGoodActivity)
        findViewById<TextView>(R.id.tv_save).setOnClickListener(this@PublishGoodActivity)
        findViewById<TextView>(R.id.tv_put_on).setOnClickListener(this@PublishGoodActivity)
        findViewById<TextView>(R.id.tv_use_standard_goods).setOnClickListener(this@PublishGoodActivity)
        findViewById<ImageView>(R.id.iv_title_clear).setOnClickListener(this@PublishGoodActivity)
        findViewById<ImageView>(R.id.iv_use_stand_goods).setOnClickListener(this@PublishGoodActivity)
        findViewById<LinearLayout>(R.id.llContactService).setOnClickListener(this@PublishGoodActivity)
        findViewById<EditText>(R.id.et_title).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The counter shows the current length against 30. For example "abc" gives "3/30";
                // this code does not enforce the limit.
                findViewById<TextView>(R.id.tv_txt_number).text =
                    s.toString().length.toString() + "/30"
            }
        })

    }

    override fun onClick(v: View?) {
        super.onClick(v)
        when (v?.id) {
            com.obtenia.trtc.R.id.tv_save -> {
                // Both submit buttons first copy cateId2 and any chosen template into saveGoodMap,
                // so the map reflects the current category.
                saveGoodMap["cateId"] = cateId2
                titleId?.let {
                    saveGoodMap["titleId"] = it
                    saveGoodMap["titleName"] = titleName
                }
                // The save goes ahead only when the server answers true for cateIds. A false
                // answer shows an error tip, and any non-200 code is ignored.
                ApiClient.checkCategory2(cateIds)
                    .compose(ApiRequestObserver(true))
                    .subscribe({
                        if (it.code == "200") {
                            if (!(it.data as Boolean)) {
                                showErrorTip("所选类目与擅长方向不一致", "200")
                            } else {
                                saveAndUpdateGood()
                            }
                        }
                    }, {
                        ApiClient.handleRequestError(it)
                    })
            }
            R.id.tv_put_on -> {
                saveGoodMap["cateId"] = cateId2
                titleId?.let {
                    saveGoodMap["titleId"] = it
                    saveGoodMap["titleName"] = titleName
                }
                goodPutOrOff()
            }
            R.id.tv_use_standard_goods -> {//使用模板时的操作
                // The template button refuses to act while mode "1" is active. Clearing the title
                // or cancelling the preview switches back to "2".
                if (publishMode == "1") {
                    ToastUtils2.showToastGlobal("已引用过模版，请务重复点击")
                    return
                }
                getStandardGood(false)
            }
            R.id.tv_good_price -> {   //服务价格
                // Both branches pass the same bean; only the flag differs, true when editing an
                // existing good.
                if (goodId != 0L) {
                    NewSetGoodPriceActivity.start(
                        this@PublishGoodActivity,
                        goodIntentBean,
                        true
                    )
                } else {
                    NewSetGoodPriceActivity.start(
                        this@PublishGoodActivity,
                        goodIntentBean,
                        false
                    )
                }
            }
            R.id.llGoodDes -> {
                // Mode "1" with a template description opens an H5 page built from
                // ApiClient.mBaseUrl, cateId2 and titleId. Otherwise the native editor opens, and
                // its result returns through GOOD_DES_REQUEST.
                if (TextUtils.equals(publishMode, "1") && mIsDescriptionByStandardTitle) {
                    //编辑标准商品  templateId 标准模板id
                    NewH5Activity.start(
                        this,
                        H5Params("${ApiClient.mBaseUrl + "wb/product/describe/template?secondCateId=$cateId2&templateId=$titleId&hidebar=1"}")
                    )
                } else {
                    GoodDesActivity.start(
                        this@PublishGoodActivity,
                        goodDes,
                        publishMode, mIsDescriptionByStandardTitle
                    )
                }
            }
            R.id.tv_good_class -> {
                //商品编辑时不允许跟改类目
                if (!mAllowUpdateCate) {
                    ToastUtils2.showToastGlobal("已发布商品类目不可编辑")
                    return
                }
                PublishGoodCategoryListActivity.start(this@PublishGoodActivity)
            }
            // This drops the template: the title is cleared and unlocked, the description emptied
            // and the mode set to "2".
            R.id.iv_title_clear -> {
                titleId = null
                titleName = ""
                findViewById<ImageView>(R.id.iv_title_clear).setGoneIfNotNull()
                findViewById<EditText>(R.id.et_title).setText("")
                findViewById<EditText>(R.id.et_title).isFocusableInTouchMode = true
                findViewById<EditText>(R.id.et_title).isFocusable = true
                findViewById<TextView>(R.id.tv_good_des).text = ""
                goodDes = ""
                publishMode = "2"
            }
            R.id.iv_use_stand_goods -> {//显示使用标准商品的说明弹窗
                val contentView =
                    LayoutInflater.from(this@PublishGoodActivity)
                        .inflate(R.layout.popupwindow_use_standard_good, null)

                // The popup wraps its content and is placed below the icon, shifted left by 115 dp
                // converted to pixels.
                val mPopWindow = PopupWindow(
                    contentView,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    true
                )
                mPopWindow.showAsDropDown(
                    findViewById<ImageView>(R.id.iv_use_stand_goods),
                    -DensityUtils.dp2px(
                        this@PublishGoodActivity,
                        115f
                    ), 0
                )
            }
            R.id.llContactService -> {
                // Opens a chat session through SessionHelper with fixed arguments, as they stand.
                SessionHelper.loginAndOpenSession(
                    this@PublishGoodActivity,
                    "17",
                    null,
                    ChatSessionController("17", 0, "小灵", 2, 0)
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration happens before init so that PublishCloseEvent can reach onEventMainThread;
        // onDestroy unregisters.
        EventBus.getDefault().register(this)
        init(R.layout.activity_publish_good)
    }

    /**
     * Handles the preview dialog's outcome on the main thread. close true cancels the template:
     * mode "2", editable title, no template id and the description flag off. Otherwise the event's
     * title, description and id fill the form and lock the title, while publishMode stays "1" as
     * set by getStandardGood.
     */
    fun onEventMainThread(event: PublishCloseEvent) {
        if (event.close) {//取消模版
            previewStandardGoodsDialog.dismiss()
            publishMode = "2"
            titleId = null
            titleName = ""
            findViewById<EditText>(R.id.et_title).isFocusableInTouchMode = true
            findViewById<EditText>(R.id.et_title).isFocusable = true
            mIsDescriptionByStandardTitle = false
        } else {
            previewStandardGoodsDialog.dismiss()
            findViewById<ImageView>(R.id.iv_title_clear).setVisible()
            findViewById<EditText>(R.id.et_title).setText(event.title)
            findViewById<TextView>(R.id.tv_good_des).text = event.desc
            findViewById<EditText>(R.id.et_title).isFocusable = false
            titleId = event.id
            titleName = event.title.toString()
            // The description is trimmed only when the template flag is false, matching the rule
            // used in getStandardGood.
            goodDes = if (!mIsDescriptionByStandardTitle) {
                event.desc?.trim().toString()
            } else {
                event.desc.toString()
            }
        }
    }

    /**
     * 标准商品预览弹窗
     */
    lateinit var previewStandardGoodsDialog: PreviewStandardGoodsDialog
    /**
     * Created in initView and used by initData and onActivityResult.
     */
    private lateinit var publishGoodPriceAdapter: PublishGoodPriceAdapter
    private lateinit var publishGoodServicePromotionAdapter: PublishGoodServicePromotionAdapter

    /**
     * Defaults to true so a new good can pick its category; only a loaded detail can turn it off.
     */
    private var mAllowUpdateCate = true

    /**
     * This default title is replaced in initView when a good is being edited.
     */
    override fun topBarTitle(): String {
        return "发布商品"
    }

    /**
     * The new intent replaces the old one. Missing extras set both category ids to 0 and only
     * reread the mode. With both ids present, such as after a category is chosen, the template,
     * title and description are reset, the templates refetched with preview, and cateIds replaced.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        setIntent(intent)
        if (intent != null) {
            cateId1 = intent.getIntExtra(CATE_ID1, 0)
            cateId2 = intent.getIntExtra(CATE_ID2, 0)
            publishMode = intent.getStringExtra(PUBLISH_MODE) ?: "1"
            if (cateId1 != 0 && cateId2 != 0) {
                title1 = intent.getStringExtra(TITLE1) ?: ""
                title2 = intent.getStringExtra(TITLE2) ?: ""
                findViewById<TextView>(R.id.tv_good_class).text = "$title1-$title2"
                //重置
                titleId = null
                titleName = ""
                // The stale template id and name are removed so a later save does not send the
                // previous category's template.
                saveGoodMap.remove("titleId")
                saveGoodMap.remove("titleName")
                findViewById<ImageView>(R.id.iv_title_clear).setGoneIfNotNull()
                findViewById<EditText>(R.id.et_title).setText("")
                findViewById<TextView>(R.id.tv_good_des).text = ""
                goodDes = ""
                getStandardGood(true)
                cateIds.clear()
                cateIds.add(cateId1)
                cateIds.add(cateId2)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results are used only when they come back with RESULT_OK.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                // The edited description replaces goodDes. The same multi-line rule as in initData
                // decides whether it is shown inline.
                GoodDesActivity.GOOD_DES_REQUEST -> {//描述
                    goodDes = data?.getStringExtra("good_des").toString()
                    if (goodDes.contains("\n")) {
                        findViewById<TextView>(R.id.tv_good_des).text = ""
                        findViewById<TextView>(R.id.tv_good_des).hint = ""
                    } else {
                        findViewById<TextView>(R.id.tv_good_des).text = goodDes
                    }
                }
                NewSetGoodPriceActivity.SAVE_GOOD_REQUEST -> {//价格
                    findViewById<TextView>(R.id.tv_good_price).hint = ""
                    findViewById<LinearLayout>(R.id.llGoodPriceBody).setVisible()
                    goodIntentBean =
                        data?.getSerializableExtra(GOOD) as GoodIntentBean
                    mGoodList.clear()
                    val list = arrayListOf<ProductSku>()
                    goodIntentBean?.goods?.forEach {
                        if (it.isSelect) {
                            list.add(
                                ProductSku(
                                    it.id,
                                    it.optionValue,
                                    it.price.toDouble(),
                                    it.time.toInt()
                                )
                            )
                            mGoodList.add(it)
                        }
                    }
                    publishGoodPriceAdapter.setNewData(mGoodList)
                    saveGoodMap["specs"] = list
                    mGoodPromotionList.clear()
                    val promotion = arrayListOf<GoodPromotionBean>()
                    goodIntentBean?.promotions?.forEach {
                        if (it.isSelect) {
                            promotion.add(it)
                            mGoodPromotionList.add(it)
                        }
                    }
                    publishGoodServicePromotionAdapter.setNewData(mGoodPromotionList)

                    if (mGoodPromotionList.size > 0) {
                        findViewById<View>(R.id.vPriceLine).setVisible()
                    }
                    saveGoodMap["promotions"] = promotion
                    // attrId comes from the first selected spec and is left unchanged when none is
                    // selected.
                    if (mGoodList.size > 0) {
                        saveGoodMap["attrId"] =
                            mGoodList[0].attrId
                    }
                    // When the bean's fields are null, attrDictionaryIds falls back to "" and
                    // minPrice to 0; status is reset to 0.
                    saveGoodMap["attrDictionaryIds"] = goodIntentBean?.attrDictionaryIds ?: ""
                    saveGoodMap["minPrice"] = goodIntentBean?.minPrice ?: 0
                    saveGoodMap["status"] = 0

                }
            }
        }
    }

    /**
     * Unregisters from EventBus to match onCreate and drops the cached confirm dialog.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        if (publishGoodConfirmDialog != null) {
            publishGoodConfirmDialog = null
        }
    }

    /**
     * A tap on a row in either list opens the price screen, as tv_good_price does. The position is
     * ignored, and the flag is true when editing.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        if (goodId != 0L) {
            NewSetGoodPriceActivity.start(
                this@PublishGoodActivity,
                goodIntentBean,
                true
            )
        } else {
            NewSetGoodPriceActivity.start(
                this@PublishGoodActivity,
                goodIntentBean,
                false
            )
        }
    }
}

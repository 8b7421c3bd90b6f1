/*
 * Lets the user choose which service options of a good are offered, one service duration, one
 * price and at most one promotion, then returns the choices to the caller. initView builds two
 * adapters over the shared lists mGoodList and mGoodPromotionList. initData then fills those lists
 * either from the GoodIntentBean passed in or from two network requests, and initTimeAndPrice
 * builds duration radio buttons for the first selected service. Promotions are edited in
 * PromoteSettingActivity and merged back in onActivityResult. The save button validates the
 * selections and returns a GoodIntentBean under the "good" extra.
 */
package com.welreno.zj.android.activity.publishGood.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import dialog.ErrorTipDialog

import com.chad.library.adapter.base.BaseQuickAdapter
import com.welreno.zj.android.R
import com.welreno.zj.android.activity.publishGood.adapter.NewGoodAdapter
import com.welreno.zj.android.activity.publishGood.adapter.SetGoodPriceAdapter
import com.welreno.zj.android.base.BaseActivity
import com.welreno.zj.android.bean.AttrDictionary
import com.welreno.zj.android.bean.GoodBean
import com.welreno.zj.android.bean.GoodIntentBean
import com.welreno.zj.android.bean.GoodPromotionBean
import com.welreno.zj.android.utils.UserManager
import com.welreno.zj.android.utils.ScreenUtils2
import com.welreno.zj.android.utils.DecimalDigitsInputFilter

import api.ApiClient
import api.ApiRequestObserver

import app.util3.Logger
import app.util3.ToastUtils2

import unnamed.getColorById

/**
 * 新版价格设置
 */
class NewSetGoodPriceActivity : BaseTitleBarActivity(), BaseQuickAdapter.OnItemChildClickListener {
    /**
     * True when the screen is opened to edit existing goods. It decides whether network data is
     * merged with the intent data and whether productId or id is sent on save.
     */
    private var mIsEdit: Boolean = false
    private var goodIntentBean: GoodIntentBean? = null
    /**
     * Assigned only in the non-edit branch of getGoodListData, from the first group of the
     * response.
     */
    lateinit var mGoodBean: GoodBean
    /**
     * Category passed to getGoodList2. It is not reassigned in this class, so requests use 0.
     */
    private var cateId = 0
    /**
     * Duration text of the checked radio button. It keeps "60" if no service is selected when
     * initTimeAndPrice runs, and save writes it into every selected service.
     */
    private var selectTime = "60"
    /**
     * Service options shown in the grid. The same list object is handed to NewGoodAdapter, so
     * toggles made in the adapter and edits made here act on one list.
     */
    private var mGoodList = ArrayList<AttrDictionary>()
    /**
     * Promotions shown in the list, shared by reference with SetGoodPriceAdapter.
     */
    private var mGoodPromotionList = ArrayList<GoodPromotionBean>()

    private lateinit var setGoodPriceAdapter : SetGoodPriceAdapter

    private lateinit var goodAdapter: NewGoodAdapter

    /**
     * Loads service options and uses only the first group of the response. In edit mode each
     * option first keeps its server id in productId, then takes time, price, selection and id from
     * the intent's goods with the same optionValue, so id becomes the saved value while productId
     * still holds the server one. Outside edit mode "电话" is preselected. An empty response leaves
     * the list and the radio group untouched.
     */
    @SuppressLint("SetTextI18n")
    private fun getGoodListData() {
        ApiClient.getGoodList2(cateId).compose(ApiRequestObserver(this, true)).subscribe({
            if (it.data.isNotEmpty()) {
                if (mIsEdit) {
                    for (good in it.data[0].attrDictionarys) {
                        good.productId = good.id
                    }
                    for (good in goodIntentBean!!.goods) {
                        for (bean in it.data[0].attrDictionarys) {
                            if (good.optionValue == bean.optionValue) {
                                bean.time = good.time
                                bean.price = good.price
                                bean.isSelect = good.isSelect
                                bean.id = good.id
                            }
                        }
                    }
                    mGoodList.addAll(it.data[0].attrDictionarys)
                } else {
                    mGoodBean = it.data[0]
                    mGoodList.addAll(it.data[0].attrDictionarys)
                    for (goodBean in mGoodList) {
                        if (goodBean.optionValue == "电话") {
                            goodBean.isSelect = true
                        }
                    }
                }
                goodAdapter.setNewData(mGoodList)
                initTimeAndPrice()
            }
        }, {
            ApiClient.handleRequestError(it)
        })
    }

    private fun getPromoteListData() {
        // Loads the doctor's promotions. In edit mode each promotion from the intent replaces the
        // server entry with the same promotionKey, in place, and one whose key matches no entry is
        // appended at the end. Example: server keys A, B and intent keys B, C give A, B (the
        // intent's copy), C.
        ApiClient.getGoodPromotionList2(UserManager.getInstance().userInfo2.userInfo.doctorId).compose(ApiRequestObserver(this, true))
                .subscribe({
                    mGoodPromotionList.addAll(it.data)
                    //代表从编辑过来
                    if (mIsEdit) {
                        val newList = mutableListOf<GoodPromotionBean>()

                        for (bean in goodIntentBean!!.promotions) {
                            // num counts mismatches and only reaches the server count when the
                            // intent promotion matched no entry. The check runs inside the
                            // mismatch branch, so with an empty server list no intent promotion is
                            // appended.
                            var num = 0
                            for ((i, b) in mGoodPromotionList.withIndex()) {
                                if (bean.promotionKey == b.promotionKey) {
                                    mGoodPromotionList[i] = bean
                                } else {
                                    num++
                                    if (num == it.data.size) {
                                        newList.add(bean)
                                    }
                                }
                            }
                        }
                        // Appended after the loop so that mGoodPromotionList is not resized while
                        // it is being iterated.
                        mGoodPromotionList.addAll(newList)
                    }
                    setGoodPriceAdapter.setNewData(mGoodPromotionList)
                }, { ApiClient.handleRequestError(it) })
    }

    /**
     * Builds one radio button per duration option of the first selected service and fills the
     * price field from that service. The break below means later selected services are ignored,
     * and if no service is selected nothing is built.
     */
    private fun initTimeAndPrice() {
        for (good in mGoodList) {
            if (good.isSelect) {
                if (good.options != null) {
                    for ((i, option) in good.options.withIndex()) {
                        val rb = RadioButton(mContext)
                        rb.text = option
                        rb.setButtonDrawable(R.drawable.select_service_time)
                        // Each button reuses the RadioGroup's own layout params object; the cast
                        // requires the group to sit in a LinearLayout.
                        val lp = findViewById<RadioGroup>(R.id.rg_service_time).layoutParams as LinearLayout.LayoutParams
                        // The last button gets 16dp of right padding instead of 20dp.
                        if (i < good.options.size - 1) {
                            rb.setPadding(ScreenUtils2.dpToPx(mContext, 6f), ScreenUtils2.dpToPx(mContext, 5f), ScreenUtils2.dpToPx(mContext, 20f), ScreenUtils2.dpToPx(mContext, 5f))
                        } else {
                            rb.setPadding(ScreenUtils2.dpToPx(mContext, 6f), ScreenUtils2.dpToPx(mContext, 5f), ScreenUtils2.dpToPx(mContext, 16f), ScreenUtils2.dpToPx(mContext, 5f))
                        }
                        rb.layoutParams = lp
                        findViewById<RadioGroup>(R.id.rg_service_time).addView(rb)
                        //先初始化数据
                        if (TextUtils.isEmpty(good.time)) {
                            if (i == good.options.size - 1) {
                                rb.isChecked = true
                                findViewById<TextView>(R.id.tvGoodPriceLabel).text = "${rb.text}分钟价格"
                                selectTime = rb.text.toString()
                            }
                        } else {
                            if (good.time == option) {
                                rb.isChecked = true
                                findViewById<TextView>(R.id.tvGoodPriceLabel).text = "${rb.text}分钟价格"
                                selectTime = rb.text.toString()
                            }
                        }
                    }
                }
                // Registered after the initial check, so the label and selectTime for the first
                // choice are set by hand above, and this listener only handles later taps.
                findViewById<RadioGroup>(R.id.rg_service_time).setOnCheckedChangeListener { group, checkedId ->
                    val rb = group.findViewById<RadioButton>(checkedId)
                    findViewById<TextView>(R.id.tvGoodPriceLabel).text = "${rb.text}分钟价格"
                    selectTime = rb.text.toString()
                }
                if (!TextUtils.isEmpty(good.price)) {
                    findViewById<EditText>(R.id.etGoodPrice).setText(good.price)
                }
                // Puts the cursor after any prefilled price.
                findViewById<EditText>(R.id.etGoodPrice).setSelection(findViewById<EditText>(R.id.etGoodPrice).text.length)
                break
            }
        }
    }

    override fun getIndentData() {
        // Both extras are optional; with no GoodIntentBean the screen loads fresh data.
        goodIntentBean = intent.getSerializableExtra(GOOD_INTENT) as GoodIntentBean?
        mIsEdit = intent.getBooleanExtra(GOOD_IS_EDIT, false)
    }

    /**
     * Uses the adapters created in initView, so initView must run first. Cached data is used only
     * when not editing and the intent carries both goods and promotions; otherwise both requests
     * run. The edit-mode merges dereference goodIntentBean with !!, so editing requires it.
     */
    override fun initData() {
        //如果不为空就走到这里
        if (goodIntentBean != null && goodIntentBean!!.goods.isNotEmpty() && goodIntentBean!!.promotions.isNotEmpty()) {
            if (mIsEdit) {
                //如果是编辑，就是要重新走到网络请求获取数据
                getGoodListData()
                getPromoteListData()
            } else {
                //如果不是编辑就是走新增到设置价格界面，直接走缓存的数据即可
                mGoodList.addAll(goodIntentBean!!.goods)
                goodAdapter.setNewData(mGoodList)
                mGoodPromotionList.addAll(goodIntentBean!!.promotions)
                setGoodPriceAdapter.setNewData(mGoodPromotionList)
                initTimeAndPrice()
            }
        } else {
            getGoodListData()
            getPromoteListData()
        }
    }

    override fun initView() {
        // Adapters are built over the shared lists before any data arrives, so the later addAll
        // and setNewData calls show up in them.
        setGoodPriceAdapter  = SetGoodPriceAdapter(mGoodPromotionList)
        findViewById<RecyclerView>(R.id.rv_good_price).run {
            adapter = setGoodPriceAdapter
            layoutManager = LinearLayoutManager(this@NewSetGoodPriceActivity)
        }
        setGoodPriceAdapter.setOnItemChildClickListener(this)

        // NewGoodAdapter also receives the promotion adapter. The grid shows four services per
        // row.
        goodAdapter = NewGoodAdapter(mGoodList, setGoodPriceAdapter)
        findViewById<RecyclerView>(R.id.rv_good).run {
            adapter = goodAdapter
            layoutManager = GridLayoutManager(this@NewSetGoodPriceActivity, 4)
        }
        findViewById<EditText>(R.id.etGoodPrice).filters = arrayOf(DecimalDigitsInputFilter(2))

        // Save validates in order: at least one service, then service coverage for selected
        // promotions, then a non-empty price. The first failure stops the save.
        findViewById<TextView>(R.id.tv_save).setOnClickListener {
            //检查服务是否有选中
            val check = mGoodList.count {
                !it.isSelect
            }
            if (check == mGoodList.size) {
                ToastUtils2.showToastGlobal("至少选择一个服务方式")
                return@setOnClickListener
            }
            var goodList = ""

            //检查促销方式是否选完
            for (bean in mGoodPromotionList) {
                //如果有一个促销方式选中，就检查这个促销方式支持的服务方式是否选完了
                if (bean.isSelect) {
                    //先获取服务方式
                    val services = bean.attrCombines
                    if (services != null) {
                        for (name in services) {
                            for (goodBean in goodAdapter.data) {
                                if (name == goodBean.optionValue) {
                                    if (!goodBean.isSelect) {
                                        goodList += "${goodBean.optionValue},"
                                        Logger.e(goodList)
                                    }
                                }
                            }
                        }
                    }
                    if (!TextUtils.isEmpty(goodList)) {
                        val errorTipDialog = ErrorTipDialog(this)
                        errorTipDialog.show()
                        // The substring drops the trailing comma, so "A,B," is shown as "A,B".
                        errorTipDialog.setContent("长程服务支持的服务方式：${goodList.substring(0, goodList.length - 1)}未配置价格")
                        return@setOnClickListener
                    }
                }
            }

            val num = findViewById<EditText>(R.id.etGoodPrice).text.toString().replace(',', '.')

            //检查价格是否填写
            if (TextUtils.isEmpty(num)) {
                ToastUtils2.showToastGlobal("请设置价格")
                // The empty field is flagged by turning its hint red.
                findViewById<EditText>(R.id.etGoodPrice).setHintTextColor(getColorById(R.color.color_ff5040))
                return@setOnClickListener
            }

            // Builds a comma-separated id list of the selected services and gives each of them the
            // same price and duration, so minPrice ends up equal to that price. Example: selected
            // ids 12 and 15 with "30" give "12,15" and 30.0.
            var productid = ""
            var minPrice = 0.0
            for ((i, bean) in goodAdapter.data.withIndex()) {
                //把选中的项产品id和时间拼接
                if (bean.isSelect) {
                    // Edit mode sends productId, the server id kept in getGoodListData, because id
                    // was overwritten with the saved value.
                    productid = if (mIsEdit) {
                        productid.plus("${bean.productId},")
                    } else {
                        productid.plus("${bean.id},")
                    }
                    bean.price = num
                    bean.time = selectTime
                    if (minPrice == 0.0 || minPrice > num.toDouble()) {
                        minPrice = num.toDouble()
                    }
                } else {
                    //还是要重新赋值的，否则选中之后没选中的数据还是保存了上次修改
                    bean.price = ""
                    bean.time = ""
                }
            }
            //把多余的逗号去掉
            productid = productid.substring(0, productid.length - 1)
            // The full service and promotion lists go back, so initData can restore the selections
            // from this bean without a request.
            val goodIntentBean = GoodIntentBean(attrDictionaryIds = productid, minPrice = minPrice, goods = mGoodList, promotions = mGoodPromotionList)
            val intent = Intent()
            intent.putExtra("good", goodIntentBean)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    /**
     * Handles the promotion returned by PromoteSettingActivity. A non-negative index replaces that
     * entry; otherwise the new promotion is inserted first. Either way the returned promotion
     * becomes the only selected one, and its attrCombines is rebuilt from the currently selected
     * services.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == PromoteSettingActivity.getAddGoodPromotion()) {

                //从促销方式返回的数据
                val index = data?.getIntExtra(PromoteSettingActivity.getEditPromotionIndex(), -1)
                // 获取 新建或者修改 的数据Bean
                val goodPromotionBean = data?.getSerializableExtra(GOOD_PROMOTION) as GoodPromotionBean
                //不等 -1 说明是修改
                if (index != null && index >= 0) {
                    //修改数据
                    mGoodPromotionList[index] = goodPromotionBean
                    //更新选中状态
                    for ((i, bean) in mGoodPromotionList.withIndex()) {
                        // Same single-selection rule as the cb_promotion click: every other
                        // promotion is deselected.
                        bean.isSelect = index == i
                        if (bean.isSelect) {
                            bean.attrCombines?.clear()
                            for (dictionary in this.mGoodList) {
                                if (dictionary.isSelect) {
                                    bean.attrCombines?.add(dictionary.optionValue?:"")
                                }
                            }
                        }
                    }
                } else {
                    //新增数据
                    mGoodPromotionList.add(0, goodPromotionBean)
                    //更新选中状态
                    for ((i, bean) in mGoodPromotionList.withIndex()) {
                        bean.isSelect = i == 0
                        if (bean.isSelect) {
                            bean.attrCombines?.clear()
                            for (dictionary in this.mGoodList) {
                                if (dictionary.isSelect) {
                                    bean.attrCombines?.add(dictionary.optionValue?:"")
                                }
                            }
                        }
                    }
                }
                // replaceData refreshes the list after the replace or the insert.
                setGoodPriceAdapter.replaceData(mGoodPromotionList)
            }
        }
    }

    companion object {
        const val GOOD_INTENT = "good_intent"
        const val GOOD_IS_EDIT = "good_is_edit"
        const val GOOD_PROMOTION = "good_promotion"
        /**
         * Passed as editPromotionIndex when adding a promotion; negative indexes take the insert
         * branch in onActivityResult.
         */
        const val ADD_GOOD_PROMOTION = -1
        const val SAVE_GOOD_REQUEST = 1002

        /**
         * Launches with SAVE_GOOD_REQUEST, so the caller gets the "good" extra in its
         * onActivityResult under request code 1002. goodIntentBean may be null.
         */
        fun start(context: BaseActivity, goodIntentBean: GoodIntentBean?, isEdit: Boolean) {
            val intent = Intent(context, NewSetGoodPriceActivity::class.java)
            intent.putExtra(GOOD_INTENT, goodIntentBean)
            intent.putExtra(GOOD_IS_EDIT, isEdit)
            context.startActivityForResult(intent, SAVE_GOOD_REQUEST)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init(R.layout.activity_new_set_good_price)
    }

    /**
     * Handles clicks inside promotion rows. Add opens PromoteSettingActivity with no promotion,
     * while modify, title or content opens it for the row at position.
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        when (view?.id) {
            R.id.tv_add_service -> {
                PromoteSettingActivity.start(context = this, list = mGoodList, goodPromotionList = mGoodPromotionList, editPromotionIndex = ADD_GOOD_PROMOTION, promotionBean = null)
            }
            R.id.tv_modify, com.obtenia.trtc.R.id.tv_title, R.id.ll_service_content -> {
                PromoteSettingActivity.start(context = this, list = mGoodList, goodPromotionList = mGoodPromotionList,
                        editPromotionIndex = position, promotionBean = setGoodPriceAdapter.data[position] as GoodPromotionBean)
            }
            R.id.cb_promotion -> {
                // A selected checkbox is simply cleared. An unselected one becomes the only
                // selected promotion, and its attrCombines is replaced by the names of the
                // selected services, which save later checks against the grid.
                if (mGoodPromotionList[position].isSelect) {
                    mGoodPromotionList[position].isSelect = false
                } else {
                    for ((i, bean) in mGoodPromotionList.withIndex()) {
                        bean.isSelect = position == i
                        if (bean.isSelect) {
                            bean.attrCombines?.clear()
                            for (dictionary in this.mGoodList) {
                                if (dictionary.isSelect) {
                                    bean.attrCombines?.add(dictionary.optionValue?:"")
                                }
                            }
                        }
                    }
                    setGoodPriceAdapter.notifyDataSetChanged()
                }
            }
        }
    }

    override fun topBarTitle(): String = "价格设置"
}

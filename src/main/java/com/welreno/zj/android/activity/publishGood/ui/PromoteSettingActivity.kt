/*
 * Lets the user set up one discount promotion for a goods item and hands it back to the launching
 * screen. start() packs the tag list, the existing promotions, an edit index and an optional bean
 * into an intent. initView reads them, wires clicks and prepares two bottom sheets: one list
 * reused for promotion types and time options, and one tag grid. initData fetches the promotion
 * types, fills listActivityStr and listTimeStr and, when editing, prefills the form through
 * editPromotionData. The save click validates the discount, rejects a tag clash with another entry
 * of the same promotionKey, and returns a new GoodPromotionBean plus the index through setResult.
 */
package com.welreno.zj.android.activity.publishGood.ui

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.annotation.RequiresApi
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.gyf.immersionbar.ImmersionBar
import com.welreno.zj.android.R
import com.welreno.zj.android.activity.publishGood.adapter.PromoteBottomAdapter
import com.welreno.zj.android.activity.publishGood.adapter.PromoteSettingConsultAdapter
import com.welreno.zj.android.base.BaseActivity
import com.welreno.zj.android.bean.AttrDictionary
import com.welreno.zj.android.bean.GoodPromotionBean
import com.welreno.zj.android.utils.ToastUtils2
import com.welreno.zj.android.utils.UserManager
import com.welreno.zj.android.utils.SoftKeyboardObserver
import com.welreno.zj.android.utils.LogUtil

import kotlinx.android.synthetic.main.activity_promote_setting.*

import app.model.SublevelTypes
import app.util3.ToastUtils2 as GlobalToast

import unnamed.setGoneIfNotNull
import unnamed.setInvisible
import unnamed.setVisible

import api.ApiClient

import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class PromoteSettingActivity : BaseTopBarActivity(), PromoteBottomAdapter.OnViewItemClickListener, BaseQuickAdapter.OnItemClickListener {

    /**
     * These values live in the companion, so every instance shares them. MAXTIME as overwritten in
     * loadListData, and the effect of any setter call, stay in force for screens opened later in
     * the same process.
     */
    companion object {
        /**
         * Lower bound, in minutes, of the duration stepper. The minus button moves in steps of 60,
         * and elsewhere the text is also compared against "120" literally.
         */
        private val MINTIME = 120
        /**
         * Upper bound for the plus button; it is replaced by data[0].max from the promotion type
         * request.
         */
        private var MAXTIME = 99999//动态配置，默认99999
        private var PROMOTION_TYPE_ID = 1
        /**
         * Serves both as the request code in start() and as the add-mode marker. loadListData
         * treats an index equal to this value as adding and any other index as a position in
         * goodPromotionList.
         */
        private var ADD_GOOD_PROMOTION = 1001
        /**
         * Intent extra keys. start() and initView both go through the getters, so a setter call
         * changes where both write and read.
         */
        private var IMGLISTS = "imglists"
        private var EDIT_PROMOTION_INDEX = "edit_promotion_index"
        private var PROMOTION_LIST = "promotion_list"
        fun getAddGoodPromotion(): Int {
            return ADD_GOOD_PROMOTION
        }

        fun setAddGoodPromotion(addGoodPromotion: Int) {
            this.ADD_GOOD_PROMOTION = addGoodPromotion
        }

        fun getImglists(): String {
            return IMGLISTS
        }

        fun setImglists(imglists: String) {
            this.IMGLISTS = imglists
        }

        fun getEditPromotionIndex(): String {
            return EDIT_PROMOTION_INDEX
        }

        fun setEditPromotionIndex(editPromotionIndex: String) {
            this.EDIT_PROMOTION_INDEX = editPromotionIndex
        }

        fun getPromotionList(): String {
            return PROMOTION_LIST
        }

        fun setPromotionList(promotionList: String) {
            this.PROMOTION_LIST = promotionList
        }

        /**
         * Starts this screen for result with getAddGoodPromotion() as the request code. Both lists
         * travel as Serializable extras and are cast back unchecked in initView, so neither may be
         * left out. The bean may be null and uses the fixed key "good_promotion", which is also
         * the key of the returned bean.
         */
        fun start(context: BaseActivity, list: ArrayList<AttrDictionary>, goodPromotionList: ArrayList<GoodPromotionBean>, editPromotionIndex: Int, promotionBean: GoodPromotionBean?) {
            val starter = Intent(context, PromoteSettingActivity::class.java)
            starter.putExtra(getImglists(), list)
            starter.putExtra(getPromotionList(), goodPromotionList)
            starter.putExtra(getEditPromotionIndex(), editPromotionIndex)
            starter.putExtra("good_promotion", promotionBean)
            context.startActivityForResult(starter, getAddGoodPromotion())
        }
    }

    /**
     * Holds one entry per promotion type from the server, in response order, with only id and name
     * filled. Index 0 is used as the type of the minute-duration mode and index 1 as the type of
     * the preset-option mode.
     */
    private val listActivityStr = ArrayList<SublevelTypes>()
    /**
     * Holds the sub-level option lists of the fetched types. A type whose sublevelTypes is null
     * adds nothing, so an index here matches listActivityStr only while every earlier type had a
     * list. [1] feeds the time option sheet and [0][0] supplies promotionTypeId in duration mode.
     */
    private val listTimeStr = ArrayList<List<SublevelTypes>>() //时间数组
    /**
     * Serves both the type list and the time option list. contentData is swapped right before the
     * sheet opens, and positions reported to onClickListener index whichever list was set last.
     */
    private lateinit var activityTypeAdapter: PromoteBottomAdapter//长程套餐
    private lateinit var platformCouponLayout: View
    private lateinit var consultTypeLayout: View //选择标签
    private lateinit var mConsultAdapter: PromoteSettingConsultAdapter
    /**
     * Comes from the "good_promotion" extra. It is replaced by goodPromotionList[index] in edit
     * mode and by the newly built bean on save.
     */
    private var promotionBean: GoodPromotionBean? = null
    /**
     * Taken from the incoming bean, then from a chosen time option, or from listTimeStr[0][0] when
     * saving in duration mode.
     */
    private var promotionTypeId: Int = 0
    private var rootPromotionTypeId: Int = 0
    private var promotionValue: Double = 0.toDouble()
    private var name: String = ""
    /**
     * Key sent back with the bean and matched against other entries in the clash check. In
     * duration mode it is the minute text, e.g. "180"; otherwise it is the chosen option's key. It
     * must parse as Int at save.
     */
    private var promotionKey: String = ""

    // 传值过来的数组
    private lateinit var list: ArrayList<AttrDictionary>

    // 传值过来的长程服务数组
    private lateinit var goodPromotionList: ArrayList<GoodPromotionBean>

    // 咨询类型数组
    private var consultTypelist = ArrayList<String>()

    /**
     * Position in goodPromotionList being edited, or ADD_GOOD_PROMOTION when adding. The entry at
     * this position is skipped by the clash check.
     */
    private var index: Int = -1//传递是第几个点击的。
    /**
     * When true, the minute stepper is shown and the name is built from minutes. When false, the
     * preset option text is shown instead.
     */
    private var isFull: Boolean = true//默认为长程类型,不是长程为首次

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this).statusBarView(statusBarView).statusBarDarkFont(true).statusBarColor(R.color.white).init()
        long_service_top_bar.setTitleTextSize(18) //标题字体大小
        long_service_top_bar.makeTitleBold()   //标题加粗

        // This is a nullable cast, so a missing extra leaves promotionBean null.
        promotionBean = intent.getSerializableExtra("good_promotion") as GoodPromotionBean?
        promotionBean?.promotionTypeId?.let {
            promotionTypeId = it  //获取
        }
        // These are unchecked casts to non-null types, so a missing extra throws here.
        list = intent.getSerializableExtra(getImglists()) as ArrayList<AttrDictionary> //传递过来标签
        goodPromotionList = intent.getSerializableExtra(getPromotionList()) as ArrayList<GoodPromotionBean> //传递过来的长程服务数组
        index = intent.getIntExtra(getEditPromotionIndex(), -1) //默认-1

        // A null bean compares null to 1 and yields false, so without a bean the screen starts in
        // preset-option mode. loadListData does not change this, so in edit mode the extra bean,
        // not the list entry, decides the mode.
        isFull = promotionBean?.rootPromotionTypeId==1

        setGoneIfNotNull(liner3)//不显示线
        setGoneIfNotNull(consult_type_RL)//不显示标签栏

        promote_bottomSheet.setOnClickListener(this)  //点击触发事件
        activityRL.setOnClickListener(this)           //点击选择长程服务事件
        timeRL.setOnClickListener(this)               //点击选择时间事件
        less_time.setOnClickListener(this)            //减少时长事件
        add_time.setOnClickListener(this)             //增加时长事件
        promote_save.setOnClickListener(this)         //添加按钮
        consult_type_RL.setOnClickListener(this)      //选择标签事件
        discount_RL.setOnClickListener(this)          //设置折扣事件

        discount_txt.addTextChangedListener(DiscountTextWatcher()) //折扣输入监听
        // Showing the keyboard reveals showOrGoneDiscount and re-evaluates the save button. Hiding
        // it only hides that view, so the button keeps whatever state was last computed.
        SoftKeyboardObserver.attach(this, object : SoftKeyboardObserver.KeyboardListener {
            override fun onKeyboardShown(keyboardHeight: Int) {
                showOrGoneDiscount.setVisible()
                isClickPromoteSave()
            }

            override fun onKeyboardHidden(keyboardHeight: Int) {
                showOrGoneDiscount.setInvisible()
            }
        })

        //底部弹出选择栏--------------------------------------------------------------
        platformCouponLayout = LayoutInflater.from(this).inflate(R.layout.activity_promote_bottom_sheet, promote_bottomSheet, false)     //这个是弹出的布局
        val bottomRV = platformCouponLayout.findViewById<RecyclerView>(R.id.bottomRV)                                     //布局viewId 对应activity_promote_bottom_sheet
        activityTypeAdapter = PromoteBottomAdapter()                                                                      //长程服务列表的adapter
        val manager = LinearLayoutManager(this)
        manager.orientation = LinearLayoutManager.VERTICAL                                                            //布局设置为垂直方向
        bottomRV.layoutManager = manager                                                                                  //RecyclerView绑定layoutManager
        bottomRV.adapter = activityTypeAdapter

        // The same sheet layout and adapter show either listActivityStr or listTimeStr[1],
        // depending on the click that opens it.
        platformCouponLayout.findViewById<TextView>(R.id.bottom_cancel).setOnClickListener { promote_bottomSheet.dismissSheet() } //取消底部弹出栏
        activityTypeAdapter.setOnViewItemClickListener(this)
        //底部弹出标签选择

        consultTypeLayout = LayoutInflater.from(this).inflate(R.layout.activity_promote_consult_type, promote_bottomSheet, false)
        consultTypeLayout.findViewById<TextView>(R.id.consult_cancel).setOnClickListener { promote_bottomSheet.dismissSheet() } //取消
        // Confirm goes to onClick, which rebuilds consultTypelist from the isSelect flags.
        consultTypeLayout.findViewById<TextView>(R.id.consult_confirm).setOnClickListener(this) //确定
        val recycleView = consultTypeLayout.findViewById<RecyclerView>(R.id.recycleView)                //选择标签的列表------此时引用该viewId

        // Shows four tags per row.
        val gridLayoutManager = GridLayoutManager(this, 4)                   //标签4个一行
        gridLayoutManager.orientation = LinearLayoutManager.VERTICAL      //布局设计为纵向
        recycleView.layoutManager = gridLayoutManager                        //recycleView绑定layoutManager

        // Item taps go to onItemClick, which toggles isSelect on the tapped entry.
        mConsultAdapter = PromoteSettingConsultAdapter()
        mConsultAdapter.setOnItemClickListener(this)   //标签点击选择事件
        recycleView.adapter = mConsultAdapter
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun onClickListener(type: Int, position: Int) {
        // Type 1 or 7 switches to duration mode and 2 to preset-option mode; for those, position
        // indexes listActivityStr. Any other type is a time option, and position indexes
        // listTimeStr[1], which was the sheet's content when timeRL opened it.
        when (type) {     //type=1、7为长程，type=2为首次，其余为时长
            1, 7 -> {  //长程
                isFull = true              //长程模式
                ll_duration.setVisible()   //显示时长栏  分钟为单位
                // Only the disabled look is set at 120; other values keep the current minus
                // background.
                if ("120" == service_time.text.toString()) {
                    less_time.background = getDrawable(R.drawable.less_disable)   //设置不可减小状态
                }
                due_year_month_week.setInvisible()            //不显示年月周期日咨询一次
                activityType.text = listActivityStr[position].name   //设置为长程服务模式
                isClickPromoteSave()
                promote_bottomSheet.dismissSheet()          //关闭底部弹出栏
            }
            2 -> {  //短程 自定义疗程
                isFull = false                    //首次模式
                ll_duration.setInvisible()        //隐藏时常栏—》长程模式
                due_year_month_week.setVisible()  //显示   首次咨询一次模式
                activityType.text = listActivityStr[position].name   //设置为短程服务模式
                isClickPromoteSave()
                promote_bottomSheet.dismissSheet()          //关闭底部弹出栏
            }
            else -> {  //短程 时长
                // The option supplies the shown text, promotionTypeId and promotionKey. A null id
                // or key keeps the previous value.
                due_year_month_week.text = listTimeStr[1][position].name    //显示的名称
                listTimeStr[1][position].promotionTypeId?.let {
                    promotionTypeId = it  //某套餐的ID
                }
                listTimeStr[1][position].promotionKey?.let {
                    promotionKey = it  //时长次数
                }
                isClickPromoteSave()
                promote_bottomSheet.dismissSheet()          //关闭底部弹出栏
            }
        }
    }

    override fun setupLayoutRes(): Int = R.layout.activity_promote_setting

    override fun initData() {
        loadListData()
    }

    override fun needTopBar(): Boolean = false

    override fun topBarTitle(): String = "长程服务"

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun onClick(v: View?) {
        super.onClick(v)
        when (v?.id) {
            R.id.timeRL -> {                     //选择时间
                // Time options apply only to preset-option mode, and only once a type has been
                // chosen.
                if (ll_duration.visibility == View.VISIBLE||activityType.text =="") {
                    return
                }
                hideSoftKeyboard() //点选“长程服务”和“短程服务”等时，键盘会下沉
                // This cast is unchecked, so listTimeStr[1] must be an ArrayList at runtime.
                activityTypeAdapter.contentData = listTimeStr[1] as ArrayList<SublevelTypes>   //显示时长
                promote_bottomSheet.showWithSheetView(platformCouponLayout)
            }
            R.id.activityRL -> {  //点击选择长程服务
                hideSoftKeyboard()                      //点选“长程服务”和“短程服务”等时，键盘会下沉
                activityTypeAdapter.contentData = listActivityStr    //显示名称
                promote_bottomSheet.showWithSheetView(platformCouponLayout)
            }
            R.id.discountRL -> {                  //设置折扣
                showSoftKeyboard(discount_txt)
            }
            R.id.lessTime -> {        //减少时长
                add_time.background = getDrawable(R.drawable.add_normal) //增加按钮可点击
                // Steps 60 minutes down. Example: 180 gives 120, equal to MINTIME, so 120 is shown
                // and minus is disabled. 150 gives 90, below MINTIME, so the text stays 150.
                var lessTime = service_time.text.toString().toInt() - 60
                when {
                    lessTime < MINTIME -> {           //小于最小值
                        less_time.background = getDrawable(R.drawable.less_disable)  //减小按钮不可点击
                        less_time.isSelected = true
                    }
                    lessTime == MINTIME -> {           //等于最小值
                        less_time.background = getDrawable(R.drawable.less_disable)  //减小按钮不可点击
                        less_time.isSelected = true
                        service_time.text = lessTime.toString()  //这里取值
                    }
                    else -> {
                        less_time.background = getDrawable(R.drawable.less_normal)     //减小按钮可点击
                        less_time.isSelected = false              //点击变成非最小值状态
                        service_time.text = lessTime.toString()  //这里取值
                    }
                }

            }
            R.id.addTime -> {               //增加时长
                less_time.background = getDrawable(R.drawable.less_normal) //减小状态可点击
                // Steps 60 minutes up. With the default MAXTIME of 99999 and a start of 120, the
                // equal branch is never hit: 99960 is shown, and the next step, 100020, only
                // disables plus.
                var timeAdd2 = service_time.text.toString().toInt() +60
                when {
                    timeAdd2 > MAXTIME -> {     //判断是否超过最大值
                        add_time.background = getDrawable(R.drawable.more_disable)
                        add_time.isSelected = true
                    }
                    timeAdd2 == MAXTIME -> {
                        add_time.background = getDrawable(R.drawable.more_disable)
                        add_time.isSelected = true
                        service_time.text = timeAdd2.toString()
                    }
                    else -> {
                        add_time.background = getDrawable(R.drawable.add_normal)
                        add_time.isSelected = false
                        service_time.text = timeAdd2.toString()  //这里取值
                    }
                }

            }

            // Checks run in this order: a chosen type, a non-empty discount, a chosen option in
            // preset-option mode, then the range and format of the discount.
            R.id.promote_save->{//保存
                if (activityType.text == "") {//没有选择套餐
                    GlobalToast.showToastGlobal("请完善信息")
                    return
                }
                if (discount_txt.text.toString().isEmpty()) {//没有填写折扣
                    GlobalToast.showToastGlobal("请设置折扣")
                    return
                }
                if (!isFull) {     //为非长程模式
                    if (due_year_month_week!!.text.toString().isEmpty()) {  //如果没有填写年月日
                        GlobalToast.showToastGlobal("请完善信息")
                        return
                    }
                }
                var discount =discount_txt.text.toString()// 获取输入框中的折扣数
                var isno: Boolean
                // Text that does not parse as a number counts as 0 and fails the range check below.
                val dis = discount.toDoubleOrNull() ?: 0.0
                isno = 0.1 <= dis && dis <= 9.9//0.1<=discount<=9.9
                // Examples: "8.5" passes; "10" fails the range; "8." fails decimalPoint; "085" is
                // in range but fails noDecimalPoint; "9.95" fails the range.
                var decimalPoint = (2 == discount.length && discount.contains("."))//如果只有两个字符，并且含有小数点
                var noDecimalPoint = (discount.length > 2 && !discount.contains(".")) //如果超过两个字符并且不含有小数点

                if (activityType.text == "") {     //如果没有选择服务内容
                    GlobalToast.showToastGlobal("请完善信息")
                    return
                }
                if (discount == "" || !isno||decimalPoint || noDecimalPoint) {   //这个表示不合法是true
                    GlobalToast.showToastGlobal("请设置折扣:区间是0.1-9.9")
                    return
                }
                // Keeps three characters. For example, "8.55" passed the range check and becomes
                // "8.5", which then goes into the name and promotionValue.
                if (discount_txt.text.toString().length > 3) {     //输入超过了三位自动截取
                    discount = discount.substring(0, 3)
                }

                // In duration mode, minutes "180" and discount "8.5" give the name "满180分钟打8.5折"
                // and promotionKey "180". The ids come from the first type and the first option of
                // listTimeStr[0].
                if (isFull) {  //长程服务
                    name = "满" + service_time.text + "分钟" + "打" + discount + "折"
                    listActivityStr[0].promotionTypeId?.let { rootPromotionTypeId = it } //套餐名称的ID号
                    promotionKey = service_time.text.toString() //套餐时长。
                    listTimeStr[0][0].promotionTypeId?.let { promotionTypeId = it }
                } else {      //非长程服务
                    name = due_year_month_week!!.text.toString() + "打" + discount + "折"
                    // Preset-option mode keeps promotionTypeId and promotionKey from the chosen
                    // option or from the edited entry.
                    listActivityStr[1].promotionTypeId?.let { rootPromotionTypeId = it } //套餐名称的ID号
                }
                promotionValue = java.lang.Double.parseDouble(discount)
                // Rejects the save when another entry, not the one at index, has the same
                // promotionKey and shares at least one tag with consultTypelist. The return leaves
                // onClick, so the screen stays open. With no tags chosen, nothing clashes.
                for ((i, value) in goodPromotionList!!.withIndex()) {
                    if (i != index) {   //如果i 不是等于list的index 就进行下面的操作
                        if (value!!.promotionKey.toString() == promotionKey) {
                            value.attrCombines?.forEach { s ->
                                consultTypelist.forEach { s2 ->
                                    if (s == s2) {        //添加过相同的服务
                                        GlobalToast.showToastGlobal("您已添加过相同的长程服务")   //不能添加相同的服务
                                        return
                                    }
                                }
                            }
                        }
                    }
                }
                val intent = Intent()
                // The last argument is always true here; promotionKey.toInt() throws if the key is
                // not numeric.
                promotionBean = GoodPromotionBean(name, promotionKey.toInt(), promotionValue, consultTypelist, promotionTypeId, rootPromotionTypeId,true)
                LogUtil.E("aaaaaaaa" + promotionBean)
                intent.putExtra("good_promotion", promotionBean)
                // The index is returned so the caller can tell an added entry from a replaced one.
                intent.putExtra(getEditPromotionIndex(), index)
                this.setResult(RESULT_OK, intent)
                LogUtil.E("promotionTypeId" + promotionTypeId)
                this.finish()
            }

            R.id.consultTypeRL->{ //选中标签栏
                hideSoftKeyboard() //点选时，键盘会下沉
                // The 100 ms delay gives hideSoftKeyboard time to take effect before the sheet
                // opens. The adapter receives list itself, so tag toggles change the entries of
                // list directly.
                promote_bottomSheet.postDelayed({
                    mConsultAdapter.setNewData(list)        //这里是传值过来的list
                    mConsultAdapter.notifyDataSetChanged()
                    promote_bottomSheet.showWithSheetView(consultTypeLayout)
                    // 底部弹出选择标签
                }, 100)
            }
            R.id.consult_confirm->{ //标签选择确定
                // Rebuilds the chosen tags from the isSelect flags of list, in list order. The
                // sheet stays open, and the save button is not re-evaluated here.
                consultTypelist.clear()
                (0 until list.size).forEach { i ->
                    if (list[i].isSelect) {
                        consultTypelist.add(list[i].optionValue.toString()) //list是传值过来的列表
                    }
                }
            }
        }
    }

    //标签栏选择（底部弹出）
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View, position: Int) {
        // Only the tag adapter is handled. The flag is flipped on the shared list entry, and
        // setData redraws that row.
        if (adapter is PromoteSettingConsultAdapter) {                                          //判断是否为标签列表的adapter
            adapter.let {
                if ((adapter.data[position] as AttrDictionary).isSelect) {
                    (adapter.data[position] as AttrDictionary).isSelect = false             //取消选中
                    mConsultAdapter.setData(position, adapter.data[position] as AttrDictionary)
                } else {
                    (adapter.data[position] as AttrDictionary).isSelect = true
                    mConsultAdapter.setData(position, adapter.data[position] as AttrDictionary)
                }
            }
        }
    }

    private fun loadListData() {//处理网络请求数据
        // Fetches promotion types for the logged-in doctor on the IO scheduler and handles the
        // result on the main thread, showing a progress dialog while it runs. An error is toasted
        // by doOnError and then passed to handleRequestError.
        ApiClient.selectPromotionType2(UserManager.getInstance().getUserInfo2().userInfo.doctorId)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe { showProgressDialog("") }
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate { dismissProgressDialog() }
                .doOnError { throwable ->
                    ToastUtils2.showShortToast(this@PromoteSettingActivity, throwable.message)
                    dismissProgressDialog()
                }
                .subscribe({
                    it.data.forEach { data ->
                        val activityTypes = SublevelTypes(0, "", "")
                        activityTypes.promotionTypeId = data.promotionTypeId
                        activityTypes.name = data.name
                        listActivityStr.add(activityTypes)     //这里 名称与种类对齐
                        val sublevelType = data.sublevelTypes  //这里是获取每个套餐下面的时间值 30分钟/次   78分钟/次这样
                        if (sublevelType != null) {
                            listTimeStr.add(sublevelType)
                        }
                    }
                    activityTypeAdapter.contentData = listActivityStr  //显示

                    // Only the first type sets the stepper maximum and PROMOTION_TYPE_ID.
                    it.data[0].max?.let {
                        MAXTIME = it.toInt() }                    //根据后台传递控制最大值
                    it.data[0].promotionTypeId?.let { PROMOTION_TYPE_ID = it } //拿到特定的套餐
                    //判断是添加还是编辑
                    if (index == ADD_GOOD_PROMOTION) {  //初次添加模式
                        (0 until list.size).forEach { i ->
                            if (list[i].isSelect) {
                                list[i].isSelect = false             //取消选中
                            }
                        }

                    } else {          //编辑模式
                        (0 until list.size).forEach { i ->
                            if (list[i].isSelect) {
                                list[i].isSelect = false             //取消选中
                            }
                        }
                        consultTypelist = goodPromotionList[index].attrCombines as ArrayList<String>
                        promotionBean = goodPromotionList[index]
                        promotionKey = goodPromotionList[index].promotionKey.toString()
                        editPromotionData()    //自定义数据编辑刷新

                    }
                    dismissProgressDialog()
                },
                        { e ->
                            ApiClient.handleRequestError(e)
                            dismissProgressDialog()
                        })
    }
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    private fun editPromotionData() {
            //显示编辑界面
        if (!isFull) {//为首次模式
            ll_duration.setInvisible()    //隐藏时长
            due_year_month_week.setVisible()  //显示年月周
            activityType.text = listActivityStr[1].name   //显示名称
            // The "折" suffix set here is later replaced by the plain value set near the end of
            // this method.
            discount_txt.setText(promotionBean?.promotionValue.toString() + "折")  //取到折扣值
            if (listTimeStr[1].isNotEmpty()) {
                (0 until listTimeStr[1].size).forEach { j ->
                    if (promotionKey == listTimeStr[1][j].promotionKey) {  //判断promotionKey
                        due_year_month_week.text = listTimeStr[1][j].name
                    }
                }
            }
        } else {  //为长程模式
            ll_duration.setVisible()  //显示时长
            // promotionKey holds the minutes in this mode, so 180 shows "180".
            service_time.text = promotionBean?.promotionKey.toString()  //显示时长
            if ("120" == service_time.text.toString()) {
                less_time.background = getDrawable(R.drawable.less_disable)//最小值时为禁用
            } else {
                less_time.background = getDrawable(R.drawable.less_normal)//正常使用的状态
            }
            due_year_month_week.setInvisible()         //隐藏首次时间
            activityType.text = listActivityStr[0].name       //显示上次修改时候的名称
            promotionBean?.promotionTypeId?.let {
                promotionTypeId = it                //选中的特定某一项
            }
        }
        // The save button is enabled without checking the fields.
        promote_save.background = getDrawable(R.drawable.shape_bg_gradient_fillet8)
        promote_save.isEnabled = true
        //标签选择确定
        consultTypelist?.forEach { s ->
            (0 until list.size).forEach { j ->
                if (s == list[j].optionValue!!) {
                    list[j].isSelect = true  //标签样式颜色改变
                }
            }
        }
        //折扣值
        discount_txt.setText(promotionBean?.promotionValue.toString())
        showOrGoneDiscount.setVisible() //显示折扣
    }

    /**
     * 开始时：promote_save.setBackground(getDrawable(R.drawable.promote_setting_grey_save));
     * 实心的状态：promote_save.setBackground(getDrawable(R.drawable.shape_bg_gradient_fillet8));
     * 设置setEnable，如果为true--可以点击,反之取消。
     */
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    private fun isClickPromoteSave() {
        // Duration mode needs only a discount; preset-option mode also needs an option. This runs
        // after type and option choices and when the keyboard shows, not on each keystroke, so it
        // can lag behind typing; the save click checks everything again.
        if (isFull) {//如果为长程服务
            if (discount_txt.text.toString().isNotEmpty()) {//长程服务的折扣数不为空
                promote_save.background = getDrawable(R.drawable.shape_bg_gradient_fillet8)
                promote_save.isEnabled = true
            } else {
                promote_save.background = getDrawable(R.drawable.promote_setting_grey_save)
                promote_save.isEnabled = false
            }
        } else {//如果为非长程服务
            //due_year_month_week ：年月日周的咨询数
            //discount_txt:折扣值
            if (discount_txt.text.toString().isNotEmpty() && due_year_month_week!!.text.toString().isNotEmpty()) {
                promote_save.background = getDrawable(R.drawable.shape_bg_gradient_fillet8)
                promote_save.isEnabled = true

            } else {
                promote_save.background = getDrawable(R.drawable.promote_setting_grey_save)
                promote_save.isEnabled = false
            }
        }

    }

}

/*
 * Shows a bottom-anchored sheet, 89% of the screen tall, listing the given titles. Tapping a row
 * reports that title's name and id to the listener and marks only that row as selected in the
 * caller's list. It then refreshes the adapter and closes the dialog. setOnTitleClickListener must
 * be called before any tap.
 */
package dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.welreno.zj.android.R
import com.welreno.zj.android.activity.publishGood.adapter.PublishGoodChooseTitleAdapter
import com.welreno.zj.android.utils.ScreenUtils2
import app.model.ChooseTitleBean

/**
 * 选择标题的弹窗
 */
class TitleChooseDialog(context: Context, private val titles: ArrayList<ChooseTitleBean> ): Dialog(context, R.style.normaldialog_style) {

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException on the first
     * tap.
     */
    lateinit var onClickListener:TitleSelectListener

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window!!.setWindowAnimations(R.style.dialog_anim)
        window!!.decorView.setPadding(0, 0, 0, 0)
        val lp = window!!.attributes
        lp.gravity = Gravity.BOTTOM
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT
        // The height is a fraction of the screen height. For example, on a 2000 px screen, 2000 ×
        // 0.89 = 1780 px after truncation.
        lp.height = (ScreenUtils2.getScreenHeight(context) * 0.89).toInt()
        window!!.attributes = lp

        setContentView(R.layout.dialog_publish_good_choose_title)

        initViews()
    }

    fun initViews() {
        findViewById<TextView>(R.id.tv_title).text = "选择标准标题(${titles.size})"

        val chooseTitleAdapter = PublishGoodChooseTitleAdapter(titles)

        findViewById<RecyclerView>(R.id.rv_choose_title).adapter = chooseTitleAdapter
        findViewById<RecyclerView>(R.id.rv_choose_title).layoutManager = LinearLayoutManager(context)

        chooseTitleAdapter.setOnItemClickListener { adapter, view, position ->
            onTitleClicked(chooseTitleAdapter,adapter,view,position)
        }
    }

    private fun onTitleClicked(chooseTitleAdapter: PublishGoodChooseTitleAdapter, adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // position indexes titles directly, which matches the rows because the adapter was built
        // from this same list.
        onClickListener.onTitleSelected(titles[position].name,titles[position].id)

        // The flags are set on the caller's own beans, so the chosen title stays marked in that
        // list after the dialog closes.
        titles.forEachIndexed { index, item ->
            item.isSelect = index == position
        }
        chooseTitleAdapter.notifyDataSetChanged()
        dismiss()
    }


    fun setOnTitleClickListener(onClickListener: TitleSelectListener) {
        this.onClickListener = onClickListener
    }

    interface TitleSelectListener {
        fun onTitleSelected(title: String,id: Int)
    }
}

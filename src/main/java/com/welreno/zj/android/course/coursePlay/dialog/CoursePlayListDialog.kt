/*
 * A bottom-anchored dialog that lists course items. The row at index gets an animated image and a
 * green title, and trial items carry an extra label. Tapping a row asks itemListener whether to
 * switch, and only a true answer moves index and redraws. Callers fill the rows with setList,
 * which also sets each item's isPlay from CoursePlayer's state, and can move the highlight with
 * updateIndex. initView runs from onCreate, so adapter and recyList stay null until the dialog is
 * first created, and calls made before then change only index.
 */
package com.welreno.zj.android.course.coursePlay.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.welreno.zj.android.R
import com.welreno.zj.android.adapter.BaseViewHolder
import com.welreno.zj.android.adapter.CommonRecyclerAdapter
import com.welreno.zj.android.course.coursePlay.CoursePlayer

class CoursePlayListDialog(context: Context?) : Dialog(context, R.style.commonDialog) {
    var adapter: CommonRecyclerAdapter<CoursePlayListBean>?=null
    private var recyList: RecyclerView? = null
    private var textClose: TextView? = null
    /**
     * Return true to accept the tapped position as the new highlighted row.
     */
    interface ItemClickListener{
        fun itemClick(indec: Int): Boolean
    }
    var itemListener: ItemClickListener?=null
    /**
     * Position of the highlighted row. It is shared by the bind callback, the click handler,
     * updateIndex and setList.
     */
    var index = 0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_course_playlist)
        val wm: WindowManager = window.windowManager
        val display = wm.defaultDisplay

        // full width, half the screen height, anchored at the bottom
        val lp: WindowManager.LayoutParams = window.attributes
        lp.width = display.width
        // Integer arithmetic: a 1921-pixel display gives 9605 / 10 = 960.
        lp.height = display.height * 5 / 10
        window.attributes = lp
        window.setGravity(Gravity.BOTTOM)
        initView()
    }

    fun initView() {
        recyList=findViewById(R.id.recy_list)
        textClose=findViewById(R.id.text_close)
        textClose?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                dismiss()
            }

        })
        recyList?.layoutManager= LinearLayoutManager(context, LinearLayoutManager.VERTICAL,false)
        adapter= CommonRecyclerAdapter<CoursePlayListBean>(recyList, R.layout.dialog_course_playlist_item)
                .setBindDataCallback(object : CommonRecyclerAdapter.BindDataCallback<CoursePlayListBean> {

                    override fun bindDatabindData(holder: BaseViewHolder, t: CoursePlayListBean, position: Int) {
                        val gifView: ImageView = holder.getView<View>(R.id.gifView) as ImageView
                        // The highlight follows index, not the item's isPlay flag.
                        if (index == position) {
                            Glide.with(context)
                                    .load(R.mipmap.music)
                                    .into(gifView)
                            gifView.visibility = View.VISIBLE
                            holder.setTextColor(R.id.text_title,context.getResources().getColor(R.color.google_green))
                        } else {
                            gifView.visibility = View.GONE
                            holder.setTextColor(R.id.text_title,context.getResources().getColor(R.color.black_deep))
                        }
                        val textTest=holder.getView<View>(R.id.text_test) as TextView
                        if (t.isTestPlay){
                            textTest.visibility= View.VISIBLE
                        }else{
                            textTest.visibility= View.GONE
                        }
                        holder.setText(R.id.text_title, t.title)

                        holder.setText(R.id.text_time, "" + t.playTime)
                        holder.setOnClickListener(R.id.lin_body, object : View.OnClickListener {
                            override fun onClick(v: View?) {
                                // position is the one captured when the row was bound. With no
                                // listener the comparison is false, so taps change nothing.
                                if (itemListener?.itemClick(position) == true) {
                                    index = position
                                    // The whole list is redrawn so the previously highlighted row
                                    // loses its colour and image.
                                    adapter?.notifyDataSetChanged()
                                }
                            }

                        })
                    }

                })
        recyList?.adapter=adapter
    }

    /**
     * Returns the dialog so calls can be chained.
     */
    fun setItemClickListener(itemListener: ItemClickListener):CoursePlayListDialog {
        this.itemListener=itemListener
        return this
    }
    fun updateIndex(inde:Int){
        index=inde
        adapter?.notifyDataSetChanged()
    }
    /**
     * For example, with playIndex 2 while CoursePlayer is playing, only item 2 gets isPlay true;
     * when paused, every item gets false. index becomes playIndex either way, but a null list
     * updates no rows.
     */
    fun setList(playIndex:Int,list: MutableList<CoursePlayListBean>?){
        index=playIndex
        if(list!=null){
            for(i in 0 until list.size){
                // The caller's item objects are changed in place before they are handed to the
                // adapter.
                if (CoursePlayer.isPlaying()){
                    list.get(i).isPlay=(i==playIndex)
                } else {
                    list.get(i).isPlay=false
                }
            }
            adapter?.update(list)
        }
    }

    /**
     * Redraws after a caller has changed items that the adapter already holds.
     */
    fun updateAdapter() {
        adapter?.notifyDataSetChanged()
    }

    fun scrollToPosition(i: Int) {
        recyList?.scrollToPosition(i)
    }
}

/*
 * Builds the header block of the course playback screen: the constructor inflates a layout into
 * this LinearLayout and binds its child views once. setData must then be called to store the
 * course id and the Doctor record, because the two click handlers read those fields only when
 * tapped. Before setData, a tap sees id 0 or a null record. Tapping the course-info row opens an
 * H5 page for the course, and tapping the description area opens an expert page with share data.
 * The write button opens an InputTextDialog whose commit is forwarded to the owning activity.
 */
package com.welreno.zj.android.course.coursePlay

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.welreno.common.view.glide.GlideApp
import app.common2.WebConfig as CGlobalInfo
import com.welreno.zj.android.R
import com.welreno.zj.android.course.coursePlay.moudle.CoursePlayBean
import com.welreno.zj.android.h5.H5Params
import com.welreno.zj.android.h5.NewH5Activity
import com.welreno.zj.android.h5.ShareDataH5
import com.welreno.zj.android.utils.LogUtil
import com.welreno.zj.android.utils.ToastUtils
import com.welreno.zj.android.view.CircleImageView
import com.welreno.zj.android.view.JumpTextView
import com.welreno.zj.android.view.dialog.InputTextDialog

class CourseHeadView(context: CoursePlayActivity) : LinearLayout(context) {
    /**
     * Set from the constructor argument in init. The dialog launch and commitReply go through ?.
     * on it, so they are skipped if it is reset to null.
     */
    var activity: CoursePlayActivity? = null
    private var jump_course_info: JumpTextView? = null
    private var rela_des: RelativeLayout? = null
    private var img_head: CircleImageView? = null
    private var text_user_name: TextView? = null
    private var text_user_des: TextView? = null
    private var text_help_num: TextView? = null
    private var text_thanks: TextView? = null
    private var text_goods: TextView? = null
    private var text_write: TextView? = null

    init {
        activity = context
        // Inflation must come before initView, because findViewById only finds these children
        // after they are added to this view.
        inflate(context, R.layout.item_course_play_head, this)
        initView()
    }

    /**
     * Any id missing from the layout leaves its field null, and later ?. calls on that field then
     * quietly do nothing.
     */
    fun initView() {
        jump_course_info = findViewById<JumpTextView>(R.id.jump_course_info)
        rela_des = findViewById<RelativeLayout>(R.id.rela_des)
        img_head = findViewById<CircleImageView>(R.id.img_head)
        text_user_name = findViewById<TextView>(R.id.text_user_name)
        text_user_des = findViewById<TextView>(R.id.text_user_des)
        text_help_num = findViewById<TextView>(R.id.text_help_num)
        text_thanks = findViewById<TextView>(R.id.text_thanks)
        text_goods = findViewById<TextView>(R.id.text_goods)
        text_write = findViewById<TextView>(R.id.text_write)
        //点击写心得 点击事件
        text_write?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                //打开输入窗口
                activity?.let {
                    // A new dialog is built on each tap. commit does not dismiss here; it passes
                    // the dialog and the typed text to commitReply, while cancel dismisses
                    // directly.
                    InputTextDialog(it).setCallBackListener(object : InputTextDialog.CallBack {
                        override fun commit(dia: Dialog, content: String) {
                            activity?.commitReply(dia, content)
                        }

                        override fun cancel(dia: Dialog) {
                            dia.dismiss()
                        }

                    }).setHintText("总结是你的第二个老师，写下心得和体会吧").show()
                }
            }
        })
        //进入h5课程详情
        setCourseInfoClick()
        //进入h5专家详情
        setExpertClick()
    }

    /**
     * 0 means not set yet. The course-info click shows a toast for 0 instead of navigating.
     */
    private var courseId: Int = 0
    /**
     * Holds the doctor part of the last bean passed to setData. It is null before that, or when
     * the bean or its doctor is null.
     */
    var info: CoursePlayBean.Doctor? = null

    private fun setCourseInfoClick() {
        jump_course_info?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // For example, courseId 0 shows the toast, while courseId 35 opens
                // COURSE_DETAIL_H5 with "35" appended by string concatenation.
                if (courseId == 0) {
                    ToastUtils.toastShort(activity, "课程id错误")
                } else {
                    NewH5Activity.start(activity, H5Params(CGlobalInfo.COURSE_DETAIL_H5 + courseId))
                    LogUtil.D("course detail: "+CGlobalInfo.COURSE_DETAIL_H5 + courseId)
                }
            }
        })
    }

    private fun setExpertClick() {
        rela_des?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Returns early when no doctor has been set.
                if (info == null) return
                // Any exception while building params or starting the page is printed and
                // swallowed, so the tap then has no visible effect.
                try {
                    val params = H5Params(CGlobalInfo.EXPERT_HOME + info?.doctor_id)
                    // The share title is the name plus a fixed suffix, and the image is head or an
                    // empty string. The link is SHAREZJ with the same doctor_id as the page URL.
                    params.share =ShareDataH5(info?.name + "咨询工作室", info?.head ?: "", "", CGlobalInfo.SHAREZJ + info?.doctor_id)
                    NewH5Activity.start(activity, params)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
        })
    }

    /**
     * Stores the id and doctor before binding views, since the click handlers read them later.
     * Every text and the image are reassigned on each call, so a second call replaces the whole
     * header. The error drawable shows if the head image fails to load.
     */
    fun setData(courseid: Int, info: CoursePlayBean?) {
        LogUtil.D("course id: " + courseid)
        this.courseId = courseid
        this.info = info?.doctor
        //加载头像
        this.img_head?.let { view ->
            GlideApp.with(context)
                .load(this@CourseHeadView.info?.head)
                .error(R.drawable.head_place_hold_pic)
                .into(view)
        }
        //user name
        text_user_name?.let {
            it.text = this@CourseHeadView.info?.name
        }
        //user desc
        text_user_des?.let {
            it.text = this@CourseHeadView.info?.desc
        }
        //help num
        text_help_num?.let {
            it.text = this@CourseHeadView.info?.consult_num
        }
        //thanks num
        this.text_thanks?.text = this@CourseHeadView.info?.ths_num
        //goods num
        this.text_goods?.text = this@CourseHeadView.info?.fans_num
        //总结按钮显示
        if (activity?.courPlayBean?.is_buy == 1) {
            text_write?.let {
                it.visibility = View.VISIBLE
            }
        } else {
            text_write?.let {
                it.visibility = View.GONE
            }
        }
    }
}

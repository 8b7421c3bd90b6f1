/*
 * Turns a list of chapters into one flat list of sections and opens a chosen section in the screen
 * for its resource type. flattenCatalog tags each section with its chapter index, gives the first
 * section of each non-virtual chapter its chapter's title, and marks whether a connecting line
 * follows the section. openCourseItem takes that flat list and an index into it, and checks
 * purchase and unlock state. It then starts the audio, video or image-text activity with the whole
 * list.
 */
package app.course2

import android.app.Activity
import android.content.Context
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.TimeUtils
import app.util3.ToastUtils2
import app.player.PlayerController
import com.welreno.zj.android.activity.main.MainActivity
import com.welreno.zj.android.course.bean.CourseCatalogBean
import com.welreno.zj.android.course.coursePlay.AudioPlayActivity
import com.welreno.zj.android.course.coursePlay.CoursePlayVideoActivity
import com.welreno.zj.android.course.imageText.ImageTextPlayActivity
import com.welreno.zj.android.course.video.FloatVideoHelper
import com.welreno.zj.android.h5.NewH5Activity

/**
 * 课程目录
 */
class CourseCatalog {
    companion object CatalogActions {
        // 将多级目录转换为单极目录
        fun flattenCatalog(responseList: MutableList<CourseCatalogBean>): List<CourseCatalogBean> {
            val list = mutableListOf<CourseCatalogBean>()

            // Example: chapter A with three sections and chapter B with one give four entries. A's
            // last section and B's only section get lineShow false, and B's section carries
            // chapterIndex 1. Chapters with no sections add nothing.
            responseList.forEachIndexed { chapterIndex, courseCatalogBean ->
                val chapterTitle= courseCatalogBean.title.toString()
                courseCatalogBean.sections?.forEachIndexed { index, bean ->
                    if (index == 0 && !courseCatalogBean.isVirtual) {//设置第一个的章节标题
                        bean.chapterTitle = chapterTitle
                    }
                    courseCatalogBean.sections?.let {
                        bean.lineShow = (index != it.size - 1)// 最后一个不显示连线
                    }
                    bean.chapterIndex = chapterIndex
                    bean.chapterIsVisibleOrGone = true
                    list.add(bean)
                }
            }
            return list
        }

        // 打开课程条目
        fun openCourseItem(context: Context, list: List<CourseCatalogBean>?, clickIndex: Int) {
            // A negative index means no item was chosen, so nothing opens.
            if (clickIndex < 0) {
                return
            }
            val courseCatalogBean = list?.get(clickIndex)
            // Every other content type needs both a purchase and an unlocked state. The unlock
            // time is shown as a formatted local date and time.
            if (courseCatalogBean?.contentType != 2) { // contentType 为 2 时不校验是否付费
                if (courseCatalogBean?.purchased == false) {
                    ToastUtils2.showToastIfNotEmpty(context, "购买后才能观看")
                    return
                }
                if (courseCatalogBean?.unlock == false) {
                    ToastUtils.showShort("解锁时间\n${TimeUtils.millis2String(courseCatalogBean.unlockTime, "yyyy年MM月dd日 HH:mm")}")
                    return
                }
            }
            FloatVideoHelper.removeVideoFloat()
            when (courseCatalogBean?.resourcesType) {
            //音频类型
                2 -> {
                    // Audio that has reached its duration minus one restarts from zero. For
                    // example, progress 299 against a duration of 300 is reset.
                    if (list!![clickIndex].currentProgress >= list[clickIndex].resourcesDuration -1){
                        list[clickIndex].currentProgress =  0
                    }
                    AudioPlayActivity.start(context, list, clickIndex)

                }
            //视频类型
                3 -> {
                    PlayerController.HELPER.stopPlay()
                    CoursePlayVideoActivity.start(context, list as MutableList<CourseCatalogBean>, clickIndex)
                }
            //图文类型
                1 -> {
                    PlayerController.HELPER.stopPlay()
                    ImageTextPlayActivity.start(context, list, clickIndex)
                }
            }
            // The calling screen is closed unless it is the web page activity or the main
            // activity, so those two stay behind the player.
            if ((context is NewH5Activity) || (context is MainActivity)) {

            } else {
                (context as Activity).finish()
            }
        }
    }
}

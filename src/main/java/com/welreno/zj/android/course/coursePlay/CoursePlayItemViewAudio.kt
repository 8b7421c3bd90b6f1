/*
 * Shows an audio player for a course and keeps its track list in step with a list dialog, a like
 * button and the shared CoursePlayer state. Instances come from create, and setData must run
 * before the list and like views do anything, since their handlers return early while bean is
 * null. setData publishes the course id, play type and play control to CoursePlayer. It then
 * builds two parallel lists from the same attachment URLs, one for the player and one for the
 * dialog, and either refreshes or starts playback at the bean's attachmentIndex. A status listener
 * lets playback go ahead only for trial tracks or bought courses.
 */
package com.welreno.zj.android.course.coursePlay

import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import com.welreno.zj.android.R
import com.welreno.zj.android.base.BaseBean
import com.welreno.zj.android.base.CallRequest
import com.welreno.zj.android.course.coursePlay.dialog.CoursePlayListBean
import com.welreno.zj.android.course.coursePlay.dialog.CoursePlayListDialog
import com.welreno.zj.android.course.coursePlay.moudle.CoursePlayBean
import com.welreno.zj.android.course.musicPlayer.MusicInfoBean
import com.welreno.zj.android.course.musicPlayer.player.HPlayStatusListener
import com.welreno.zj.android.course.musicPlayer.util.UtilH
import com.welreno.zj.android.course.musicPlayer.view.HPlayView
import com.welreno.zj.android.http.RetrofitUtils
import com.welreno.zj.android.utils.DisplayUtils
import com.welreno.zj.android.utils.ToastUtils
import com.welreno.zj.android.view.dialog.CommonDialog

import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1
import rx.schedulers.Schedulers

class CoursePlayItemViewAudio : RelativeLayout, PlayViewInterface {

    var playView: HPlayView? = null//播放本体

    /**
     * The current course. It stays null until setData runs, and until then the list and like click
     * handlers do nothing.
     */
    var bean: CoursePlayBean? = null

    override fun onNewIntent() {
    }

    /**
     * Copied into every MusicInfoBean built by stringToMusicPlayerList, where isCanPlay reads it
     * per track.
     */
    private var isTestPlay: Boolean = false

    var activity: CoursePlayActivity? = null
    internal var listDialog: CoursePlayListDialog? = null
    /**
     * Net like toggles in this view: plus one when the server status is 1, minus one otherwise. It
     * is added to bean.zan_count for the label.
     */
    internal var zanClickNum = 0

    override fun onResume() {
    }

    override fun onPause() {
    }

    /**
     * Receives the server's status after a like toggle; status 1 means the course is now liked.
     */
    interface Zancallback {
        fun result(code: Int)
    }

    //播放列表
    var playList: ArrayList<CoursePlayListBean> = ArrayList()

    /**
     * Reached only through create. The player is sized to full width and 280dp high before the
     * listeners are attached.
     */
    private constructor(context: CoursePlayActivity) : super(context) {
        playView = HPlayView(context)
        val layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dp2px(context, 280))
        playView?.layoutParams = layoutParams
        this.addView(playView)
        activity = context
        initView()
    }

    fun initView() {
        setListener()
    }

    fun setListener() {
        playView?.listener = (object : HPlayStatusListener {
            // Keeps the activity title and the dialog's highlighted row on the track the player
            // has just prepared.
            override fun onPrepared(bean: MusicInfoBean?, index: Int) {
                activity?.upDateTitle(bean?.title)
                listDialog?.updateIndex(index)
            }

            override fun isCanPlay(data: MusicInfoBean?): Boolean {
                // && binds tighter than ||, so playback is allowed when the track is a trial track
                // or the course has is_buy 1. Otherwise a purchase dialog appears.
                if (data != null && data!!.isTestPlay || this@CoursePlayItemViewAudio.bean != null && this@CoursePlayItemViewAudio.bean!!.is_buy == 1) {
                    return true
                }
                if (activity == null) {
                    return false
                }
                // The dialog cannot be cancelled. Buying calls addCourseOrder, but this call still
                // returns false, so the current play request is refused either way.
                CommonDialog(activity)
                        .setMessage("\n购买课程，立即获取完整语音和课后讲师答疑机会\n")
                        .setLeftOnclick("放弃", object : View.OnClickListener{
                            override fun onClick(v: View?) {
                            }

                        })
                        .setRightClick("购买", object : View.OnClickListener{
                            override fun onClick(v: View?) {
                                activity?.addCourseOrder()
                            }
                        }).setCancelAble(false).show()
                return false
            }
        })

        playView?.getPlayListView()?.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                if(bean == null){
                    return
                }
                // The dialog is created once. Later opens refresh its adapter before the list is
                // set again.
                if (listDialog == null) {
                    listDialog = CoursePlayListDialog(activity)
                } else {
                    listDialog?.updateAdapter()
                }
                listDialog?.show()
                // The list and the scroll position both use the player's current index, or 0 when
                // playView is null.
                listDialog?.setList(playView?.getCurrentIndex()?:0,playList)
                listDialog?.scrollToPosition(playView?.getCurrentIndex()?:0)

                listDialog?.setItemClickListener(object : CoursePlayListDialog.ItemClickListener {
                    // A negative index is rejected. Tapping the current row resumes playback if it
                    // is paused and returns false. Any other index returns true and, when it is
                    // inside playList, switches tracks.
                    override fun itemClick(indec: Int): Boolean {
                        if (indec < 0) {
                            return false
                        }
                        if (indec == playView?.getCurrentIndex()?:0) {
                            if(CoursePlayer.musicControl != null){
                                if(!(CoursePlayer.musicControl?:throw NullPointerException("CoursePlayer.musicControl is null")).isPlaying()){
                                    (CoursePlayer.musicControl?:throw NullPointerException("CoursePlayer.musicControl is null")).startPlayback()
                                }
                            }
                            return false
                        }
                        if (indec < playList.size) {
                            val currentIndex = playView?.getCurrentIndex()?:0
                            // Stores progress 0 for the URL being left before playAt switches to
                            // the chosen track.
                            UtilH.saveProgress(context, playList[currentIndex].playUrl, 0)
                            playView?.playAt(indec)
                            if (playList.size > indec) {
                                activity?.upDateTitle(playList[indec].title)
                            }
                        }
                        return true
                    }
                })
            }
        })
        playView?.getZanView()?.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                zan(object : Zancallback{
                    override fun result(code: Int) {
                        if (code == 1) {
                            zanClickNum++
                            playView?.getZanView()?.setCompoundDrawablesWithIntrinsicBounds(resources.getDrawable(R.mipmap.course_ico_zan_green), null, null, null)
                        } else {
                            zanClickNum--
                            playView?.getZanView()?.setCompoundDrawablesWithIntrinsicBounds(resources.getDrawable(R.mipmap.reply_zan), null, null, null)
                        }
                        if (bean != null) {
                            // For example, if zan_count is 10 and one like succeeds, zanClickNum
                            // becomes 1 and the label shows " 11".
                            var number =  (bean?.zan_count?:0) + zanClickNum
                            playView?.getZanView()?.text =  " " + number
                        }
                    }
                })
            }
        })
    }

    /**
     * Chooses the demo URLs or the full media URLs. Both lists are built from the same source, so
     * dialog rows and player indexes match. If the chosen source is null, both lists keep their
     * previous contents.
     */
    private fun demo(control: HPlayView?, bea: CoursePlayBean, isTestPlay: Boolean) {
        if (isTestPlay) {
            val attachmentDemo = bea.attachmentDemo
            if (attachmentDemo != null) {
                playList.clear()
                playList.addAll(stringToCoursePlayListBean(true, attachmentDemo))
                control?.setPlayList(stringToMusicPlayerList(attachmentDemo));
            }
        } else {
            val attachmentMedia = bea.attachmentMedia
            if (attachmentMedia != null) {
                playList.clear()
                playList.addAll(stringToCoursePlayListBean(false, attachmentMedia))
                control?.setPlayList(stringToMusicPlayerList(attachmentMedia));
            }
        }
    }


    /**
     * musicControl must be published before demo runs, because stringToCoursePlayListBean reads
     * CoursePlayer.musicControl to mark the playing row.
     */
    override fun setData(bean: CoursePlayBean, isTestPlay: Boolean, from: Int) {
        this.bean = bean
        this.isTestPlay = isTestPlay
        CoursePlayer.course_id = this.bean?.id?:0
        CoursePlayer.playType = activity?.course_isTestPlay?:0
        // Auto-advance to the next track is switched on only for bought courses.
        if (bean.is_buy == 1) {
            playView?.setAutoNext(true)
        } else {
            playView?.setAutoNext(false)
        }
        CoursePlayer.musicControl = playView?.getPlayControl()
        if (isTestPlay) {
            demo(playView, bean, true)
        } else {
            demo(playView, bean, false)
        }
        // The count label uses playList, which demo has just rebuilt.
        playView?.getPlayListView()?.setText("" + playList.size)
        playView?.setImageBackground(bean.pic)

        // The URL at attachmentIndex is taken from the demo list when the activity's
        // course_isTestPlay is 2, and from the media list otherwise, independently of the
        // isTestPlay argument.
        var url = ""
        if (activity?.course_isTestPlay == 2) {
            val attachmentDemo = bean.attachmentDemo
            if (attachmentDemo != null) {
                url = attachmentDemo[bean.attachmentIndex] ?: ""
            }
        } else {
            val attachmentMedia = bean.attachmentMedia
            if (attachmentMedia != null) {
                url = attachmentMedia[bean.attachmentIndex] ?: ""
            }
        }

        val isPlay = playView?.control?.isPlaying() ?: false
        // Restarting is skipped while audio is already playing if from is 1 or 2 or the URL
        // matches. For example, if track X is playing and setData arrives with from 0 and X's URL,
        // the state is only refreshed.
        if (isPlay && ( from == 1 || from == 2 || url == playView?.getCurrentUrl())) {//正在播放时，from 为 1、2 或地址一致则只刷新界面
            playView?.refreshPlayState()
        }
        else if(playList.size > 0){
            // Throws when attachmentIndex is null, but only when the list is not empty.
            playView?.playAt(bean.attachmentIndex?: throw NullPointerException("bean.attachmentIndex is null"))
        }
        playView?.getZanView()?.text = "" + bean.zan_count
        // is_zan 1 shows the green icon, and any other value shows the plain one.
        if (bean.is_zan == 1) {
            playView?.getZanView()?.setCompoundDrawablesWithIntrinsicBounds(resources.getDrawable(R.mipmap.course_ico_zan_green), null, null, null)
        } else {
            playView?.getZanView()?.setCompoundDrawablesWithIntrinsicBounds(resources.getDrawable(R.mipmap.reply_zan), null, null, null)
        }
    }

    /**
     * The like view is disabled until a reply or an error arrives, which blocks repeat requests.
     * The request runs on the io scheduler and results come back on the main thread. Code 0 passes
     * status to the callback; any other code shows the server's msg as a toast.
     */
    internal fun zan(callback: Zancallback) {
        if (bean == null) {
            return
        }
        val zan1 = CallRequest.CoursePlayZan(this@CoursePlayItemViewAudio.bean?.id?:0)
        playView?.getZanView()?.setEnabled(false)
        RetrofitUtils.coursePlayZan(zan1).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(object : Action1<BaseBean<Any>> {
            override fun call(bean: BaseBean<Any>) {
                playView?.getZanView()?.setEnabled(true)
                if (bean.code == 0) {
                    callback.result(bean.status)
                } else {
                    ToastUtils.toastShort(context, bean.msg)
                }
            }
        }, object : Action1<Throwable> {
            // Re-enables the like view so the user can retry, and passes the error to handleError.
            override fun call(e: Throwable) {
                playView?.getZanView()?.setEnabled(true)
                RetrofitUtils.handleError(e)
            }
        })
    }

    /**
     * Builds one MusicInfoBean per URL, with the doctor's head image as its picture. A title is
     * set only where attachmentTitle has an entry at the same index. An exception prints its trace
     * and returns the items built so far.
     */
    private fun stringToMusicPlayerList(list: List<String?>?): ArrayList<MusicInfoBean> {
        val list1 = ArrayList<MusicInfoBean>()
        if (list == null) {
            return list1
        }
        try {
            for (i in list.indices) {
                val bean = MusicInfoBean()
                bean.url = (list[i])
                bean.pic = (this.bean?.doctor?.head)
                bean.isTestPlay = (isTestPlay)
                if (this.bean?.attachmentTitle?.size?:0 > i) {
                    bean.title = (this.bean?.attachmentTitle?.get(i))
                }
                list1.add(bean)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return list1
    }

    /**
     * Only the row at the player's current index is marked as playing, and only while musicControl
     * reports playback. Exceptions are swallowed, so a partial list is returned.
     */
    private fun stringToCoursePlayListBean(istestPlay: Boolean, list: List<String?>?): List<CoursePlayListBean> {
        val list1 = ArrayList<CoursePlayListBean>()
        if (list == null) {
            return list1
        }
        try {
            for (i in list.indices) {
                val bean = CoursePlayListBean()
                bean.playTime = ""
                bean.isTestPlay = istestPlay
                bean.playUrl = list[i] ?: ""
                if(CoursePlayer.musicControl?.isPlaying() == true){
                    bean.isPlay = i == (playView?.getCurrentIndex()?:0)
                }
                else{
                    bean.isPlay = false
                }
                if (this.bean?.attachmentTitle?.size?:0 > i) {
                    bean.title = this.bean?.attachmentTitle?.get(i) ?: ""
                }
                list1.add(bean)
            }
        } catch (e: Exception) {
        }

        return list1
    }

    companion object {
        /**
         * playType is ignored, and an audio view is always returned.
         */
        fun create(activity: CoursePlayActivity, playType: Int): PlayViewInterface {
            return CoursePlayItemViewAudio(activity)
        }
    }

    /**
     * When nothing is playing, the view is released, dropped, and CoursePlayer.onDestroy is
     * called. While playing, the view is released but playView and the CoursePlayer state are
     * kept.
     */
    override fun onDestroy() {
        val isPlay = playView?.control?.isPlaying() ?: false
        if (!isPlay) {
            playView?.release()
            playView = null
            CoursePlayer.onDestroy(context)
        } else {
            playView?.release()
        }
    }
}

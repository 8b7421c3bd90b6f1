/*
 * Plays a course's video attachments through a PlayerView held by CoursePlayActivity, with
 * previous and next buttons, a playlist dialog and a like toggle. setData builds playList, then
 * calls play. play checks the purchase for non-trial entries, moves bean.attachmentIndex, and
 * replaces the activity's videoView with a new PlayerView seeked to the saved progress. A
 * one-second Timer saves the current position under videoUrl through UtilH, and onResume seeks
 * back to it. The timer task and play both lock on this view, so the timer never pairs one entry's
 * player with another entry's key.
 */
package com.welreno.zj.android.course.coursePlay

import android.annotation.SuppressLint
import android.content.Context
import android.os.PowerManager
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.dou361.ijkplayer.listener.OnShowThumbnailListener
import com.dou361.ijkplayer.widget.PlayerView
import com.welreno.zj.android.R
import com.welreno.zj.android.base.BaseBean
import com.welreno.zj.android.base.CallRequest
import com.welreno.zj.android.course.coursePlay.dialog.CoursePlayListBean
import com.welreno.zj.android.course.coursePlay.dialog.CoursePlayListDialog
import com.welreno.zj.android.course.coursePlay.moudle.CoursePlayBean
import com.welreno.zj.android.course.musicPlayer.util.UtilH
import com.welreno.zj.android.http.RetrofitUtils
import com.welreno.zj.android.utils.LogUtil
import com.welreno.zj.android.utils.ToastUtils
import com.welreno.zj.android.view.dialog.CommonDialog
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.Timer
import java.util.TimerTask
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1
import rx.schedulers.Schedulers

class CoursePlayItemViewVideo : RelativeLayout, PlayViewInterface {
    /**
     * Created on the first tap of text_list and reused afterwards; later taps only refresh its
     * adapter.
     */
    internal var listDialog: CoursePlayListDialog? = null
    /**
     * Net like changes made in this view, added to bean.zan_count for display: with zan_count 10,
     * liking gives 1 and shows 11, and unliking back gives 0 and shows 10.
     */
    internal var zanClickNum: Int = 0
    private var img_previous: ImageView? = null
    private var img_next: ImageView? = null
    private var text_list: TextView? = null
    private var text_title: TextView? = null
    var text_zan: TextView? = null
    /**
     * Positions here are the positions counted by bean.attachmentIndex. In trial mode the demo
     * entries come first, then the full media.
     */
    var playList: ArrayList<CoursePlayListBean> = ArrayList()
    var bean: CoursePlayBean? = null
    /**
     * Scheduled in initView and cancelled in onDestroy.
     */
    var timer: Timer = Timer()
    /**
     * Progress key of the entry now playing: its playUrl with "https" replaced by "http".
     */
    var videoUrl: String? = null
    private var isTestPlay: Boolean = false

    private var formatter = SimpleDateFormat("mm:ss", Locale.getDefault())

    private var playMoudle = 0
    var activity: CoursePlayActivity? = null
    private var wakeLock: PowerManager.WakeLock? = null

    @SuppressLint("InvalidWakeLockTag")
    private constructor(activity: CoursePlayActivity, playMoudle: Int) : super(activity) {
        this.playMoudle = playMoudle
        View.inflate(activity, R.layout.view_course_play_item, this)
        this.activity = activity
        // Must run after inflate, since initView looks up views from the inflated layout.
        initView()
        val pm = activity.getSystemService(Context.POWER_SERVICE) as PowerManager
        wakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK or PowerManager.ON_AFTER_RELEASE, "CoursePlayItemViewVideo")//屏幕常亮
    }

    fun initView() {
        text_title = findViewById(R.id.text_title) as TextView
        text_list = findViewById(R.id.text_list) as TextView
        img_previous = findViewById(R.id.img_previous) as ImageView
        img_next = findViewById(R.id.img_next) as ImageView
        text_zan = findViewById(R.id.text_zan) as TextView


        val menu = findViewById<View>(R.id.simple_player_settings_container)
        menu.visibility = View.GONE

        val app_video_center_box = findViewById<View>(R.id.app_video_center_box)
        app_video_center_box.visibility = View.GONE//菜单
        setListener()
        startTimer()
    }

    /**
     * Runs on the Timer's own thread, first after 1000 ms and then every 1000 ms. Because of the
     * 3000 ms cut-off, a position under three seconds never overwrites the stored progress.
     */
    private fun startTimer() {
        timer.schedule(object : TimerTask() {
            override fun run() {
                synchronized(this@CoursePlayItemViewVideo) {
                    val postition = activity?.videoView?.currentPosition ?: 0
                    if (postition < 3000) return//前三秒不存进度
                    UtilH.saveProgress(context, videoUrl, postition)
                }
            }
        }, 1000, 1000)
    }

    fun setListener() {
        text_list?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val data = bean
                if (data != null) {
                    if (listDialog == null) {
                        listDialog = CoursePlayListDialog(activity)
                    } else {
                        listDialog?.updateAdapter()
                    }
                    listDialog?.show()
                    listDialog?.setList(data.attachmentIndex, playList)
                    listDialog?.scrollToPosition(data.attachmentIndex)
                    // Returns false for a negative index, for the entry already playing, or when
                    // the purchase dialog is shown. Otherwise it returns true, even when the index
                    // is past the end of playList.
                    listDialog?.setItemClickListener(object : CoursePlayListDialog.ItemClickListener {
                        override fun itemClick(indec: Int): Boolean {
                            if (indec < 0) return false
                            // Tapping the current entry only calls startPlay on the existing
                            // videoView instead of building a new player.
                            if (indec == bean!!.attachmentIndex) {
                                activity?.videoView?.startPlay()
                                return false
                            }
                            // Trial items skip the purchase check; others need is_buy == 1 or
                            // the purchase dialog is shown and nothing changes.
                            if (!playList[indec].isTestPlay) {
                                if (bean == null || bean?.is_buy != 1) {
                                    CommonDialog(activity).setMessage("\n" + "购买课程，立即获取完整语音和课后讲师答疑机会\n").setLeftOnclick("放弃", View.OnClickListener { }).setRightClick("购买", View.OnClickListener { activity?.addCourseOrder() }).setCancelAble(false).show()
                                    return false
                                }
                            }
                            if (playList.size - 1 >= indec) {
                                // Read before play changes attachmentIndex, so the progress reset
                                // below hits the entry being left and it starts from 0 next time.
                                val index = bean?.attachmentIndex ?: 0
                                UtilH.saveProgress(activity, playList[index].playUrl.replace("https", "http"), 0)
                                play(indec, true)
                                activity?.upDateTitle(bean?.attachmentTitle!![indec])
                            }
                            updateButton()
                            return true
                        }
                    })
                }
            }
        })
        img_previous?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val data = bean
                // Captured before play, so the reset after play targets the entry being left, not
                // the new one.
                val index = data?.attachmentIndex ?: 0
                if (index > 0) {
                    activity?.upDateTitle(data?.attachmentTitle!![index - 1])
                    play(index - 1, true)
                    UtilH.saveProgress(activity, playList[index].playUrl.replace("https", "http"), 0)
                }
                updateButton()
            }
        })
        img_next?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                playNext()
            }
        })
        text_zan?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {

                // A result code of 1 means the like is now on, giving the green icon and +1. Any
                // other code turns it off and gives -1.
                zan(object : Zancallback {
                    @SuppressLint("SetTextI18n")
                    override fun result(code: Int) {
                        if (code == 1) {
                            zanClickNum++
                            text_zan?.setCompoundDrawablesWithIntrinsicBounds(resources.getDrawable(R.mipmap.course_ico_zan_green), null, null, null)
                        } else {
                            zanClickNum--
                            text_zan?.setCompoundDrawablesWithIntrinsicBounds(resources.getDrawable(R.mipmap.reply_zan), null, null, null)
                        }
                        val data = bean
                        if (data != null) text_zan?.setText(" " + (data.zan_count + zanClickNum))

                    }
                })
            }
        })
    }

    /**
     * Does nothing but refresh the buttons when no later entry exists: with 5 entries and index 4,
     * 4 is not below 4. Title and progress are changed only if play really moved attachmentIndex
     * to index + 1, which fails when the purchase dialog is shown instead.
     */
    private fun playNext() {
        val data = bean
        val index = data?.attachmentIndex ?: 0
        if (playList.size - 1 > index) {
            LogUtil.D("index: " + index)
            play(index + 1, true)
            if (bean?.attachmentIndex == index + 1) {
                activity?.upDateTitle(data?.attachmentTitle!![index + 1])
                UtilH.saveProgress(activity, playList[index].playUrl.replace("https", "http"), 0)
            }
        }
        updateButton()
    }

    /**
     * Acquires the wake lock, then seeks to the progress saved for the current videoUrl.
     */
    override fun onResume() {
        wakeLock?.acquire()
        activity?.videoView?.onResume()
        val progress = UtilH.getProgress(context, videoUrl)
        activity?.videoView?.seekTo(progress)

    }

    override fun onPause() {
        wakeLock?.release()
    }


    /**
     * A non-trial entry plays only when bean.is_buy is 1. Otherwise the purchase dialog is shown
     * and nothing changes, including attachmentIndex.
     */
    fun play(index: Int, isClick: Boolean) {
        var isPlaying = false
        if (!playList[index].isTestPlay) {
            if (bean == null || bean?.is_buy != 1) {
                CommonDialog(activity).setMessage("\n" + "购买课程，立即获取完整语音和课后讲师答疑机会\n").setLeftOnclick("放弃", View.OnClickListener { }).setRightClick("购买", View.OnClickListener { activity?.addCourseOrder() }).setCancelAble(false).show()
            } else {
                isPlaying = true
            }
        } else {
            isPlaying = true
        }
        if (!isPlaying) return
        // Set before the player is built, so updateButton and the timer see the new entry.
        bean?.attachmentIndex = index
        val playUrl = playList[index].playUrl
        val key = playUrl.replace("https", "http")
        val progress = UtilH.getProgress(context, key)//恢复进度
        try {
            // videoUrl and videoView change together under the lock the timer task uses. So the
            // timer either saves the old player's position under the old key or the new one's
            // under the new key.
            synchronized(this) {
                videoUrl = key
                // Each call builds a fresh PlayerView, with up to 3 reconnect attempts. The
                // thumbnail loads bean.pic at half opacity.
                activity?.videoView = (PlayerView(activity).setScaleType(0)
                        .hideMenu(true)
                        .hideRotation(true)
                        .hideBack(true)
                        .hideSteam(true)
                        .setAutoReConnect(true, 3)
                        .forbidTouch(false)
                        .showThumbnail(object : OnShowThumbnailListener {
                            override fun onShowThumbnail(ivThumbnail: ImageView) {
                                ivThumbnail.alpha = 0.5f
                                Glide.with(context).load(bean?.pic).into(ivThumbnail)
                            }
                        })
                        .setPlaySource(playUrl).startPlay().seekTo(progress))
            }
            val window = activity?.window
            val lp = window?.attributes
            lp?.screenBrightness = -1f//设置返回亮度为系统模式
            activity?.window?.attributes = lp
        } catch (e: Exception) {
            e.printStackTrace()
        }


    }


    @SuppressLint("SetTextI18n")
    override fun setData(bean1: CoursePlayBean, isTestPlay: Boolean, from: Int) {
        // Rebuilds playList from scratch on every call, so repeated calls do not stack entries.
        playList.clear()
        this.bean = bean1
        this.isTestPlay = isTestPlay
        if (isTestPlay) {
            demo()
        } else {
            if (this.bean?.attachmentMedia != null)
                playList.addAll(stringToCoursePlayListBean(false, this.bean?.attachmentMedia))
        }
        text_list?.text = "" + playList.size
        text_zan?.text = "" + this.bean?.zan_count
        if (this.bean?.is_zan == 1) {
            text_zan?.setCompoundDrawablesWithIntrinsicBounds(resources.getDrawable(R.mipmap.course_ico_zan_green), null, null, null)
        } else {
            text_zan?.setCompoundDrawablesWithIntrinsicBounds(resources.getDrawable(R.mipmap.reply_zan), null, null, null)
        }
        // Starts at the saved attachmentIndex. If that entry is non-trial and the course is not
        // bought, the purchase dialog shows right away. bean1 is non-null, so the !! holds here.
        play(this.bean!!.attachmentIndex, false)
        updateButton()
    }

    /**
     * Demo entries go first, so with 2 demo items the first media item sits at position 2.
     */
    private fun demo() {
        if (bean?.attachmentDemo != null)
            playList.addAll(stringToCoursePlayListBean(true, bean?.attachmentDemo))
        if (bean?.attachmentMedia != null)
            playList.addAll(stringToCoursePlayListBean(false, bean?.attachmentMedia))
    }

    /**
     * Previous is enabled when the index is above 0, and next when it is below size - 1. With 3
     * entries at index 2, previous is on and next is off. An empty list disables both.
     */
    fun updateButton() {
        if (playList.size > 0) {
            if ((bean?.attachmentIndex ?: 0) > 0) {
                img_previous?.setImageResource(R.mipmap.course_ico_previous)
            } else {
                img_previous?.setImageResource(R.mipmap.course_ico_previous_dis)
            }
            if ((bean?.attachmentIndex ?: 0) < playList.size - 1) {
                img_next?.setImageResource(R.mipmap.course_ico_next)
            } else {
                img_next?.setImageResource(R.mipmap.course_ico_next_dis)
            }
        } else {
            img_previous?.setImageResource(R.mipmap.course_ico_previous_dis)
            img_next?.setImageResource(R.mipmap.course_ico_next_dis)
        }
    }


    /**
     * Disables text_zan until a response or error arrives, so repeated taps cannot overlap
     * requests. A response code of 0 passes status to the callback. Any other code shows msg as a
     * toast.
     */
    internal fun zan(callback: Zancallback) {
        if (bean == null) return
        val call = CallRequest.CoursePlayZan(bean?.id ?: 0)
        text_zan?.isEnabled = false
        RetrofitUtils.coursePlayZan(call)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Action1<BaseBean<Any>> {
                    // Here bean is the server response, which shadows the field of the same name.
                    override fun call(bean: BaseBean<Any>) {
                        text_zan?.isEnabled = true
                        if (bean.code == 0) {
                            callback.result(bean.status)
                        } else {
                            ToastUtils.toastShort(context, bean.msg)
                        }
                    }
                }, object : Action1<Throwable> {
                    override fun call(throwable: Throwable) {
                        text_zan?.isEnabled = true
                        RetrofitUtils.handleError(throwable)
                    }
                })
    }

    /**
     * Receives the new like status after a successful request.
     */
    interface Zancallback {
        fun result(code: Int)

    }

    /**
     * Each entry gets playTime from the fixed value 1000 through formatter. isPlay marks the entry
     * whose combined position equals attachmentIndex.
     */
    private fun stringToCoursePlayListBean(istestPlay: Boolean, list: List<String>?): List<CoursePlayListBean> {
        val mlist: MutableList<CoursePlayListBean> = ArrayList()
        try {
            if (list != null) {
                for (i in list.indices) {
                    val time = 1000

                    val playTime = formatter.format(time)
                    val bean = CoursePlayListBean()
                    bean.playTime = playTime
                    bean.isTestPlay = istestPlay
                    bean.playUrl = list[i]
                    // playList.size counts the entries already added, so adding i gives the
                    // position in the combined list that attachmentIndex counts.
                    bean.isPlay = this.bean != null &&
                            playList.size + i == this.bean!!.attachmentIndex
                    // The title is read at i, the position within this list, not the combined
                    // position.
                    if (this.bean?.attachmentTitle != null) {
                        bean.title = this.bean?.attachmentTitle!![i]
                    }
                    mlist.add(bean)
                }
            }
        } catch (e: Exception) {
        }

        return mlist
    }

    companion object {

        /**
         * The only way to build this view; playType is stored as playMoudle.
         */
        fun create(activity: CoursePlayActivity, playType: Int): CoursePlayItemViewVideo {
            return CoursePlayItemViewVideo(activity, playType)
        }
    }

    override fun onNewIntent() {

    }

    override fun onDestroy() {
        // Stops further progress saves from the timer thread.
        timer.cancel()
    }
}

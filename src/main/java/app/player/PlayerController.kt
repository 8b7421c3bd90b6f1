/*
 * Holds process-wide state for a floating audio player view in a companion object: the current
 * view, the play type and a string map of play parameters. startPlay merges new parameters into
 * the map, creates and shows the view only when none exists, and refreshes its play state, while
 * releaseView and destroyView clear the map and drop the view. openCurrentPlayer routes by
 * playType to the FM detail screen or the course audio player through ARouter, reading ids from
 * the map. Listeners can only be attached after a view exists, since addListener and
 * removeListener do nothing without one.
 */
package app.player

import android.content.Context
import android.os.Bundle

import player.PlayerController as AudioPlayer
import com.alibaba.android.arouter.launcher.ARouter
import com.obtenia.media.view.PlayTypeEnum
import com.obtenia.media.view.PlayTypeEnum.PLAY_TYPE_COURSE
import com.obtenia.media.view.PlayTypeEnum.PLAY_TYPE_FM
import com.obtenia.media.view.PlayTypeEnum.PLAY_TYPE_NONE
import com.obtenia.media.view.PlayerFloatView

import java.util.HashMap

/**
 * Description:播放器控制器
 */
class PlayerController {

    companion object HELPER {
        /**
         * Null means no float view is shown, so every method that touches the view checks it
         * first.
         */
        private var floatView: PlayerFloatView? = null

        var autoPlay = true
        /**
         * Assigned only when startPlay creates a new view, so it keeps its value until that view
         * is released or destroyed.
         */
        var playType: PlayTypeEnum = PLAY_TYPE_NONE
        //播放数据
        var playData: HashMap<String, String> = HashMap()
        //释放播放视图
        fun releaseView() {
            // Clearing the map here means a later startPlay holds only the parameters passed from
            // then on.
            playData!!.clear()
            if (floatView != null) {
                floatView!!.stopAndRemove()
                floatView!!.removeAllViews()
            }
            floatView = null
        }

        //销毁播放视图
        fun destroyView() {
            playData!!.clear()
            if (floatView != null) {
                // Differs from releaseView only in calling removeFloatView instead of
                // stopAndRemove before the view reference is dropped.
                floatView!!.removeFloatView()
                floatView!!.removeAllViews()
            }
            floatView = null
        }

        //检查是否有播放视图
        fun hasView(): Boolean {
            return floatView != null
        }

        //启动播放器
        fun start(context: Context) {
            // No parameters are passed, so the map and playType keep their current values, and
            // refresh runs after refreshPlayState.
            startPlay(context)
            if (floatView != null) floatView!!.refresh()
        }

        /**
         * 启动播放器
         * @param playData 播放参数
         */
        fun startPlay(context: Context, playTypeEnum: PlayTypeEnum = PLAY_TYPE_NONE, playData: HashMap<String, String> = HashMap()) {
            // Merges rather than replaces: keys in the argument overwrite the same keys, other
            // stored keys remain, and an empty argument changes nothing.
            if (playData.size > 0) {
                this.playData?.putAll(playData)
            }
            // With a view already present the type is ignored, so startPlay(ctx, PLAY_TYPE_FM)
            // while a course view shows keeps PLAY_TYPE_COURSE.
            if (floatView == null) {
                playType = playTypeEnum
                floatView = PlayerFloatView(context).show()
            }
            "playingType:$playType"
            if (floatView != null) floatView!!.refreshPlayState()
        }

        //检查继续或者暂停
        fun togglePlayback(context: Context) {
            // If audio is playing the view is shown or refreshed; otherwise the data is cleared
            // and the view removed.
            if (AudioPlayer.getInstance().isPlaying()) {
                startPlay(context)
            } else {
                destroyView()
            }
        }

        fun openAudioPlayer(from: Int, isFromFloatView: Boolean = false) {

            // A missing course_id gives 0, while a non-numeric value makes toInt throw
            // NumberFormatException.
            val courseId = playData?.get("course_id")?.toInt() ?:0
            val music = AudioPlayer.getInstance().getCurrentMusic()
            val chapterId = music?.chapterId ?: 0
            // Navigates only when the map is empty or media_type is "1"; any other media_type does
            // nothing.
            if (playData.isNullOrEmpty() || "1" == playData["media_type"]) {
                ARouter.getInstance()
                        .build("/course/audioPlay")
                        .withInt("course_id", courseId)
                        .withInt("chapter_id", chapterId ?: 0)
                        .withInt("from", from)
                        .withBoolean("isFromFloatView", isFromFloatView)
                        .navigation()
            }
        }

        fun openFmDetail() {
            val mBundle = Bundle()
            // A missing fmId sends id 0.
            mBundle.putInt("id", playData["fmId"]?.toInt() ?: 0)
            ARouter.getInstance().build("/fm/detail").withBundle("bundle", mBundle).navigation()
        }

        //打开当前播放器
        fun openCurrentPlayer() {
            if (playType == PLAY_TYPE_FM) {
                openFmDetail()
            } else if (playType == PLAY_TYPE_COURSE || PlayTypeEnum.PLAY_TYPE_COURSE.toString() == playData.get("playingType")) {
                openAudioPlayer(1, true)
            }
        }

        //增加点击监听器
        fun addListener(listener: PlayerFloatView.FloatClickListener) {
            if (floatView != null) floatView!!.addFloatClickListener(listener)
        }

        //移除点击监听器
        fun removeListener(listener: PlayerFloatView.FloatClickListener) {
            if (floatView != null) floatView!!.removeFloatClickListener(listener)
        }

        //更新播放状态
        fun refresh() {
            if (floatView != null) {
                floatView!!.refreshPlayState()
            }
        }

        //停止音频并移除播放视图
        fun stopPlay() {
            // Audio stops before releaseView clears the data and removes the view.
            AudioPlayer.getInstance().stop()
            releaseView()
        }

        //播放视频或直播的页面回到前台时暂停音频
        fun onPageResume() {
            if (AudioPlayer.getInstance().isPlaying()) AudioPlayer.getInstance().pause()
        }

        fun onVideoPageResumed() {
            onPageResume()
        }

        /**
         * Parses fmId the same way openFmDetail does, giving 0 when absent.
         */
        fun getFmId(): Int {
            return playData["fmId"]?.toInt() ?: 0
        }
    }
}

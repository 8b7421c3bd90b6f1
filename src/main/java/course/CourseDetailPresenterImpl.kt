/*
 * Drives a course audio page. It works out the course and chapter from the launching intent,
 * obtains the catalog, flattens it into one list and tells the view which entry is current.
 * handleIntent is the entry point. It takes one of three paths: it reads only courseId from router
 * JSON, loads the catalog from the server through pauseAudio, or takes a ready catalog from a
 * binder in the intent. courseId, chapterId, catalogList, currentCatalog and playPosition are set
 * there and in setCatalogList. The play, share and music-list methods then read them.
 */
package course

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import app.media.PlayProgressTracker
import app.player.PlayerController
import app.util3.ToastUtils2
import com.obtenia.media.audio.model.Music
import com.obtenia.media.view.PlayTypeEnum
import com.welreno.ydlcommon.mvp.SimplePresenter
import com.welreno.zj.android.base.CourseCatalogBinder
import com.welreno.zj.android.bean.YShareData
import com.welreno.zj.android.course.bean.CourseCatalogBean
import com.welreno.zj.android.utils.ActionCountUtils
import com.welreno.zj.android.utils.UserHelper
import org.json.JSONException
import org.json.JSONObject
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

open class CourseDetailPresenterImpl(private val view: CourseContract.CourseView) : SimplePresenter<CourseContract.CourseView, CourseContract.CourseModel>(view), CourseContract.CoursePresenter {
    /**
     * 课程id
     */
    private var courseId: Int = 0
    /**
     * 课程ChapterId
     */
    private var chapterId: Int = 0
    /**
     * 课程id key
     */
    private val courseIdKey = "id"
    /**
     * 路由parmas
     */
    private val routerParamKey = "routerParam"
    /**
     * 目录。
     */
    private var catalogList: MutableList<CourseCatalogBean>? = mutableListOf()

    /**
     * 当前正在播放的Catalog
     */
    private var currentCatalog: CourseCatalogBean? = null

    /**
     * 当前播放的索引
     */
    private val currentPositionKey = "CurrentPosition"
    /**
     * Index into catalogList of the entry being played. It is set by isPlayableAt, handleIntent
     * and setCatalogList.
     */
    private var playPosition: Int = 0

    /**
     * Value of the "from" extra, passed along to every view.updateView call.
     */
    private var fromSource: Int = 0

    private val sectionsListKey = "sections_list"//跳转音频播放页的intent Key

    /**
     * Obtained once through getModel while the presenter is built. createModel supplies a
     * CourseCatalogModelImpl.
     */
    private val courseModel: CourseContract.CourseModel = getModel()

    /**
     * 课程学习
     */
    override fun startAudio() {
        // Play data is replaced only while the view reports audio playing. Otherwise
        // PlayerController.playData keeps its old contents.
        if (view.audioIsPlaying()) {
            val stringStringMap = HashMap<String, String>()//播放数据
            stringStringMap["playingType"] = PlayTypeEnum.PLAY_TYPE_COURSE.toString()
            stringStringMap["course_id"] = courseId.toString()
            stringStringMap["media_type"] = "1"
            // clear before putAll removes every earlier key, so no entry from a previous course
            // survives.
            PlayerController.playData.clear()
            PlayerController.playData.putAll(stringStringMap)
        }

    }

    override fun getMusicList(context: Context): ArrayList<Music> {
        val musicList = arrayListOf<Music>()
        catalogList?.forEach {
            val music = Music()

            music.path = it.resourcesUrl

            music.coverPath = it.resourcesCover
            music.title = it.title
            music.artist = ""
            // canPlay is true for contentType 2, or when an entry is both unlocked and purchased.
            // Example: contentType 1, unlock true, purchased false gives canPlay false.
            music.canPlay = (it.contentType == 2 || (it.unlock && it.purchased))
            music.resourcesType = it.resourcesType
            music.courseId = it.courseId
            music.chapterId = it.chapterId
            music.currentProgress = it.currentProgress
            music.completeRate = it.completeRate.toDouble()
            music.fastForward = it.fastForward
            music.dragProgress = it.dragProgress
            music.resourcesDuration = it.resourcesDuration
            musicList.add(music)
            // Each entry's currentProgress is also saved to PlayProgressTracker under its
            // resourcesUrl, truncated to Int.
            PlayProgressTracker.saveProgress(context, it.resourcesUrl, it.currentProgress.toInt())
        }
        return musicList
    }

    override fun setPlayPosition(position: Int) {
        // The view reloads only for a playable position. For a locked entry isPlayableAt has
        // already shown the buy tip; for an out-of-range index nothing happens.
        if (isPlayableAt(position))
            view.load()
    }

    override fun playAudio() {
        // courseId 0 means handleIntent found no course, so there is nothing to pay for.
        if (courseId == 0) {
            ToastUtils2.showToastGlobal("请退出页面重试")
            return
        }
        val userSession = UserHelper.getInstance().userInfo2
        // A missing session or empty uid leads to one-key login. Otherwise the pay dialog opens
        // for this course.
        if (userSession == null || TextUtils.isEmpty(userSession.uid)) {
            //未登录跳去登陆
            view.loginByOneKeyLogin()
        } else {
            view.commonPayDialog(userSession.userInfo, courseId.toString())
        }
    }

    override fun isPlayableAt(position: Int): Boolean {
        // getOrNull makes an out-of-range or negative position return false without any dialog.
        val catalog = catalogList?.getOrNull(position)

        if (null != catalog) {
            // Here contentType 2 or purchased alone is enough and unlock is not checked. Example:
            // contentType 1, purchased true, unlock false is playable here, although getMusicList
            // gives it canPlay false.
            if (catalog.contentType == 2 || catalog.purchased) {
                this.playPosition = position
                catalog.title?.let { view.setTitle(it) }
                return true
            } else {
                // For a locked entry, any current playback is paused before the buy tip appears,
                // and playPosition stays unchanged.
                if (view.audioIsPlaying()) {
                    view.audioPausePlay()
                }
                view.buyCourseTipDialog()
            }
        }
        return false
    }

    @SuppressLint("CheckResult")
    override fun pauseAudio() {
        //网络请求获取 catalog列表
        view.showProgressDialog()
        // Loads the catalog for courseId and hands it to setCatalogList; it does not touch
        // playback.
        courseModel.getCourseCatalogList(courseId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // The progress dialog is dismissed on both success and error. Errors show
                    // nothing else.
                    view.dismissProgressDialog()
                    if ("200" == it.code) {
                        val catalogs = it.data
                        if (null != catalogs) {
                            //获取课程目录
                            setCatalogList(catalogs)
                        } else {
                            ToastUtils2.showToastGlobal("解析出错")
                        }
                    } else {
                        // A non-200 reply shows the server's msg as a toast.
                        ToastUtils2.showToastGlobal(it.msg)
                    }
                }, {
                    view.dismissProgressDialog()
                })
    }

    override fun handleIntent(intent: Intent) {
        // Router branch: only courseId is read, from the JSON "id". The catalog is not loaded, and
        // the return also skips the non-wifi tip below.
        if (intent.hasExtra(routerParamKey)) {
            val params = intent.getStringExtra(routerParamKey)
            try {
                //路由跳转过来的参数
                courseId = JSONObject(params).getInt(courseIdKey)
            } catch (e: JSONException) {
                // Malformed JSON or a missing "id" leaves courseId at its previous value.
                e.printStackTrace()
            }
            return
        } else {
            // The float player puts ints; a route (ydl-user://course/audioPlay) puts its params as strings.
            val course_id = intent.extras?.get("course_id")?.toString()?.toIntOrNull() ?: 0
            val chapter_id = intent.extras?.get("chapter_id")?.toString()?.toIntOrNull() ?: 0
            fromSource = intent.getIntExtra("from", 0)
            // A course id in the extras triggers a server load. chapterId is matched against the
            // loaded list later, in setCatalogList.
            if (course_id != 0) {
                courseId = course_id
                this.chapterId = chapter_id
                pauseAudio()
            } else {
                // Without a course id, the catalog comes in a Bundle under getCourseListKey,
                // carried by a CourseCatalogBinder under "COURSE_LIST_BINDER".
                val catalogs = intent.getBundleExtra(getCourseListKey())
                val mBinder = catalogs?.getBinder("COURSE_LIST_BINDER")
                catalogList = (mBinder as? CourseCatalogBinder)?.courseCatalogs as MutableList<CourseCatalogBean>?
                playPosition = intent.getIntExtra(getCurrentPositionKey(), 0)
                // A null list gives a null currentCatalog, so courseId falls to 0 and the page
                // closes below.
                currentCatalog = catalogList?.get(playPosition)
                this.chapterId = currentCatalog?.chapterId ?: 0
                courseId = currentCatalog?.courseId ?: 0
                currentResourcesUrl = currentCatalog?.resourcesUrl
                currentCatalog?.run {
                    view.updateView(this, fromSource)
                }
                // courseId 0 here means the intent carried neither a course id nor a usable
                // catalog entry.
                if (0 == courseId) {
                    ToastUtils2.showToastGlobal("参数错误")
                    view.close()
                }
            }
        }

        // The non-wifi tip is shown unless the page was opened from the float view.
        val isFromFloatView = intent.getBooleanExtra("isFromFloatView", false)
        view.setNonWifiTips(!isFromFloatView)
    }

    override fun loadCatalog() {
        // Sharing needs a share_url on the current entry. Without one, nothing is tracked or
        // shown.
        if (currentCatalog?.shareData?.share_url == null ) {
            return
        }
        ActionCountUtils.trackEvent("nodeStudy_detail_page|share_click",currentCatalog?.courseId?.toString() ?: "")
        view.shareDialog(YShareData(currentCatalog?.shareData?.share_url, currentCatalog?.shareData?.title, currentCatalog?.shareData?.cover, currentCatalog?.shareData?.desc));

    }

    override fun getCatalogList(): List<CourseCatalogBean>? = catalogList

    /**
     * Resource URL of the current entry. It is kept in step with currentCatalog in handleIntent
     * and setCatalogList.
     */
    var currentResourcesUrl: String? = null

    override fun handleShareIntent(intent: Intent) {
        // Share links go through the same intent handling as a normal launch.
        handleIntent(intent)
    }

    override fun createModel(): CourseContract.CourseModel {
        return CourseCatalogModelImpl()
    }

    /**
     * These key getters are open, so subclasses can read the catalog and position under other
     * extra keys.
     */
    protected open fun getCourseListKey(): String {
        return sectionsListKey
    }

    protected open fun getCurrentPositionKey(): String {
        return currentPositionKey
    }

    /**
     * Flattens the server's chapters into catalogList. Sections are appended in order, and the
     * first section of a non-virtual chapter carries the chapter title. lineShow is false only on
     * a chapter's last section, and chapterIndex is the chapter's index. Example: chapter A with 2
     * sections and chapter B with 1 gives A0 (titled A, line on), A1 (line off) and B0 (titled B,
     * line off), with chapterIndex 0, 0, 1.
     */
    private fun setCatalogList(sections: List<CourseCatalogBean>) {
        // Clearing first makes a reload replace the list rather than append. If catalogList is
        // null, nothing is stored.
        catalogList?.clear()
        var courseBean: CourseCatalogBean
        var chapters: List<CourseCatalogBean>
        for (i in sections.indices) {
            courseBean = sections[i]
            val title = courseBean.title.toString();
            // A chapter with null sections is skipped but still uses up an index, so chapterIndex
            // can have gaps.
            chapters = courseBean.sections ?: continue
            val chapterListSize = chapters.size
            var chaptersBean: CourseCatalogBean
            for (j in 0 until chapterListSize) {
                chaptersBean = chapters[j]
                /*
                 *增加章节标题
                 */
                if (j == 0 && !courseBean.isVirtual) {
                    chaptersBean.chapterTitle = title
                }
                /*
                 *增加线显示
                 */
                chaptersBean.lineShow = j != chapters.size - 1
                chaptersBean.chapterIndex = i
                chaptersBean.chapterIsVisibleOrGone = true
                catalogList?.add(chaptersBean)
            }
        }

        // The first entry whose chapterId equals the requested chapterId becomes current, and
        // playPosition becomes its index. With no match, for example chapterId 0, currentCatalog
        // keeps its earlier value.
        catalogList?.takeIf {
            it.isNotEmpty()
        }?.let {
            for ((index, chaptersBean) in it.withIndex()) {
                if (chaptersBean.chapterId == chapterId) {
                    currentCatalog = chaptersBean
                    playPosition = index
                    chapterId = currentCatalog?.chapterId!!
                    courseId = currentCatalog?.courseId!!
                    currentResourcesUrl = currentCatalog?.resourcesUrl
                    currentCatalog?.run {
                        view.updateView(this, fromSource)
                    }
                    break
                }
            }
        }

        // This runs even without a match, so the view shows whichever entry was current before, if
        // any. After a match it repeats the update made in the loop.
        currentCatalog?.run {
            view.updateView(this, fromSource)
        }

    }


    override fun getPlayPosition(): Int {
        return playPosition
    }
}

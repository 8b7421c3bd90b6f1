/*
 * Declares the three roles of the MVP audio course page. The view shows the catalog, the dialogs
 * and the playback state. The presenter reads the launching intents, loads the catalog and drives
 * audio playback. The model fetches the catalog for a course id as an Rx Observable of the API
 * response. Presenter<CourseView, CourseModel> ties the presenter to both the view and the model
 * types.
 */
package course

import android.content.Context
import android.content.Intent
import com.obtenia.media.audio.model.Music
import com.welreno.ydlcommon.mvp.BaseModel
import com.welreno.ydlcommon.mvp.BaseView
import com.welreno.ydlcommon.mvp.Presenter
import com.welreno.zj.android.bean.YShareData
import com.welreno.zj.android.course.bean.CourseCatalogBean
import com.welreno.zj.android.manager.moudle.UserInfoBean
import net.ApiResponse
import rx.Observable

/**
 * The audio course page: its view, presenter and the model that loads the course catalog.
 */
interface CourseContract {
    interface CourseView : BaseView {
        fun load()
        fun updateView(bean: CourseCatalogBean, i: Int)
        fun setTitle(title: String)
        fun buyCourseTipDialog()
        fun audioIsPlaying(): Boolean
        fun audioPausePlay()
        fun setNonWifiTips(isTips: Boolean)
        fun commonPayDialog(userInfo: UserInfoBean, courseId: String)
        fun getAudioMusic(): Music?
        fun loginByOneKeyLogin()
        fun shareDialog(data: YShareData?)
        fun showProgressDialog()
        fun dismissProgressDialog()
        fun close()
    }

    interface CoursePresenter : Presenter<CourseView, CourseModel> {
        fun startAudio()
        fun getMusicList(context: Context): ArrayList<Music>
        fun setPlayPosition(position: Int)
        fun playAudio()
        fun isPlayableAt(position: Int): Boolean
        fun pauseAudio()
        fun handleIntent(intent: Intent)
        fun handleShareIntent(intent: Intent)
        fun loadCatalog()
        fun getCatalogList(): List<CourseCatalogBean>?
        fun getPlayPosition(): Int
    }

    interface CourseModel : BaseModel {
        /**
         * The course id is an Int here, while commonPayDialog takes it as a String.
         */
        fun getCourseCatalogList(courseId: Int): Observable<ApiResponse<List<CourseCatalogBean>>>
    }
}

/*
 * Loads and saves a consultation note for a dialog fragment. Each request runs on the io
 * scheduler, delivers its result on the Android main thread, and is registered through
 * addSubscription. A loaded note is written into the fragment's text. A save logs the note and
 * posts its id and text. A true result then dismisses the dialog; otherwise the server message is
 * shown.
 */
package consult

import com.welreno.zj.android.av_manager.av_consult.ui.ConsultNoteDialogFragment
import com.welreno.zj.android.base.Presenter
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class ConsultNotePresenter(mConsultNoteDialogFragment: ConsultNoteDialogFragment) : Presenter() {
    private val fragment: ConsultNoteDialogFragment

    init {
        this.fragment = mConsultNoteDialogFragment
    }

    fun fetchNote(orderId: String, id: String) {
        addSubscription(api.ApiClient.getConsultNote2(orderId, id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ result -> handleLoadResult(result) }, { }))
    }

    private fun handleLoadResult(result: xc.ApiResponse) {
        // Expects data to be a String; a null or non-String data value fails this cast.
        fragment.setNoteText(result.data as String)
    }

    fun uploadNote(orderId: String, id: String, note: String) {
        app.log.AliyunLogReporter.getInstance().addConsultantLog("API", "咨询小记上传内容:" + note)
        val data = java.util.HashMap<String, String>()
        data["id"] = id
        data["note"] = note

        addSubscription(api.ApiClient.uploadConsultNote2(orderId, data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ result -> handleSaveResult(result) }, { fragment.logMessage("咨询小记同步保存失败，请检查网络后重试") }))
    }

    private fun handleSaveResult(result: xc.ApiResponse) {
        // Expects data to be a Boolean; dismissing with state loss allowed lets the dialog close
        // even after state has been saved.
        if (result.data as Boolean) {
            fragment.dismissAllowingStateLoss()
        } else {
            fragment.logMessage(result.msg)
        }
    }


}

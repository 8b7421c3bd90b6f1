/*
 * Loads a consult note for the order and service IDs in the fragment arguments, shows it in a
 * full-screen dialog that can't be cancelled, and uploads edits. onViewCreated starts loadNote,
 * and its result goes to setNoteText. setNoteText fills the editor, then attaches a TextWatcher
 * that feeds textSubject and subscribes the debounced autosave. OK saves and closes the dialog
 * only once the server confirms. onDestroyView saves once more if the note loaded, then clears the
 * shared subscriptions.
 */
package com.welreno.zj.android.av_manager.av_consult.ui

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import app.log.AliyunLogReporter
import app.util3.ToastUtils2
import api.ApiClient
import com.blankj.utilcode.util.ToastUtils
import com.welreno.zj.android.R
import com.welreno.zj.android.dialogfragment.BaseDialogFragment
import model.ApiResponse
import java.util.HashMap
import java.util.concurrent.TimeUnit
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subjects.PublishSubject
import rx.subscriptions.CompositeSubscription

/**
 * Dialog for viewing and editing a consult note. The note is uploaded by a timer while typing, on
 * OK, and again whenever the view is destroyed after the note has loaded.
 */
class ConsultNoteDialogFragment : BaseDialogFragment(), View.OnClickListener {

    /**
     * Bundle keys read on every load and save; a missing key becomes an empty string.
     */
    companion object {
        const val ARG_ORDER_ID = "orderId"
        const val ARG_ORDER_SERVICE_ID = "orderServiceId"
        const val ARG_NOTE_TITLE = "noteTitle"

        fun newInstance(bundle: Bundle? = null) =
            ConsultNoteDialogFragment().apply { arguments = bundle }
    }

    /**
     * Holds the load and autosave subscriptions; clearing it in onDestroyView stops their
     * callbacks from reaching a destroyed view.
     */
    var subscriptions = CompositeSubscription()

    /**
     * Carries the full editor text after each change; its only consumer is the debounced autosave
     * built in setNoteText.
     */
    val textSubject = PublishSubject.create<String>()

    /**
     * Becomes true only when the fetch succeeds, so onDestroyView never uploads an editor whose
     * content never arrived.
     */
    private var noteLoaded = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.video_call_consult_note_dialog, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With setCancelable(false), back and outside taps are ignored, so the dialog closes only
        // through the two buttons.
        setStyle(STYLE_NO_TITLE, R.style.Dialog)
        setCancelable(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.tv_consult_note_name).text =
            arguments?.getString(ARG_NOTE_TITLE) ?: ""

        view.findViewById<TextView>(R.id.tv_consult_note_cancel).setOnClickListener(this)
        view.findViewById<TextView>(R.id.tv_consult_note_ok).setOnClickListener(this)

        loadNote(arguments?.getString(ARG_ORDER_ID) ?: "",
            arguments?.getString(ARG_ORDER_SERVICE_ID) ?: "")
    }

    /**
     * Runs the fetch on io and delivers on the main thread because setNoteText touches views. The
     * error handler is empty, so a failed load leaves noteLoaded false, with no watcher, no
     * autosave and no save on destroy.
     */
    fun loadNote(orderId: String, id: String) {
        subscriptions.add(
            ApiClient.getConsultNote2(orderId, id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ resp -> setNoteText(resp.data) }, { })
        )
    }

    fun setNoteText(consultNote: String) {
        noteLoaded = true
        // setText and setSelection run before the watcher is attached, so filling in the loaded
        // text doesn't emit to textSubject or trigger a save; the cursor lands at the end.
        view!!.findViewById<EditText>(R.id.et_consult_note_content).apply {
            setText(consultNote)
            setSelection(consultNote.length)
            requestFocus()
            addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(text: Editable?) {
                    // The debounce emits only after 3000 ms without a change: edits at 0 s, 1 s
                    // and 2 s produce one save at about 5 s. switchMap drops an older pending save
                    // when newer text arrives, and onErrorReturn turns a failed upload into an
                    // empty ApiResponse so the stream keeps running.
                    textSubject.onNext(text.toString())
                }
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
                override fun onTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            })
        }

        // Saves the note automatically while it is being edited
        subscriptions.add(
            textSubject.debounce(3000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .switchMap { text ->
                    saveNote(arguments?.getString(ARG_ORDER_ID) ?: "",
                    arguments?.getString(ARG_ORDER_SERVICE_ID) ?: "",
                    text)?.onErrorReturn { ApiResponse() }
                }.subscribe { resp ->
                    if (resp.data != true) {
                        // resp.data != true covers false, null and the empty response substituted
                        // on error.
                        ToastUtils.showShort("咨询小记同步保存失败，请检查网络后重试")
                    }
                }
        )
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Cancel sends nothing here, but dismissing destroys the view, and onDestroyView then
            // uploads the current text if the note loaded.
            R.id.tv_consult_note_cancel -> dismiss()
            R.id.tv_consult_note_ok -> {
                val editText = view!!.findViewById<EditText>(R.id.et_consult_note_content)
                // The dialog stays open unless the server returns data == true; otherwise the
                // server's msg is shown, or a fixed toast on error. After dismissal, onDestroyView
                // uploads the same text again.
                saveNote(arguments?.getString(ARG_ORDER_ID) ?: "",
                    arguments?.getString(ARG_ORDER_SERVICE_ID) ?: "",
                    editText.text.toString())?.subscribe({ ok ->
                    if (ok.data == true) {
                        // The state-loss variant is used because this callback arrives
                        // asynchronously, possibly after the fragment's state was saved.
                        dismissAllowingStateLoss()
                    } else {
                        ToastUtils.showShort(ok.msg)
                    }
                }, { ToastUtils.showShort("咨询小记同步保存失败，请检查网络后重试") })
            }
        }
    }

    /**
     * Logs the full note text, sends id and note in the body and orderId separately, and observes
     * on the main thread so callers' handlers can show toasts and touch views.
     */
    fun saveNote(orderId: String, id: String, note: String): Observable<ApiResponse<Boolean>>? {
        AliyunLogReporter.getInstance().addConsultantLog("API", "咨询小记上传内容:$note")
        val map = HashMap<String, Any>()
        map["id"] = id
        map["note"] = note
        return ApiClient.uploadConsultNote2(orderId, map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * False when no dialog exists yet.
     */
    fun isDialogShowing(): Boolean {
        return dialog?.isShowing == true
    }

    /**
     * The final save subscribes outside subscriptions, so the clear() below doesn't cancel it.
     * Resetting noteLoaded means a recreated view saves only after it loads again.
     */
    override fun onDestroyView() {
        val editText = view!!.findViewById<EditText>(R.id.et_consult_note_content)
        if (noteLoaded) saveNote(arguments?.getString(ARG_ORDER_ID) ?: "",
            arguments?.getString(ARG_ORDER_SERVICE_ID) ?: "",
            editText.text.toString())?.subscribe({ ok ->
            if (ok.data != true) {
                ToastUtils.showShort("咨询小记同步保存失败，请检查网络后重试")
            }
        }, { ToastUtils.showShort("咨询小记同步保存失败，请检查网络后重试") })
        noteLoaded = false
        subscriptions.clear()
        super.onDestroyView()
    }

    fun logMessage(msg: String) {
        ToastUtils2.showToastGlobal(msg)
    }

    /**
     * -1 is MATCH_PARENT for both width and height; the window exists only once the dialog is
     * created, hence onStart.
     */
    override fun onStart() {
        super.onStart()
        val window = dialog?.window
        window?.setLayout(-1, -1)
    }

}

/*
 * Shows a full-screen, non-cancelable dialog for one order's note. onViewCreated fetches the saved
 * note and fills the EditText. Only after that does it attach a TextWatcher that feeds
 * textSubject, which is debounced and switch-mapped into saveNote so each pause in typing saves
 * the latest text. OK saves and closes the dialog on success, and onDestroyView saves once more
 * only when noteLoaded is true. Views are looked up through viewCache, which is cleared with the
 * view so stale views are never reused.
 */
package com.welreno.zj.android.av_manager.av

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.blankj.utilcode.util.ToastUtils
import com.welreno.zj.android.R
import com.welreno.zj.android.dialogfragment.BaseDialogFragment
import java.util.concurrent.TimeUnit
import api.ApiClient
import response.ApiResponse
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subjects.PublishSubject
import rx.subscriptions.CompositeSubscription

/**
 * Edits the note of one order. The saved note is loaded by orderId, and the text is sent to
 * saveNote while typing, on OK, and again when the view is destroyed after the note has loaded.
 */
class ConfideNoteDialogFragment : BaseDialogFragment(), View.OnClickListener {

    /**
     * The layout is inflated without attaching it; the dialog attaches it.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = inflater.inflate(R.layout.video_call_consult_note_dialog, container, false)

    /**
     * Caches findViewById results by id for the current view; onDestroyView empties it so a
     * recreated view is looked up fresh.
     */
    private val viewCache = mutableMapOf<Int, View>()
    /**
     * Holds the load and autosave subscriptions, cleared in onDestroyView so their callbacks stop
     * touching a destroyed view.
     */
    private val subscriptions = CompositeSubscription()
    /**
     * Bridges the TextWatcher to the debounced autosave stream; it lives as long as the fragment,
     * not the view.
     */
    private val textSubject: PublishSubject<String> = PublishSubject.create()
    private lateinit var orderId: String
    /**
     * Set only after a successful load, so a failed load never lets onDestroyView overwrite the
     * stored note with an empty field.
     */
    private var noteLoaded = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.Dialog)
        // Back presses and outside touches don't close the dialog; only the Cancel and OK buttons
        // call dismiss.
        isCancelable = false
    }

    override fun onStart() {
        super.onStart()
        // Done in onStart because the dialog window exists by then; it makes the dialog fill the
        // screen.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun onDestroyView() {
        // Runs before super and clearViewCache so the EditText can still be read. This save is not
        // added to subscriptions, so clear() below does not cancel it. Cancel also reaches here,
        // so closing with Cancel still saves a loaded note.
        if (noteLoaded) saveNote((getCachedView(R.id.et_consult_note_content) as EditText).text.toString()).subscribe({ showConsultNoteSaveFailure(it) }, { ToastUtils.showShort("倾诉备注同步保存失败，请检查网络后重试") })
        // Reset so a recreated view won't save before its own load succeeds.
        noteLoaded = false
        subscriptions.clear()
        super.onDestroyView()
        clearViewCache()
    }

    fun getCachedView(id: Int): View? {
        // getOrPut is inline, so the return null inside exits getCachedView itself: with no view
        // or no such id, null is returned and nothing is cached.
        return viewCache.getOrPut(id) { view?.findViewById<View>(id) ?: return null }
    }

    fun clearViewCache() {
        viewCache.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A missing argument leaves orderId empty rather than null, and that empty id is still
        // sent to both API calls.
        orderId = arguments?.getString(ARG_ORDER_ID) ?: ""

        (getCachedView(R.id.tv_consult_note_name) as TextView).text = arguments?.getString(ARG_NOTE_TITLE) ?: ""
        (getCachedView(R.id.tv_consult_note) as TextView).text = "订单备注"
        (getCachedView(R.id.tv_consult_note_cancel) as TextView).setOnClickListener(this)
        (getCachedView(R.id.tv_consult_note_ok) as TextView).setOnClickListener(this)

        // 获取倾诉备注
        subscriptions.add(ApiClient.getConfideNote2(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // 设置加载好的数据
                    val remark = it.data.remark
                    val editText = getCachedView(R.id.et_consult_note_content) as EditText
                    editText.setText(remark)
                    // Places the cursor after the loaded text.
                    editText.setSelection(remark.length)
                    editText.requestFocus()
                    noteLoaded = true

                    // Added after setText, so filling in the loaded note does not fire
                    // afterTextChanged and save text that is already stored.
                    editText.addTextChangedListener(object : TextWatcher {
                        override fun afterTextChanged(s: Editable?) {
                            textSubject.onNext(s.toString())
                        }

                        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                        }

                        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                        }
                    })

                    // Set up only after the note loads. If loading fails, typing is not saved, and
                    // only OK sends the text.
                    subscriptions.add(textSubject
                            .debounce(3000, TimeUnit.MILLISECONDS)
                            .observeOn(AndroidSchedulers.mainThread())
                            .switchMap {
                                // debounce waits 3 s of quiet, and switchMap drops a save still
                                // running when newer text arrives; edits at 0 s and 1 s give one
                                // save at about 4 s. Errors become an empty ApiResponse so they
                                // never reach subscribe, which would end the autosave stream.
                                saveNote(it).onErrorReturn {
                                    ApiResponse()
                                }
                            }.subscribe {
                                showConsultMemoSyncFailure(it)
                            })
                }, { }))
    }

    /**
     * Runs the request on the io scheduler and delivers the response on the main thread, where the
     * toasts and dismiss happen.
     */
    private fun saveNote(memo: String): Observable<ApiResponse<Boolean>> = ApiClient.addConfideNote2(orderId, memo)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    /**
     * Used for the save on destroy; data is read here as a non-null Boolean.
     */
    private fun showConsultNoteSaveFailure(it: ApiResponse<Boolean>) {
        if (!it.data) {
            ToastUtils.showShort("倾诉备注同步保存失败，请检查网络后重试")
        }
    }

    /**
     * Toasts unless data is exactly true, so false or null data both show the warning.
     */
    private fun showConsultMemoSyncFailure(it: ApiResponse<Boolean>) {
        if (it.data != true) {
            ToastUtils.showShort("咨询小记同步保存失败，请检查网络后重试")
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_consult_note_cancel -> {
                dismiss()
            }
            R.id.tv_consult_note_ok -> {
                // The dialog stays open when data is false and shows the server's msg; a request
                // error shows the fixed warning instead. Dismissing on success then leads to
                // onDestroyView's own save.
                saveNote((getCachedView(R.id.et_consult_note_content) as EditText).text.toString()).subscribe({
                    if (it.data) {
                        dismissAllowingStateLoss()
                    } else
                        ToastUtils.showShort(it.msg)
                }, { ToastUtils.showShort("倾诉备注同步保存失败，请检查网络后重试") })
            }
        }
    }

    companion object {
        const val ARG_ORDER_ID = "orderId"
        const val ARG_NOTE_TITLE = "noteTitle"
        /**
         * Callers put ARG_ORDER_ID and ARG_NOTE_TITLE in args; null args leave both to fall back
         * to empty strings.
         */
        fun newInstance(args: Bundle? = null): ConfideNoteDialogFragment {
            val fragment = ConfideNoteDialogFragment()
            fragment.arguments = args
            return fragment
        }
    }
}

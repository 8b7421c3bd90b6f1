/*
 * Shows one audit-status page of a photo album as a two-column grid. It loads the grid page by
 * page from the server and lets the user preview, share, multi-select and delete photos, or drag
 * them into a new order and save it. Requests run on the io scheduler and deliver their results on
 * the main thread, and each is kept in a subscription field that onDestroy cancels. Edit mode and
 * sort mode share the grid and never overlap: entering either one disables pull-to-refresh and
 * load-more, and leaving either one reloads the first page. EventBus brings refresh requests in
 * and sends count, deletion and sort-mode changes out.
 */
package com.welreno.zj.android.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnExternalPreviewEventListener
import com.welreno.zj.android.R
import com.welreno.zj.android.album.adapter.AlbumAdapter
import com.welreno.zj.android.base.ApiParams
import com.welreno.zj.android.base.BaseActivity
import com.welreno.zj.android.databinding.FragmentAlbumBinding
import com.welreno.zj.android.h5.H5Params
import com.welreno.zj.android.h5.NewH5Activity
import com.welreno.zj.android.h5.ShareDataH5
import com.welreno.zj.android.utils.DensityUtils
import com.welreno.zj.android.utils.ShareUtils
import de.greenrobot.event.EventBus
import app.model.ShareBean
import app.model.ShareHolder
import app.event4.AlbumCountEvent
import app.event4.AlbumDeletedEvent
import app.event4.SortModeEvent
import app.event4.RefreshAlbumEvent
import app.dialog2.CommonDialog
import api.ApiClient
import engine.GlideEngine
import me.toptas.fancyshowcase.FancyShowCaseView
import me.toptas.fancyshowcase.FocusShape
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import unnamed.setGoneIfNotNull
import unnamed.setVisibleIfNotNull

class AlbumFragment : BaseFragmentWithViewBinding<FragmentAlbumBinding>() {

    companion object {
        private const val ARG_AUDIT_STATUS = "auditStatus"

        /**
         * Stores the status in the arguments bundle, so it survives re-creation of the fragment;
         * auditStatus reads it back lazily.
         */
        fun newInstance(auditStatus: Int): AlbumFragment {
            val albumFragment = AlbumFragment()
            val args = Bundle()
            args.putInt(ARG_AUDIT_STATUS, auditStatus)
            albumFragment.arguments = args
            return albumFragment
        }
    }

    private val auditStatus by lazy {
        // Falls back to 1 when there are no arguments or the key is absent, so a fragment built
        // without newInstance behaves like status 1.
        arguments?.getInt(ARG_AUDIT_STATUS, 1) ?: 1
    }

    /**
     * Created by setupDragSort during onViewCreated; updateSortMode(true) reads it, so sort mode
     * must not be entered before the view exists.
     */
    private lateinit var itemTouchHelper: ItemTouchHelper
    private var showCaseView: FancyShowCaseView? = null

    //share
    private var share: ShareBean? = null
    /**
     * Cached result of getMyPage2; once it is set, later preview taps skip the network call.
     */
    private var mainPageBean: ShareHolder? = null
    private var mainPageSubscription: rx.Subscription? = null

    /**
     * At most one of isEditMode and isSortMode is true, because updateEditMode and updateSortMode
     * each clear the other flag when switching on.
     */
    private var isEditMode: Boolean = false
    private var isSortMode: Boolean = false
    /**
     * The last page loaded successfully. It only advances when a load-more response arrives, so a
     * failed page is requested again with the same number.
     */
    private var currentPage = 1
    private var pageSize = 20

    /**
     * getDoctorAlbumList cancels this before each new request, so a pull-refresh and a pending
     * load-more cannot both write into the adapter.
     */
    private var listSubscription: rx.Subscription? = null
    private var deleteSubscription: rx.Subscription? = null
    private var sortSubscription: rx.Subscription? = null

    private var albumAdapter: AlbumAdapter = AlbumAdapter(mutableListOf())

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentAlbumBinding =
        FragmentAlbumBinding.inflate(inflater, container, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered for the whole fragment lifetime, not just the view's, to match the unregister
        // in onDestroy.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        // Cancels every stored request; without this, the list, page, delete and sort callbacks
        // could still run after destruction.
        listSubscription?.unsubscribe()
        mainPageSubscription?.unsubscribe()
        deleteSubscription?.unsubscribe()
        sortSubscription?.unsubscribe()
    }

    /**
     * EventBus delivers this on the main thread because of its method-name convention. It has no
     * effect while editing or sorting, since refreshDoctorAlbumList checks the modes.
     */
    fun onEventMainThread(event: RefreshAlbumEvent) {
        refreshDoctorAlbumList()
    }

    override fun onResume() {
        super.onResume()
        // Status 3 reloads on every resume, the first one included, which is why onViewCreated
        // skips its initial load.
        if (auditStatus == 3) {
            refreshDoctorAlbumList()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Taps select items in edit mode and are ignored in sort mode. Otherwise they open a
        // preview whose kind depends on the tapped item's own auditStatus.
        albumAdapter.setOnItemClickListener { _, _, position ->
            val album = albumAdapter.data[position]
            if (isEditMode) {
                albumAdapter.toggleSelectStatus(position)
                updateSelectedButton()
            } else if (!isSortMode) {
                if (album.auditStatus == 1) {
                    // The preview list holds every loaded item, not only status-1 ones, so the
                    // tapped adapter index is also the preview start position. Each path field
                    // gets the same URL, so whichever path the previewer reads points to the
                    // image.
                    val localMediaArrayList = ArrayList<LocalMedia>()
                    albumAdapter.data.forEach {
                        val localMedia = LocalMedia()
                        localMedia.path = it.url
                        localMedia.cutPath = it.url
                        localMedia.realPath = it.url
                        localMedia.sandboxPath = it.url
                        localMedia.compressPath = it.url
                        localMedia.originalPath = it.url
                        localMedia.watermarkPath = it.url
                        localMediaArrayList.add(localMedia)
                    }

                    PictureSelector.create(this@AlbumFragment)
                        .openPreview()
                        .isHidePreviewDownload(true)
                        .setImageEngine(GlideEngine.createGlideEngine())
                        .setExternalPreviewEventListener(object : OnExternalPreviewEventListener {
                            override fun onPreviewDelete(position: Int) {

                            }

                            override fun onLongPressDownload(context: Context?, media: LocalMedia?): Boolean {
                                return false
                            }

                        })
                        .startActivityPreview(position, false, localMediaArrayList)
                } else {
                    // Items with any other status open their actionUrl in the web page activity
                    // instead of the image previewer.
                    NewH5Activity.start(requireActivity(), H5Params(album.actionUrl))
                }
            }
        }

        binding.albumRv.layoutManager = GridLayoutManager(requireActivity(), 2)
        binding.albumRv.adapter = albumAdapter
        setupDragSort()

        updateBottomView()

        // Requests the page after currentPage; currentPage itself is incremented in the response
        // handler, not here.
        albumAdapter.setOnLoadMoreListener({
            getDoctorAlbumList(auditStatus, currentPage + 1, pageSize)
        }, binding.albumRv)
        updateLoadMoreEnable()

        binding.tvPreview.setOnClickListener {
            // The first tap fetches the page data and previews once it arrives; later taps reuse
            // the cached result.
            if (mainPageBean != null) {
                startPreview()
            } else {
                fetchMainPageBean()
            }
        }

        binding.tvShare.setOnClickListener {
            // share is only set by a first-page response, so taps before that load succeeds do
            // nothing.
            if (share != null) {
                ShareUtils.shareWebUrl(requireActivity(), share?.title, share?.desc, share?.share_url, share?.cover)
            }
        }

        binding.cbSelectAll.setOnClickListener {
            albumAdapter.toggleSelectAll(binding.cbSelectAll.isChecked)
            updateSelectedButton()
        }
        binding.btnDelete.setOnClickListener {
            CommonDialog(requireActivity())
                .setMessage("确定删除这 ${albumAdapter.getSelectedNum()} 张照片吗？")
                .setMessageColor(R.color.color_black_333333)
                .setConfirmTextColor(R.color.google_red)
                .setConfirmButton("删除") {
                    // The dialog text uses the selection count at tap time, but the ids sent are
                    // read when the user confirms.
                    deleteSubscription = deleteAlbum(albumAdapter.getSelectedPicIds())
                }
                .setCancelVisibility(View.VISIBLE)
                .setCancelButton("取消") {}
                .setDismissable(true)
                .show()
        }

        binding.tvReorder.setOnClickListener {
            showDragTipView()
            // Entering sort mode here also clears edit mode, and the posted event tells listeners
            // outside this fragment about the change.
            updateSortMode(true)
            EventBus.getDefault().post(SortModeEvent(true))
        }
        binding.btnSaveOrder.setOnClickListener {
            saveAlbumOrder()
        }

        binding.srlAlbum.setColorSchemeColors(ContextCompat.getColor(requireActivity(), R.color.color_1DA1F2))
        binding.srlAlbum.setOnRefreshListener {
            refreshDoctorAlbumList()
        }

        // Status 3 is refreshed in onResume instead
        if(auditStatus!=3){
            // Other statuses load once, when the view is created.
            refreshDoctorAlbumList()
        }
    }

    private fun refreshDoctorAlbumList() {
        // Refresh is refused while editing or sorting, so the selection or drag order is not
        // overwritten. The spinner is stopped so that a pull gesture does not keep it spinning.
        if (!isEditMode && !isSortMode) {
            currentPage = 1
            getDoctorAlbumList(auditStatus, currentPage, pageSize)
        } else {
            binding.srlAlbum.isRefreshing = false
        }
    }


    /**
     * Three bars swap by mode: the edit bar in edit mode, the reorder bar in sort mode and the
     * normal bar otherwise. The outer bottom bar is always visible for status 1. For any other
     * status it appears only while editing or sorting, so status 2 in normal mode hides it
     * entirely.
     */
    private fun updateBottomView() {
        if (isEditMode) {
            binding.rlEditBar.setVisibleIfNotNull()
        } else {
            binding.rlEditBar.setGoneIfNotNull()
        }

        if (isSortMode) {
            binding.llReorderBar.setVisibleIfNotNull()
        } else {
            binding.llReorderBar.setGoneIfNotNull()
        }

        if (isEditMode || isSortMode) {
            binding.llNormalBar.setGoneIfNotNull()
        } else {
            binding.llNormalBar.setVisibleIfNotNull()
        }

        if (auditStatus == 1) {
            binding.llBottomBar.setVisibleIfNotNull()
        } else {
            if (isEditMode || isSortMode) {
                binding.llBottomBar.setVisibleIfNotNull()
            } else {
                binding.llBottomBar.setGoneIfNotNull()
            }
        }
    }

    private fun updateLoadMoreEnable() {
        albumAdapter.setEnableLoadMore(!isEditMode && !isSortMode)
    }

    private fun updateSelectedButton() {
        val selectedNum = albumAdapter.getSelectedNum()
        binding.btnDelete.text = "删除($selectedNum)"
        // Delete is disabled and greyed out while nothing is selected.
        binding.btnDelete.isEnabled = selectedNum != 0
        if (selectedNum > 0) {
            binding.btnDelete.setTextColor(ContextCompat.getColor(requireActivity(), R.color.google_red))
        } else {
            binding.btnDelete.setTextColor(ContextCompat.getColor(requireActivity(), R.color.color_black_ff666666))
        }

        // Select-all is checked only when the list is non-empty and every item is selected. With 0
        // items and 0 selected it stays unchecked, and with 5 of 6 selected it is unchecked.
        binding.cbSelectAll.isChecked = albumAdapter.data.isNotEmpty() && selectedNum == albumAdapter.data.size
    }

    private fun getDoctorAlbumList(auditStatus: Int, page: Int, pageSize: Int) {
        listSubscription?.unsubscribe()
        listSubscription = ApiClient.getDoctorAlbumList2(auditStatus, page, pageSize)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                if ("200" == response.code) {
                    val pageInfo = response.data
                    if (pageInfo != null) {
                        // Page 1 replaces the list, refreshes the share data, enables reordering
                        // only when there are items, and publishes the three counts; later pages
                        // are appended.
                        if (page == 1) {
                            share = pageInfo.share
                            albumAdapter.setNewData(pageInfo.list)
                            binding.tvReorder.isEnabled = pageInfo.list.isNotEmpty()
                            EventBus.getDefault().post(AlbumCountEvent(pageInfo.approvedCount, pageInfo.pendingCount, pageInfo.rejectedCount))
                        } else {
                            // Advancing only here keeps currentPage equal to the last page
                            // received. From 1, a load-more asks for 2 and a success sets
                            // currentPage to 2, so the next load-more asks for 3. An empty page
                            // ends load-more.
                            currentPage++
                            if (pageInfo.list.isNotEmpty()) {
                                albumAdapter.addData(pageInfo.list)
                                albumAdapter.loadMoreComplete()
                            } else {
                                albumAdapter.loadMoreEnd()
                            }
                        }
                    }
                } else {
                    ToastUtils.showShort(response.msg)
                    if (page != 1) {
                        albumAdapter.loadMoreFail()
                    }
                }
            }, {
                // Both the error callback and the completion callback stop the refresh spinner. A
                // failed later page marks load-more as failed so the user can retry it.
                ApiClient.handleRequestError(it)
                binding.srlAlbum.isRefreshing = false
                if (page != 1) {
                    albumAdapter.loadMoreFail()
                }
            }, {
                binding.srlAlbum.isRefreshing = false
            })
    }

    /**
     * Turning edit mode on drops sort mode and dragging. Turning it off reloads page 1 through
     * refreshDoctorAlbumList, whose mode check now passes. Pull-to-refresh is enabled only while
     * neither mode is on.
     */
    fun updateEditMode(isEditMode: Boolean) {
        this.isEditMode = isEditMode
        if (this.isEditMode) {
            this.isSortMode = false
            albumAdapter.disableDragItem()
        }
        albumAdapter.updateEditMode(isEditMode)
        updateSelectedButton()
        updateBottomView()
        updateLoadMoreEnable()

        if (!this.isEditMode) {
            refreshDoctorAlbumList()
        }
        binding.srlAlbum.isEnabled = !this.isEditMode && !this.isSortMode
    }

    /**
     * Sort mode hands the touch helper to the adapter so items can be dragged. Leaving sort mode
     * reloads page 1 from the server, so an unsaved drag order is replaced by the server's order.
     */
    fun updateSortMode(isSortMode: Boolean) {
        this.isSortMode = isSortMode
        if (this.isSortMode) {
            this.isEditMode = false
            albumAdapter.enableDragItem(itemTouchHelper)
        } else {
            albumAdapter.disableDragItem()
        }
        albumAdapter.updateSortMode(isSortMode)
        updateBottomView()
        updateLoadMoreEnable()

        if (!this.isSortMode) {
            refreshDoctorAlbumList()
        }
        binding.srlAlbum.isEnabled = !this.isEditMode && !this.isSortMode
    }

    private fun deleteAlbum(selectedIds: List<Int>): Subscription {
        // Ids are sent as one comma-separated string; for example, [3, 7, 9] becomes "3,7,9".
        val idsString = selectedIds.joinToString(separator = ",")
        // The progress dialog is shown on subscribe and hidden on terminate. Both steps cast the
        // host context to BaseActivity, so the fragment must be hosted by one.
        return ApiClient.removeAlbumMedia2(ApiParams.IdsParams(idsString))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                (context as BaseActivity).showProgressDialog("正在删除图片…")
            }
            .doOnTerminate {
                (context as BaseActivity).dismissProgressDialog()
            }
            .subscribe({
                if (it.code == 0) {
                    onAlbumDeleted()
                } else {
                    ToastUtils.showShort(it.msg)
                }
            }, {
                ApiClient.handleRequestError(it)
            })
    }

    private fun onAlbumDeleted() {
        ToastUtils.showShort("图片已删除")
        // The event is posted before deleteSelectedItems so that getSelectedNum still returns the
        // number deleted. It carries auditStatus minus one, so status 1 is sent as 0.
        EventBus.getDefault().post(AlbumDeletedEvent(auditStatus - 1, albumAdapter.getSelectedNum()))
        albumAdapter.deleteSelectedItems()
        // Refreshes the delete button and the select-all box after the selected items have left
        // the list.
        updateSelectedButton()
    }


    private fun saveAlbumOrder() {
        // Ids are taken in the adapter's current order, as rearranged by drag moves. After
        // dragging item 9 to the front of [4, 9, 2], the server receives "9,4,2".
        val idList = albumAdapter.data.map { item -> item.id }
        val idString = idList.joinToString(separator = ",")
        sortSubscription = ApiClient.saveAlbumOrder2(ApiParams.SortParams(idString))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                (context as BaseActivity).showProgressDialog("正在保存排序…")
            }
            .doOnTerminate {
                (context as BaseActivity).dismissProgressDialog()
            }
            .subscribe({
                if (it.code == 0) {
                    ToastUtils.showShort("排序已保存")
                    // Leaving sort mode reloads page 1, now in the saved order, and the posted
                    // event informs listeners outside this fragment.
                    updateSortMode(false)
                    EventBus.getDefault().post(SortModeEvent(false))
                } else {
                    ToastUtils.showShort(it.msg)
                }
            }, {
                ApiClient.handleRequestError(it)
            })
    }

    private fun setupDragSort() {
        // The callback moves items within albumAdapter's data as they are dragged, and that
        // reordered data is what saveAlbumOrder later sends.
        val itemDragAndSwipeCallback = ItemDragAndSwipeCallback(albumAdapter)

        itemTouchHelper = ItemTouchHelper(itemDragAndSwipeCallback)
        itemTouchHelper.attachToRecyclerView(binding.albumRv)
    }

    private fun showDragTipView() {
        // Returns without showing a tip when the layout manager is not a grid or no item is fully
        // visible, because findViewByPosition then returns null.
        val layoutManager = binding.albumRv.layoutManager as? GridLayoutManager ?: return
        val firstCompletelyVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition()
        val itemView = layoutManager.findViewByPosition(firstCompletelyVisibleItemPosition) ?: return
        showCaseView = FancyShowCaseView.Builder(requireActivity())
            .focusOn(itemView)
            .customView(R.layout.ui_album_order_guide) { v ->
                // Place the guide arrow and hint just below the focused item
                val arrowTopMargin = (itemView.bottom + DensityUtils.dipToPxInt(requireActivity(), 8)).toFloat()
                // The offset is the item's bottom plus 8dp converted to pixels; an item bottom of
                // 400px at density 3 gives 424px.
                v.findViewById<View>(R.id.ivArrow).translationY = arrowTopMargin
                v.findViewById<View>(R.id.tvGuideHint).translationY = arrowTopMargin
            }
            .showOnce("AlbumActivity")
            .focusCircleRadiusFactor(0.01)
            .focusShape(FocusShape.ROUNDED_RECTANGLE)
            .build()
        // showOnce with a fixed key makes the guide appear only the first time, so later entries
        // into sort mode skip it.
        showCaseView?.show()
    }

    private fun fetchMainPageBean() {
        // On failure only a message or the shared error handler runs, and mainPageBean stays null,
        // so the next tap fetches again.
        mainPageSubscription = ApiClient.getMyPage2(ApiParams.ListParams())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (it.code == 0) {
                    this@AlbumFragment.mainPageBean = it.data
                    startPreview()
                } else {
                    ToastUtils.showShort(it.msg)
                }
            }, {
                ApiClient.handleRequestError(it)
            })
    }

    private fun startPreview() {
        // Every field is read through safe calls, so missing share data produces a null title,
        // cover, subtitle, url and h_url instead of an exception.
        val h5Params = H5Params(ShareDataH5(mainPageBean?.shareData?.title,
            mainPageBean?.shareData?.cover,
            mainPageBean?.shareData?.subtitle,
            mainPageBean?.shareData?.url),
            mainPageBean?.shareData?.h_url)
        NewH5Activity.start(requireActivity(), h5Params)
    }
}

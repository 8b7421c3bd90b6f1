/*
 * Pages through a post's attachments, images and videos, in a ViewPager. The list and start index
 * come from the intent, and an empty list shows a toast and finishes. A "position / total"
 * indicator follows the selected page, and any scroll hides the video controllers. The adapter
 * keeps each page view in a map keyed by position and reuses it when the page returns. Images load
 * with a progress bar, and a video page shows its cover until play is tapped.
 */
package com.welreno.zj.android.activity.discuss

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.MediaController
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.VideoView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.github.chrisbanes.photoview.PhotoView
import com.welreno.zj.android.R
import com.welreno.zj.android.base.BaseActivity
import com.welreno.zj.android.bean.DiscussItemBean
import com.welreno.zj.android.utils.ToastUtils2
import com.welreno.zj.android.view.FixRatioImageView
import com.welreno.zj.android.view.TitleBar
import imageloader.ImageLoader

/**
 * 预览主题附件
 */
class PreviewPostAttachActivity : BaseActivity() {
    companion object {
        val EXTRA_ATTACH_LIST = "extra_attach_List"
        val EXTRA_CURRENT_INDEX = "extra_current_index"
    }

    private var attachList = arrayListOf<DiscussItemBean.Attach>()
    /**
     * Zero-based index of the page on screen.
     */
    var currentIndex: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_preview_post_attach)
        getExtras()
        initView()
    }

    private fun getExtras() {
        attachList = intent.getSerializableExtra(EXTRA_ATTACH_LIST) as ArrayList<DiscussItemBean.Attach>
        currentIndex = intent.getIntExtra(EXTRA_CURRENT_INDEX, 0)
        if (attachList.size == 0) {
            ToastUtils2.showShortToast(this@PreviewPostAttachActivity, "附件列表为空")
            finish()
        }
    }

    private fun initView() {
        findViewById<TitleBar>(R.id.titleBar).setDivideBg(R.color.black)
        val attachViewPageAdapter = AttachViewPageAdapter(this, attachList)
        findViewById<ViewPager>(R.id.viewPager).adapter = attachViewPageAdapter
        // The page is set before the listener is added, so onPageSelected does not fire for it;
        // the indicator is updated by the explicit call that follows.
        findViewById<ViewPager>(R.id.viewPager).currentItem = currentIndex
        updateIndicator()
        findViewById<ViewPager>(R.id.viewPager).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                // Every scroll callback hides every controller created so far, so a visible
                // controller does not stay on screen over the next page.
                attachViewPageAdapter.hideController()
            }

            override fun onPageSelected(position: Int) {
                currentIndex = position
                updateIndicator()
            }
        })
    }

    fun updateIndicator() {
        // The index is shown one-based; currentIndex 2 with 5 attachments gives "3 / 5".
        findViewById<TextView>(R.id.tvIndicator).text = (currentIndex + 1).toString() + " / " + attachList.size.toString()
    }

    class AttachViewPageAdapter(val context: Context, private val attachList: List<DiscussItemBean.Attach>) : PagerAdapter() {
        /**
         * Page cache keyed by position. Entries are added in instantiateItem and never removed
         * here, so a page keeps its loaded image or video state when it comes back.
         */
        val views = HashMap<Int, View>()
        /**
         * Gets one controller for each tap on a video's play icon; nothing here removes them.
         */
        private val controllers = arrayListOf<MediaController>()

        /**
         * 隐藏控制器
         */
        fun hideController() {
            controllers.forEach {
                it.hide()
            }
        }

        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            // Each page view is also the key object returned by instantiateItem.
            return view == `object`
        }

        override fun getCount(): Int {
            return attachList.size
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            // 0 marks a page that has not been created yet
            var view: Any = views[position] ?: 0
            // This is true only when the map had no view for this position.
            if (view == 0) {
                val attach = attachList[position]
                // Type 1 (image) and type 2 (video) build a preview page. Any other type gets an
                // empty page.
                when (attach.type) {
                    1 -> {
                        val itemView = LayoutInflater.from(context).inflate(R.layout.item_preview_image, container, false)
                        view = itemView
                        ImageLoader.with(context).load(attach.url)
                                .listener(object : RequestListener<Drawable> {
                                    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
                                        itemView.findViewById<ProgressBar>(R.id.pb_loading).visibility = View.GONE
                                        // Returning false lets Glide continue with its normal
                                        // handling of the target; the listener only hides the
                                        // spinner.
                                        return false
                                    }

                                    override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                                        itemView.findViewById<ProgressBar>(R.id.pb_loading).visibility = View.GONE
                                        return false
                                    }
                                })
                                .override(1600, 1600)
                                .into(itemView.findViewById<PhotoView>(R.id.ivAlbum))
                        views[position] = itemView
                    }
                    2 -> {
                        val itemView = LayoutInflater.from(context).inflate(R.layout.ui_play_video, container, false)
                        view = itemView
                        Glide.with(context).load(attach.cover).into(itemView.findViewById<FixRatioImageView>(R.id.iv_video_cover))
                        // The video is set up only when play is tapped, so swiping past a video
                        // page loads only its cover.
                        itemView.findViewById<ImageView>(R.id.iv_play_icon).setOnClickListener {
                            (context as BaseActivity).showProgressDialog("加载视频中…")
                            itemView.findViewById<VideoView>(R.id.videoView).setVideoPath(attach.url)
                            val mediaController = MediaController(context)
                            // Registered here so that hideController can reach it during page
                            // scrolls.
                            controllers.add(mediaController)
                            itemView.findViewById<VideoView>(R.id.videoView).setMediaController(mediaController)
                            mediaController.setAnchorView(itemView.findViewById<FrameLayout>(R.id.fl_container))
                            itemView.findViewById<VideoView>(R.id.videoView).requestFocus()
                            itemView.findViewById<VideoView>(R.id.videoView).setOnErrorListener { _, _, _ ->
                                (context as BaseActivity).dismissProgressDialog()
                                false
                            }
                            // When the video is prepared, the cover and play icon are hidden so
                            // that the VideoView underneath shows, and then playback starts.
                            itemView.findViewById<VideoView>(R.id.videoView).setOnPreparedListener {
                                (context as BaseActivity).dismissProgressDialog()
                                itemView.findViewById<FixRatioImageView>(R.id.iv_video_cover).visibility = View.GONE
                                itemView.findViewById<ImageView>(R.id.iv_play_icon).visibility = View.GONE
                                itemView.findViewById<VideoView>(R.id.videoView).start()
                            }
                        }
                        views[position] = itemView
                    }
                    else -> {
                        // A blank View keeps the page count equal to the list size even for
                        // unknown types.
                        val itemView = View(context)
                        view = itemView
                        views[position] = itemView
                    }
                }
            }
            // A cached view is added to the container again after an earlier destroyItem removed
            // it.
            container.addView(view as View)
            return view
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            // The view leaves the container but stays in the views map, so instantiateItem can
            // reuse it.
            container.removeView(`object` as View)
        }
    }
}

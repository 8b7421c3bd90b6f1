/*
 * Shows up to three discussion attachments as thumbnails inside an inflated layout. bindAttaches
 * keeps only the attachments whose type is 1 or 2. It then picks a layout by how many are left:
 * one large FixRatioImageView, two square slots, or three square slots, and it hides the image row
 * when none remain. In each slot, a type 2 attachment shows its cover with a play icon and a click
 * handler that opens PlayVideoActivity with that attachment's url. Any other attachment shows its
 * url image with no click. The view-lookup cache at the end is separate state that bindAttaches
 * does not read.
 */
package com.welreno.zj.android.view

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.annotation.RequiresApi
import com.welreno.zj.android.R
import com.welreno.zj.android.activity.discuss.PlayVideoActivity
import com.welreno.zj.android.bean.DiscussItemBean
import op.DelegateFactory
import imageloader.ImageLoader

class DiscussImageGridView : LinearLayout {
    /**
     * Holds what View.inflate returns. Because this layout is passed as the root, that is this
     * view itself, so lookups through it search the inflated children. Each constructor assigns it
     * because there is no shared init block.
     */
    var view: View by DelegateFactory.create<View>()

    constructor(context: Context) : super(context) {
        view = View.inflate(context, R.layout.ui_discuss_image_gridview, this)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        view = View.inflate(context, R.layout.ui_discuss_image_gridview, this)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        view = View.inflate(context, R.layout.ui_discuss_image_gridview, this)
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int)
            : super(context, attrs, defStyleAttr, defStyleRes) {
        view = View.inflate(context, R.layout.ui_discuss_image_gridview, this)
    }

    /**
     * Can be called again on the same instance. For that reason every branch sets the visibility
     * of each container it relies on, and each image branch clears any click handler left from an
     * earlier bind. Example: types [1, 3, 2, 2, 1] filter to [1, 2, 2, 1]. The size is 4, so it
     * goes to the else branch, which shows image, video, video in the three slots and drops the
     * fourth.
     */
    fun bindAttaches(attaches: List<DiscussItemBean.Attach>) {
        // A new list, so the caller's list is only read, and the indexes 0 to 2 used below refer
        // to filtered positions.
        val realAttaches = mutableListOf<DiscussItemBean.Attach>()
        attaches.forEach {
            // only attachment types 1 and 2 are shown; type 2 is a video
            if (it.type in 1 until 3) {
                realAttaches.add(it)
            }
        }

        // The branch depends only on the filtered count. Sizes above 3 share the three-slot
        // branch, which reads indexes 0 to 2 only.
        when (realAttaches.size) {
            // Hides only the outer row and the spacer. The slot frames and their click handlers
            // are left as the last bind set them.
            0 -> {
                view.findViewById<LinearLayout>(R.id.ll_images).visibility = View.GONE
                view.findViewById<View>(R.id.view_space).visibility = View.GONE
            }
            // A single attachment uses the large fl_only_one frame and hides the three square
            // slots.
            1 -> {
                view.findViewById<FrameLayout>(R.id.fl_only_one).visibility = View.VISIBLE
                view.findViewById<FrameLayout>(R.id.fl_first).visibility = View.GONE
                view.findViewById<FrameLayout>(R.id.fl_second).visibility = View.GONE
                view.findViewById<FrameLayout>(R.id.fl_third).visibility = View.GONE
                view.findViewById<LinearLayout>(R.id.ll_images).visibility = View.VISIBLE
                view.findViewById<View>(R.id.view_space).visibility = View.VISIBLE
                // A video shows its cover, fitted by fitCenter on a black background. The click
                // plays the attachment's url, not the cover.
                if (realAttaches[0].type == 2) {
                    view.findViewById<ImageView>(R.id.iv_play_only_one).visibility = View.VISIBLE
                    view.findViewById<FixRatioImageView>(R.id.iv_only_one).setBackgroundColor(Color.BLACK)
                    ImageLoader.with(context)
                            .load(realAttaches[0].cover)
                            .fitCenter()
                            .into(view.findViewById<FixRatioImageView>(R.id.iv_only_one))
                    // The lambda captures this bind's realAttaches. A later bind either replaces
                    // this handler or clears it, so the old list is not played again.
                    view.findViewById<FixRatioImageView>(R.id.iv_only_one).setOnClickListener { this.playOnlyOneVideo(realAttaches, it) }
                } else {
                    view.findViewById<ImageView>(R.id.iv_play_only_one).visibility = View.INVISIBLE
                    // Images get the f5f5f5 color resource as background instead of black. This
                    // undoes the video styling if this view was bound to a video before.
                    view.findViewById<FixRatioImageView>(R.id.iv_only_one).setBackgroundResource(R.color.f5f5f5)
                    // setOnClickListener(null) alone leaves the view clickable, so isClickable is
                    // set to false afterward to stop it taking taps.
                    view.findViewById<FixRatioImageView>(R.id.iv_only_one).run { setOnClickListener(null); isClickable = false }
                    // Images fill the frame with centerCrop and show the default_img placeholder
                    // until loaded.
                    ImageLoader.with(context)
                            .load(realAttaches[0].url)
                            .centerCrop()
                            .placeholder(R.mipmap.default_img)
                            .into(view.findViewById<FixRatioImageView>(R.id.iv_only_one))
                }
            }
            // Two attachments use the first and second square slots and hide the third slot and
            // the large frame.
            2 -> {
                view.findViewById<FrameLayout>(R.id.fl_only_one).visibility = View.GONE
                view.findViewById<FrameLayout>(R.id.fl_first).visibility = View.VISIBLE
                view.findViewById<FrameLayout>(R.id.fl_second).visibility = View.VISIBLE
                view.findViewById<FrameLayout>(R.id.fl_third).visibility = View.GONE
                view.findViewById<LinearLayout>(R.id.ll_images).visibility = View.VISIBLE
                view.findViewById<View>(R.id.view_space).visibility = View.VISIBLE
                // Each slot follows the same pattern. A video loads its cover with a placeholder
                // and a visible play icon, and an image loads its url. Neither sets a background,
                // unlike the single-attachment case.
                if (realAttaches[0].type == 2) {
                    view.findViewById<ImageView>(R.id.iv_play_first).visibility = View.VISIBLE
                    ImageLoader.with(context)
                            .load(realAttaches[0].cover)
                            .placeholder(R.mipmap.default_img)
                            .into(view.findViewById<SquareImageView>(R.id.iv_first))
                    // Clicks on the first slot play index 0 of this bind's filtered list.
                    view.findViewById<SquareImageView>(R.id.iv_first).setOnClickListener { this.playTwoFirstVideo(realAttaches, it) }
                } else {
                    view.findViewById<ImageView>(R.id.iv_play_first).visibility = View.INVISIBLE
                    view.findViewById<SquareImageView>(R.id.iv_first).run { setOnClickListener(null); isClickable = false }
                    ImageLoader.with(context)
                            .load(realAttaches[0].url)
                            .placeholder(R.mipmap.default_img)
                            .into(view.findViewById<SquareImageView>(R.id.iv_first))
                }
                // The second slot checks its own type, so a video and an image can sit side by
                // side.
                if (realAttaches[1].type == 2) {
                    view.findViewById<ImageView>(R.id.iv_play_second).visibility = View.VISIBLE
                    ImageLoader.with(context)
                            .load(realAttaches[1].cover)
                            .placeholder(R.mipmap.default_img)
                            .into(view.findViewById<SquareImageView>(R.id.iv_second))
                    // Clicks on the second slot play index 1.
                    view.findViewById<SquareImageView>(R.id.iv_second).setOnClickListener { this.playTwoSecondVideo(realAttaches, it) }
                } else {
                    view.findViewById<ImageView>(R.id.iv_play_second).visibility = View.INVISIBLE
                    view.findViewById<SquareImageView>(R.id.iv_second).run { setOnClickListener(null); isClickable = false }
                    ImageLoader.with(context)
                            .load(realAttaches[1].url)
                            .placeholder(R.mipmap.default_img)
                            .into(view.findViewById<SquareImageView>(R.id.iv_second))
                }
            }
            else -> {
                // Three or more attachments show all three square slots. Attachments past index 2
                // are not shown.
                view.findViewById<FrameLayout>(R.id.fl_only_one).visibility = View.GONE
                view.findViewById<FrameLayout>(R.id.fl_first).visibility = View.VISIBLE
                view.findViewById<FrameLayout>(R.id.fl_second).visibility = View.VISIBLE
                view.findViewById<FrameLayout>(R.id.fl_third).visibility = View.VISIBLE
                view.findViewById<LinearLayout>(R.id.ll_images).visibility = View.VISIBLE
                view.findViewById<View>(R.id.view_space).visibility = View.VISIBLE
                if (realAttaches[0].type == 2) {
                    view.findViewById<ImageView>(R.id.iv_play_first).visibility = View.VISIBLE
                    ImageLoader.with(context)
                            .load(realAttaches[0].cover)
                            .placeholder(R.mipmap.default_img)
                            .into(view.findViewById<SquareImageView>(R.id.iv_first))
                    view.findViewById<SquareImageView>(R.id.iv_first).setOnClickListener { this.playThreeFirstVideo(realAttaches, it) }
                } else {
                    view.findViewById<ImageView>(R.id.iv_play_first).visibility = View.INVISIBLE
                    view.findViewById<SquareImageView>(R.id.iv_first).run { setOnClickListener(null); isClickable = false }
                    ImageLoader.with(context)
                            .load(realAttaches[0].url)
                            .placeholder(R.mipmap.default_img)
                            .into(view.findViewById<SquareImageView>(R.id.iv_first))
                }
                if (realAttaches[1].type == 2) {
                    view.findViewById<ImageView>(R.id.iv_play_second).visibility = View.VISIBLE
                    ImageLoader.with(context)
                            .load(realAttaches[1].cover)
                            .placeholder(R.mipmap.default_img)
                            .into(view.findViewById<SquareImageView>(R.id.iv_second))
                    view.findViewById<SquareImageView>(R.id.iv_second).setOnClickListener { this.playThreeSecondVideo(realAttaches, it) }
                } else {
                    view.findViewById<ImageView>(R.id.iv_play_second).visibility = View.INVISIBLE
                    view.findViewById<SquareImageView>(R.id.iv_second).run { setOnClickListener(null); isClickable = false }
                    ImageLoader.with(context)
                            .load(realAttaches[1].url)
                            .placeholder(R.mipmap.default_img)
                            .into(view.findViewById<SquareImageView>(R.id.iv_second))
                }
                // The third slot is filled only here, since the other branches hide fl_third.
                if (realAttaches[2].type == 2) {
                    view.findViewById<ImageView>(R.id.iv_play_third).visibility = View.VISIBLE
                    ImageLoader.with(context)
                            .load(realAttaches[2].cover)
                            .placeholder(R.mipmap.default_img)
                            .into(view.findViewById<SquareImageView>(R.id.iv_third))
                    // Clicks on the third slot play index 2.
                    view.findViewById<SquareImageView>(R.id.iv_third).setOnClickListener { this.playThreeThirdVideo(realAttaches, it) }
                } else {
                    view.findViewById<ImageView>(R.id.iv_play_third).visibility = View.INVISIBLE
                    view.findViewById<SquareImageView>(R.id.iv_third).run { setOnClickListener(null); isClickable = false }
                    ImageLoader.with(context)
                            .load(realAttaches[2].url)
                            .placeholder(R.mipmap.default_img)
                            .into(view.findViewById<SquareImageView>(R.id.iv_third))
                }
            }
        }
    }

    /**
     * Each play handler builds an explicit Intent for PlayVideoActivity, puts the url at one fixed
     * index under VIDEO_URL, and starts it from this view's context. The handlers differ only in
     * that index: 0, 1 or 2.
     */
    private fun playOnlyOneVideo(attaches: MutableList<DiscussItemBean.Attach>, it: View) {
        val intent = Intent(context, PlayVideoActivity::class.java)
        intent.putExtra(PlayVideoActivity.VIDEO_URL, attaches[0].url)
        context.startActivity(intent)
    }

    private fun playTwoFirstVideo(attaches: MutableList<DiscussItemBean.Attach>, it: View) {
        val intent = Intent(context, PlayVideoActivity::class.java)
        intent.putExtra(PlayVideoActivity.VIDEO_URL, attaches[0].url)
        context.startActivity(intent)

    }

    /**
     * Reads index 1, so it is attached only when the filtered list has at least two entries.
     */
    private fun playTwoSecondVideo(attaches: MutableList<DiscussItemBean.Attach>, it: View) {
        val intent = Intent(context, PlayVideoActivity::class.java)
        intent.putExtra(PlayVideoActivity.VIDEO_URL, attaches[1].url)
        context.startActivity(intent)
    }

    private fun playThreeFirstVideo(attaches: MutableList<DiscussItemBean.Attach>, it: View) {
        val intent = Intent(context, PlayVideoActivity::class.java)
        intent.putExtra(PlayVideoActivity.VIDEO_URL, attaches[0].url)
        context.startActivity(intent)
    }

    private fun playThreeSecondVideo(attaches: MutableList<DiscussItemBean.Attach>, it: View) {
        val intent = Intent(context, PlayVideoActivity::class.java)
        intent.putExtra(PlayVideoActivity.VIDEO_URL, attaches[1].url)
        context.startActivity(intent)

    }

    /**
     * Reads index 2, so it is attached only in the three-slot branch, where the list has at least
     * three entries.
     */
    private fun playThreeThirdVideo(attaches: MutableList<DiscussItemBean.Attach>, it: View) {
        val intent = Intent(context, PlayVideoActivity::class.java)
        intent.putExtra(PlayVideoActivity.VIDEO_URL, attaches[2].url)
        context.startActivity(intent)
    }

    /**
     * Maps a view id to a found child. Only non-null lookups are stored.
     */
    private var viewCache: MutableMap<Int, View?> = mutableMapOf()
    /**
     * Empties the cache, so the next findViewCached call searches the hierarchy again.
     */
    fun clearViewCache() {
        viewCache.clear()
    }

    /**
     * Returns the cached view for an id, or else calls findViewById and caches a non-null result.
     * An id with no match is looked up again on every call and returns null.
     */
    fun findViewCached(id: Int): View? {
        var view = viewCache[id]
        if (view == null) {
            view = findViewById(id)
            if (view != null)
                viewCache.put(id, view)
        }
        return view
    }

}

/*
 * Supplies full-screen pages for an image preview pager, one per AlbumBean, each holding a
 * zoomable PhotoView and a loading spinner. Inflated pages are cached in views by position and
 * reused when the pager asks for that position again. destroyItem only detaches a page from the
 * container. Each page gets a shared-element transition name, and once its image loads or fails it
 * resumes the activity's postponed enter transition. Taps on the photo are passed to
 * onClickListener.
 */
package com.welreno.zj.android.album.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.viewpager.widget.PagerAdapter
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.github.chrisbanes.photoview.PhotoView
import com.welreno.zj.android.R
import com.welreno.zj.android.bean.AlbumBean
import imageloader.ImageLoader

/**
 * 预览图片ViewPager适配器
 */
class AlbumPreviewPagerAdapter(val context: Context, private val images: ArrayList<AlbumBean>) : PagerAdapter() {

    /**
     * Pages keyed by position; entries are added here and never removed.
     */
    var views = HashMap<Int, View>()
    /**
     * Receives the tapped view; while null, taps do nothing.
     */
    var onClickListener: View.OnClickListener? = null
    override fun getCount() = images.size

    /**
     * instantiateItem returns the page view itself as the key object, so this compares that view.
     */
    override fun isViewFromObject(view: View, `object`: Any): Boolean =  view == `object`

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        // The view stays in views for reuse.
        container.removeView(`object` as View)
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view:View
        // Reuse skips inflation, but the image is still loaded again below.
        val cachedView = views[position]
        if (cachedView != null)
            view = cachedView
        else {
            view = LayoutInflater.from(context).inflate( R.layout.item_preview_image, container, false)
            views[position] = view
        }
        container.addView(view)
        // For example, the third image gets "photo2", which the opening screen's shared element
        // must use to match.
        ViewCompat.setTransitionName(view.findViewById<PhotoView>(R.id.iv_album), "photo$position")
        // dontAnimate skips the fade-in, so the transition sees the final image.
        ImageLoader.with(context).load(images[position].url).dontAnimate().listener(object:
            RequestListener<Drawable> {
            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Drawable>?,
                isFirstResource: Boolean
            ): Boolean {
                // context must be an AppCompatActivity or the cast throws. The transition is
                // started even on failure so the screen does not stay waiting.
                view.findViewById<ProgressBar>(R.id.pb_loading).visibility = View.GONE
                (context as AppCompatActivity).supportStartPostponedEnterTransition()
                return false
            }

            override fun onResourceReady(
                resource: Drawable?, model: Any?,
                target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean
            ): Boolean {
                view.findViewById<ProgressBar>(R.id.pb_loading).visibility = View.GONE
                // Waits for the next pre-draw so the transition starts after the image is laid
                // out. The listener removes itself so it runs once.
                view.findViewById<PhotoView>(R.id.iv_album).viewTreeObserver
                    .addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
                        override fun onPreDraw(): Boolean {
                            view.findViewById<PhotoView>(R.id.iv_album).viewTreeObserver.removeOnPreDrawListener(this)
                            (context as AppCompatActivity).supportStartPostponedEnterTransition()
                            return false
                        }
                    })
                // false lets Glide put the drawable into the PhotoView as usual.
                return false
            }
        }).into(view.findViewById<PhotoView>(R.id.iv_album))


        // PhotoView consumes touches, so taps arrive through its photo-tap listener. The tap
        // coordinates are not used.
        view.findViewById<PhotoView>(R.id.iv_album).setOnPhotoTapListener { v,x,y ->
            onClickListener?.onClick(v)
        }
        return view
    }

}

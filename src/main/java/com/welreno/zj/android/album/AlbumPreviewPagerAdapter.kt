/*
 * Supplies one TouchImageView per image path to a ViewPager. Every view is created, and its Glide
 * load started, in the constructor. So views[i] exists for each page, and the activity can reach
 * any of them. instantiateItem and destroyItem only attach and detach these same views.
 */
package com.welreno.zj.android.album

import android.content.Context
import android.graphics.Bitmap
import android.support.v4.view.PagerAdapter
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.animation.GlideAnimation
import com.bumptech.glide.request.target.SimpleTarget

class AlbumPreviewPagerAdapter(val context: Context, val images: ArrayList<String>) : PagerAdapter() {

    var views = ArrayList<TouchImageView>()

    /**
     * Each page's key is the view itself, because instantiateItem returns the view.
     */
    override fun isViewFromObject(view: View?, obj: Any?) = view == obj

    override fun getCount(): Int = images.size

    init {
        images.forEach {
            val imageView = TouchImageView(context)
            imageView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            imageView.scaleType = ImageView.ScaleType.FIT_CENTER
            // Decodes to at most 1600x1600. The bitmap is set whenever it arrives, which may be
            // after the view is on screen.
            Glide.with(context).load(it).asBitmap().override(1600, 1600).into(object : SimpleTarget<Bitmap> (){
                override fun onResourceReady(resource: Bitmap?, glideAnimation: GlideAnimation<in Bitmap>?) {
                    imageView.setImageBitmap(resource)
                }
            })
            views.add(imageView)
        }
    }
    override fun instantiateItem(container: ViewGroup?, position: Int): Any {
        val view = views[position]
        container?.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup?, position: Int, obj: Any?) {
        // The view stays in views, so the same instance is reattached when the page returns.
        container?.removeView(obj as View)
    }
}

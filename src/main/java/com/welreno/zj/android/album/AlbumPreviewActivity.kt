/*
 * Shows album images full screen. It reads a list of image paths and a start index from the intent
 * and pages through them with AlbumPreviewPagerAdapter. It keeps an "n/total" label in step with
 * the selected page.
 */
package com.welreno.zj.android.album

import android.os.Bundle
import android.support.v4.view.ViewPager

import com.welreno.zj.android.Base.BaseActivity
import com.welreno.zj.android.R

import kotlinx.android.synthetic.main.activity_album_preview.*

class AlbumPreviewActivity : BaseActivity() {

    var images: ArrayList<String>? = null
    var currentIndex = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_album_preview)

        init()
    }

    private fun init() {
        titleBar.setDivideBg(R.color.black)
        images = intent.getStringArrayListExtra(EXTRA_IMAGES)
        currentIndex = intent.getIntExtra(EXTRA_CURRENT_INDEX, 0)

        // If the extra is missing, the adapter gets an empty list.
        viewPager.adapter = AlbumPreviewPagerAdapter(this, images ?: ArrayList())
        viewPager.currentItem = currentIndex
        // The label is 1-based: index 2 of 5 images shows "3/5".
        tvIndicator.text = "${currentIndex + 1}/${images?.size}"

        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            // This fires repeatedly during a swipe. It relies on the adapter having built a view
            // for every position.
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                val adapter = viewPager.adapter as AlbumPreviewPagerAdapter
                val view = adapter.views[position]

                view.resetZoom()
            }

            override fun onPageSelected(position: Int) {
                changeLabel(position)
            }
        })
    }

    private fun changeLabel(index: Int) {
        tvIndicator.text = "${index + 1}/${images?.size}"
    }

    companion object {
        /**
         * Callers must put the image list and start index under these keys.
         */
        val EXTRA_IMAGES = "images"
        val EXTRA_CURRENT_INDEX = "current_index"
    }
}

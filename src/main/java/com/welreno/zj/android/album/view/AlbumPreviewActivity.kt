/*
 * Shows a swipeable gallery of the AlbumBean items passed in the launching Intent, with a
 * "page/total" counter in the title bar and the current item's description below. Tapping a page
 * slides both bars out or back in. The title bar's right action opens a text dialog whose result
 * goes to AlbumPreviewPresenter, and onDescChanged, when called, updates the item in memory and
 * records it. On back it returns the edited items and the exit position, and remaps the
 * shared-element return transition when the user paged away from the start. currentIndex is the
 * state that paging, editing and exit all read.
 */
package com.welreno.zj.android.album.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.Window
import android.widget.TextView
import androidx.core.app.SharedElementCallback
import androidx.core.view.ViewCompat
import androidx.viewpager.widget.ViewPager
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import com.github.chrisbanes.photoview.PhotoView
import com.welreno.zj.android.R
import com.welreno.zj.android.album.adapter.AlbumPreviewPagerAdapter
import com.welreno.zj.android.base.BaseActivity
import com.welreno.zj.android.bean.AlbumBean
import com.welreno.zj.android.dialogfragment.EditTextDialogFragment
import com.welreno.zj.android.utils.ToastUtils2
import com.welreno.zj.android.view.TitleBar
import app.album.AlbumPreviewPresenter
import kotlin.properties.Delegates

class AlbumPreviewActivity: BaseActivity(), DescChangeListener, EditTextDialogFragment.OnEditDoneListener {

    companion object {
        val EXTRA_IMAGES = "images"
        val EXTRA_CURRENT_INDEX = "current_index"
        val TAG = "AlbumPreviewActivity"
    }
    private var images: ArrayList<AlbumBean>? = null
    var currentIndex = 0
    private var enterPosition = 0
    /**
     * Items whose description changed, returned as "edited_albums"; an item edited twice is added
     * twice, since add does not check for duplicates.
     */
    private val editedImages = ArrayList<AlbumBean>()

    private var present: AlbumPreviewPresenter by Delegates.notNull()
    private var adapter: AlbumPreviewPagerAdapter by Delegates.notNull()
    /**
     * Decides which pair of slide animations toggleTitleBar plays next; starts true because the
     * bars are shown on entry.
     */
    private var isTitleBarVisible = true

    override fun onCreate(savedInstanceState: Bundle?) {
        // Content transitions must be requested before setContentView adds the layout; the enter
        // transition is then postponed, so it is held until the matching start call is made.
        super.onCreate(savedInstanceState)
        //开启切换效果
        window.requestFeature(Window.FEATURE_CONTENT_TRANSITIONS)
        //加载布局
        setContentView(R.layout.activity_album_preview)
        //延迟共享动画
        supportPostponeEnterTransition()
        //初始化
        init()
    }

    private fun init() {
        //presenter 初始化
        present = AlbumPreviewPresenter(this)

        //设置编辑按钮监听
        findViewById<TitleBar>(R.id.titleBar).setOnRightTextClick { view, checked ->
            editDesc()
        }

        findViewById<TitleBar>(R.id.titleBar).setOnLeftTextClick { view, checked ->
            onBackPressed()
        }

        //获取图片列表
        images = intent.getParcelableArrayListExtra(EXTRA_IMAGES)
        //获取当前item 并设置位置
        currentIndex = intent.getIntExtra(EXTRA_CURRENT_INDEX, 0)
        // Kept unchanged after this, so onBackPressed can tell whether the user swiped away from
        // the opening page.
        enterPosition = intent.getIntExtra(EXTRA_CURRENT_INDEX, 0)

        //绑定View
        adapter = AlbumPreviewPagerAdapter(this, images ?: arrayListOf())
        adapter.onClickListener = { toggleTitleBar() }
        findViewById<ViewPager>(R.id.viewPager).adapter = adapter
        // The page change listener is added only after this, so setting the start page fires no
        // onPageSelected; updateView is therefore called by hand.
        findViewById<ViewPager>(R.id.viewPager).currentItem = currentIndex

        updateView()


        findViewById<ViewPager>(R.id.viewPager).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                //在调整页面的时候缩放到默认大小
                val adapter = findViewById<ViewPager>(R.id.viewPager).adapter as AlbumPreviewPagerAdapter
                // views may have no entry for a page, hence the safe calls; zoom on the page at
                // the scroll position is reset to 1 on every scroll callback.
                val imageView = adapter.views[position]?.findViewById<PhotoView>(R.id.ivAlbum)
                imageView?.setScale(1f)

            }

            override fun onPageSelected(position: Int) {
                // Swiping from page 0 to page 1 of 5 sets currentIndex to 1, and the title becomes
                // "2/5".
                currentIndex = position
                updateView()
            }

        })
    }



    private fun editDesc() {

        // Null when there is no list; the dialog opens prefilled with this text and accepts at
        // most 20 characters.
        val desc = images?.get(currentIndex)?.desc

        val fragment = EditTextDialogFragment.newInstance("图片标题", desc)
        fragment.setMaxLength(20)
        fragment.show(supportFragmentManager, TAG)
    }

    /**
     * Bar slides up and description slides down, each over 400 ms; the flag flips at once, not
     * when the animation ends.
     */
    private fun toggleTitleBar() {
        if (isTitleBarVisible) {
            YoYo.with(Techniques.SlideOutUp)
                    .duration(400)
                    .playOn(findViewById<TitleBar>(R.id.titleBar))
            YoYo.with(Techniques.SlideOutDown)
                    .duration(400)
                    .playOn(findViewById<TextView>(R.id.tv_desc))
            isTitleBarVisible = false
        } else {
            YoYo.with(Techniques.SlideInDown)
                    .duration(400)
                    .playOn(findViewById<TitleBar>(R.id.titleBar))
            YoYo.with(Techniques.SlideInUp)
                    .duration(400)
                    .playOn(findViewById<TextView>(R.id.tv_desc))
            isTitleBarVisible = true
        }
    }

    private fun updateView() {
        // With currentIndex 2 and 5 images the title reads "3/5".
        findViewById<TitleBar>(R.id.titleBar).setTitle("${currentIndex + 1}" + "/" + "${images?.size}")
        val textView = findViewById<TextView>(R.id.tv_desc)

        images?.let {
            textView.text = it[currentIndex]?.desc
        }
        //没有内容时隐藏描述
        if (TextUtils.isEmpty(textView.text.toString())) {
            // INVISIBLE rather than GONE keeps the description's layout space.
            textView.visibility = View.INVISIBLE
        } else {
            textView.visibility = View.VISIBLE
        }
    }

    override fun onBackPressed() {
        //共享返回回调
        val intent = Intent()
        // The extra is left out entirely when nothing was edited.
        if (editedImages.size > 0) {
            intent.putParcelableArrayListExtra("edited_albums",editedImages)
        }
        intent.putExtra("exit_pos",currentIndex)
        // With the position unchanged, the default shared-element mapping is used.
        if (enterPosition != currentIndex) {
            //被切换过初始化位置
            val imageView = adapter.views[currentIndex]!!.findViewById<PhotoView>(R.id.ivAlbum)
            setEnterSharedElementCallback(imageView)
        }
        // The result is set before finishing so the caller receives it with the return transition.
        setResult(Activity.RESULT_OK, intent)
        supportFinishAfterTransition()

    }

    private fun setEnterSharedElementCallback(view: View) {
        setEnterSharedElementCallback(object : SharedElementCallback() {
            // Replaces whatever mapping exists with just this view under its own transition name;
            // with no transition name the map stays empty and no shared element animates.
            override fun onMapSharedElements(names: MutableList<String>?, sharedElements: MutableMap<String, View>?) {
                names?.clear()
                sharedElements?.clear()

                val transitionName = ViewCompat.getTransitionName(view)
                if (transitionName != null) {
                    names?.add(transitionName)
                    sharedElements?.put(transitionName, view)
                }

            }
        })

    }

    /**
     * Changes the bean in place, records it for the result, then updateView reapplies the text and
     * visibility.
     */
    override fun onDescChanged(desc: String?) {
        ToastUtils2.showShortToast(this,"修改成功")
        //加入更改list
        images?.get(currentIndex)?.let {
            it.desc = desc
            editedImages.add(it)
        }

        //更新界面
        findViewById<TextView>(R.id.tv_desc).text = desc
        updateView()
    }

    /**
     * Only sends the item id and new text to the presenter; the screen changes later, in
     * onDescChanged.
     */
    override fun onEditDone(text: String?) {
        //提交描述修改
        images?.get(currentIndex)?.let {
            present.saveDescription(it.id,text)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

}

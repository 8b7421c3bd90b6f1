/*
 * The URL list from the intent feeds a ViewPager whose pages are PhotoViews filled by ImageLoader,
 * and a counter text follows the selected page. The save button downloads the current picture on a
 * new thread through ImageDownloadTask and reports the outcome with a toast on the UI thread. The
 * images list is read once in onCreate and shared by the adapter, the counter and save.
 */
package com.welreno.zj.android.activity.previewBigPhoto;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.github.chrisbanes.photoview.PhotoView;
import com.welreno.zj.android.base.BaseActivity;
import com.welreno.zj.android.databinding.ActivityBrowsePicturesBinding;
import com.welreno.zj.android.utils.ToastUtils2;

import java.io.File;
import java.util.ArrayList;

import imageloader.ImageLoader;

/**
 * The pictures of a trend, one page each ("allTrendImages"), opened at "position". With "type"
 * "save" the shown picture can be saved to the album.
 */
public class BrowsePicturesActivity2 extends BaseActivity {
    private ActivityBrowsePicturesBinding binding;
    private ArrayList<String> images;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityBrowsePicturesBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        images = getIntent().getStringArrayListExtra("allTrendImages");
        // A missing extra becomes an empty list, so getCount, the counter and save never see null.
        if (images == null) images = new ArrayList<>();
        int position = getIntent().getIntExtra("position", 0);
        // The save button shows only when type equals "save" exactly; a null or any other type
        // hides it.
        binding.browsePicturesSaveTv.setVisibility("save".equals(getIntent().getStringExtra("type")) ? View.VISIBLE : View.GONE);
        binding.browsePicturesVp.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // Each page object is the PhotoView itself, as returned from instantiateItem, so
                // identity comparison is enough.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int i) {
                PhotoView photoView = new PhotoView(container.getContext());
                ImageLoader.with(container.getContext()).load(images.get(i)).into(photoView);
                // The page must be attached here; ViewPager only keeps the returned object and
                // relies on destroyItem to detach it.
                container.addView(photoView);
                return photoView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int i, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        binding.browsePicturesVp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
                showNumber(i);
            }
        });
        binding.browsePicturesVp.setCurrentItem(position, false);
        // The counter is set directly for the starting page; for example, position 2 of 5 pictures
        // shows "3/5".
        showNumber(position);
        binding.browsePicturesBackIv.setOnClickListener(v -> finish());
        binding.browsePicturesSaveTv.setOnClickListener(v -> save());
    }

    private void showNumber(int i) {
        // The counter is 1-based: index 0 of 4 reads "1/4".
        binding.browsePicturesNumTv.setText((i + 1) + "/" + images.size());
    }

    private void save() {
        // With no pictures there is no current item, and getCurrentItem would index an empty list.
        if (images.isEmpty()) return;
        String url = images.get(binding.browsePicturesVp.getCurrentItem());
        // The download runs on its own thread; runOnUiThread puts each toast on the main thread
        // whatever thread the callback comes from.
        new Thread(new ImageDownloadTask(getApplicationContext(), url, new ImageDownloadTask.DownloadCallback() {
            @Override
            public void onFail() {
                runOnUiThread(() -> ToastUtils2.showShortToast(BrowsePicturesActivity2.this, "保存失败"));
            }

            @Override
            public void onSaved(File f) {
            }

            @Override
            public void onLoaded(Bitmap b) {
                runOnUiThread(() -> ToastUtils2.showShortToast(BrowsePicturesActivity2.this, "已保存到相册"));
            }
        })).start();
    }
}

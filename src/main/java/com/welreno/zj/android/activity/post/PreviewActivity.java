/*
 * Shows a swipeable pager of images whose paths arrive in the intent, with a "current/length"
 * counter and an optional delete action. parseIntent inflates one page view per path up front into
 * pageViews, which the adapter reads directly. A delete removes an entry and relies on
 * POSITION_NONE so the pager rebuilds its pages. Each deletion is announced on EventBus as a
 * CountEvent carrying the 1-based index of the image.
 */
package com.welreno.zj.android.activity.post;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.welreno.zj.android.R;
import com.welreno.zj.android.base.BaseActivity;
import com.welreno.zj.android.view.TitleBar;

import de.greenrobot.event.EventBus;

import app.event4.CountEvent;

import java.util.ArrayList;

/**
 * 图片预览页
 */
public class PreviewActivity extends BaseActivity {
    /**
     * Counter text, for example "2/5" on the second of five images.
     */
    private static final String TEXT_BASE = "%d/%d";

    public static final String PATHS = "paths";
    public static final String CURRENT = "current";
    public static final String LENGTH = "length";
    public static final String SHOW_DELETE = "show_delete";

    @BindView(R.id.preview_tb)
    public TitleBar preview_tb;
    @BindView(R.id.preview_tv)
    public TextView preview_tv;
    @BindView(R.id.preview_vp)
    public ViewPager preview_vp;

    private int length;
    /**
     * current is 1-based while pager positions are 0-based, hence the -1 and +1 conversions.
     */
    private int current = 1;
    private boolean showDelete;
    private ArrayList<CharSequence> paths;
    private ArrayList<View> pageViews = new ArrayList<>();
    private PreviewPageAdapter mAdapter;

    public void init() {
        parseIntent();
        mAdapter = new PreviewPageAdapter(pageViews);
        preview_vp.setAdapter(mAdapter);
        // Passing false opens directly on the requested page, with no scroll animation.
        preview_vp.setCurrentItem(current - 1, false);

        setListener();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview);

        ButterKnife.bind(this);
        init();
    }

    private void setListener() {
        if (showDelete) {
            preview_tb.setOnRightTextClick((textView, isSetText) -> {
                // Deleting the only image posts CountEvent(1) and closes the screen.
                if (length == 1) {
                    EventBus.getDefault().post(new CountEvent(1));
                    finish();
                } else {
                    // For example, with 3 images showing the 2nd, this posts CountEvent(2),
                    // removes pageViews index 1 and leaves length at 2.
                    EventBus.getDefault().post(new CountEvent(current));
                    preview_vp.removeView(pageViews.get(current - 1));
                    pageViews.remove(current - 1);
                    mAdapter.notifyDataSetChanged();
                    length--;
                    setTvText();
                }
            });
        } else {
            // When deletion is not allowed, the title bar's right-hand text is cleared.
            preview_tb.setmRightText("");
        }

        preview_vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                current = i + 1;
                setTvText();
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    private void parseIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            // Length defaults to 0, which builds no pages. Only the first length paths are read,
            // so the paths extra must hold at least that many entries. showDelete defaults to
            // true.
            length = intent.getIntExtra(LENGTH, 0);
            current = intent.getIntExtra(CURRENT, 1);

            showDelete = intent.getBooleanExtra(SHOW_DELETE, true);

            paths = intent.getCharSequenceArrayListExtra(PATHS);
            for (int i = 0; i < length; i++) {
                View inflate = LayoutInflater.from(this).inflate(R.layout.ui_preview_view, null, false);
                ImageView view = (ImageView)inflate.findViewById(R.id.iv_previcw);
                // Paths not starting with "http" are set as a local URI directly on the ImageView,
                // and all others are loaded through Glide.
                if (!((String) paths.get(i)).startsWith("http")) {
                    view.setImageURI(Uri.parse((String) paths.get(i)));
                } else {
                    Glide.with(mContext).load(paths.get(i)).into(view);
                }
                pageViews.add(inflate);
            }
            setTvText();
        }
    }

    private void setTvText() {
        preview_tv.setText(String.format(TEXT_BASE, current, length));
    }

    public class PreviewPageAdapter extends PagerAdapter{
        private ArrayList<View> list;

        public PreviewPageAdapter(ArrayList<View> list) {
            this.list = list;
        }
        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager discard and re-create every page on
            // notifyDataSetChanged, which keeps pages aligned after a deletion shifts positions.
            return POSITION_NONE;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Reads the outer pageViews field rather than list. The two refer to the same list
            // here.
            View mView = pageViews.get(position);
            container.addView(mView);
            return mView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View)object);
        }
    }
}

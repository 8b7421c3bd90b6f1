// Stand-in for BigImageViewPager (not served): collects the images, the start index and options, then opens the
// pager screen.
package cc.shinichi.library;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import cc.shinichi.library.view.ImagePreviewActivity;

public class ImagePreview {
    private static final ImagePreview INSTANCE = new ImagePreview();

    private Context context;
    private final ArrayList<String> imageList = new ArrayList<>();
    private int index;
    private boolean showDownButton = true;

    public static ImagePreview getInstance() {
        return INSTANCE;
    }

    public ImagePreview setContext(Context context) {
        this.context = context;
        return this;
    }

    public ImagePreview setIndex(int index) {
        this.index = index;
        return this;
    }

    public ImagePreview setImageList(List<String> imageList) {
        this.imageList.clear();
        this.imageList.addAll(imageList);
        return this;
    }

    /**
     * The flag is stored, but start() never passes it on, so no download button ever appears; the
     * library's preview shows one when this is true.
     */
    public ImagePreview setShowDownButton(boolean showDownButton) {
        this.showDownButton = showDownButton;
        return this;
    }

    /** Opens the pager on the images set; nothing happens without a context or images. */
    public void start() {
        if (context == null || imageList.isEmpty()) return;
        Intent intent = new Intent(context, ImagePreviewActivity.class)
                .putStringArrayListExtra(ImagePreviewActivity.EXTRA_IMAGES, new ArrayList<>(imageList))
                .putExtra(ImagePreviewActivity.EXTRA_INDEX, index);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        context = null;
    }
}

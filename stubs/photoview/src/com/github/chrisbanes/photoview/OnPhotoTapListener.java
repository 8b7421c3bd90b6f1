// Stand-in for chrisbanes PhotoView (not served): a tap on the photo, x and y as fractions of the view.
package com.github.chrisbanes.photoview;

import android.widget.ImageView;

public interface OnPhotoTapListener {
    void onPhotoTap(ImageView view, float x, float y);
}

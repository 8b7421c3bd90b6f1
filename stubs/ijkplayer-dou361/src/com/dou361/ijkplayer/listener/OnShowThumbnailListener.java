// Stand-in for the dou361 ijkplayer wrapper (not served; native ijkplayer): lets the app fill the thumbnail.
package com.dou361.ijkplayer.listener;

import android.widget.ImageView;

public interface OnShowThumbnailListener {
    void onShowThumbnail(ImageView ivThumbnail);
}

// Stand-in for the Umeng share SDK (not served; needs the WeChat/QQ apps and vendor servers): keeps the
// media, platform and listener; sharing (directly or from the board) reports the "app not installed"
// error to the listener on the main thread and never reports success.
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.BaseMediaObject;
import com.umeng.socialize.shareboard.ShareBoardConfig;

public class ShareAction {
    private final Activity activity;
    private BaseMediaObject media;
    private SHARE_MEDIA platform;
    private SHARE_MEDIA[] displayList = new SHARE_MEDIA[0];
    private UMShareListener callback;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction withMedia(BaseMediaObject media) {
        this.media = media;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... platforms) {
        displayList = platforms;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        callback = listener;
        return this;
    }

    public void share() {
        report(platform);
    }

    /** No board is shown: the first platform it would list is reported as unavailable. */
    public void open(ShareBoardConfig config) {
        report(platform != null ? platform : displayList.length > 0 ? displayList[0] : null);
    }

    private void report(SHARE_MEDIA target) {
        UMShareListener listener = callback;
        if (listener == null || target == null) return;
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onStart(target);
            listener.onError(target, UMShareAPI.notAvailable(target));
        });
    }
}

// Stand-in for the Umeng share SDK (not served; needs the WeChat/QQ apps and vendor servers): a share
// is kept in SHARED (platform and media: title, link, picture) and reported to the listener as done,
// on the main thread. A platform that the setting "umeng.notInstalled" lists (SHARE_MEDIA names,
// comma-separated; a system property or, under the same key, a preference in "umeng_share") is not
// installed: its share is not kept and reports the "app not installed" error (code 2008).
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.BaseMediaObject;
import com.umeng.socialize.shareboard.ShareBoardConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class ShareAction {
    /** Every share that reached its platform, in order. */
    public static final List<ShareAction> SHARED = Collections.synchronizedList(new ArrayList<>());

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

    public SHARE_MEDIA getPlatform() {
        return platform;
    }

    public BaseMediaObject getMedia() {
        return media;
    }

    public void share() {
        report();
    }

    /** No board is shown: the share goes to the first platform the board would list. */
    public void open(ShareBoardConfig config) {
        if (platform == null && displayList.length > 0) platform = displayList[0];
        report();
    }

    private void report() {
        SHARE_MEDIA target = platform;
        if (target == null) return;
        String notInstalled = UMShareAPI.setting(activity, "notInstalled");
        boolean installed = notInstalled == null || !Arrays.asList(notInstalled.split("\\s*,\\s*")).contains(target.name());
        if (installed) SHARED.add(this);
        UMShareListener listener = callback;
        if (listener == null) return;
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onStart(target);
            if (installed) listener.onResult(target);
            else listener.onError(target, UMShareAPI.notAvailable(target));
        });
    }
}

/*
 * Routes share requests two ways. Link shares build a ShareDialog on the calling FragmentActivity.
 * Image shares, from a url or from Base64 data, open the Umeng share board through openBoard.
 * shareWeb picks the url and text out of the H5 share data before taking the link path. Missing or
 * bad input ends in a toast rather than an exception.
 */
package com.welreno.zj.android.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Base64;

import androidx.fragment.app.FragmentActivity;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.shareboard.ShareBoardConfig;
import com.welreno.zj.android.h5.ShareDataH5;

/**
 * Share entry points of the H5 pages, posts and courses: a web link goes through the share sheet
 * (ShareDialog), an image straight to the share board of WeChat, Moments, QQ and QZone.
 */
public class ShareUtils {
    private static final String TAG = "ShareUtils";

    /** Notes which screen a share starts from. */
    public static void logActivity(Context context) {
        if (context != null) {
            Logger.i(TAG, "share from " + context.getClass().getSimpleName());
        }
    }

    public static void shareWebUrl(Context context, String title, String desc, String url, String cover) {
        showShareDialog(context, title, desc, url, cover);
    }

    public static void showShareDialog(Context context, String title, String desc, String url, String cover) {
        // Any other context, such as the application context, does nothing here, because the
        // dialog needs a support FragmentManager to show in.
        if (!(context instanceof FragmentActivity)) {
            return;
        }
        // The sheet offers the link row too (copy link).
        ShareDialog dialog = new ShareDialog.Builder().supportShareLink(true).build();
        // The url, title, description and cover reach the dialog as the arguments of an instance
        // made by newShareInstance, copied onto the dialog built above.
        dialog.setArguments(ShareDialog.Companion.newShareInstance(url, title, desc, cover).getArguments());
        dialog.show(((FragmentActivity) context).getSupportFragmentManager(), "share");
    }

    public static void shareWeb(Context context, ShareDataH5 share) {
        if (share == null) {
            ToastUtils2.showToastGlobal("缺少分享参数");
            return;
        }
        // share_url wins when it is non-empty, otherwise the page url is shared. desc falls back
        // to content the same way: an empty desc with content "abc" shares "abc".
        String url = TextUtils.isEmpty(share.getShare_url()) ? share.getUrl() : share.getShare_url();
        String desc = TextUtils.isEmpty(share.getDesc()) ? share.getContent() : share.getDesc();
        shareWebUrl(context, share.getTitle(), desc, url, share.getCover());
    }

    public static void shareImage(Activity activity, String imageUrl) {
        if (TextUtils.isEmpty(imageUrl)) {
            ToastUtils2.showToastGlobal("缺少分享参数");
            return;
        }
        openBoard(activity, new UMImage(activity, imageUrl));
    }

    public static void shareBase64Image(Activity activity, String imageBase64) {
        Bitmap bitmap = null;
        try {
            // Malformed Base64 throws IllegalArgumentException, and a null string ends in the
            // NullPointerException caught below. decodeByteArray returns null for bytes that are
            // not an image, so each of these failures reaches the bitmap == null check.
            byte[] bytes = Base64.decode(imageBase64, Base64.DEFAULT);
            bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IllegalArgumentException | NullPointerException e) {
            Logger.e(TAG, "bad image data: " + e.getMessage());
        }
        if (bitmap == null) {
            ToastUtils2.showToastGlobal("数据异常，请重试");
            return;
        }
        openBoard(activity, new UMImage(activity, bitmap));
    }

    private static void openBoard(Activity activity, UMImage image) {
        // The board offers only WeChat, Moments, QQ and QZone. Of its callbacks only onError acts,
        // by logging and toasting. Start, result and cancel are ignored.
        new ShareAction(activity)
                .withMedia(image)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA media) {
                    }

                    @Override
                    public void onResult(SHARE_MEDIA media) {
                    }

                    @Override
                    public void onError(SHARE_MEDIA media, Throwable throwable) {
                        Logger.e(TAG, "share " + media + " failed: " + throwable.getMessage());
                        ToastUtils2.showToastGlobal("分享失败");
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA media) {
                    }
                })
                .open(new ShareBoardConfig());
    }
}

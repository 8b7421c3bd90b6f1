package com.lorritor.component;

import android.graphics.Bitmap;

import base.CompareItem;

/**
 * Static factories only. Each call returns a new item and passes its argument through unchecked,
 * so a null url, bitmap or string reaches the item's constructor as is.
 */
public class CompareItemFactory {


    /**
     * 通过URL创建CompareItem对象
     * @param url 图片url地址
     * @return CompareItem对象
     */
    public static CompareItem fromUrl(String url) {
        return new CompareItemUrl(url);
    }

    /**
     * 通过Bitmap创建CompareItem对象
     * @param bitmap Bitmap 对象
     * @return CompareItem对象
     */
    public static CompareItem fromBitmap(Bitmap bitmap) {
        return new CompareItemBitmap(bitmap);
    }

    /**
     * 通过base64数据创建CompareItem对象
     * @param base64 base64数据
     * @return CompareItem对象
     */
    public static CompareItem fromBase64(String base64) {
        return new CompareItemBase64(base64);
    }


    /**
     * 通过指定会话类型创建CompareItem对象
     * @param type 会话类型
     * @return CompareItem对象
     */
    public static CompareItem fromSession(CompareItemSession.SessionType type) {
        return new CompareItemSession(type);
    }


    /**
     * 通过会话id，指定会话类型创建CompareItem对象
     * @param sessionId 会话ID
     * @param type 会话类型
     * @return CompareItem对象
     */
    public static CompareItem fromSessionId(String sessionId, CompareItemSession.SessionType type) {
        // Use this when the session ID is already known; fromSession takes only the type.
        return new CompareItemSession(sessionId, type);
    }

}

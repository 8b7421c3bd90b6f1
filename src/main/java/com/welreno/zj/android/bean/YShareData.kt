/*
 * Holds the content of one share action, filled either by Gson from JSON or through the
 * four-argument constructor.
 */
package com.welreno.zj.android.bean

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * 分享数据实体
 */
class YShareData : Serializable {
    var title: String? = null
    /**
     * Gson fills this from a share_url, shareUrl or linkUrl key and writes it back out as
     * share_url.
     */
    @SerializedName(value = "share_url", alternate = ["shareUrl", "linkUrl"])
    var share_url: String? = null
    var type: String? = null
    /**
     * Gson also fills this from a content key.
     */
    @SerializedName(value = "desc", alternate = ["content"])
    var desc: String? = null
    var cover: String? = null
    var imageBase64: String? = null

    var isDarkMode: Boolean = false

    // 小程序Id
    var minProgramId: String? = null

    // 小程序地址
    var minProgramPath: String? = null
    var url: String? = null

    constructor(share_url: String?, title: String?, cover: String?, desc: String?) {
        this.title = title
        this.share_url = share_url
        this.desc = desc
        this.cover = cover
    }

    constructor() {}

    override fun toString(): String {
        // Only the link, title, cover, desc and url appear in this text; the other fields are left
        // out.
        return "ShareData(share_url=$share_url, title=$title, cover=$cover, desc=$desc, url=$url)"
    }
}

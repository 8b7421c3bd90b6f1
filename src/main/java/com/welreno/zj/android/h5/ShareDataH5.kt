/*
 * Holds share details for a page: title, text, cover, description, link and mini-program fields.
 * MyHomePageActivity's shareData, an instance of this class, is passed to ShareUtils.shareWeb.
 * Every field is a String or Boolean, so Java serialization can write the whole object.
 */
package com.welreno.zj.android.h5

import java.io.Serializable

class ShareDataH5 : Serializable {
    /**
     * Leaves every string null and isMinProgramShare false.
     */
    constructor()

    /**
     * Sets only these four fields; content, type, imageBase64, the mini-program fields, subtitle,
     * url and h_url keep their defaults.
     */
    constructor(title: String?, cover: String?, desc: String?, share_url: String?) {
        this.title = title
        this.cover = cover
        this.desc = desc
        this.share_url = share_url
    }

    /**
     * title        #分享title
     * */
    var title: String? = null
    /**
     * content   #分享内容
     * */
    var content: String? = null
    /**
     * cover        #分享缩略图也就是图标
     * */
    var cover: String? = null
    /**
     * desc         #分享描述
     * */
    var desc: String? = null
    /**
     * share_url    #分享地址
     * */
    var share_url: String? = null
    /**
     * type         #分享类型
     * */
    var type: String? = null
    /**
     * imageBase64  #直接分享图片
     * */
    var imageBase64: String? = null
    /**
     * minProgramId    #微信小程序原始ID
     * */
    var minProgramId: String? = null
    /**
     * minProgramPath  #微信小程序页面路径
     * */
    var minProgramPath: String? = null
    /**
     * isMinProgramShare     #是否是小程序分享
     * */
    var isMinProgramShare = false
    /**
     * subtitle  #副标题分享使用
     * */
    var subtitle: String? = null
    /**
     * Neither constructor sets url or h_url.
     */
    var url: String? = null
    var h_url: String? = null
}

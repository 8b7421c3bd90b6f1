/*
 * Plain mutable holder for one track's fields; text fields start null, isTestPlay false.
 */
package com.welreno.zj.android.course.musicPlayer

class MusicInfoBean {
    var url: String? = null //音频的url

    var title: String? = null//音频的Title

    var pic: String? = null

    var desc: String? = null//副标题

    var isTestPlay: Boolean = false

}

package com.welreno.zj.android.bean

import java.io.Serializable

/** One photo of the doctor's album; type is the list's view type (1 a photo). */
data class AlbumBean(
    var id: Int = 0,
    var url: String? = null,
    var desc: String? = null,
    var type: Int = 1
) : Serializable

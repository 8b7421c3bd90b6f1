package com.obtenia.lib.face

/**
 * 获取 faceId 接口
 */
interface CertifyIdProvider {
    /**
     * 获取faceId
     */
    fun getCertifyId(metaInfos: String, callback: (String) -> Unit)
}

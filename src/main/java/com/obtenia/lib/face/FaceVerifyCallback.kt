package com.obtenia.lib.face

/**
 * Receives the certifyId that verify used, along with the result code and message.
 */
interface FaceVerifyCallback {

    /**
     * @param certifyId 身份标识
     * @param code 错误码
     * @param msg 错误信息
     */
    fun call(certifyId: String, code: Int, msg: String)
}

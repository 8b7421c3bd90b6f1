/*
 * Runs liveness face verification in two asynchronous steps. verify collects the device meta info
 * and passes it to the CertifyIdProvider, then starts the facade with the returned id and forwards
 * the id, code and message to FaceVerifyCallback. install registers the SDK with the Application.
 */
package com.obtenia.lib.face

import android.app.Application
import android.content.Context
import com.alipay.face.api.ZIMFacade
import com.alipay.face.api.ZIMFacadeBuilder

/**
 * 活体检测封装
 *
 * @param getCertifyId 获取 faceId 接口, 参考 [CertifyIdProvider]
 */
class FaceVerify(private val getCertifyId: CertifyIdProvider) {

    /**
     * 开始验证
     * @param context: [Context]
     * @param resultCallback 验证结果回调
     */
    fun verify(context: Context, resultCallback: FaceVerifyCallback) {
        val meta = ZIMFacade.getMetaInfos(context)
        // The facade is created only inside this callback, so nothing starts if the provider never
        // answers.
        getCertifyId.getCertifyId(meta) { certifyId ->
            val facade = ZIMFacadeBuilder.create(context)
            facade.verify(certifyId, true, null) { response ->
                resultCallback.call(
                    certifyId,
                    response.code, response.msg
                )
                true
            }
        }
    }

    companion object {

        fun install(app: Application) {
            ZIMFacade.install(app)
        }
    }
}

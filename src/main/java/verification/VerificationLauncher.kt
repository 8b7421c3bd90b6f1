/*
 * Starts identity-check flows. Each start method gets one or more components from
 * ComponentRegistry, adds them with addFollow to a controller built by createSession, and then
 * calls start with the given Context. createSession stamps each controller with a random order id,
 * a timestamp to the second, and an MD5 signature over both plus two fixed key strings. Result
 * JSON goes to the caller's listener or, when none is given, to handleResult.
 */
package verification

import android.content.Context
import app.face.Md5Utils
import auth.components.ComponentRegistry
import auth.flow.AuthController
import auth.flow.ResultListener
import com.lorritor.component.CompareItemSession
import com.lorritor.component.CompareItemFactory
import org.json.JSONException
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID

/**
 * 实名认证启动器
 *
 * 负责构建会话信息并启动认证流程
 */
object VerificationLauncher {

    /**
     * 默认的认证结果回调
     *
     * @param errorCode 错误码
     * @param json 返回的 JSON 数据
     */
    fun handleResult(errorCode: Int, json: String) {
        // JSON that cannot be parsed, or a failed result missing message or errorcode, makes the
        // org.json calls throw, and the exception ends in the catch below.
        try {
            val jsonObject = JSONObject(json)
            // A result counts as failed when the success key is absent or its string value is
            // anything other than exactly true, for example "false".
            if (!jsonObject.has("success") || jsonObject.getString("success") != "true") {
                // 失败时仅读取错误信息，不做进一步处理
                jsonObject.getString("message")
                jsonObject.getString("errorcode")
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * 启动完整的认证流程（OCR + 活体 + 比对）
     *
     * @param context 上下文
     * @param listener 认证流程回调监听器
     */
    fun startFullVerification(context: Context, listener: ResultListener) {
        // 创建各个组件
        val ocrComponent = ComponentRegistry.ocrComponent().showConfirm(true)
        // The four components are added to the controller in this order: OCR, living, photo
        // comparison, then video comparison.
        val livingComponent = ComponentRegistry.livingComponent()
        val photoIdentificationComponent = ComponentRegistry.identityStage()
            .withIdentity(CompareItemFactory.fromSession(CompareItemSession.SessionType.PHOTO_IDENTIFICATION))
        // The photo stage carries two compare items, PHOTO_IDENTIFICATION and then PHOTO_LIVING,
        // because withLiving is chained onto the identity stage.
        val photoLivingComponent = photoIdentificationComponent.withLiving(
            CompareItemFactory.fromSession(CompareItemSession.SessionType.PHOTO_LIVING)
        )
        // Built from livingStage rather than identityStage, this stage gets only the PHOTO_LIVING
        // compare item.
        val videoComparisonComponent = ComponentRegistry.livingStage().withLiving(
            CompareItemFactory.fromSession(CompareItemSession.SessionType.PHOTO_LIVING)
        )

        // 创建会话并添加组件
        val session = createSession(listener)
            .addFollow(ocrComponent)
            .addFollow(livingComponent)
            .addFollow(photoLivingComponent)
            .addFollow(videoComparisonComponent)

        // 启动流程
        session.start(context)
    }
    
    /**
     * 启动拍照比对流程
     *
     * @param context 上下文
     */
    fun startPhotoVerification(context: Context) {
        // 创建比对组件
        val photoLivingComponent = ComponentRegistry.identityStage()
            .withIdentity(CompareItemFactory.fromSession(CompareItemSession.SessionType.PHOTO_IDENTIFICATION))
            .withLiving(CompareItemFactory.fromSession(CompareItemSession.SessionType.PHOTO_LIVING))

        // 创建会话并添加组件
        val session = createSession()
            .addFollow(photoLivingComponent)

        // 启动流程
        session.start(context)
    }

    /**
     * 创建认证会话
     *
     * 生成唯一的订单ID、签名时间和签名
     *
     * @return AuthController 会话控制器
     */
    fun createSession(listener: ResultListener? = null): AuthController {
        // A fresh UUID on every call becomes partner_order_id, so each controller gets its own
        // order id and signature.
        val uuid = UUID.randomUUID().toString()
        val pubKey = "YOUR_PUB_KEY"
        val securityKey = "YOUR_SECURITY_KEY"

        val now = Date()
        // Produces fourteen digits down to the second. SimpleDateFormat uses the device's default
        // time zone.
        val dateFormat = SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA)
        val dateString = dateFormat.format(now)

        // 构造并生成签名
        val stringBuffer = StringBuffer()
        // The fields are joined as key=value pairs separated by |, in the fixed order pub_key,
        // partner_order_id, sign_time, security_key. Changing the order or the separators changes
        // the digest.
        stringBuffer.append("pub_key=").append(pubKey)
            .append("|")
            .append("partner_order_id=").append(uuid)
            .append("|")
            .append("sign_time=").append(dateString)
            .append("|")
            .append("security_key=").append(securityKey)
        // The security key enters only this hash. pubKey, uuid and dateString are also passed to
        // AuthController next to signKey.
        val signKey = Md5Utils.md5OfString(stringBuffer.toString())

        // When listener is null, a lambda that forwards to handleResult is used instead, so the
        // controller always has a listener.
        return AuthController(
            uuid,
            pubKey,
            dateString,
            signKey,
            listener ?: ResultListener { errorCode, json ->
                handleResult(errorCode, json)
            }
        )
    }

    /**
     * 启动独立的活体检测流程
     *
     * @param context 上下文
     */
    fun startLiving(context: Context) {
        // The standalone flows below each wrap one component in a controller created without a
        // listener, so their results reach handleResult.
        val livingComponent = ComponentRegistry.livingComponent()

        val session = createSession()
            .addFollow(livingComponent)

        session.start(context)
    }

    /**
     * 启动独立的 OCR 识别流程
     *
     * @param context 上下文
     */
    fun startOcr(context: Context) {
        // showConfirm(true) is set, the same as for the OCR step in startFullVerification.
        val ocrComponent = ComponentRegistry.ocrComponent().showConfirm(true)

        val session = createSession()
            .addFollow(ocrComponent)

        session.start(context)
    }

    /**
     * 启动独立的 VerifyComponent 流程
     *
     * @param context 上下文
     */
    fun startVerify(context: Context) {
        val verifyComponent = ComponentRegistry.verifyComponent()

        val session = createSession()
            .addFollow(verifyComponent)

        session.start(context)
    }

    /**
     * 启动独立的 VideoFaceComponent 流程
     *
     * @param context 上下文
     */
    fun startVideoFace(context: Context) {
        val videoFaceComponent = ComponentRegistry.videoFaceComponent()

        val session = createSession()
            .addFollow(videoFaceComponent)

        session.start(context)
    }
}

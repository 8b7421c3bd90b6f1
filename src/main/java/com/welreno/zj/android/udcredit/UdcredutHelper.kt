/*
 * Builds and launches identity-verification flows: each public method gets a freshly signed
 * AuthBuilder, appends one or more components and starts it on the given context. Signing happens
 * in getAuthBuilder, which joins a key id, a new random order id, a timestamp and a secret key,
 * then takes the MD5 of that string. Only associate takes a caller listener. The other flows use a
 * default listener that logs failures and ignores success.
 */
package com.welreno.zj.android.udcredit

import android.content.Context
import android.util.Log
import auth.flow.AuthController as AuthBuilder
import auth.flow.ResultListener as OnResultListener
import auth.components.ComponentRegistry
import com.lorritor.component.CompareItemFactory
import com.lorritor.component.CompareItemSession
import app.face.Md5Utils
import org.json.JSONException
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID

object UdcredutHelper {
    fun orc(context: Context) {
        val builder = getAuthBuilder()
        //身份证识别
        val ocrComponent = ComponentRegistry.ocrComponent().showConfirm(true)
        builder.addFollow(ocrComponent).start(context)
    }

    fun living(context: Context) {
        val builder = getAuthBuilder()
        //活体检测
        val livingComponent = ComponentRegistry.livingComponent()
        builder.addFollow(livingComponent).start(context)
    }

    fun verify(context: Context) {
        val builder = getAuthBuilder()
        val verifyComponent = ComponentRegistry.verifyComponent()
        builder.addFollow(verifyComponent).start(context)
    }

    fun compare(context: Context) {
        val builder = getAuthBuilder()
        // Pairs the identification photo session with the living photo session as the two items
        // this stage compares.
        val compareComponent = ComponentRegistry.identityStage()
                .withIdentity(CompareItemFactory.fromSession(CompareItemSession.SessionType.PHOTO_IDENTIFICATION))
                .withLiving(CompareItemFactory.fromSession(CompareItemSession.SessionType.PHOTO_LIVING))
        builder.addFollow(compareComponent).start(context)
    }

    fun video(context: Context) {
        val builder = getAuthBuilder()
        val videoFaceComponent = ComponentRegistry.videoFaceComponent()
        builder.addFollow(videoFaceComponent).start(context)
    }

    /**
     * Chains OCR, living detection, ID-to-face comparison and a living-photo comparison into one
     * flow, and reports the result to the caller's listener instead of the logging default.
     */
    fun associate(context: Context, listener: OnResultListener) {
        val authBuilder = getAuthBuilder(listener)
        //身份证识别
        val ocrComponent = ComponentRegistry.ocrComponent().showConfirm(true)
        //活体检测
        val livingComponent = ComponentRegistry.livingComponent()
        //ID面部比对
        val compareComponent = ComponentRegistry.identityStage()
                .withIdentity(CompareItemFactory.fromSession(CompareItemSession.SessionType.PHOTO_IDENTIFICATION))
                .withLiving(CompareItemFactory.fromSession(CompareItemSession.SessionType.PHOTO_LIVING))
        //与活体照片比对
        val verifyCompareComponent = ComponentRegistry.livingStage()
                .withLiving(CompareItemFactory.fromSession(CompareItemSession.SessionType.PHOTO_LIVING))
        // Components are added in this order, so the two comparison stages come after the OCR and
        // living steps in the chain.
        authBuilder.addFollow(ocrComponent).addFollow(livingComponent).addFollow(compareComponent).addFollow(verifyCompareComponent).start(context)
    }

    /**
     * Each call makes a new UUID and sign time, so every flow started here gets its own order id
     * and signature.
     */
    private fun getAuthBuilder(listener: OnResultListener? = null): AuthBuilder {
        //每次实例化 AuthBuilder 时 partner_order_id 必须是惟一的
        val partnerOrderId = UUID.randomUUID().toString()
        //PubKey为悠融安全中心分配的公钥标识
        val pubKey = "YOUR_PUB_KEY"
        //时间格式：yyyyMMddHHmmss
        val format = SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA)
        val srcDate = Date()
        // With pattern yyyyMMddHHmmss the result is always 14 digits: four for the year, then two
        // each for month, day, hour, minute and second.
        val signTime = format.format(srcDate)
        //security_key为悠融安全中心分配的密钥
        val securityKey = "YOUR_SECURITY_KEY"
        //组合方式：pub_key={0}|partner_order_id={1}|sign_time={2}|security_key={3}
        val needSignAfter = "pub_key=" + pubKey + "|partner_order_id=" + partnerOrderId + "|sign_time=" + signTime + "|security_key=" + securityKey
        //sign方式：md5(needSignAfter)
        val sign = Md5Utils.md5OfString(needSignAfter)
        // The default is used only when the caller passes no listener. It only logs, and nothing
        // is reported back to the caller.
        val onResultListener = listener ?: OnResultListener { code, data ->
            try {
                // A non-JSON result, or a missing "message" or "errorcode" key, throws
                // JSONException, which is logged together with the result.
                val jsonObject = JSONObject(data)
                // Returns quietly only when "success" reads as "true". If the key is missing or
                // holds any other value, control falls through to the failure fields below.
                if (jsonObject.has("success")) {
                    if (jsonObject.getString("success") == "true") {
                        return@OnResultListener
                    }
                }
                //失败时返回的参数
                val message = jsonObject.getString("message")
                val errorcode = jsonObject.getString("errorcode")
                Log.e("UdcredutHelper", "Auth flow failed: code=$code, errorcode=$errorcode, message=$message")
            } catch (e: JSONException) {
                Log.e("UdcredutHelper", "Auth flow returned an unreadable result: code=$code, data=$data", e)
            }
        }
        // The order id, sign time and sign are passed together, so all three must come from the
        // same call for the signature to match.
        return AuthBuilder(partnerOrderId, pubKey, signTime,
                sign, onResultListener)
    }


}

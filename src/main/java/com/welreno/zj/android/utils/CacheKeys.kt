/*
 * Wraps SpUtils temp-string storage in named getter and setter pairs, so callers never handle raw
 * key strings. Each pair uses one fixed key, or a fixed prefix joined with ids, so one entry is
 * kept per phone, user–doctor pair, session or expert. Some getters turn an empty stored value
 * into "0", and the rest return whatever SpUtils gives. Changing a key value below makes entries
 * saved under the old key unreachable through these methods.
 */
package com.welreno.zj.android.utils

import android.text.TextUtils

class CacheKeys{
    companion object {
        /**
         * Setters accept null and pass it straight to SpUtils.putTempString, which decides what a
         * null stores.
         */
        fun setTestHome(data:String?) = SpUtils.putTempString(testHomeKey,data)
        fun getTestHome(): String = SpUtils.getTempString(testHomeKey)

        /**
         * Unlike its neighbours, this setter takes a non-null String, so callers cannot pass null
         * here.
         */
        fun setHomePager(json: String) = SpUtils.putTempString(homePagerKey, json)
        fun getHomePager(): String = SpUtils.getTempString(homePagerKey)

        fun setConfideHome(data:String?) = SpUtils.putTempString(confideHomeKey,data)
        fun getConfideHome(): String = SpUtils.getTempString(confideHomeKey)

        fun setDoctorList(data:String?) = SpUtils.putTempString(doctorListKey,data)
        fun getDoctorList(): String = SpUtils.getTempString(doctorListKey)

        fun setServerList(data:String?) = SpUtils.putTempString(serverListKey,data)
        fun getServerList(): String = SpUtils.getTempString(serverListKey)

        fun setCourseList(data:String?) = SpUtils.putTempString(courseListKey,data)
        fun getCourseList(): String = SpUtils.getTempString(courseListKey)

        fun setCourseHome(data:String?) = SpUtils.putTempString(courseHomeKey,data)
        fun getCourseHome(): String = SpUtils.getTempString(courseHomeKey)

        fun setAskListNewest(data:String?) = SpUtils.putTempString(askListNewestKey,data)
        fun getAskListNewest(): String = SpUtils.getTempString(askListNewestKey)

        fun setAskListPopular(data:String?) = SpUtils.putTempString(askListPopularKey,data)
        fun getAskListPopular(): String = SpUtils.getTempString(askListPopularKey)

        fun setUserPhone(data:String?) = SpUtils.putTempString(userPhoneKey,data)
        fun getUserPhone(): String = SpUtils.getTempString(userPhoneKey)

        fun setCountryPhoneCode(data:String?) = SpUtils.putTempString(countryPhoneCodeKey,data)
        fun getCountryPhoneCode(): String = SpUtils.getTempString(countryPhoneCodeKey)

        /**
         * The key is the prefix plus the raw phone, so each number keeps its own timestamp; for
         * example, phone "123" gives "cache_login_code_time_123".
         */
        fun setLoginCodeTime(phone:String, time:String?) = SpUtils.putTempString(loginCodeTimeKeyPrefix+phone,time)
        /**
         * TextUtils.isEmpty is true for null or "", so a phone with nothing stored reads as "0"
         * and callers can parse the result as a number; otherwise the stored string is read a
         * second time and returned.
         */
        fun getLoginCodeTime(phone: String) : String = if(TextUtils.isEmpty(SpUtils.getTempString(loginCodeTimeKeyPrefix+phone))) "0" else SpUtils.getTempString(loginCodeTimeKeyPrefix+phone)

        /**
         * Same scheme as the login pair but under its own prefix, so the login and reset timers
         * for one phone never overwrite each other.
         */
        fun setResetCodeTime(phone:String, time:String?) = SpUtils.putTempString(resetCodeTimeKeyPrefix+phone,time)
        fun getResetCodeTime(phone: String) : String = if(TextUtils.isEmpty(SpUtils.getTempString(resetCodeTimeKeyPrefix+phone))) "0" else SpUtils.getTempString(resetCodeTimeKeyPrefix+phone)

        /**
         * The key joins both ids with "_": userUid "u1" and doctorUid "d9" give
         * "cache_send_msg_to_doctor_u1_d9", one entry per user–doctor pair.
         */
        fun setSendMsgToDoctor(userUid:String, doctorUid:String, data: String?) = SpUtils.putTempString(sendMsgToDoctorKeyPrefix+userUid+"_"+doctorUid,data)
        fun getSendMsgToDoctor(userUid:String, doctorUid:String) : String = if(TextUtils.isEmpty(SpUtils.getTempString(sendMsgToDoctorKeyPrefix+userUid+"_"+doctorUid))) "0" else SpUtils.getTempString(sendMsgToDoctorKeyPrefix+userUid+"_"+doctorUid)

        /**
         * This prefix differs from the send-message prefix by its leading "notice_", so the two
         * values for one pair are stored apart.
         */
        fun setNoticeSendMsg(userUid: String, doctorUid: String, data: String?) = SpUtils.putTempString(noticeSendMsgKeyPrefix+userUid+"_"+doctorUid,data)
        fun getNoticeSendMsg(userUid: String, doctorUid: String) : String = if(TextUtils.isEmpty(SpUtils.getTempString(noticeSendMsgKeyPrefix+userUid+"_"+doctorUid))) "0" else SpUtils.getTempString(noticeSendMsgKeyPrefix+userUid+"_"+doctorUid)

        fun setInviteDoctorTime(userUid: String, doctorUid: String, data: String?) = SpUtils.putTempString(inviteDoctorTimeKeyPrefix+userUid+"_"+doctorUid, data)
        fun getInviteDoctorTime(userUid:String, doctorUid:String) : String = if(TextUtils.isEmpty(SpUtils.getTempString(inviteDoctorTimeKeyPrefix+userUid+"_"+doctorUid))) "0" else SpUtils.getTempString(inviteDoctorTimeKeyPrefix+userUid+"_"+doctorUid)

        fun setRemindDoctorTime(sessionId: String, data: String?) = SpUtils.putTempString(remindDoctorTimeKeyPrefix+sessionId,data)
        /**
         * There is no "0" fallback here, so an unstored session returns whatever
         * SpUtils.getTempString yields for a missing key.
         */
        fun getRemindDoctorTime(sessionId: String): String = SpUtils.getTempString(remindDoctorTimeKeyPrefix+sessionId)

        fun setRecommendDoctorTime(sessionId: String, data: String?) = SpUtils.putTempString(recommendDoctorTimeKeyPrefix+sessionId,data)
        fun getRecommendDoctorTime(sessionId: String): String = SpUtils.getTempString(recommendDoctorTimeKeyPrefix+sessionId)

        /**
         * Only a getter exists in this object, and nothing here writes apiCacheKey.
         */
        fun getApiCache(): String = SpUtils.getTempString(apiCacheKey)

        fun setHotSearch(data:String?) = SpUtils.putTempString(hotSearchKey,data)

        fun getHotSearch(): String = SpUtils.getTempString(hotSearchKey)

        fun getMuseDefaultTime(): String = SpUtils.getTempString(museDefaultTimeKey)
        fun setMuseDefaultTime(time: String) = SpUtils.putTempString(museDefaultTimeKey,time)

        /**
         * expertUid is nullable, and Kotlin string concatenation turns null into "null", so a null
         * id writes to "cache_course_coupon_time_null".
         */
        fun setCouponTime(expertUid: String?, time: String?) = SpUtils.putTempString(couponTimeKeyPrefix+expertUid, time)
        /**
         * The parameter is named key but it is the same suffix passed as expertUid to
         * setCouponTime; getCouponTime(null) reads the "..._null" entry.
         */
        fun getCouponTime(key: String?): String = SpUtils.getTempString(couponTimeKeyPrefix+key)

        private var testHomeKey = "testHomeData"
        private var confideHomeKey = "confideHomeData"
        private var couponTimeKeyPrefix = "cache_course_coupon_time_"
        private var homePagerKey = "cache_home_pager"
        private var doctorListKey = "cache_doctor_list"
        private var serverListKey = "cache_server_list"
        private var courseListKey = "cache_course_list"
        private var courseHomeKey = "cache_course_home"
        private var askListNewestKey = "cache_ask_list_newest"
        private var askListPopularKey = "cache_ask_list_popular"
        private var userPhoneKey = "cache_user_phone"
        private var countryPhoneCodeKey = "cache_user_country_phone_code"
        private var loginCodeTimeKeyPrefix = "cache_login_code_time_"
        private var resetCodeTimeKeyPrefix = "cache_reset_code_time_"
        private var sendMsgToDoctorKeyPrefix = "cache_send_msg_to_doctor_"
        private var noticeSendMsgKeyPrefix = "cache_notice_send_msg_to_doctor_"
        private var inviteDoctorTimeKeyPrefix = "cache_invite_doctor_time_"
        private var remindDoctorTimeKeyPrefix = "cache_remind_doctor_time_"
        private var recommendDoctorTimeKeyPrefix = "cache_recommend_doctor_time_"
        private var hotSearchKey = "cache_hot_search_data"
        private var apiCacheKey = "cache_api"
        private var museDefaultTimeKey = "cache_muse_default_time"
    }

}

/*
 * Stores and reads string values (JSON payloads, times, phone numbers) through
 * SharedPreferencesEditor, each under a fixed key held in the companion object. Nearly every
 * public method belongs to a save/get pair that share one key. Some keys are prefixes that get a
 * session id, coupon key, phone, or user and doctor uid pair appended, so each such value has its
 * own entry. The getters for login code, reset code, message, notice and invite times return "0"
 * when nothing is stored. The other getters return whatever SharedPreferencesEditor.getString
 * gives back.
 */
package com.welreno.zj.android.utils

import android.text.TextUtils

/**
 * Has no instance state; callers use the companion directly, as in YDLCacheUtils.getUserPhone().
 */
class YDLCacheUtils {
    companion object {
        /**
         * These values are the stored key names; renaming one makes its getter read a different
         * entry, so data saved under the old name is no longer found.
         */
        private var CACHE_TEST_HOME = "testHomeData"
        private var CACHE_CONFIDE_HOME = "confideHomeData"
        /**
         * Names ending in an underscore are prefixes only; the matching save and get append the
         * same suffix, so both must build the key identically.
         */
        private var CACHE_COUPON_TIME = "cache_course_coupon_time_"
        private var CACHE_HOME_PAGER = "cache_home_pager"
        private var CACHE_DOCTOR_LIST = "cache_doctor_list"
        private var CACHE_SERVER_LIST = "cache_server_list"
        private var CACHE_COURSE_LIST = "cache_course_list"
        private var CACHE_COURSE_HOME = "cache_course_home"
        private var CACHE_ASK_LIST_NEWEST = "cache_ask_list_newest"
        private var CACHE_ASK_LIST_POPULAR = "cache_ask_list_popular"
        private var CACHE_USER_PHONE = "cache_user_phone"
        private var CACHE_USER_COUNTRY_PHONE_CODE = "cache_user_country_phone_code"
        private var CACHE_LOGIN_CODE_TIME = "cache_login_code_time_"
        private var CACHE_RESET_CODE_TIME = "cache_reset_code_time_"
        private var CACHE_SEND_MSG_TO_DOCTOR = "cache_send_msg_to_doctor_"
        private var CACHE_NOTICE_SEND_MSG_TO_DOCTOR = "cache_notice_send_msg_to_doctor_"
        private var CACHE_INVITE_DOCTOR_TIME = "cache_invite_doctor_time_"
        private var CACHE_REMIND_DOCTOR_TIME = "cache_remind_doctor_time_"
        private var CACHE_RECOMMEND_DOCTOR_TIME = "cache_recommend_doctor_time_"
        private var CACHE_HOT_SEARCH_DATA = "cache_hot_search_data"
        private var CACHE_API = "cache_api"
        /**
         * Single shared key with no suffix, so each save overwrites the previous value.
         */
        private var CACHE_MUSE_DEFAULT_TIME = "cache_muse_default_time"

        fun saveMuseDefaultTime(time: String) {
            SharedPreferencesEditor.putString(CACHE_MUSE_DEFAULT_TIME, time)
        }

        fun getMuseDefaultTime(): String {
            return SharedPreferencesEditor.getString(CACHE_MUSE_DEFAULT_TIME)
        }

        fun saveRecommendTime(sessionId: String, json: String?) {
            // The sessionId is appended directly, so every session keeps its own recommend time.
            SharedPreferencesEditor.putString(CACHE_RECOMMEND_DOCTOR_TIME + sessionId, json)
        }

        fun getRecommendTime(sessionId: String): String {
            return SharedPreferencesEditor.getString(CACHE_RECOMMEND_DOCTOR_TIME + sessionId)
        }

        fun saveRemindTime(sessionId: String, json: String?) {
            // Same prefix-plus-sessionId scheme as the recommend time, with a separate prefix so
            // the two values never share an entry.
            SharedPreferencesEditor.putString(CACHE_REMIND_DOCTOR_TIME + sessionId, json)
        }

        fun getRemindTime(sessionId: String): String {
            return SharedPreferencesEditor.getString(CACHE_REMIND_DOCTOR_TIME + sessionId)
        }

        fun saveConfideHomeData(json: String?) {
            SharedPreferencesEditor.putString(CACHE_CONFIDE_HOME, json)
        }

        fun getConfideHomeData(): String {
            return SharedPreferencesEditor.getString(CACHE_CONFIDE_HOME)
        }

        fun saveTestHomeData(json: String?) {
            SharedPreferencesEditor.putString(CACHE_TEST_HOME, json)
        }

        fun getTestHomeData(): String {
            return SharedPreferencesEditor.getString(CACHE_TEST_HOME)
        }

        /**
         * Unlike most setters here, this one takes a non-null String.
         */
        fun saveHomePagerData(json: String) {
            SharedPreferencesEditor.putString(CACHE_HOME_PAGER, json)
        }

        fun getHomePagerData(): String {
            return SharedPreferencesEditor.getString(CACHE_HOME_PAGER)
        }

        fun saveCouponTime(key: String?, json: String?) {
            // A null key is concatenated as the text "null", giving the entry
            // "cache_course_coupon_time_null", which getCouponTime(null) reads back.
            SharedPreferencesEditor.putString(CACHE_COUPON_TIME + key, json)
        }

        fun getCouponTime(key: String?): String {
            // Must receive the same key as saveCouponTime to find the value.
            return SharedPreferencesEditor.getString(CACHE_COUPON_TIME + key)
        }

        fun saveDoctorListData(json: String?) {
            SharedPreferencesEditor.putString(CACHE_DOCTOR_LIST, json)
        }

        fun getDoctorListData(): String {
            return SharedPreferencesEditor.getString(CACHE_DOCTOR_LIST)
        }

        fun saveServerListData(json: String?) {
            SharedPreferencesEditor.putString(CACHE_SERVER_LIST, json)
        }

        fun getServerListData(): String {
            return SharedPreferencesEditor.getString(CACHE_SERVER_LIST)
        }

        fun saveCourseListData(json: String?) {
            SharedPreferencesEditor.putString(CACHE_COURSE_LIST, json)
        }

        fun getCourseListData(): String {
            return SharedPreferencesEditor.getString(CACHE_COURSE_LIST)
        }

        fun saveCourseHomeData(json: String?) {
            SharedPreferencesEditor.putString(CACHE_COURSE_HOME, json)
        }

        fun getCourseHomeData(): String {
            return SharedPreferencesEditor.getString(CACHE_COURSE_HOME)
        }

        /**
         * Newest and popular ask lists use separate keys, so caching one never replaces the other.
         */
        fun saveAskListNewstData(json: String?) {
            SharedPreferencesEditor.putString(CACHE_ASK_LIST_NEWEST, json)
        }

        fun getAskListNewstData(): String {
            return SharedPreferencesEditor.getString(CACHE_ASK_LIST_NEWEST)
        }

        fun saveAskListPopularData(json: String?) {
            SharedPreferencesEditor.putString(CACHE_ASK_LIST_POPULAR, json)
        }

        fun getAskListPopularData(): String {
            return SharedPreferencesEditor.getString(CACHE_ASK_LIST_POPULAR)
        }

        /**
         * Holds the country phone code separately from the number stored by saveUserPhone.
         */
        fun saveCountryPhoneCode(json: String?) {
            SharedPreferencesEditor.putString(CACHE_USER_COUNTRY_PHONE_CODE, json)
        }

        fun getCountryPhoneCode(): String {
            return SharedPreferencesEditor.getString(CACHE_USER_COUNTRY_PHONE_CODE)
        }

        fun saveUserPhone(json: String?) {
            SharedPreferencesEditor.putString(CACHE_USER_PHONE, json)
        }

        fun getUserPhone(): String {
            return SharedPreferencesEditor.getString(CACHE_USER_PHONE)
        }

        fun saveCodeTime(phone: String, json: String?) {
            // Key is the prefix plus the phone, e.g. phone "123" gives
            // "cache_login_code_time_123".
            SharedPreferencesEditor.putString(CACHE_LOGIN_CODE_TIME + phone, json)
        }

        fun getCodeTime(phone: String): String {
            // TextUtils.isEmpty is true for both null and "", so a missing or blank entry yields
            // "0"; otherwise the entry is read a second time and returned.
            return if (TextUtils.isEmpty(SharedPreferencesEditor.getString(CACHE_LOGIN_CODE_TIME + phone))) {
                "0"
            } else {
                SharedPreferencesEditor.getString(CACHE_LOGIN_CODE_TIME + phone)
            }
        }

        fun saveResetCodeTime(phone: String, json: String?) {
            // Uses its own prefix, so a reset-code time and a login-code time for the same phone
            // are kept apart.
            SharedPreferencesEditor.putString(CACHE_RESET_CODE_TIME + phone, json)
        }

        fun getResetCodeTime(phone: String): String {
            // Same empty-to-"0" fallback as getCodeTime, applied to the reset-code entry.
            return if (TextUtils.isEmpty(SharedPreferencesEditor.getString(CACHE_RESET_CODE_TIME + phone))) {
                "0"
            } else {
                SharedPreferencesEditor.getString(CACHE_RESET_CODE_TIME + phone)
            }
        }

        fun saveSendMsgTime(userUid: String, doctorUid: String, json: String?) {
            // Key is prefix + userUid + "_" + doctorUid; user "u1" and doctor "d9" give
            // "cache_send_msg_to_doctor_u1_d9", one entry per user–doctor pair.
            SharedPreferencesEditor.putString(CACHE_SEND_MSG_TO_DOCTOR + userUid + "_" + doctorUid, json)
        }

        fun getSendMsgTime(userUid: String, doctorUid: String): String {
            // Returns "0" when the pair has no stored value; the key must be built exactly as in
            // saveSendMsgTime.
            return if (TextUtils.isEmpty(SharedPreferencesEditor.getString(CACHE_SEND_MSG_TO_DOCTOR + userUid + "_" + doctorUid))) {
                "0"
            } else {
                SharedPreferencesEditor.getString(CACHE_SEND_MSG_TO_DOCTOR + userUid + "_" + doctorUid)
            }
        }

        fun saveNoticeSendTime(userUid: String, doctorUid: String, json: String?) {
            // Same user–doctor key layout as saveSendMsgTime, but under the notice prefix.
            SharedPreferencesEditor.putString(CACHE_NOTICE_SEND_MSG_TO_DOCTOR + userUid + "_" + doctorUid, json)
        }

        fun getNoticeSendTime(userUid: String, doctorUid: String): String {
            // Falls back to "0" for a missing or empty notice time.
            return if (TextUtils.isEmpty(SharedPreferencesEditor.getString(CACHE_NOTICE_SEND_MSG_TO_DOCTOR + userUid + "_" + doctorUid))) {
                "0"
            } else {
                SharedPreferencesEditor.getString(CACHE_NOTICE_SEND_MSG_TO_DOCTOR + userUid + "_" + doctorUid)
            }
        }

        fun saveInviteTime(userUid: String, doctorUid: String, json: String?) {
            // Invite times are tracked per user–doctor pair with the same "_" separator.
            SharedPreferencesEditor.putString(CACHE_INVITE_DOCTOR_TIME + userUid + "_" + doctorUid, json)
        }

        fun getInviteTime(userUid: String, doctorUid: String): String {
            // Returns "0" when no invite time has been saved for this pair.
            return if (TextUtils.isEmpty(SharedPreferencesEditor.getString(CACHE_INVITE_DOCTOR_TIME + userUid + "_" + doctorUid))) {
                "0"
            } else {
                SharedPreferencesEditor.getString(CACHE_INVITE_DOCTOR_TIME + userUid + "_" + doctorUid)
            }
        }

        /**
         * Single key, so each save replaces the previously cached hot-search data.
         */
        fun saveHotSearchData(json: String?) {
            SharedPreferencesEditor.putString(CACHE_HOT_SEARCH_DATA, json)
        }

        fun getHotSearchData(): String {
            return SharedPreferencesEditor.getString(CACHE_HOT_SEARCH_DATA)
        }

        /**
         * No setter for CACHE_API exists in this class, so this only returns a value written under
         * that key by other code.
         */
        fun getCacheApi(): String {
            return SharedPreferencesEditor.getString(CACHE_API)
        }
    }
}

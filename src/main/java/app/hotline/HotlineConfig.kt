/*
 * Holds process-wide hotline settings and call state as mutable fields of a companion object,
 * shared by every caller with no locking. A built-in default number list can be overridden by
 * setting cachedList. getHotlineNumbersOrDefault is the read path and picks between the two.
 * Setting cachedList back to an empty list restores the defaults. The call, recording and
 * call-ended flags, the source marker, the secondary list and the PermissionGuide listener are
 * plain fields that other code sets and reads directly, so the last write wins.
 */
package app.hotline

import app.assistant.PermissionGuide

class HotlineConfig {
    /**
     * Each field lives for the whole process, not per instance; only getHotlineNumbersOrDefault is
     * exposed as a static method to Java.
     */
    companion object {
        // 默认热线号码列表
        private val hotlineNumbers: List<String> = listOf(
            "12356",
            "12320",
            "400-161-9995",
            "010-82951332",
            "800-810-1117",
            "12355",
            "12338",
            "400-010-0525",
            "4000-100-525",
            "400-652-5580",
            "400-967-8920",
            "010-88585821",
            "022-88188858",
            "0312-96312",
            "0311-85999958",
            "0351-8726199",
            "0471-12320",
            "024-96687",
            "024-83868386",
            "0431-89685000",
            "0431-12320",
            "0431-81968888",
            "0451-82480130",
            "0451-12320",
            "021-962525",
            "021-12320-5",
            "025-83712977",
            "025-12320",
            "96525",
            "0571-85029595",
            "0551-63666903",
            "0591-85666661",
            "0532-85669120",
            "0531-88940666",
            "0373-7095888",
            "0371-967886",
            "027-85744666",
            "027-85844666",
            "0731-85570809",
            "0731-85292999",
            "020-81899120",
            "0755-25629459",
            "0771-3280003",
            "0771-5312320",
            "023-65372255",
            "023-67951111",
            "028-87577585",
            "028-87577510",
            "0871-12356",
            "0871-65011111",
            "0851-88417888",
            "029-12356",
            "029-85500155",
            "0931-4638858",
            "0991-12320",
            "0991-3662916",
            "010-82951150",
            "bjcrisis@126.com",
            "userAlpha01",
            "userBeta02",
            "区号-12355",
            "010-68333388",

            "19900000001",
            "acct19900000002",
        )
        /**
         * Shared by reference, so callers that add to it in place change it for everyone.
         */
        var selectedIds = arrayListOf<Int>()

        // 缓存变量：存储当前获取的号码列表（初始为空，表示未获取）
        var cachedList: List<String> = emptyList()

        // 记录当前正在使用的热线来源 (source)
        var currentSource: String = ""

        // 备用号码列表（仅本次生命周期内生效，不持久化）
        var secondaryList: List<String> = emptyList()

        var isAutoDial: Boolean = false

        /**
         * 是否处于通话中。
         */
        var isInCall: Boolean = false

        /**
         * 是否正在后台录音。
         */
        var isRecording: Boolean = false

        /**
         * 标记通话是否已手动结束，默认 false。
         */
        var isCallEnded: Boolean = false

        /**
         * 接收权限检查结果的监听接口。
         */
        var listener: PermissionGuide? = null

        /**
         * 获取最终使用的号码列表：
         * 如果缓存列表不为空，返回缓存列表；否则返回默认值(hotlineNumbers)
         *
         * @return 最终使用的号码列表
         */
        @JvmStatic
        fun getHotlineNumbersOrDefault(): List<String> {
            // Returns the same list object, not a copy, and never merges the two lists: with
            // cachedList empty the default list comes back, and after cachedList = listOf("x") the
            // result is that single-item list.
            return if (cachedList.isEmpty()) {
                hotlineNumbers  // 缓存为空时，返回默认值
            } else {
                cachedList      // 缓存不为空时，返回缓存值
            }
        }
    }
}

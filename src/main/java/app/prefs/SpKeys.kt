/*
 * Groups string key constants. Being const vals, they are inlined into callers at compile time, so
 * a changed value needs callers to be rebuilt. Anything saved under an old value is no longer
 * reached through its key.
 */
package app.prefs

object SpKeys {

    const val testKey: String = "test"

    /**
     * 我的页面
     * 客服tel
     */
    const val mineKefuTelKey: String = "mine_kefu_tel"

    /**
     * 我的页面
     * 客服工作时间
     */
    const val mineKefuWorkTimeKey: String = "mine_kefu_work_time"

    /**
     * 擅长领域文字
     */
    const val goodExpertFieldKey: String = "good_expert_field"

    /**
     * keys 窗口是否显示
     */
    const val windowIsShowKey: String = "window_is_show"

    /**
     * keys 隐私协议同意标志
     */
    const val privacyIsAgreeKey: String = "privacy_is_agree"

    /**
     * keys 权限弹窗是否显示
     */
    const val isPermissionShowKey: String = "is_permission_show"

    const val studyButtonGuideKnownKey: String = "IS_STUDY_BUTTON_GUIDE_KNOWN"
}

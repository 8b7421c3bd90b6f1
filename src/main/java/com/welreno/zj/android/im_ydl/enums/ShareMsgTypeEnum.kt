/*
 * Maps share-message kinds to the integer codes 0 to 3. value() gives an entry's code and
 * fromValue turns a code back into an entry.
 */
package com.welreno.zj.android.im_ydl.enums

/**
 * 分享消息类型
 */

public enum class ShareMsgTypeEnum(private val value: Int) {
    /**
     * 心理测试
     */
    MSG_SHARE_TYPE_TEST(0),
    /**
     * 课程
     */
    MSG_SHARE_TYPE_COURSE(1),
    /**
     * 文章
     */
    MSG_SHARE_TYPE_ARTICLE(2),
    /**
     * 树洞
     */
    MSG_SHARE_TYPE_CONFIDE(3);


    fun value(): Int {
        return value
    }

    companion object {

        fun fromValue(value: Int): ShareMsgTypeEnum {
            // Codes outside 0 to 3, such as -1 or 7, fall back to MSG_SHARE_TYPE_CONFIDE instead
            // of failing.
            when (value) {
                0 -> return MSG_SHARE_TYPE_TEST
                1 -> return MSG_SHARE_TYPE_COURSE
                2 -> return MSG_SHARE_TYPE_ARTICLE
                3 -> return MSG_SHARE_TYPE_CONFIDE
                else -> return MSG_SHARE_TYPE_CONFIDE
            }
        }
    }
}

/*
 * Holds expert and call details as private constructor properties; the strings default to null and
 * totalDuration defaults to 0.
 */
package weldaza

/**
 * Because every parameter has a default, the class can be built with no arguments.
 */
class WeldaZaInfo(
    /**
     * 专家头像
     */
    private var expertHeadUrl: String? = null,
    /**
     * 专家姓名
     */
    private var expertName: String? = null,
    /**
     * 专家房间号
     */
    private var channelId: String? = null,
    /**
     * 剩余时间
     */
    private var remainTime: String? = null,

    private var listenerUid: String? = null,

    private var totalDuration: Int? = 0,

    private var callId: String? = null,

    private var listenId: String? = null
)

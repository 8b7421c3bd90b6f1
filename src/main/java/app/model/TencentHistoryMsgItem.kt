/*
 * Holds one history message record with its body parts, sender, group and timing.
 */
package app.model

/**
 * Only the nullable fields default to null; eventTimestamp, both delete flags and random must
 * always be passed.
 */
data class TencentHistoryMsgItem(
    val msgBody: List<TencentImHistoryMsg>? = null,
    val customData: String? = null,
    val fromAccount: String? = null,
    val groupId: String? = null,
    val msgTime: String? = null,
    val offset: Long? = null,
    val operatorAccount: String? = null,
    val type: String? = null,
    val eventTimestamp: Long,
    val isDeleteReference: Boolean,
    val isDelete: Boolean,
    val random: Long
)

/*
 * Holds an auto-reply text and a default first-round question, each with its own audit reason and
 * audit status, as one immutable value.
 */
package app.model

/**
 * Every property has a default, so an instance can be built from any subset of fields; unset texts
 * and reasons stay null and both statuses start at 0.
 */
data class ChatReplyInfo(
    // 自动回复 描述
    val autoReplyContent: String? = null,
    // 自动回复 描述 审核原因
    val autoReplyContentAuditReason: String? = null,
    // 自动回复 描述 审核状态
    val autoReplyContentAuditStatus: Int = 0,
    // 默认首轮问题
    val defaultFirstReply: String? = null,
    // 默认首轮问题 审核原因
    val defaultFirstReplyAuditReason: String? = null,
    // 默认首轮问题 审核状态
    val defaultFirstReplyAuditStatus: Int = 0
) {
    /**
     * Prints all six properties in declaration order as name=value pairs, with null fields shown
     * as "null".
     */
    override fun toString(): String {
        return "ChatReplyInfo(" +
                "autoReplyContent=$autoReplyContent, autoReplyContentAuditReason=$autoReplyContentAuditReason, autoReplyContentAuditStatus=$autoReplyContentAuditStatus, defaultFirstReply=$defaultFirstReply, defaultFirstReplyAuditReason=$defaultFirstReplyAuditReason, defaultFirstReplyAuditStatus=$defaultFirstReplyAuditStatus" +
                ")"
    }
}

/*
 * Describes one profile-modification request and its audit outcome: which field changed, its
 * before and after data, and when and by whom it was audited.
 */
package app.model

/**
 * Only auditStatus, id and last7Day are non-null; times and ids of people stay as strings exactly
 * as received.
 */
data class UserModifyAuditResp(
    // 审核原因
    val auditReason: String?,
    // 状态
    val auditStatus: Int,
    // 审核时间
    val auditTime: String?,
    // 审核人名称
    val auditor: String?,
    // 审核人id
    val auditorId: String?,
    // 申请时间
    val createTime: String?,
    // 申请id
    val id: Int,
    // 是否是7天内申请记录
    val last7Day: Boolean,
    // 修改后数据
    val modifyAfter: String?,
    // 修改前数据
    val modifyBefore: String?,
    // 此申请记录的 审核字段
    val modifyField: String?,
) {
    /**
     * The printed label is UserModifyAuditRespDto rather than the class name, so logs show that
     * prefix followed by all eleven fields.
     */
    override fun toString(): String {
        return "UserModifyAuditRespDto(" +
                "auditReason=$auditReason, auditStatus=$auditStatus, " +
                "auditTime=$auditTime, auditor=$auditor, auditorId=$auditorId, " +
                "createTime=$createTime, id=$id, last7Day=$last7Day, " +
                "modifyAfter=$modifyAfter, modifyBefore=$modifyBefore, " +
                "modifyField=$modifyField" +
                ")"
    }
}

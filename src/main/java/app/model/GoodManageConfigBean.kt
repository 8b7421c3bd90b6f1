/*
 * Config record: auditSwitch defaults to 0 when not passed, and both prompt strings may be null.
 */
package app.model

data class GoodManageConfigBean (val permit:Int,
                             var auditSwitch: Int = 0,
                             var productAuditPrompt:String?,
                             var detailsReviewPrompts :String?)

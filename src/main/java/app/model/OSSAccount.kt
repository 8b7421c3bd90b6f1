/*
 * Immutable data class wrapping a single non-null OssAccoutInfo value.
 */
package app.model

data class OSSAccount(
    val ossAccoutInfo: OssAccoutInfo
)

package app.model

/** Temporary Aliyun credentials (aliyun/sts/assumeRole) for the log service. */
data class AliyunStsInfo(
    val accessKeyId: String?,
    val accessKeySecret: String?,
    val securityToken: String?,
    val expiration: String?
)

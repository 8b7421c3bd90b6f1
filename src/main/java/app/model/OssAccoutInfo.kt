/*
 * Holds an access key id and secret pair; neither may be null.
 */
package app.model

data class OssAccoutInfo(
    val accessKeyId: String,
    val accessKeySecret: String
)

/*
 * Immutable data class whose three fields are all nullable, so any of them may be absent.
 */
package app.model

data class WeldaZaAgoraBean(
    val agoraParams: AgoraParamsUserBean?,
    val goToUrl: String?,
    val resultType: Int?
)

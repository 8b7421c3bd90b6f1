/*
 * Pairs a duration option's id and text with the id currently chosen.
 */
package app.model

/**
 * Because selectDurationId is a var, changing it also changes equals and hashCode results.
 */
data class DurationBean(
    //时间长度
    val durationId: Long,
    val durationText: String,
    //选择好的时间长度
    var selectDurationId: Long
) {

    /**
     * Lists all three properties in declaration order.
     */
    override fun toString(): String {
        return "DurationBean(" +
                "durationId=$durationId, durationText=$durationText, selectDurationId=$selectDurationId" +
                ")"
    }

}

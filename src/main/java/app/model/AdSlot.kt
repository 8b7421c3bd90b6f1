/*
 * Holds one ad slot's settings as mutable, non-null fields, with separate objects for the
 * exposure, close, click and content rules, and start and end times kept as strings.
 */
package app.model

/**
 * 广告位bean
 */
data class AdSlot(
        var id: String,
        var is_associated: Boolean,
        var adsense_id: String,
        var display: String,
        var positions: List<String>,
        var onload: String,
        var priority: Int,
        var closeable: Boolean,
        var exposure: ExposureRule,
        var closed: ClosedBean,
        var clicked: ClickedBean,
        var region: String,
        var content: ContentBean,
        var start_time: String,
        var end_time: String
) {
    /**
     * Replaces the generated toString but keeps its field order; output is labelled ADvsBean
     * rather than AdSlot.
     */
    override fun toString(): String {
        return "ADvsBean(id=$id, is_associated=$is_associated, adsense_id=$adsense_id, display=$display," +
                " positions=$positions, onload=$onload, priority=$priority, closeable=$closeable, exposure=$exposure" +
                ", closed=$closed, clicked=$clicked, region=$region, content=$content, " +
                "start_time=$start_time, end_time=$end_time)"
    }


}

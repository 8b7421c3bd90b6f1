package geocode

/**
 * The points and style are plain strings, and their format is not checked here.
 */
data class DriveRouteRequestInfo(
    /** 起点 */
    var orig: String,
    /** 终点 */
    var dest: String,
    /** 路线风格 */
    var style: String,
)

/*
 * Groups four required strings describing one app entry.
 */
package app.model

/**
 * None of the fields may be null.
 */
data class StudyBean(val appName: String, val path: String, val img: String, val remark: String) {

    /**
     * Prints the fields separated by ", " and in order.
     */
    override fun toString(): String {
        return "StudyBean(" +
                "appName=$appName, " +
                "path=$path, " +
                "img=$img, " +
                "remark=$remark" +
                ")"
    }

}

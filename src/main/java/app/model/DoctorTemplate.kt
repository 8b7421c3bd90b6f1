/*
 * Pairs an optional numeric id with an optional head image string.
 */
package app.model

data class DoctorTemplate (
    val id: Int?,
    val headImage: String?
){
    /**
     * Renders both properties, including nulls.
     */
    override fun toString(): String {
        return "DoctorTemplate(" +
                "id=$id, headImage=$headImage)"
    }
}

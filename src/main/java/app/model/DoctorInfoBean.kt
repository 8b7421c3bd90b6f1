/*
 * Read-only doctor profile data (name, images, title and tag lists, integer fields), with every
 * field nullable.
 */
package app.model

data class DoctorInfoBean(
        val doctorName:String?,
        val head:String?,
        val coverPicture:String?,
        val titles:List<String>?,
        val featureTags:List<String>?,
        val fansNum:Int?,
        val visitorNum:Int?,
        val helpLong:Int?,
        val supervisionLong:Int?,
        val trainLong:Int?,
        val experienceLong:Int?,
        val insured:Int?
)

/*
 * Holds a doctor's id, identity-card text fields and photo references as nullable, mutable
 * properties on top of the shared CommonParams request base. Each field defaults to null, so the
 * object can be filled in step by step before it is used as request parameters.
 */
package verification

import com.welreno.zj.android.base.ApiParams

data class IdCardInfo(
    var doctorId: String? = null,
    var address: String? = null,
    var birthday: String? = null,
    var gender: String? = null,
    var idName: String? = null,
    var idNumber: String? = null,
    var idcardBackPhoto: String? = null,
    var idcardFrontPhoto: String? = null,
    var idcardPortraitPhoto: String? = null,
    var issuingAuthority: String? = null,
    var nation: String? = null,
    var validityPeriod: String? = null,
    var validityPeriodExpired: String? = null,
    var checkPointPhoto: String? = null,
) : ApiParams.CommonParams() {
    /**
     * Prints every property under the label Param, including the ID number and photo fields,
     * instead of the data class's generated format.
     */
    override fun toString(): String =
        "Param(doctorId=$doctorId, address=$address, birthday=$birthday, gender=$gender" +
            ", idName=$idName, idNumber=$idNumber, idcardBackPhoto=$idcardBackPhoto" +
            ", idcardFrontPhoto=$idcardFrontPhoto, idcardPortraitPhoto=$idcardPortraitPhoto" +
            ", issuingAuthority=$issuingAuthority, nation=$nation, validityPeriod=$validityPeriod" +
            ", validityPeriodExpired=$validityPeriodExpired, checkPointPhoto=$checkPointPhoto)"
}

/*
 * Carries identity-card details and photo references for a verification request tied to doctorId.
 * Every field is nullable and mutable, so callers can fill it in step by step, and it inherits the
 * base request's fields.
 */
package com.welreno.zj.android.udcredit

import com.welreno.zj.android.base.CallRequest

data class Param(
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
    var checkPointPhoto: String? = null

) : CallRequest.BaseRequest()

package app.model

/** Result of a face verification (doctorExamine/resultFace); bizCode "200" is a pass. */
data class BizResponse(val bizCode: String?, val bizMsg: String?)

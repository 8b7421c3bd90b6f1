/*
 * Mutable holder for business and type strings, both empty by default, plus an optional DataBean.
 */
package response

class CallResponse {
    var business: String = ""
    var type: String = ""
    var data: DataBean? = null
}

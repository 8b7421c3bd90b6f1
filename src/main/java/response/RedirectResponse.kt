/*
 * Mutable holder of business, redirectUrl and msg strings, each empty by default.
 */
package response

class RedirectResponse{
    var business: String = ""
    var redirectUrl: String = ""
    var msg: String = ""
}

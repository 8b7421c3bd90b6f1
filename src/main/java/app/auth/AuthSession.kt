/*
 * Holds a user id and token; both may be null and reassigned later.
 */
package app.auth

class AuthSession(userId:String?,token:String?){
    var userId:String ?  = userId
    var token:String?=token

}

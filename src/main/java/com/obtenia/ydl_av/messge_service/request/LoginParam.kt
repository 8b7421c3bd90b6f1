/*
 * Mutable holder that pairs a nullable user ID string with a nullable token.
 */
package com.obtenia.ydl_av.messge_service.request

class LoginParam(
    var userId: String?,
    var token: String?
)

package rtmcallback

import app.call.model.ChannelUser

/**
 * Result of an RTM channel member query; the list is null when the SDK gave none.
 */
interface ChannelMemberCallback {
    fun onSuccess(members: List<ChannelUser>?)
    fun onFailure(msg: String?)
}

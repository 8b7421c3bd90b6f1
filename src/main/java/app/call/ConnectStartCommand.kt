/*
 * Carries the nine string fields of a call connection-start request, on top of
 * ApiParams.CommonParams.
 */
package app.call

import com.welreno.zj.android.base.ApiParams

data class ConnectStartCommand(
        var listenerUid: String,
        var relationId: String,
        var callId: String,
        var callTime: String,
        var callType: String,
        var subId: String,
        var telA: String,
        var telB: String,
        var telX: String
) : ApiParams.CommonParams()

/*
 * Carries one mutable bizType string for a gateway request.
 */
package com.welreno.zj.android.bean

data class GatewayRequestDTO(
    var bizType: String
)

package app.model

/** The gateway request of systemconfig/get_gateway_base_url names the business by bizType. */
typealias GatewayRequest = GatewayRequestDTO

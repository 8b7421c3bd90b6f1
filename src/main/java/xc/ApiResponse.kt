package xc

/** Its callers use it without a type argument. */
typealias ApiResponse = network.ApiResponse<*>

package app.router

/** A router URL parsed into its route (method or new path), params and callback. */
typealias RouterUrlParams = RouterParams

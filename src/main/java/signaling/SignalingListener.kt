package signaling

/** The same signalling listener under the name the login code uses. */
typealias SignalingListener = CallSignalingListener

package rtmcallback

/**
 * Listener handed over when an RTM channel is created.
 */
interface ChannelListener

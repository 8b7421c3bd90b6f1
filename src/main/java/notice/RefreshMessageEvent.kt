package notice

/**
 * Posted when a push notification arrives, so open message screens reload.
 */
class RefreshMessageEvent

package rtcevent

/**
 * 连麦Activity 连接中断
 */
class ConnectionInterruptedEvent

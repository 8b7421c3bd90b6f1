package notification

interface NotificationSpec
{
    object NotificationConstants
    {
        val notificationPackage = "com.jalvitra.xinlizixun.notification"
        val stopAction = "com.jalvitra.xinlizixun.ACTION_STOP"
    }

    companion object
    {
        // @JvmField exposes the constants object as a static field to Java callers.
        @JvmField
        val constants = NotificationConstants
    }
}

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

        /** Extra set on the intent of a tap on the music notification. */
        fun getMusicClickExtra(): String = "com.obtenia.media.EXTRA_MUSIC_CLICK"
    }
}

package compat

import platform.PlatformSupport

internal open class SuppressedExceptionStrategy : PlatformSupport() {

    override fun addSuppressed(cause: Throwable, exception: Throwable) {
        // Throwable.addSuppressed and getSuppressed exist on Android only from API 19. Below that,
        // the base class handles them.
        if (isAtLeastSdk(19)) {
            cause.addSuppressed(exception)
        } else {
            super.addSuppressed(cause, exception)
        }
    }

    override fun getSuppressed(exception: Throwable): List<Throwable> {
        if (isAtLeastSdk(19)) {
            return exception.suppressed.toList()
        }

        return super.getSuppressed(exception)
    }

    /**
     * Returns `true` if the SDK version is `null`. In this case this code is likely
     * not running on Android, so it is assumed the API is available.
     */
    fun isAtLeastSdk(requiredSdkVersion: Int): Boolean {
        val sdkVersion = SdkVersionHolder.SDK_INT
        // An unknown level counts as new enough.
        return sdkVersion == null ||
                sdkVersion >= requiredSdkVersion
    }

    /**
     * Android SDK level read by reflection; `null` when unavailable or not positive.
     */
    object SdkVersionHolder {
        @JvmField
        val SDK_INT: Int? = try {
            // Reflection keeps this loadable off Android. Any failure, or a value that is not an
            // Int, gives null.
            Class.forName("android.os.Build\$VERSION").getField("SDK_INT").get(null) as? Int
        } catch (e: Throwable) {
            // A zero or negative level is treated as unknown, the same as missing.
            null
        }?.takeIf { it > 0 }
    }
}

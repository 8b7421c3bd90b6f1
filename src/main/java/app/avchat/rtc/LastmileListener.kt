/*
 * Callback contract for receiving one integer last-mile quality value.
 */
package app.avchat.rtc

interface LastmileListener
{
    fun onLastmileQuality(quality: Int)
}

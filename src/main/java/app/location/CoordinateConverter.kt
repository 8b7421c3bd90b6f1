/*
 * Converts between BD09LL and GCJ02 coordinates, one function each way, using the same pair of
 * small offsets and sine/cosine perturbations in opposite order.
 */
package app.location

/**
 * 百度 BD09LL 与国测局 GCJ02 坐标互转（高德、腾讯地图使用 GCJ02）。
 */
object CoordinateConverter {
    /**
     * Scales the coordinate inside the small sine and cosine correction terms of both conversions.
     */
    private const val X_PI = Math.PI * 3000.0 / 180.0

    /**
     * BD09LL to GCJ02; returns [longitude, latitude].
     */
    @JvmStatic
    fun convert(longitude: Double, latitude: Double): DoubleArray {
        // Removes the fixed offsets first, then takes off the radial and angular corrections in
        // polar form.
        val x = longitude - 0.0065
        val y = latitude - 0.006
        val z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * X_PI)
        val theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * X_PI)
        return doubleArrayOf(z * Math.cos(theta), z * Math.sin(theta))
    }

    /**
     * GCJ02 to BD09LL; returns [longitude, latitude].
     */
    @JvmStatic
    fun gcj02ToBd09(longitude: Double, latitude: Double): DoubleArray {
        // The reverse: applies the corrections in polar form and adds the fixed offsets last.
        val z = Math.sqrt(longitude * longitude + latitude * latitude) + 0.00002 * Math.sin(latitude * X_PI)
        val theta = Math.atan2(latitude, longitude) + 0.000003 * Math.cos(longitude * X_PI)
        return doubleArrayOf(z * Math.cos(theta) + 0.0065, z * Math.sin(theta) + 0.006)
    }
}

/*
 * Turns a WGS84 point into BD09LL in two steps: an offset computed here gives GCJ02, then
 * CoordinateConverter.gcj02ToBd09 gives BD09LL. The offset comes from two polynomial-and-sine
 * series evaluated around the reference point (105, 35), scaled from distance to degrees by the
 * ellipsoid radii built from A and EE.
 */
package app.location

/**
 * 坐标转换：系统定位得到的 WGS84 坐标转为百度 BD09LL 坐标（经 GCJ02）。
 */
object LocationUtils {
    private const val A = 6378245.0
    private const val EE = 0.00669342162296594323

    /**
     * Returns [longitude, latitude] in BD09LL.
     */
    @JvmStatic
    fun convertCoordinate(longitude: Double, latitude: Double): DoubleArray {
        // Index 0 is longitude and 1 is latitude, in and out, matching CoordinateConverter.
        val gcj = wgs84ToGcj02(longitude, latitude)
        return CoordinateConverter.gcj02ToBd09(gcj[0], gcj[1])
    }

    private fun wgs84ToGcj02(lon: Double, lat: Double): DoubleArray {
        var dLat = transformLat(lon - 105.0, lat - 35.0)
        var dLon = transformLon(lon - 105.0, lat - 35.0)
        // magic becomes 1 − EE·sin²(latitude), shared by both radii below.
        val radLat = lat / 180.0 * Math.PI
        var magic = Math.sin(radLat)
        magic = 1 - EE * magic * magic
        val sqrtMagic = Math.sqrt(magic)
        // Divides by the meridian radius of curvature A(1−EE)/magic^1.5 for latitude, and by the
        // parallel radius (A/√magic)·cos(latitude) for longitude, then converts to degrees.
        dLat = dLat * 180.0 / (A * (1 - EE) / (magic * sqrtMagic) * Math.PI)
        dLon = dLon * 180.0 / (A / sqrtMagic * Math.cos(radLat) * Math.PI)
        return doubleArrayOf(lon + dLon, lat + dLat)
    }

    /**
     * Both series take the point relative to (105, 35); the results are distances that the two
     * lines above turn into degree offsets.
     */
    private fun transformLat(x: Double, y: Double): Double {
        var ret = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x))
        ret += (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0
        ret += (20.0 * Math.sin(y * Math.PI) + 40.0 * Math.sin(y / 3.0 * Math.PI)) * 2.0 / 3.0
        ret += (160.0 * Math.sin(y / 12.0 * Math.PI) + 320 * Math.sin(y * Math.PI / 30.0)) * 2.0 / 3.0
        return ret
    }

    private fun transformLon(x: Double, y: Double): Double {
        var ret = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x))
        ret += (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0
        ret += (20.0 * Math.sin(x * Math.PI) + 40.0 * Math.sin(x / 3.0 * Math.PI)) * 2.0 / 3.0
        ret += (150.0 * Math.sin(x / 12.0 * Math.PI) + 300.0 * Math.sin(x / 30.0 * Math.PI)) * 2.0 / 3.0
        return ret
    }
}

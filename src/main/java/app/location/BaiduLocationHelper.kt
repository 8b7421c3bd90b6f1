/*
 * Gets the device position once through the system network provider, sends it to the TDTApi
 * geocode service to learn the city, and caches the result for later callers; it can also open a
 * driving-route picker. Callers enter through locateWithPermission or locateWithPermissionCheck.
 * Both answer at once from the cached lastLocation; otherwise they check or request location
 * permission, then move to the UI thread to run requestSingleLocation. That method's listener
 * builds the shared OkHttp and Retrofit clients on first use, and buildBaiduLocation turns the
 * reply into the cached location. initTdtMap stores the key that each geocode request sends.
 */
package app.location

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.content.Context
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import androidx.fragment.app.FragmentActivity
import app.callback2.PermissionCallback2
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.GsonUtils
import com.hjq.permissions.XXPermissions
import com.welreno.zj.android.bean.BaiDuLocation
import com.welreno.zj.android.map.activity.RouteType
import com.welreno.zj.android.map.fragment.SelectNaviAppDialog
import com.welreno.zj.android.map.net.TDTApi
import com.welreno.zj.android.utils.PermissionUtils2
import geocode.AddressRequestInfo
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import tdtmap.TdtMapConfig

/**
 * 定位助手：通过系统网络定位获取经纬度，再经天地图逆地理编码补全城市信息，并提供导航入口。
 */
class BaiduLocationHelper private constructor() {

    /**
     * Set only by initTdtMap and read through isInitialized; this class never clears it.
     */
    private var initialized: Boolean = false

    /**
     * Both clients are built lazily on the first location fix and then reused, so the base URL is
     * read from TdtMapConfig only once.
     */
    private var okHttpClient: OkHttpClient? = null
    private var retrofit: Retrofit? = null

    /**
     * 构造百度定位对象。
     *
     * 城市行政代码去掉前三位后，末两位置为 00 作为城市代码，末四位置为 0000 作为区域代码。
     *
     * @param latitude  纬度
     * @param longitude 经度
     * @param cityName  城市名称
     * @param cityCode  城市行政代码
     * @return 百度定位对象
     */
    fun buildBaiduLocation(
        latitude: Double,
        longitude: Double,
        cityName: String,
        cityCode: String
    ): BaiDuLocation {
        // The stored coordinates are the converted pair, with index 0 as longitude and index 1 as
        // latitude, not the raw inputs.
        val xy = LocationUtils.convertCoordinate(longitude, latitude)
        val location = BaiDuLocation()
        location.longitude = xy[0]
        location.latitude = xy[1]
        location.city = cityName
        // Example: "156110105" loses its first three characters to become "110105", which gives
        // city code "110100" and region code "110000". cityCode needs at least seven characters,
        // or substring or replace throws StringIndexOutOfBoundsException.
        val finalCityCode = cityCode.substring(3)
        val cityCodeG = StringBuilder(finalCityCode).replace(finalCityCode.length - 2, finalCityCode.length, "00")
        val regionCodeG = StringBuilder(finalCityCode).replace(finalCityCode.length - 4, finalCityCode.length, "0000")
        location.cityCode = cityCodeG.toString()
        location.regionCode = regionCodeG.toString()
        return location
    }

    /**
     * 跳转导航。
     */
    fun navigateTo(
        mActivity: FragmentActivity,
        destinationDesc: String? = "",
        coordinateType: String? = "BD09LL",
        startLatitude: Double?,
        startLongitude: Double?,
        endLatitude: Double?,
        endLongitude: Double?
    ) {
        showNavigationDialog(mActivity, destinationDesc, startLatitude, startLongitude, endLatitude, endLongitude)
    }

    /**
     * 弹窗选择导航地图；仅在起点与终点都有效时展示。
     */
    @Suppress("LocalVariableName")
    private fun showNavigationDialog(
        mActivity: FragmentActivity,
        destinationDesc: String? = "",
        startLatitude: Double?,
        startLongitude: Double?,
        endLatitude: Double?,
        endLongitude: Double?
    ) {
        val _endLatitude = endLatitude
        val _endLongitude = endLongitude
        // Zero counts as missing, so a destination exactly on the equator or the prime meridian is
        // rejected with a toast.
        if (_endLatitude == null || _endLongitude == null || _endLatitude == 0.0 || _endLongitude == 0.0) {
            ToastUtils.showShort("请提供目的地位置")
            return
        }
        val _startLatitude = startLatitude
        val _startLongitude = startLongitude
        var startLocation: BaiDuLocation? = null
        if (_startLatitude != null && _startLongitude != null && _startLatitude != 0.0 && _startLongitude != 0.0) {
            startLocation = BaiDuLocation()
            startLocation.latitude = _startLatitude
            startLocation.longitude = _startLongitude
        }
        val endLocation = BaiDuLocation()
        endLocation.latitude = _endLatitude
        endLocation.longitude = _endLongitude
        // A missing start point ends here silently, unlike a missing destination, which shows a
        // toast.
        if (startLocation == null) {
            return
        }
        val selectDialog = SelectNaviAppDialog(
            RouteType.DRIVE,
            startLocation.latitude,
            startLocation.longitude,
            endLocation.latitude,
            endLocation.longitude
        )
        if (selectDialog.isResumed) return

        // showNow commits the dialog synchronously under the tag SELECT_NAVI_MAP.
        selectDialog.showNow(mActivity.supportFragmentManager, "SELECT_NAVI_MAP")
    }

    /**
     * 保存天地图 key 并标记已初始化。
     */
    fun initTdtMap(mApplication: Application, tdtMapKey: String) {
        // Each geocode request in requestSingleLocation reads this key back from TdtMapConfig.
        TdtMapConfig.setTdtMapKey(tdtMapKey)
        initialized = true
    }

    /**
     * 通过定位统一入口获取定位：已有定位直接回调；未授权时弹窗申请定位权限。
     */
    fun locateWithPermission(
        mActivity: Activity,
        locationEvent: (Boolean, Double, Double, String) -> Unit
    ) {
        // Any cached fix wins, so once lastLocation is set no new fix is taken unless something
        // outside this class resets it.
        val baseLocation = lastLocation
        if (baseLocation != null) {
            // The callback receives a success flag, latitude, longitude and a message; every
            // failure path in this class passes 0.0 for both coordinates.
            locationEvent.invoke(
                true,
                baseLocation.latitude,
                baseLocation.longitude,
                "success"
            )
            return
        }
        if (XXPermissions.isGranted(
                mActivity,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
            )
        ) {
            locateOnUiThread(mActivity, locationEvent)
            return
        }
        // The dialog decides the outcome: granted starts a fix, and denied reports failure with
        // "permission denied".
        PermissionUtils2.checkPermissionsWithDialog(
            mActivity,
            "允许“心理咨询师”使用你的位置？",
            "开启定位权限后，将会计算你与门店的距离以及导航路线推荐",
            "请先到应用设置中开启（定位）位置权限以保证定位功能正常",
            object : PermissionCallback2 {
                override fun onGranted() {
                    locateOnUiThread(mActivity, locationEvent)
                }

                override fun onDenied() {
                    locationEvent.invoke(false, 0.0, 0.0, "permission denied")
                }
            },
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
        )
    }

    /**
     * 包含开关参数的定位入口：未授权且不要求申请权限时直接回调失败。
     */
    fun locateWithPermissionCheck(
        mActivity: Activity,
        checkPermission: Boolean? = false,
        coordinateType: String? = "BD09LL",
        locationEvent: (Boolean, Double, Double, String) -> Unit
    ) {
        val baseLocation = lastLocation
        if (baseLocation != null) {
            locationEvent.invoke(
                true,
                baseLocation.latitude,
                baseLocation.longitude,
                "success"
            )
            return
        }
        if (XXPermissions.isGranted(
                mActivity,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
            )
        ) {
            locateOnUiThread(mActivity, locationEvent)
            return
        }
        // A null checkPermission counts as false here, so the caller gets an immediate failure
        // instead of a permission dialog.
        if (checkPermission != true) {
            locationEvent.invoke(false, 0.0, 0.0, "permission denied")
            return
        }
        PermissionUtils2.checkPermissionArrayWithDialog(
            mActivity,
            "使用定位功能需要您授权（定位）位置权限",
            "请先到应用设置中开启（定位）位置权限以保证定位功能正常",
            object : PermissionCallback2 {
                override fun onGranted() {
                    locateOnUiThread(mActivity, locationEvent)
                }

                override fun onDenied() {
                    locationEvent.invoke(false, 0.0, 0.0, "permission denied")
                }
            },
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
        )
    }

    /**
     * 在主线程发起单次定位。
     */
    @SuppressLint("MissingPermission")
    private fun locateOnUiThread(
        mActivity: Activity,
        locationEvent: (Boolean, Double, Double, String) -> Unit
    ) {
        // requestSingleUpdate below passes a null Looper, so the platform delivers callbacks on
        // the calling thread's Looper; the main thread has one, but a worker thread may not.
        mActivity.runOnUiThread {
            requestSingleLocation(mActivity, locationEvent)
        }
    }

    /**
     * 获取一次定位（单次请求），并通过天地图解析所在城市。
     */
    private fun requestSingleLocation(
        mActivity: Activity,
        locationEvent: (Boolean, Double, Double, String) -> Unit
    ) {
        // The network is checked first because success is reported only after the online geocode
        // call.
        if (!NetworkUtils.isConnected()) {
            locationEvent.invoke(false, 0.0, 0.0, "定位失败，请检查网络")
            return
        }
        // The application's location service: an activity's base context is a configuration
        // context (ContextWrapperHelper.wrap) with service instances of its own.
        val locationManager = mActivity.applicationContext.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // Only the network provider is used; if it is off, the user sees a toast and the callback
        // fails with the same text.
        if (!locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            ToastUtils.showShort("请检查并开启定位功能后重试")
            locationEvent.invoke(false, 0.0, 0.0, "请检查并开启定位功能后重试")
            return
        }
        locationManager.requestSingleUpdate(
            LocationManager.NETWORK_PROVIDER,
            object : LocationListener {
                override fun onLocationChanged(location: Location) {
                    // The fix is serialized to JSON and sent as postString, together with the
                    // literal "geocode" and the stored key.
                    val params = AddressRequestInfo(location.latitude, location.longitude, 1)
                    val postString = GsonUtils.toJson(params)
                    if (okHttpClient == null) {
                        okHttpClient = OkHttpClient.Builder()
                            .connectTimeout(15, TimeUnit.SECONDS)
                            .readTimeout(15, TimeUnit.SECONDS)
                            .writeTimeout(15, TimeUnit.SECONDS)
                            .build()
                    }
                    if (retrofit == null) {
                        retrofit = Retrofit.Builder()
                            .client(okHttpClient!!)
                            .baseUrl(TdtMapConfig.getTdtBaseUrl())
                            .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                            .addConverterFactory(GsonConverterFactory.create())
                            .build()
                    }
                    // The request runs on the IO scheduler and its result is observed on the main
                    // thread, so geocode outcomes reach the callback on the main thread.
                    retrofit!!.create(TDTApi::class.java)
                        .getAddressInfo(postString, "geocode", TdtMapConfig.getTdtMapKey())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            val address = it
                            if (address?.result != null) {
                                val addressDetail = address.result.addressComponent
                                var cityCode: String? = addressDetail.countyCode
                                // 区县代码为空时退回使用城市代码
                                if (cityCode.isNullOrBlank()) {
                                    cityCode = addressDetail.cityCode
                                }
                                // The cache is set before the callback runs, so a caller that
                                // locates again from inside the callback gets this result at once.
                                lastLocation = buildBaiduLocation(
                                    location.latitude,
                                    location.longitude,
                                    addressDetail.city,
                                    cityCode!!
                                )
                                // The reported coordinates are the converted values from
                                // buildBaiduLocation, not the raw fix.
                                locationEvent.invoke(
                                    true,
                                    lastLocation!!.latitude,
                                    lastLocation!!.longitude,
                                    "success"
                                )
                            } else {
                                locationEvent.invoke(false, 0.0, 0.0, "address==null")
                            }
                        }, {
                            // A network or parse error reports the same "address==null" message as
                            // an empty result, so callers cannot tell the two apart.
                            locationEvent.invoke(false, 0.0, 0.0, "address==null")
                        })
                }

                // This can fire if the provider is switched off while the single request is still
                // pending.
                override fun onProviderDisabled(provider: String) {
                    super.onProviderDisabled(provider)
                    ToastUtils.showShort("请检查并开启定位功能后重试")
                    locationEvent.invoke(false, 0.0, 0.0, "请检查并开启定位功能后重试")
                }
            }, null
        )
    }

    /**
     * lastLocation lives in the companion, so every caller shares it and it outlives any single
     * request.
     */
    companion object {
        /**
         * 最近一次定位结果。
         */
        var lastLocation: BaiDuLocation? = null

        /**
         * 定位助手单例。
         */
        val instance: BaiduLocationHelper = HelperHolder.holder
    }

    /**
     * The JVM initializes this object once, and the companion reads its field when the companion
     * itself is initialized.
     */
    private object HelperHolder {
        val holder: BaiduLocationHelper = BaiduLocationHelper()
    }

    /**
     * 是否已调用 initTdtMap。
     */
    val isInitialized: Boolean
        get() = initialized
}

/*
 * Bottom dialog that lets the user open a route in Baidu, Amap or Tencent Maps. The route type and
 * coordinates come from the constructor. On view creation, each label shows whether its app is
 * installed. Each tap checks installation again, then either launches that app with a route URI
 * whose travel mode is derived from curRouteOverlay, or opens the app's store page.
 */
package com.welreno.zj.android.map.fragment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.location.CoordinateConverter
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ToastUtils
import com.welreno.zj.android.R
import com.welreno.zj.android.databinding.DialogSelectNaviAppBinding
import com.welreno.zj.android.dialogfragment.BaseDialogFragmentWithViewBinding
import com.welreno.zj.android.map.activity.RouteType

/**
 * 选择导航App对话框
 */
class SelectNaviAppDialog(var curRouteOverlay: RouteType = RouteType.DRIVE,
                          private var startLat: Double = 0.0,
                          private var startLon: Double = 0.0,
                          private var endLat: Double = 0.0,
                          private var endLon: Double = 0.0) :
        BaseDialogFragmentWithViewBinding<DialogSelectNaviAppBinding>() {

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): DialogSelectNaviAppBinding {
        // The supplied inflater and container are not used; the binding is inflated from the
        // fragment's context.
        return DialogSelectNaviAppBinding.inflate(LayoutInflater.from(context))
    }

    /**
     * Bottom gravity works together with the bottomUpDialog style set in onCreate.
     */
    override fun setGravity(): Int = Gravity.BOTTOM

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // For a DialogFragment, setStyle must run before the dialog is created, which is why it is
        // called here in onCreate.
        setStyle(STYLE_NO_TITLE, R.style.bottomUpDialog)
        // A recreated instance has lost its coordinates, so it closes itself.
        if (savedInstanceState != null) dismissAllowingStateLoss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A label without the "（安装）" suffix means the package was found. The click handlers below
        // do not rely on the label; they check installation again when tapped.
        if (AppUtils.isAppInstalled("com.baidu.BaiduMap")) {
            binding.tvBaiduMap.text = "百度地图"
        } else {
            binding.tvBaiduMap.text = "百度地图（安装）"
        }
        if (AppUtils.isAppInstalled("com.autonavi.minimap")) {
            binding.tvGaodeMap.text = "高德地图"
        } else {
            binding.tvGaodeMap.text = "高德地图（安装）"
        }
        if (AppUtils.isAppInstalled("com.tencent.map")) {
            binding.tvTencentMap.text = "腾讯地图"
        } else {
            binding.tvTencentMap.text = "腾讯地图（安装）"
        }
        binding.tvBaiduMap.setOnClickListener {
            if (AppUtils.isAppInstalled("com.baidu.BaiduMap")) {
                try {
                    // Maps the route type to Baidu's mode value. For example, RIDE becomes
                    // "riding".
                    val mode = when (curRouteOverlay) {
                        RouteType.DRIVE -> "driving"
                        RouteType.RIDE -> "riding"
                        RouteType.WALK -> "walking"
                    }
                    // Start and end are passed as given and declared as bd09ll, so they are
                    // expected to be BD-09 coordinates. The place names are left empty.
                    val currentUri = "baidumap://map/direction?origin=name:|latlng:$startLat,$startLon&destination=name:|latlng:$endLat,$endLon&coord_type=bd09ll&mode=$mode&src=andr.welreno.welreno"
                    val uri = Uri.parse(currentUri)
                    val intent = Intent(Intent.ACTION_VIEW, uri)
                    // Limiting the intent to this package means that if the app cannot handle the
                    // URI, startActivity throws, and the catch below shows the upgrade toast.
                    intent.`package` = "com.baidu.BaiduMap"
                    requireActivity().startActivity(intent)
                } catch (e: Exception) {
                    e.printStackTrace()
                    ToastUtils.showShort("请升级百度地图app后重试")
                }
            } else {
                try {
                    // The app is missing, so its market page is opened instead. If no store can
                    // handle the URI, the exception is silently ignored.
                    val uri = Uri.parse("market://details?id=com.baidu.BaiduMap")
                    val intent = Intent(Intent.ACTION_VIEW, uri)
                    requireActivity().startActivity(intent)
                } catch (e: Exception) {

                }
            }
        }
        binding.tvGaodeMap.setOnClickListener {
            if (AppUtils.isAppInstalled("com.autonavi.minimap")) {
                //转换坐标系
                val ds = CoordinateConverter.convert(endLon, endLat)
                try {
                    // Amap route type codes: DRIVE is 0, WALK is 2 and RIDE is 3.
                    val t = when (curRouteOverlay) {
                        RouteType.DRIVE -> 0
                        RouteType.RIDE -> 3
                        RouteType.WALK -> 2
                    }
                    // Only the destination is sent; the start coordinates are not included in this
                    // URI.
                    val currentUri = "amapuri://route/plan/?sourceApplication=welreno&dlat=${ds[1]}&" +
                            "dlon=${ds[0]}&dev=0&t=$t"
                    val uri = Uri.parse(currentUri)
                    val intent = Intent(Intent.ACTION_VIEW, uri)
                    intent.`package` = "com.autonavi.minimap"
                    requireActivity().startActivity(intent)
                } catch (e: Exception) {
                    e.printStackTrace()
                    ToastUtils.showShort("请升级高德地图app后重试")
                }
            } else {
                try {
                    // Same store fallback as for Baidu; failures are ignored.
                    val uri = Uri.parse("market://details?id=com.autonavi.minimap")
                    val intent = Intent(Intent.ACTION_VIEW, uri)
                    requireActivity().startActivity(intent)
                } catch (e: Exception) {

                }
            }
        }
        binding.tvTencentMap.setOnClickListener {
            if (AppUtils.isAppInstalled("com.tencent.map")) {
                // Unlike Amap, Tencent receives both the start and the end point after conversion.
                val ds = CoordinateConverter.convert(startLon, startLat)
                val ds1 = CoordinateConverter.convert(endLon, endLat)
                try {
                    // Only "drive" and "walk" are produced, so RIDE shares the driving route.
                    val mode = when (curRouteOverlay) {
                        RouteType.DRIVE,
                        RouteType.RIDE -> "drive"
                        RouteType.WALK -> "walk"
                    }
                    // Coordinates are written latitude first (ds[1],ds[0]), and the destination
                    // name is left empty.
                    val currentUri = "qqmap://map/routeplan?type=$mode&fromcoord=${ds[1]},${ds[0]}&to=&tocoord=${ds1[1]},${ds1[0]}&referer=welreno"
                    val uri = Uri.parse(currentUri)
                    val intent = Intent(Intent.ACTION_VIEW, uri)
                    intent.`package` = "com.tencent.map"
                    requireActivity().startActivity(intent)
                } catch (e: Exception) {
                    e.printStackTrace()
                    ToastUtils.showShort("请升级腾讯地图app后重试")
                }
            } else {
                try {
                    // Store fallback for Tencent Maps; failures are ignored.
                    val uri = Uri.parse("market://details?id=com.tencent.map")
                    val intent = Intent(Intent.ACTION_VIEW, uri)
                    requireActivity().startActivity(intent)
                } catch (e: Exception) {

                }
            }
        }
        binding.tvCancel.setOnClickListener {
            dismissAllowingStateLoss()
        }
    }
}

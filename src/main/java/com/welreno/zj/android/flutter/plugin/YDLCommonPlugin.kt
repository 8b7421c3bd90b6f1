/*
 * Bridges Flutter pages to native Android screens and app data over one method channel. The
 * companion helpers create the channel on a FlutterView and attach a handler. That handler is
 * bound to either the hosting activity or the hosting fragment: each private constructor sets only
 * one of the two host fields, and the public no-argument one sets neither. onMethodCall dispatches
 * on the method name. It can close the host, close it and open the publish screen, return session
 * and device parameters, open an H5 page, or open the publish or category screen. Every branch
 * replies to result exactly once.
 */
package com.welreno.zj.android.flutter.plugin

import android.content.Context
import android.text.TextUtils
import com.welreno.common.tools.RxAppTool
import com.welreno.common.tools.RxDeviceTool
import com.welreno.zj.android.activity.publishGood.ui.PublishGoodActivity
import com.welreno.zj.android.activity.publishGood.ui.PublishGoodCategoryListActivity
import com.welreno.zj.android.application.MyApplication
import com.welreno.zj.android.flutter.base.BaseFlutterActivity
import com.welreno.zj.android.flutter.base.BaseFlutterFragment
import com.welreno.zj.android.h5.H5Params
import com.welreno.zj.android.h5.NewH5Activity
import com.welreno.zj.android.http.RetrofitUtils
import com.welreno.zj.android.utils.LogUtil
import com.welreno.zj.android.utils.LoginHelper
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.view.FlutterView

class YDLCommonPlugin : MethodChannel.MethodCallHandler {
    companion object {
        const val GET_PUBLIC_PARAMS = "getPublicParamas"
        const val IOS_POP = "iosPop"
        const val JUMP_URL = "howtoPublishNew"
        const val PUBLISH_NEW = "publishNew"
        const val CHANNEL = "base/channel/native/get"
        const val CHANNELPOST = "base/channel/native/post"
        const val IOS_POP22 = "iosPop22"
        /**
         * The handler holds the activity, so only channels registered here can run the branches
         * that use mActivity, which are IOS_POP22 and PUBLISH_NEW.
         */
        fun activityRegister(activity: BaseFlutterActivity) {
            val channel = MethodChannel(activity.flutterView, CHANNEL)
            channel.setMethodCallHandler(YDLCommonPlugin(activity))
        }

        /**
         * With a fragment handler mActivity stays null, so IOS_POP22 and PUBLISH_NEW only reply
         * success, while IOS_POP and JUMP_URL go through the fragment's activity.
         */
        fun fragmentRegister(fragment: BaseFlutterFragment, flutterView: FlutterView) {
            val channel = MethodChannel(flutterView, CHANNEL)
            channel.setMethodCallHandler(YDLCommonPlugin(fragment))
        }

    }

    private var mActivity: BaseFlutterActivity? = null
    private var mFragment: BaseFlutterFragment? = null

    private constructor(activity: BaseFlutterActivity) {
        mActivity = activity
    }

    private constructor(fragment: BaseFlutterFragment) {
        mFragment = fragment
    }

    /**
     * Leaves both host fields null, so no branch has an activity to finish or launch from.
     */
    constructor()

    override fun onMethodCall(methodCall: MethodCall, result: MethodChannel.Result) {
        when (methodCall.method) {
            IOS_POP -> {
                mActivity?.finish()
                mFragment?.activity?.finish()
                result.success(null)
            }
            IOS_POP22 -> {
                // The publish screen opens only when all three arguments are present, but the
                // activity is finished either way.
                val id2 = methodCall.argument<Int>("id2")
                val title1 = methodCall.argument<String>("title1")
                val title2 = methodCall.argument<String>("title2")
                mActivity?.let {
                    if (id2 != null && title1 != null && title2 != null) {
                        PublishGoodActivity.launch(it, id2, title1, title2)
                    }
                    it.finish()
                }
                result.success(null)
            }
            GET_PUBLIC_PARAMS -> {
                // isDevelopment negates a comparison of two equal literals, so it is false, and
                // uid and accessToken are read from the current login user on every call. osBuild
                // joins brand and model, SDK version name and app version with commas.
                result.success(mutableMapOf(
                        "isDevelopment" to !"prod".equals("prod"),
                        "uid" to LoginHelper.getInstance().user.uid,
                        "accessToken" to LoginHelper.getInstance().user.accessToken,
                        "version" to RxAppTool.getAppVersionName(MyApplication.getMyApplication()),
                        "isFromApp" to "1",
                        "osBuild" to RxDeviceTool.getBuildBrandModel()
                                + "," + RxDeviceTool.getSDKVersionName()
                                + "," + RxAppTool.getAppVersionName(MyApplication.getMyApplication())
                ))
            }
            JUMP_URL -> {
                // 打开H5页面，参数去掉首字符后拼接到H5域名
                val url = RetrofitUtils.API_HOST_H5 + methodCall.arguments.toString().substring(1)
                // The activity host is preferred, with the fragment's activity as the fallback.
                NewH5Activity.start((mActivity ?: mFragment?.activity) as Context?, H5Params(url))
                result.success(null)
            }
            PUBLISH_NEW -> {
                mActivity?.let {
                    // A non-empty goods id must be a decimal number, or toLong throws
                    // NumberFormatException; a null or empty argument opens category selection
                    // instead.
                    val goodsId = methodCall.arguments<String>()
                    if (!TextUtils.isEmpty(goodsId)) {
                        //发布商品
                        PublishGoodActivity.launch(it, goodsId.toLong())
                    } else {
                        //选择商品分类
                        PublishGoodCategoryListActivity.launch(it)
                    }
                }
                result.success(null)
            }

            else -> {
                // The unmatched name is logged, and notImplemented makes the Flutter side raise
                // MissingPluginException.
                LogUtil.E("请检查参数是否一致:${methodCall.method}")
                result.notImplemented()
            }
        }

    }
}

/*
 * Parses a routing URL once, in the constructor, into fields that callers read afterwards. The
 * host chooses the branch. For "h5", the normal parse runs and method is then narrowed to the
 * host. For "app", the route is marked external and the decoded params query value is parsed into
 * otherAppUri. For "rn", only isOtherApp is cleared. Any other host gets the normal parse. That
 * parse reads the params value as JSON, and a "newAndroid" key makes it build newRouterPath from
 * host plus path instead of method.
 */
package app.router

import android.net.Uri
import android.text.TextUtils
import org.json.JSONException
import org.json.JSONObject
import java.io.UnsupportedEncodingException

/**
 *
 *
 *
 *     “protocol://path1/path2?params={'key1':'value1','key2':'value2'}”
 *
 * 参数规则：
 * 1、当有多层链接：取 “path1_path2”
 * 2、解析后的map: <key1,value1>,<key2,value2>
 */

class RouterParams {
    private val TAG = RouterParams::class.java.name
    /**
     * 路由节点名
     */
    var method: String? = null
        private set
    /**
     * 新规范下的路由地址
     */
    private var newRouterPath: String = ""
    /**
     * 路由节点参数对应的JsonStr
     */
    var params: String? = null
        private set
    /**
     * 路由初始uri
     */
    private var uri: Uri? = null
    /**
     * app外的uri
     */
    var otherAppUri: Uri? = null
        private set
    /**
     * 标记是否跳转App外
     */
    var isOtherApp = false
        private set

    var callBack: String = ""
        private set

    /**
     * 是否是新安卓端协议
     */
    var isNewAndroidProtocol: Boolean = false
        private set
    /**
     * 路由参数对应的JSONObject
     */
    var paramsJsonObject: JSONObject? = null
        private set

    constructor(url: String) {
        initParam(url)
    }

    private fun initParam(url: String) {
        uri = Uri.parse(url)
        if (uri == null) {
            return
        }
        val host = uri!!.host
        when (host) {
            "h5" -> h5Analysis()
            "app" -> otherAppAnalysis()
            "rn" -> rnAnalysis()
            else -> normalAnalysis()
        }
    }


    /**
     * 常规规则解析
     */
    private fun normalAnalysis() {
        isOtherApp = false
        try {
            // A missing "params" leaves params null; getQueryParameter already decodes the value.
            params = uri!!.getQueryParameter("params")
        } catch (e: NullPointerException) {
        } catch (e: UnsupportedEncodingException) {
        } catch (e: UnsupportedOperationException) {
        }

        paramsJsonObject = try {
            // A null or empty params becomes "{}", and malformed JSON falls back to an empty
            // object, so paramsJsonObject is never null after this step.
            JSONObject(if (params == null || params!!.isEmpty()) "{}" else params)
        } catch (e: JSONException) {
            JSONObject()
        }

        isNewAndroidProtocol = paramsJsonObject?.has("newAndroid") ?: false

        if(isNewAndroidProtocol) {
            // 这里android不需要scheme
            val h = uri?.host ?: ""
            val p = uri?.path ?: ""
            newRouterPath = h + p

            "newRouterPath: $newRouterPath"
            return
        }

        // Slashes in the path become underscores: host "course" with path "/detail/list" gives
        // "course_detail_list".
        method = uri!!.host + uri!!.path!!.replace("/", "_")
        if (!TextUtils.isEmpty(method)) {
            // indexOf finds the first double quote, so a quote is stripped only when that first
            // quote is also the last character.
            if (method!!.indexOf("\"") == method!!.length - 1) {
                method = method!!.substring(0, method!!.length - 1)
            }
        }
        "------method=" + method + "------params=" + params
    }

    /**
     * --------------h5打开app内解析
     */
    private fun h5Analysis() {
        isOtherApp = false
        normalAnalysis()
        // Replaces the host-plus-path method, so h5 routes are keyed by the host alone; params and
        // paramsJsonObject from the normal parse are kept.
        method = uri!!.host
    }

    /**
     * --------------打开app外部解析
     */
    private fun otherAppAnalysis() {
        isOtherApp = true
        var url: String? = null
        try {
            url = uri!!.getQueryParameter("params")
        } catch (e: UnsupportedOperationException) {
        } catch (e: NullPointerException) {
        }

        // Without a params value, otherAppUri stays null even though isOtherApp is already true.
        if (TextUtils.isEmpty(url)) {
            return
        }

        // getQueryParameter has already decoded the value.
        otherAppUri = Uri.parse(url)

    }

    private fun rnAnalysis() {
        isOtherApp = false
    }

    fun newRouterPath(): String {
        return newRouterPath
    }
}

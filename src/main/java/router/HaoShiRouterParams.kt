/*
 * Parses a router URL once, in the constructor, into a method name and a params string chosen by
 * host. For host "app", it reads an external app URI from the params query. For "h5", it wraps the
 * url query in a quoted JSON-like string. For any other host, it builds the method from the host
 * and path and copies the params query.
 */
package router

import android.net.Uri
import android.text.TextUtils
import java.io.UnsupportedEncodingException

/**
 * 路由的参数
 */
class HaoShiRouterParams(url: String) {


    /**
     * 是否跳转别的app
     */
    private var hasOtherApp = false;

    private var uri: Uri? = null
    var method: String? = null
        private set
    var params: String? = null
        private set
    var otherAppUri: Uri? = null
        private set
    private val TAG = HaoShiRouterParams::class.java.name

    init {
        initParam(url)
    }


    /**
     * The fields stay null whenever the query parameter they need is absent.
     */
    private fun initParam(url: String) {
        uri = Uri.parse(url)
        uri ?: return
        val host = uri?.host
        when (host) {
            "app" -> {
                otherAppAnalysis()

            }
            "h5" -> {
                h5Analysis()

            }
            else -> {
                normalAnalysis()
            }
        }
    }

    private fun rnAnalysis() {
        hasOtherApp = false
    }

    private fun normalAnalysis() {
        hasOtherApp = false
        try {
            // A missing "params" leaves params null; getQueryParameter already decodes the value.
            params = uri!!.getQueryParameter("params")
        } catch (e: NullPointerException) {

        } catch (err: UnsupportedEncodingException) {

        } catch (err: UnsupportedOperationException) {

        }

        // For example, host "article" with path "/home" gives "article" + "_home" =
        // "article_home", the same form as the RouterApi method names.
        method = uri!!.host + uri!!.path!!.replace("/", "_")
        if (!TextUtils.isEmpty(method)) {
            // indexOf finds the first double quote, so one trailing quote is dropped only when it
            // is also the first quote in the string.
            if (method!!.indexOf("\"") == method!!.length - 1) {
                method = method!!.substring(0, method!!.length - 1);
            }
        }

        StringBuilder().append("------method=").append(method).append("------params=").append(params)
    }


    private fun h5Analysis() {
        hasOtherApp = false
        method = uri!!.host
        try {
            val strUrl = uri!!.getQueryParameter("url");
            val url = strUrl!!;
            // For example, a url value of a/b yields {'url':'a/b'}. A missing url makes the !!
            // throw, which is caught and leaves params null.
            params = StringBuffer().append("{'url':'").append(url).append("'}").toString();

        } catch (e: UnsupportedOperationException) {

        } catch (e: NullPointerException) {

        }

    }

    private fun otherAppAnalysis() {
        hasOtherApp = true
        var strUri: String? = null
        try {
            strUri = uri!!.getQueryParameter("params");
        } catch (e: UnsupportedOperationException) {
        } catch (e: NullPointerException) {
        }

        // A missing or empty params value leaves otherAppUri null, while isOtherApp still returns
        // true.
        if (TextUtils.isEmpty(strUri)) {
            return
        }
        // getQueryParameter has already decoded the value.
        otherAppUri = Uri.parse(strUri)
    }

    val isOtherApp: Boolean
        get() = hasOtherApp

}

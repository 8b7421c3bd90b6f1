/*
 * Static helpers for route strings. Two checks classify a URL by the scheme strings held in the
 * companion's fields, and ergodic turns a RouterParams' extras into a "?params={...}" query suffix
 * with single-quoted keys and values.
 */
package app.router

import android.text.TextUtils
import com.obtenia.ydl_router.manager.RouterParams
import java.net.URLDecoder
import java.net.URLEncoder

/**
 * 路由打开页面
 */
class RouterUrls {
    companion object {
        private var ydlRouterUrl = "ydl-user://"
        private var ydlExpertRouterUrl = "ydl-expert://"
        private var ydlExpertRouterUrlStart = "\"ydl-expert://"
        private var ydlRouterUrlStart = "\"ydl-user://"
        private var ydlRouterUrl2 = "ydl-zixun://"
        private var ydlRouterUrl3 = "ydl-test://"
        private var ydlHaoShiRouterUrl = "haoshi://"

        private var ydlHttp = "http"

        /**
         * 是否是路由url
         */
        fun isRouterUrl(url: String): Boolean {
            if (TextUtils.isEmpty(url)) {
                return false
            }
            // The user and expert schemes count only at the start, optionally after one leading
            // double quote; the zixun and test schemes match anywhere in the string.
            if (url.contains(ydlRouterUrl) && (url.startsWith(ydlRouterUrl) || url.startsWith(ydlRouterUrlStart))) {
                return true
            } else if (url.contains(ydlExpertRouterUrl) && (url.startsWith(ydlExpertRouterUrl) || url.startsWith(ydlExpertRouterUrlStart))) {
                return true
            } else if (url.contains(ydlRouterUrl2) || url.contains(ydlRouterUrl3)) {
                return true
            } else if (url.startsWith(ydlHttp)) {
                return true
            } else {
                return false
            }
        }

        /**
         * 是否是好食路由
         */
        fun isHaoShiRouterUrl(url: String): Boolean {
            if (TextUtils.isEmpty(url)) {
                return false
            }
            // The haoshi scheme is matched anywhere in the string, not only as a prefix.
            return if (url.contains(ydlHaoShiRouterUrl)) {
                true
            } else false
        }

        /**
         *  转换地址对象为字符串
         */
        fun ergodic(params: RouterParams?): String {
            if (params == null) return ""
            val sb = StringBuffer()

            // Empty extras yield an empty string with no "?params" part.
            if (!params.getExtra().isEmpty()) {
                sb.append("?params={")
                var i = 0
                val size = params.getExtra().size

                for ((key, value) in params.getExtra()) {
                    sb.append("'").append(key).append("'")
                    sb.append(":")
                    sb.append("'")
                    if ("url" == key && !TextUtils.isEmpty(value)) {
                        // The url value is decoded and then encoded, so "a%2Fb" and "a/b" both
                        // become "a%2Fb" and an already encoded value is not encoded twice.
                        sb.append(URLEncoder.encode(URLDecoder.decode(value, "UTF-8"), "UTF-8"))
                    } else {
                        sb.append(value)
                    }

                    // The counter closes every value except the last with "',"; the last gets only
                    // "'". In iteration order, {a=1, b=2} gives ?params={'a':'1','b':'2'}.
                    if (++i < size) {
                        sb.append("',")
                    } else {
                        sb.append("'")
                    }
                }
                sb.append("}")
            }

            return sb.toString()
        }
    }
}

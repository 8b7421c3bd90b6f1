/*
 * Checks a URL and, when RouterUrls accepts it as a HaoShi router URL, parses it into
 * HaoShiRouterParams and passes them to YDLRouterAnalysis.
 */
package router

import android.text.TextUtils
import app.router.RouterUrls
import com.obtenia.ydl_router.manager.YDLRouterAnalysis

class HaoShiRouter {

    companion object {


        private fun invoke(url: String) {
            val routerParams = HaoShiRouterParams(url)
            YDLRouterAnalysis.instance.routerHaoShiInvoke(routerParams)
        }


        /**
         * 解析uri
         */
        public fun router(url: String?): Boolean {
            // A null or empty URL, or one that RouterUrls rejects, returns false without routing.
            // True means the URL was dispatched.
            if (TextUtils.isEmpty(url)) {
                return false
            }
            if (!RouterUrls.isHaoShiRouterUrl(url!!)) {
                return false
            }
            invoke(url)
            return true
        }

    }


}

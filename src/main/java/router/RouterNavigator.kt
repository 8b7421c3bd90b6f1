/*
 * Implements RouterApi by opening fixed ARouter paths. Only h5 forwards its argument; every other
 * method ignores routerParam and opens a path without extras.
 */
package router

import com.alibaba.android.arouter.launcher.ARouter

class RouterNavigator:RouterApi {
    override fun h5(routerParam: String?) {
        "-------------"+routerParam
        // The String is passed to withSerializable under the key routerParam, so the /h5/h5 target
        // reads a String extra that may be null.
        ARouter.getInstance().build("/h5/h5")
                .withSerializable("routerParam", routerParam)
                .navigation()
    }

    override fun article_home(routerParam: String?) {
        ARouter.getInstance().build("/article/home").navigation()
    }

    override fun ceshi_home(routerParam: String?) {
        ARouter.getInstance().build("/ceshi/home").navigation()
    }

    override fun ceshi_list(routerParam: String?) {
        ARouter.getInstance().build("/ceshi/list").navigation()
    }

    override fun course_home(routerParam: String?) {
        ARouter.getInstance().build("/course/home").navigation()
    }

    override fun fm_list(routerParam: String?) {
        ARouter.getInstance().build("/fm/list").navigation()
    }

    override fun message_list(routerParam: String?) {
        ARouter.getInstance().build("/message/list").navigation()
    }

    /**
     * Unlike the other methods, qingshu_home opens /confide/home, a path that is not named after
     * the method.
     */
    override fun qingshu_home(routerParam: String?) {
        ARouter.getInstance().build("/confide/home").navigation()
    }

}

package core

import com.alibaba.android.arouter.launcher.ARouter

/**
 * Finds an ARouter provider by its interface, as the route table registers it.
 */
object ServiceLocator {
    fun <T> get(service: Class<out T>): T = ARouter.getInstance().navigation(service)
}

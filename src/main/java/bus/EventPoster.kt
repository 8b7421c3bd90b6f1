package bus

import com.obtenia.pushserver.pushagent.YdlPushAgent
import com.obtenia.pushserver.pushagent.network.PackageBase

/** Posts an event packet (e.g. the doctor-offline record) through the app's push agent. */
object EventPoster {
    @JvmStatic
    fun post(pack: PackageBase) {
        YdlPushAgent.sendObjectEvent(pack)
    }
}

package crashreport

import com.apm.insight.MonitorCrash
import com.bytedance.apm.insight.IDynamicParams

/**
 * Supplies the current user id to APM and keeps the crash monitor's uid in sync.
 */
class UserIdDynamicParams(val crash: MonitorCrash?, val uidCall: () -> String?) : IDynamicParams()
{
    /**
     * Re-reads the uid on every call and copies it into the crash monitor; a null monitor skips
     * that.
     */
    override fun getUserId(): String?
    {
        val uid = uidCall()
        crash?.config()?.setUID(uid)
        return uid
    }

    override fun getDid(): String? = null
    override fun getSsid(): String? = null
    override fun getAbSdkVersion(): String? = null
    override fun getUserUniqueID(): String? = null
}

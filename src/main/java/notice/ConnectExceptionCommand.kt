package notice

import com.welreno.zj.android.base.ApiParams

/**
 * @description 通话异常上报api 入参
 */

data class ConnectExceptionCommand(
    var noticeId: String,
    var productId: String,
    var eventType: String,       //exception type
    var payload: PayLoad,
    var callStatus: Int          //status
) : ApiParams.CommonParams()

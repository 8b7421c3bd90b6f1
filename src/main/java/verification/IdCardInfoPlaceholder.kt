package verification

import com.welreno.zj.android.base.ApiParams

/**
 * 不带额外字段的请求参数类
 */
class IdCardInfoPlaceholder : ApiParams.CommonParams()

package com.welreno.zj.android.receiver.newpush

import cn.jpush.android.service.JCommonService

/**
 * <h2>配置注册 JPush 的基类</h2>
 */
class JPushService : JCommonService()

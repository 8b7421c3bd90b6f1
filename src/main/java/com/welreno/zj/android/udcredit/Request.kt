/*
 * A request that adds no fields to the base request.
 */
package com.welreno.zj.android.udcredit

import com.welreno.zj.android.base.CallRequest

class Request : CallRequest.BaseRequest()

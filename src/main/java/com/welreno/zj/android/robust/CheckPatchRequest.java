/*
 * Form fields sent when asking the server for patches: the APK hash and the user id.
 */
package com.welreno.zj.android.robust;

import com.welreno.zj.android.base.CallRequest;

class CheckPatchRequest extends CallRequest.BaseRequest {
    public String appHash;
    public int uid;
}

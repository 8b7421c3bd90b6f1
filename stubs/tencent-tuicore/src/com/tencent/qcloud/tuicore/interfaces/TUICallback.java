// Stand-in for Tencent TUICore (vendor UI kit core; not served): result of a call.
package com.tencent.qcloud.tuicore.interfaces;

public abstract class TUICallback {
    public abstract void onSuccess();

    public abstract void onError(int errorCode, String errorMessage);
}

/*
 * Wraps TUILogin's login, logout and login-state calls in a singleton and adapts TUICallback
 * results to the app's own listener types. Each request wraps the caller's callback in a private
 * adapter. On error the adapter converts the integer code to a string before forwarding it, and on
 * success it passes the call through unchanged.
 */
package login

import android.annotation.SuppressLint
import android.content.Context
import callbacks.ResultCallback2
import callbacks.ResultListener
import com.tencent.qcloud.tuicore.TUILogin
import com.tencent.qcloud.tuicore.interfaces.TUICallback

object LoginManager {

    @SuppressLint("CheckResult")
    fun login(context: Context, sdkAppId: Int, userId: String, userSig: String, callback: ResultCallback2) {
        TUILogin.login(context, sdkAppId, userId, userSig, LoginCallback(callback))
    }

    fun isLoggedIn(): Boolean {
        return TUILogin.isUserLogined()
    }

    fun logout(callback: ResultListener) {
        TUILogin.logout(LogoutCallback(callback))
    }

    private class LoginCallback(private val callback: ResultCallback2): TUICallback() {
        override fun onError(code: Int, errorMessage: String) {
            callback.onError(code.toString(), errorMessage)
        }

        override fun onSuccess() {
            callback.onSuccess()
        }
    }

    private class LogoutCallback(private val callback: ResultListener) : TUICallback() {
        override fun onError(code: Int, errorMessage: String?) {
            // A null error message is forwarded as an empty string, so the listener always
            // receives a non-null message.
            callback.onError(code.toString(), errorMessage ?: "")
        }

        override fun onSuccess() {
            callback.onSuccess()
        }
    }
}

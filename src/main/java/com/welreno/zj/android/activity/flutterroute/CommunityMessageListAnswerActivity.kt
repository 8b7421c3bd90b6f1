/*
 * Hosts the Flutter route communityMessageListAnswering and sends a mark-read request for type 21
 * through ApiClient every time onCreate runs, including recreation. The request runs on an IO
 * thread and its result is observed on the main thread; success is ignored and errors go to
 * ApiClient.handleRequestError.
 */
package com.welreno.zj.android.activity.flutterroute

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.flutter.channel.NativeMethodHandler
import app.flutter.channel.WorkbenchMethodHandler
import api.ApiClient
import com.welreno.zj.android.base.ApiParams
import com.welreno.zj.android.flutter.base.BaseFlutterActivity
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class CommunityMessageListAnswerActivity : BaseFlutterActivity() {

    companion object {
        fun launch(context: Context) {
            val intent = Intent(context, CommunityMessageListAnswerActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        updataAll()
    }

    fun updataAll() {
        // The returned Subscription is not kept, so the request is not tied to the activity's
        // lifecycle.
        ApiClient.updateRead2(ApiParams.TypeParams(21)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // nothing to do on success
                }, { e ->
                    ApiClient.handleRequestError(e)
                })
    }

    override fun initialRoute(): String {
        return "communityMessageListAnswering"
    }

    override fun initChannelPlugin() {
        WorkbenchMethodHandler.registerActivityChannel(this)
        NativeMethodHandler.register(this)
    }

}

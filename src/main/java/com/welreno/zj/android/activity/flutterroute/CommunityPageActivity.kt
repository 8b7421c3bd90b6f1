/*
 * Starts a Flutter screen at the fixed route communityPage and registers the workbench and native
 * method channels for it. launch passes no extras, so the page takes no parameters from its
 * caller.
 */
package com.welreno.zj.android.activity.flutterroute

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.flutter.channel.NativeMethodHandler
import app.flutter.channel.WorkbenchMethodHandler
import com.welreno.zj.android.flutter.base.BaseFlutterActivity

class CommunityPageActivity : BaseFlutterActivity() {

    companion object {
        fun launch(context: Context) {
            val intent = Intent(context, CommunityPageActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun initialRoute(): String {
        return "communityPage"
    }

    override fun initChannelPlugin() {
        WorkbenchMethodHandler.registerActivityChannel(this)
        NativeMethodHandler.register(this)
    }

}

package com.welreno.zj.android.activity.flutterroute

import android.content.Context
import android.content.Intent
import app.flutter.channel.NativeMethodHandler
import app.flutter.channel.WorkbenchMethodHandler
import com.welreno.zj.android.flutter.base.BaseFlutterActivity

class CommunityAnswerActivity : BaseFlutterActivity() {

    companion object {
        private const val ROUTE_DEFAULT = "heartsDynamic?uid="
        private var route: String = ROUTE_DEFAULT
        private var id: String = "0"

        fun launch(context: Context, id: String, route: String = ROUTE_DEFAULT) {
            this.id = id;
            this.route = route

            val intent = Intent(context, CommunityAnswerActivity::class.java)

            context.startActivity(intent)
        }
    }

    /**
     * route and id live in the companion rather than in the Intent, so this reads whatever the
     * last launch set; launch(ctx, "42") gives "heartsDynamic?uid=42".
     */
    override fun initialRoute(): String {
        return route + id
    }

    override fun initChannelPlugin() {
        WorkbenchMethodHandler.registerActivityChannel(this)
        NativeMethodHandler.register(this)
    }

}

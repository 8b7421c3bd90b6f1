/*
 * Opens a Flutter screen whose starting route is a route prefix followed by an id, and registers
 * the workbench and native method channels for it. launch writes both values into the Intent and
 * also into shared companion fields, so initialRoute can build the route from either source.
 */
package com.welreno.zj.android.activity.flutterroute

import android.content.Context
import android.content.Intent
import app.flutter.channel.NativeMethodHandler
import app.flutter.channel.WorkbenchMethodHandler
import com.welreno.zj.android.flutter.base.BaseFlutterActivity

class CommunityAnswerActivity : BaseFlutterActivity() {

    companion object {
        private const val ROUTE_DEFAULT = "heartsDynamic?uid="
        /**
         * Every launch call overwrites these, so they hold the most recent launch's values, shared
         * by all instances in the process.
         */
        private var route: String = ROUTE_DEFAULT
        private var id: String = "0"
        private const val EXTRA_ROUTE = "extra_route"
        private const val EXTRA_ID = "extra_id"

        fun launch(context: Context, id: String, route: String = ROUTE_DEFAULT) {
            this.id = id;
            this.route = route

            val intent = Intent(context, CommunityAnswerActivity::class.java)
            intent.putExtra(EXTRA_ROUTE, route)
            intent.putExtra(EXTRA_ID, id)

            context.startActivity(intent)
        }
    }

    /**
     * route and id are carried in the Intent, falling back to the companion values when absent;
     * launch(ctx, "42") gives "heartsDynamic?uid=42".
     */
    override fun initialRoute(): String {
        val r = intent?.getStringExtra(EXTRA_ROUTE) ?: route
        val i = intent?.getStringExtra(EXTRA_ID) ?: id
        return r + i
    }

    override fun initChannelPlugin() {
        WorkbenchMethodHandler.registerActivityChannel(this)
        NativeMethodHandler.register(this)
    }

}

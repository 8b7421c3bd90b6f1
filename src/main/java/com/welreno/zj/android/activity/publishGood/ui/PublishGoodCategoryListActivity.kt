/*
 * Flutter host activity that opens the "publish_page" route and registers no channel plugins of
 * its own.
 */
package com.welreno.zj.android.activity.publishGood.ui

import android.content.Context
import android.content.Intent
import com.welreno.zj.android.flutter.base.BaseFlutterActivity

class PublishGoodCategoryListActivity : BaseFlutterActivity() {

    companion object {
        /**
         * Companion value shared across all instances, starting at "1".
         */
        var categoryId: String = "1"

        fun start(
            context: Context
        ) {
            context.startActivity(Intent(context, PublishGoodCategoryListActivity::class.java))
        }
    }

    override fun initChannelPlugin() {
    }

    override fun initialRoute(): String = "publish_page"
}

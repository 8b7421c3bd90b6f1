/*
 * Describes a DoraemonKit tool entry with icon and name resources; clicking it opens
 * EnvironmentSettingActivity.
 */
package com.welreno.zj.android.application.doraemon

import android.content.Context
import android.content.Intent

import com.didichuxing.doraemonkit.kit.IKit
import com.welreno.zj.android.R
import com.welreno.zj.android.application.doraemon.activity.EnvironmentSettingActivity

class EnvironmentSettingKit : IKit {
    override fun getCategory(): Int {
        return 1
    }

    override fun getIcon(): Int {
        return R.drawable.niu_kit
    }

    override fun getName(): Int {
        return R.string.doraemon_environment_update
    }

    override fun onAppInit(context: Context) {
    }

    override fun onClick(context: Context) {
        val intent = Intent(context, EnvironmentSettingActivity::class.java)
        // The context may not be an Activity, and starting an activity from a non-activity context
        // needs FLAG_ACTIVITY_NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

}

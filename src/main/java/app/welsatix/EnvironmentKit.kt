/*
 * Debug toolkit entry that opens EnvironmentSettingActivity when clicked. Its name and icon come
 * from resources, it reports category 1, and onAppInit does nothing.
 */
package app.welsatix

import android.content.Context
import android.content.Intent

import com.didichuxing.doraemonkit.kit.IKit
import com.welreno.zj.android.R
import com.welreno.zj.android.application.doraemon.activity.EnvironmentSettingActivity

/**
 * Debug kit entry that opens the environment settings screen.
 */
class EnvironmentKit : IKit{

    override fun onClick(context: Context)
    {
        val intent = Intent(context, EnvironmentSettingActivity::class.java)
        // The flag is needed because the given context may not be an activity, and Android
        // requires a new task then.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

     override fun getName() = R.string.doraemon_environment_update

    override fun getIcon() = R.drawable.niu_kit

    override fun getCategory() = 1

    override fun onAppInit(context: Context)
    {

    }
}

/*
 * Debug toolkit entry that opens FlutterProxySettingActivity when clicked. Its name and icon come
 * from resources, it reports category 1, and onAppInit does nothing.
 */
package app.welsatix

import android.content.Context
import android.content.Intent

import com.didichuxing.doraemonkit.kit.IKit
import com.welreno.zj.android.R
import com.welreno.zj.android.application.doraemon.activity.FlutterProxySettingActivity

/**
 * Debug kit entry that opens the Flutter proxy settings screen.
 */
class FlutterProxyKit : IKit{

    override fun onClick(context: Context)
    {
        val intent = Intent(context, FlutterProxySettingActivity::class.java)
        // The flag is needed because the given context may not be an activity, and Android
        // requires a new task then.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

     override fun getName() = R.string.doraemon_flutter_proxy_title

    override fun getIcon() = R.drawable.flutter_proxy_kit

    override fun getCategory() = 1

    override fun onAppInit(context: Context) {

    }
}

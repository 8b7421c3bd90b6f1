package com.welreno.zj.android.activity.about_us

import android.os.Bundle
import android.view.View
import com.blankj.utilcode.util.ToastUtils
import com.welreno.zj.android.R
import com.welreno.zj.android.activity.login.PrivacyActivity
import com.welreno.zj.android.base.BaseActivityWithViewBinding
import com.welreno.zj.android.bean.AppWillUp
import com.welreno.zj.android.databinding.ActivityAboutUsBinding
import com.welreno.zj.android.utils.UpdateChecker
import com.welreno.zj.android.utils.UpdateDialog

/**
 * 关于我们: the installed version, with a dot when the backend offers a newer one (tapping the row
 * shows the update dialog), the trial versions, and the user agreement and privacy policy.
 */
class AboutUsActivity : BaseActivityWithViewBinding<ActivityAboutUsBinding>() {
    /** The newer version the backend offers, null while there is none. */
    private var newVersion: AppWillUp.Version? = null

    override fun getViewBinding(): ActivityAboutUsBinding = ActivityAboutUsBinding.inflate(layoutInflater)

    override fun initViewAndData(savedInstanceState: Bundle?) {
        val checker = UpdateChecker.getInstance()
        binding.usTbTitle.setTitle(getString(R.string.mine_about_us))
        binding.tvVersion.text = "版本 " + checker.getVersionName(this)
        binding.tvUpdatePoint.visibility = View.GONE
        checker.checkUpdate(this) { version ->
            if (version != null && checker.needsUpdate(this, version.ver)) {
                newVersion = version
                binding.tvUpdatePoint.visibility = View.VISIBLE
            }
        }
        binding.usVersionUpdate.setOnClickListener {
            val version = newVersion
            if (version == null) ToastUtils.showShort("已是最新版本") else UpdateDialog(this).withVersion(version).show()
        }
        binding.jtvTrialVersion.setOnClickListener { TrialVersionListActivity.start(this) }
        binding.usUserProtocol.setOnClickListener { PrivacyActivity.start(this, false) }
        binding.usUserPrivacy.setOnClickListener { PrivacyActivity.start(this, true) }
    }
}

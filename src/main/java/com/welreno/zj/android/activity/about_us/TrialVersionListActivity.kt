/*
 * Shows the server's trial versions in a list and offers to install one when a row is tapped. The
 * callback in initData uses the adapter built in initView, so initView must have run before a
 * response arrives. The adapter starts on an empty list. The fetch replaces that list only when
 * the response holds entries; otherwise the empty view stays. A tap copies the entry's version,
 * content and link into an AppWillUp.Version and shows it in an UpdateDialog.
 */
package com.welreno.zj.android.activity.about_us

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import api.ApiClient
import api.ApiRequestObserver
import app.trial.TrialVersionBean
import com.welreno.zj.android.R
import com.welreno.zj.android.activity.publishGood.ui.BaseTopBarActivity
import com.welreno.zj.android.bean.AppWillUp
import com.welreno.zj.android.utils.UpdateDialog
import unnamed.setGoneIfNotNull

class TrialVersionListActivity : BaseTopBarActivity() {

    override fun setupLayoutRes(): Int {
        return R.layout.activity_trial_version_list
    }

    override fun topBarTitle(): String {
        return "体验版本"
    }

    override fun needTitleBar(): Boolean {
        return true
    }

    /**
     * Used only as the adapter's first data. The fetch callback declares its own local list of the
     * same name, so this list is not the one filled.
     */
    private lateinit var trialVersionList: MutableList<TrialVersionBean>

    private lateinit var trialVersionAdapter: TrialVersionAdapter

    companion object {
        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, TrialVersionListActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun initData() {
        // A failed request goes to ApiClient.handleRequestError and leaves the list as it was.
        ApiClient.getVersionList2().compose (ApiRequestObserver(this, true))
                .subscribe({ it ->
                    val trialVersionList = it.data
                    // A null or empty list skips both steps, so the adapter stays empty and the
                    // empty view is not touched.
                    if (trialVersionList != null && !trialVersionList.isEmpty()) {
                        setGoneIfNotNull( findViewById<LinearLayout>(R.id.ll_empty_view))
                        trialVersionAdapter.setNewData(trialVersionList)
                    }
                }, {
                    e->
                    ApiClient.handleRequestError(e)
                })
    }

    override fun initView(savedInstanceState: Bundle?) {
        trialVersionList = ArrayList()
        trialVersionAdapter = TrialVersionAdapter(trialVersionList)
        val recyclerView = findViewById(R.id.rv_version_list) as RecyclerView;

        recyclerView.adapter = trialVersionAdapter
        // The position indexes the adapter's current data, which after a successful fetch is the
        // server's list.
        trialVersionAdapter.setOnItemClickListener {_, _, position ->
            val version = trialVersionAdapter.data[position].version
            val version1 = AppWillUp.Version()
            // For example, version 2.1 gives the title "是否升级到v2.1版本？".
            version1.title = "是否升级到v${version}版本？"
            version1.content = trialVersionAdapter.data[position].content
            version1.installLink = trialVersionAdapter.data[position].link
            version1.ver = version
            val updateDialog = UpdateDialog(this).withVersion(version1)
            // The dialog is made non-cancelable before it is shown.
            updateDialog.withCancelable(false).show()
        }
    }
}

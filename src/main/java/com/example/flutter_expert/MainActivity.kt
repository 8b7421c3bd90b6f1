/*
 * A launcher screen whose text views each open one other screen through an explicit Intent,
 * passing no extras and keeping no state. Five entries use anonymous listeners that name their
 * target directly, while the publish entry is routed through this activity's own onClick.
 */
package com.example.flutter_expert

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView

import com.example.flutter_expert.androidPage.BreakRuleActivity
import com.example.flutter_expert.androidPage.BreakRuleDetailDialogActivity
import com.example.flutter_expert.androidPage.CommunityAnswerActivity
import com.example.flutter_expert.androidPage.PublishGoodServiceManager
import com.example.flutter_expert.androidPage.QuickReplyActivity
import com.example.flutter_expert.androidPage.WorkbenchActivity

class MainActivity : Activity(),View.OnClickListener{
    /**
     * Only the publishGoodServiceManager id is matched here, so any other view given this activity
     * as its listener does nothing on tap. A null view yields a null id, which matches no branch.
     */
    override fun onClick(view: View?) {
        when(view?.id){
            R.id.publishGoodServiceManager->{
                startActivity(Intent(this,PublishGoodServiceManager::class.java))

            }
        }


    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before the findViewById calls below. Otherwise they find nothing
        // and the non-null TextView lookups fail.
        setContentView(R.layout.main_activity)
        findViewById<TextView>(R.id.quick).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                startActivity(Intent(this@MainActivity,QuickReplyActivity::class.java))
            }

        })
        findViewById<TextView>(R.id.workbench).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                startActivity(Intent(this@MainActivity,WorkbenchActivity::class.java))
            }

        })
        findViewById<TextView>(R.id.break_rule_list).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                startActivity(Intent(this@MainActivity,BreakRuleActivity::class.java))
            }

        })
        findViewById<TextView>(R.id.break_rule_detail_dialog).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                startActivity(Intent(this@MainActivity,BreakRuleDetailDialogActivity::class.java))
            }

        })
        // This is the only entry that uses the activity itself as its listener, so its target is
        // decided in onClick above.
        findViewById<TextView>(R.id.publishGoodServiceManager).setOnClickListener(this)
        findViewById<TextView>(R.id.community).setOnClickListener(object: View.OnClickListener{
            override fun onClick(v: View) {
                startActivity(Intent(this@MainActivity,CommunityAnswerActivity::class.java))
            }
        })
    }

}

/*
 * Hosts WorkbenchFlutterFragment inside the workbench_activity layout's R.id.workbenchfragment
 * container, adding it only on a first creation.
 */
package com.example.flutter_expert.androidPage

import android.os.Bundle

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentTransaction

import com.example.flutter_expert.R

class WorkbenchActivity : FragmentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.workbench_activity)
        // On recreation the fragment manager restores the fragment it already had, so adding
        // another would leave two.
        if (savedInstanceState != null) return
        val fm: FragmentTransaction = supportFragmentManager.beginTransaction()
        val fragment = WorkbenchFlutterFragment()
        fm.add(R.id.workbenchfragment, fragment, "workbenchfragment");
        fm.commit();
    }
}

/*
 * Activity that only inflates ActivityMapBinding through the base class's view-binding hook.
 * initViewAndData sets up no views or data.
 */
package com.welreno.zj.android.map.activity

import android.os.Bundle
import android.view.LayoutInflater
import com.welreno.zj.android.base.BaseActivityWithViewBinding
import com.welreno.zj.android.databinding.ActivityMapBinding

class MapActivity : BaseActivityWithViewBinding<ActivityMapBinding>() {

    override fun getViewBinding(): ActivityMapBinding {
        return ActivityMapBinding.inflate(LayoutInflater.from(this))
    }

    override fun initViewAndData(savedInstanceState: Bundle?) {

    }
}

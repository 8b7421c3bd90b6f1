/*
 * Contract for building a fragment from a position and an argument bundle.
 */
package com.welreno.zj.android.live

import android.os.Bundle
import androidx.fragment.app.Fragment

interface FragmentFactory {
    fun create(position: Int, bundle: Bundle): Fragment
}

/*
 * Hands a LiveChatFragment the YdlLivePresent scoped to its host activity, so all fragments in
 * that activity share one instance.
 */
package com.welreno.zj.android.live.chat

import androidx.lifecycle.ViewModelProvider
import com.welreno.zj.android.live.YdlLivePresent

class LiveChatPresentProvider(private val fragment: LiveChatFragment) : Function0<YdlLivePresent> {

    override fun invoke(): YdlLivePresent {
        return ViewModelProvider(fragment.requireActivity()).get(YdlLivePresent::class.java)
    }
}

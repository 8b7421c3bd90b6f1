/*
 * Moves the live to the ended state through the view model and, once that completes, rebuilds the
 * bottom function bar from LiveChatFragment.stop.
 */
package com.welreno.zj.android.live.chat

import com.obtenia.player.PlayState

internal class EndStateAction(private val fragment: LiveChatFragment) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.operateLiveState(fragment.requireActivity(), PlayState.PLAY_STATE_END) {
            fragment.inputFunction.clear()
            fragment.inputFunction.addAll(LiveChatFragment.stop)
            if (fragment.viewModel.enableCoupon()) {
                // Index 1 puts coupon second, so stop must hold at least one entry.
                fragment.inputFunction.add(1, FunctionType.COUPON)
            }
            fragment.inputFunction.add(FunctionType.COURSE_RECOMMEND)
            fragment.bottomAdapter.setNewData(fragment.inputFunction)
        }
    }
}

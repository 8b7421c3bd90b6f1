/*
 * Moves the live to the restored playing state and rebuilds the bottom bar from the same started
 * list that PlayingStateAction uses, so both states show identical entries.
 */
package com.welreno.zj.android.live.chat

import com.obtenia.player.PlayState

internal class RestoreStateAction(private val fragment: LiveChatFragment) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.operateLiveState(fragment.requireActivity(), PlayState.PLAY_STATE_PLAYING_RESTORE) {
            fragment.inputFunction.clear()
            fragment.inputFunction.addAll(LiveChatFragment.started)
            if (fragment.viewModel.enableCoupon()) {
                // Inserted after the first started entry.
                fragment.inputFunction.add(1, FunctionType.COUPON)
            }
            fragment.inputFunction.add(FunctionType.COURSE_RECOMMEND)
            fragment.bottomAdapter.setNewData(fragment.inputFunction)
        }
    }
}

/*
 * Empty model implementation of the audio home contract, adding no members.
 */
package com.welreno.zj.android.av_manager.av.model

import com.welreno.zj.android.av_manager.av.contract.IAudioHomeActivityContract

class AudioHomeModelImpl : IAudioHomeActivityContract.Model {

}

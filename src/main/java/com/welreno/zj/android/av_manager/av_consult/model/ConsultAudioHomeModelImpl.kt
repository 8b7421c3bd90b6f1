/*
 * An empty model for the consult audio home contract, which the presenter's createModel creates.
 */
package com.welreno.zj.android.av_manager.av_consult.model

import com.obtenia.valnolia.contract.IConsultAudioHomeActivityContract

class ConsultAudioHomeModelImpl : IConsultAudioHomeActivityContract.Model {


}

package com.welreno.ydlcommon.mvp

/** The names the call screens' contracts use for the MVP types of this package. */
typealias MVPPresenter<V, M> = Presenter<V, M>
typealias MVPView = BaseView
typealias MVPModel = BaseModel

/*
 * Keeps the constructor view and creates the model lazily, calling createModel once, on the first
 * getModel call.
 */
package com.welreno.ydlcommon.mvp

abstract class BasePresenter<V : BaseView, M : BaseModel>(private val view: V) : Presenter<V, M> {
    @get:JvmName("lazyModel")
    private val model: M by lazy { createModel() }

    override fun onDestroy() {

    }

    fun getModel() = model
    fun getView() = view
}

/*
 * Presenter contract: implementations build their model in createModel and handle onDestroy.
 */
package com.welreno.ydlcommon.mvp

/**
 * presenter的作用
 */
interface Presenter<V : BaseView, M : BaseModel> {

    fun createModel(): M

    fun onDestroy()

}

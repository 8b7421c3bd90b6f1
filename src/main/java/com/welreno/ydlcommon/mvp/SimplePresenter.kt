/*
 * Abstract subclass of BasePresenter that adds no members and only forwards the view.
 */
package com.welreno.ydlcommon.mvp

abstract class SimplePresenter<V : BaseView, M : BaseModel>(view: V) : BasePresenter<V, M>(view)

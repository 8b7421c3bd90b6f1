/*
 * Declares one teardown method, unsubcrible, which every implementing presenter must supply.
 */
package com.welreno.zj.android.base;

public interface BasePresenter {
    void unsubcrible();
}

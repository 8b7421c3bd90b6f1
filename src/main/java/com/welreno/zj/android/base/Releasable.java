package com.welreno.zj.android.base;

/**
 * 可释放订阅的对象, Presenter 实现该接口
 */
public interface Releasable {
    void unsubscribe();
}

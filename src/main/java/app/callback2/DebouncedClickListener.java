/*
 * Click listener base that forwards a click to onSafeClick only when AppContext.isDegenerate
 * returns false for the 1000 ms window, otherwise showing a toast instead.
 */
package app.callback2;

import android.view.View;

import app.util3.AppContext;
import app.util3.ToastUtils2;

/**
 * 防连点监听
 */
public abstract class DebouncedClickListener implements View.OnClickListener {
    public static final int CLICK_INTERVAL_MS = 1000;

    /**
     * 短时间内重复点击时只响应第一次，其余点击给出提示
     */
    @Override public void onClick(View v) {
        if (!AppContext.isDegenerate(CLICK_INTERVAL_MS)) {
            onSafeClick(v);
        } else {
            ToastUtils2.showToastGlobal("请不要重复点击");
        }
    }

    public abstract void onSafeClick(View v);
}

/*
 * Ends the agreement-bar hide sequence: the agreement layout stays hidden if the fragment's
 * agreeHidden is set and reappears otherwise, the top tip is shown, and both the fragment's
 * animator and the activity's isAgreeChanging flag are cleared.
 */
package com.lorritor.ui;

import android.view.View;

import app.face.LogUtils2;

public class HideAgreeTask implements Runnable {
    public final AgreeAnimationListener listener;

    public HideAgreeTask(AgreeAnimationListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        LogUtils2.logInfo("hideAgree + " + listener.fragment.agreeHidden);
        listener.agreeLayout.setVisibility( listener.fragment.agreeHidden ? View.INVISIBLE : View.VISIBLE);
        listener.topTip.setVisibility(View.VISIBLE);
        // 清除 fragment 中的 animator
        BaseFragment.setAnimator(listener.fragment,null);
        listener.fragment.activity.isAgreeChanging = false;
        LogUtils2.logInfo("agree change process end and animator end");
    }
}

/*
 * Finishes the agreement-bar hide animation: it returns the animated view to neutral scale, alpha
 * and offset but leaves it invisible, then hands the rest of the work to a HideAgreeTask.
 */
package com.lorritor.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Handler;
import android.view.View;

public class AgreeAnimationListener extends AnimatorListenerAdapter {
    public final View target;
    public final View agreeLayout;
    public final View topTip;
    public final BaseFragment fragment;
    public AgreeAnimationListener(BaseFragment fragment, View target, View agreeLayout, View topTip) {
        this.fragment = fragment;
        this.target = target;
        this.agreeLayout = agreeLayout;
        this.topTip = topTip;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // Undoes what animateAgreementHide animated, so a later animation of the same view starts
        // from rest.
        target.setScaleX(1f);
        target.setScaleY(1f);
        target.setAlpha(1f);
        target.setTranslationX(0);
        target.setTranslationY(0);
        target.setVisibility(View.INVISIBLE);
        // The Handler binds to the calling thread's Looper, so HideAgreeTask runs on that same
        // thread about 50 ms later.
        new Handler().postDelayed(new HideAgreeTask(this), 50);
    }
}

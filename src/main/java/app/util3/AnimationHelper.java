/*
 * Builds and runs view animations: a repeating vertical grow, tweens for layout height and color,
 * a two-view card flip, fade-and-scale in and out, and a scale-and-lift pair. Most helpers start
 * their animators immediately, but fadeScaleOut and fadeScaleIn only return theirs for the caller
 * to start. flipViews keeps its two animators in static fields of DensityUtils, so those fields
 * are shared across calls and overwritten by each flip.
 */
package app.util3;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnticipateOvershootInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;

import app.callback2.ProgressListener;

public class AnimationHelper {

    public static void startPulseAnimation(View v) {
        // X stays at full size while Y grows from 0 to full about the default pivot (0, 0). The
        // view therefore unrolls downward from its top edge every 1200 ms and restarts until the
        // animation is cleared.
        ScaleAnimation pulseAnimation = new ScaleAnimation(1f, 1f, 0f, 1f);
        pulseAnimation.setRepeatCount(Animation.INFINITE);
        pulseAnimation.setRepeatMode(Animation.RESTART);
        pulseAnimation.setInterpolator(new LinearInterpolator());
        pulseAnimation.setDuration(1200);

        v.startAnimation(pulseAnimation);
    }

    /**
     * Tweens the height layout param from initHeight to targetHeight over the ValueAnimator
     * default duration. Each frame writes the value back through setLayoutParams so the view is
     * laid out again, which means the view must already have layout params.
     */
    public static void animateHeight(final int initHeight, int targetHeight, final View view) {
        ValueAnimator valueAnimator = ValueAnimator.ofInt(initHeight, targetHeight);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int animatedValue = (int) animation.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                layoutParams.height = animatedValue;
                view.setLayoutParams(layoutParams);
            }
        });
        valueAnimator.start();
    }

    public static void animateColor(int startColor, int endColor, ProgressListener listener) {
        // ArgbEvaluator blends the alpha, red, green and blue channels separately over 3 seconds.
        // Each frame passes the packed color int to listener.onProgress, so the listener must not
        // be null.
        ValueAnimator valueAnimator = ValueAnimator.ofObject(new ArgbEvaluator(), startColor, endColor).setDuration(3000);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int newColor = (int) animation.getAnimatedValue();
                listener.onProgress(newColor);
            }
        });

        valueAnimator.start();
    }

    /**
     * Flips between two views around the Y axis in two 250 ms halves. The view that is GONE at
     * call time is the one rotated in. The visible view is first turned from 0 to 90 degrees,
     * leaving it edge-on, with an accelerating curve.
     */
    public static void flipViews(final View view1, final View view2) {
        AccelerateInterpolator accInt = new AccelerateInterpolator();
        DecelerateInterpolator decInt = new DecelerateInterpolator();
        // When neither view is GONE, neither branch runs, and the animators left in DensityUtils
        // from an earlier call are the ones configured and started.
        if (view1.getVisibility() == View.GONE) {
            //前动画
            DensityUtils.showAnimator = ObjectAnimator.ofFloat(view1, "rotationY", -90f, 0f);
            //后动画
            DensityUtils.hideAnimator = ObjectAnimator.ofFloat(view2, "rotationY", 0f, 90f);
        } else if (view2.getVisibility() == View.GONE) {
            //前动画
            DensityUtils.showAnimator = ObjectAnimator.ofFloat(view2, "rotationY", -90f, 0f);
            //后动画
            DensityUtils.hideAnimator = ObjectAnimator.ofFloat(view1, "rotationY", 0f, 90f);
        }
        DensityUtils.hideAnimator.setDuration(250); //设置时间
        DensityUtils.hideAnimator.setInterpolator(accInt); //设置变化速率
        DensityUtils.showAnimator.setDuration(250);
        DensityUtils.showAnimator.setInterpolator(decInt);
        //------对后动画结束时进行监听------
        DensityUtils.hideAnimator.addListener(new Animator.AnimatorListener() {
            public void onAnimationStart(Animator anim) {
            }

            public void onAnimationRepeat(Animator anim) {
            }

            // Visibility does not change during the hide half, so this repeats the choice made
            // above. It hides the view that was rotated out, starts the show animator from -90 to
            // 0 degrees with a decelerating curve, and reveals the other view. The whole flip
            // takes about 500 ms.
            public void onAnimationEnd(Animator anim) {
                //前后的view交换
                if (view1.getVisibility() == View.GONE) {
                    view2.setVisibility(View.GONE);
                    DensityUtils.showAnimator.start(); //开始前动画
                    view1.setVisibility(View.VISIBLE);
                } else {
                    view1.setVisibility(View.GONE);
                    DensityUtils.showAnimator.start(); //开始前动画
                    view2.setVisibility(View.VISIBLE);
                }
            }

            public void onAnimationCancel(Animator anim) {
            }
        });
        DensityUtils.hideAnimator.start(); //开始后动画
    }

    /**
     * Fades alpha and shrinks both scales from 1 to 0 over duration, but does not start; the
     * caller must call start(). On end the view is set to GONE before the optional listener is
     * notified, so the listener already sees it hidden.
     */
    public static ObjectAnimator fadeScaleOut(final View fadeScaleView, long duration, final AnimatorListenerAdapter listener) {
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(fadeScaleView,
                PropertyValuesHolder.ofFloat("alpha", 1.0F, 0.0F),
                PropertyValuesHolder.ofFloat("scaleX", 1.0F, 0.0F),
                PropertyValuesHolder.ofFloat("scaleY", 1.0F, 0.0F));
        animator.setDuration(duration);
        animator.addListener(new AnimatorListenerAdapter() {
            public void onAnimationEnd(Animator animator) {
                super.onAnimationEnd(animator);
                fadeScaleView.setVisibility(View.GONE);
                if (listener != null) {
                    listener.onAnimationEnd(animator);
                }
            }
        });
        // With this interpolator the tween first backs off beyond its start values, then
        // overshoots past its end values before settling.
        animator.setInterpolator(new AnticipateOvershootInterpolator());
        return animator;
    }

    /**
     * Sets alpha to 0 and makes the view VISIBLE at once, so the view does not show at full
     * opacity before the returned, unstarted animator runs. OvershootInterpolator lets the scale
     * pass 1 briefly before it settles.
     */
    public static ObjectAnimator fadeScaleIn(View fadeScaleView, long duration) {
        fadeScaleView.setAlpha(0.0F);
        fadeScaleView.setVisibility(View.VISIBLE);
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(fadeScaleView,
                PropertyValuesHolder.ofFloat("alpha", 0.0F, 1.0F),
                PropertyValuesHolder.ofFloat("scaleX", 0.0F, 1.0F),
                PropertyValuesHolder.ofFloat("scaleY", 0.0F, 1.0F));
        animator.setDuration(duration);
        animator.setInterpolator(new OvershootInterpolator());
        return animator;
    }

    /**
     * 缩放并上移的动画
     *
     * @param view        被制作动画的view
     * @param targetScale 缩放到的target
     * @param targetYOff2 Y轴偏移量
     */

    public static void scaleAndLift(View view, float targetScale, float targetYOff2) {
        view.setPivotY(view.getHeight());  // Bottom, 底部为中心点
        view.setPivotX(view.getWidth() / 2);  // center 水平居中
        // The two play/with calls link translation with scaleX and scaleX with scaleY, so all
        // three run together for 300 ms. With targetScale 0.8 and targetYOff2 40, the view ends at
        // 80% size with its bottom edge lifted 40 px.
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", 1.0f, targetScale);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", 1.0f, targetScale);
        animatorSet.play(ObjectAnimator.ofFloat(view, "translationY", 0.0f, -targetYOff2)).with(scaleX);
        animatorSet.play(scaleX).with(scaleY);
        animatorSet.setDuration(300);
        animatorSet.start();
    }


    /**
     * 从缩放状态恢复并回到原位置的动画
     *
     * @param view        被制作动画的view
     * @param targetScale 起始的缩放值
     */
    public static void scaleInFrom(View view, float targetScale) {
        view.setPivotY(view.getHeight()); // Bottom, 底部为中心点
        view.setPivotX(view.getWidth() / 2); //center 水平居中
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", targetScale, 1.0f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", targetScale, 1.0f);
        // Translation starts from the current translationY rather than a fixed offset. This also
        // returns a view that was lifted by a different amount or stopped partway.
        animatorSet.play(ObjectAnimator.ofFloat(view, "translationY", view.getTranslationY(), 0.0f)).with(scaleX);
        animatorSet.play(scaleX).with(scaleY);
        animatorSet.setDuration(300);
        animatorSet.start();
    }


}

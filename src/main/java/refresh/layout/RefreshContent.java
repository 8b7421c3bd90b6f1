/*
 * Contract for the content view inside a pull-to-refresh layout. It exposes the view and its
 * scrollable child, moves the content by the spinner offset, and says whether a refresh or a
 * load-more can start. initLayout wires it to the layout's kernel, and a ScrollBoundaryDecider can
 * be set to change its boundary checks.
 */
package refresh.layout;

import android.animation.ValueAnimator;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;

public interface RefreshContent {

    //<editor-fold desc="刷新内容视图">
    @NonNull
    View getView();

    @NonNull
    View getScrollableView();
    //</editor-fold>

    ValueAnimator.AnimatorUpdateListener createAnimatorUpdateListener(int bottomWhenSpinnerIsDrop);

    //<editor-fold desc="移动核心方法 moveSpinner">
    void moveSpinner(int spinner, int headerTranslationViewId, int footerTranslationViewId);

    boolean canRefresh();

    boolean canLoadMore();
    //</editor-fold>

    //<editor-fold desc="初始化方法 setScrollBoundaryDecider dispatchTouchEvent setEnableLoadMoreWhenContentNotFull initLayout">
    void initLayout(RefreshKernel kernel, View agency, View fixedHeaderView);

    void setScrollBoundaryDecider(ScrollBoundaryDecider decider);

    void dispatchTouchEvent(MotionEvent e);

    void setEnableLoadMoreWhenContentNotFull(boolean enable);
    //</editor-fold>
}

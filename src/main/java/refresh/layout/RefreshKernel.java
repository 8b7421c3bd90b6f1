/*
 * Control surface that a refresh layout exposes to its header, footer and content. It starts and
 * finishes refreshing, enables refresh, pins components, creates and runs spinner animations, sets
 * the view state and replaces the header or changes the footer offset. Methods that return
 * RefreshKernel can be chained.
 */
package refresh.layout;

import android.animation.ValueAnimator;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.constant.RefreshState;

public interface RefreshKernel {

    RefreshKernel startRefreshing();

    RefreshKernel setEnableRefresh(boolean enabled);

    RefreshKernel setRefreshHeaderPinned(@NonNull RefreshComponent header, boolean pinned);

    RefreshKernel setRefreshFooterPinned(@NonNull RefreshComponent footer, boolean pinned);

    //<editor-fold desc="动画控制方法 createSpinnerAnimator animateSpinner">

    ValueAnimator createSpinnerAnimator(int spinner);

    RefreshKernel animateSpinner(int spinner, float percent, float pullUpPercent);

    //</editor-fold>

    //<editor-fold desc="状态更新方法 setViewState">

    RefreshKernel setViewState(@NonNull RefreshState state);
    //</editor-fold>

    //<editor-fold desc="视图更新方法 setRefreshHeader setRefreshFooterOffset">

    RefreshKernel setRefreshHeader(@NonNull RefreshComponent header);

    RefreshKernel setRefreshFooterOffset(@NonNull RefreshComponent footer, int  newHeight);
    //</editor-fold>

    //<editor-fold desc="getRefreshLayout">
    @NonNull
    RefreshLayout getRefreshLayout();

    /**
     * Gives header and footer components access to the content view the kernel manages.
     */
    @NonNull
    RefreshContent getRefreshContent();
    //</editor-fold>

    RefreshKernel finishRefresh(int delayed, boolean success);
}

// Stand-in for GSYVideoPlayer (not served; native ijkplayer): the standard player's control states (which of the
// top/bottom bars, start button, loading view, thumbnail and bottom progress bar show in each state). Subclasses
// give the layout (getLayoutId).
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

import moe.codeest.enviews.ENDownloadView;

public class StandardGSYVideoPlayer extends GSYVideoPlayer {
    public StandardGSYVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public StandardGSYVideoPlayer(Context context) {
        super(context);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The library's own layout is not part of this stand-in; subclasses give theirs. */
    @Override
    public int getLayoutId() {
        return 0;
    }

    private void show(int top, int bottom, int start, int loading, int thumb, int bottomProgress) {
        setViewShowState(mTopContainer, top);
        setViewShowState(mBottomContainer, bottom);
        setViewShowState(mStartButton, start);
        setViewShowState(mLoadingProgressBar, loading);
        setViewShowState(mThumbImageViewLayout, thumb);
        setViewShowState(mBottomProgressBar, bottomProgress);
        setViewShowState(mLockScreen, mIfCurrentIsFullscreen && mNeedLockFull ? View.VISIBLE : View.GONE);
        if (mLoadingProgressBar instanceof ENDownloadView) {
            ENDownloadView loadingView = (ENDownloadView) mLoadingProgressBar;
            if (loading != View.VISIBLE) {
                loadingView.reset();
            } else if (loadingView.getCurrentState() == ENDownloadView.STATE_PRE) {
                loadingView.start();
            }
        }
    }

    @Override
    protected void changeUiToNormal() {
        show(View.VISIBLE, View.VISIBLE, View.VISIBLE, View.INVISIBLE, View.VISIBLE, View.INVISIBLE);
        updateStartImage();
    }

    @Override
    protected void changeUiToPreparingShow() {
        show(View.VISIBLE, View.VISIBLE, View.INVISIBLE, View.VISIBLE, View.INVISIBLE, View.INVISIBLE);
    }

    @Override
    protected void changeUiToPlayingShow() {
        show(View.VISIBLE, View.VISIBLE, View.VISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE);
        updateStartImage();
    }

    @Override
    protected void changeUiToPauseShow() {
        show(View.VISIBLE, View.VISIBLE, View.VISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE);
        updateStartImage();
    }

    @Override
    protected void changeUiToPlayingBufferingShow() {
        show(View.VISIBLE, View.VISIBLE, View.INVISIBLE, View.VISIBLE, View.INVISIBLE, View.INVISIBLE);
    }

    @Override
    protected void changeUiToCompleteShow() {
        show(View.VISIBLE, View.VISIBLE, View.VISIBLE, View.INVISIBLE, View.VISIBLE, View.INVISIBLE);
        updateStartImage();
    }

    @Override
    protected void changeUiToError() {
        show(View.INVISIBLE, View.INVISIBLE, View.VISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE);
        updateStartImage();
    }

    @Override
    protected void changeUiToClear() {
        show(View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE);
    }

    @Override
    protected void changeUiToPrepareingClear() {
        show(View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.VISIBLE, View.INVISIBLE, View.INVISIBLE);
    }

    @Override
    protected void changeUiToPlayingClear() {
        changeUiToClear();
        setViewShowState(mBottomProgressBar, View.VISIBLE);
    }

    @Override
    protected void changeUiToPauseClear() {
        changeUiToClear();
        setViewShowState(mBottomProgressBar, View.VISIBLE);
    }

    @Override
    protected void changeUiToPlayingBufferingClear() {
        show(View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.VISIBLE, View.INVISIBLE, View.VISIBLE);
    }

    @Override
    protected void changeUiToCompleteClear() {
        show(View.INVISIBLE, View.INVISIBLE, View.VISIBLE, View.INVISIBLE, View.VISIBLE, View.VISIBLE);
        updateStartImage();
    }

    @Override
    protected void hideAllWidget() {
        setViewShowState(mBottomContainer, View.INVISIBLE);
        setViewShowState(mTopContainer, View.INVISIBLE);
        setViewShowState(mBottomProgressBar, View.VISIBLE);
        setViewShowState(mStartButton, View.INVISIBLE);
    }

    /** The start button is marked activated while playing. */
    @Override
    protected void updateStartImage() {
        // The library instead switches the start button's picture, playing or pausing an
        // ENPlayView or setting a play, pause or error image on an ImageView; here only the
        // activated flag changes, so layouts must style the button by its activated state.
        if (mStartButton != null) mStartButton.setActivated(mCurrentState == CURRENT_STATE_PLAYING);
    }

    /** The seek target is shown in the current time text and on the progress bar. */
    @Override
    protected void showProgressDialog(float deltaX, String seekTime, long seekTimePosition, String totalTime, long totalTimeDuration) {
        // The library shows a progress dialog during a seek drag; this stub shows none and writes
        // into the player's own time text and progress bar, e.g. 30000 of 120000 ms sets progress
        // 25.
        if (mCurrentTimeTextView != null) mCurrentTimeTextView.setText(seekTime);
        if (mProgressBar != null && totalTimeDuration > 0) {
            mProgressBar.setProgress((int) (seekTimePosition * 100 / totalTimeDuration));
        }
    }
}

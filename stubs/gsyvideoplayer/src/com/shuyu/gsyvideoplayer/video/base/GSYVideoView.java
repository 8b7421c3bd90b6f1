// Stand-in for GSYVideoPlayer (not served; native ijkplayer): the player's state machine over a frame. It keeps
// the URL, title, position, seek and speed, and moves through the states (prepare -> playing -> pause ...) and
// reports them; no media is decoded, so the duration is unknown (0) and the position moves only by seeking.
package com.shuyu.gsyvideoplayer.video.base;

import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYStateUiListener;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public abstract class GSYVideoView extends FrameLayout {
    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPAREING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PLAYING_BUFFERING_START = 3;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    public static final int CURRENT_STATE_ERROR = 7;

    protected int mCurrentState = -1;
    protected int mScreenWidth;
    protected int mScreenHeight;
    protected int mBufferPoint;
    protected long mSeekOnStart = -1;
    protected long mCurrentPosition;
    protected long mSaveChangeViewTIme = 0;
    protected float mSpeed = 1;
    protected boolean mCache;
    protected boolean mHadPlay;
    protected boolean mHadPrepared;
    protected boolean mIfCurrentIsFullscreen;
    protected boolean mShowPauseCover;
    protected String mOriginUrl;
    protected String mUrl;
    protected String mTitle = "";
    protected File mCachePath;
    protected Map<String, String> mMapHeadData = new HashMap<>();
    protected Context mContext;
    protected AudioManager mAudioManager;
    protected VideoAllCallBack mVideoAllCallBack;
    protected GSYStateUiListener mGsyStateUiListener;
    protected GSYVideoProgressListener mGSYVideoProgressListener;
    protected final Handler mHandler = new Handler(Looper.getMainLooper());

    protected AudioManager.OnAudioFocusChangeListener onAudioFocusChangeListener = focusChange -> {
        if (focusChange == AudioManager.AUDIOFOCUS_LOSS) mHandler.post(this::onVideoPause);
    };

    public GSYVideoView(Context context) {
        super(context);
        init(context);
    }

    public GSYVideoView(Context context, Boolean fullFlag) {
        super(context);
        mIfCurrentIsFullscreen = fullFlag != null && fullFlag;
        init(context);
    }

    public GSYVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /** Inflates getLayoutId() into this frame. */
    protected void init(Context context) {
        mContext = context;
        if (getLayoutId() != 0) View.inflate(context, getLayoutId(), this);
        mScreenWidth = context.getResources().getDisplayMetrics().widthPixels;
        mScreenHeight = context.getResources().getDisplayMetrics().heightPixels;
        mAudioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
    }

    public abstract int getLayoutId();

    protected abstract void setStateAndUi(int state);

    protected boolean setUp(String url, boolean cacheWithPlay, File cachePath, String title, boolean changeState) {
        mCache = cacheWithPlay;
        mCachePath = cachePath;
        mOriginUrl = url;
        mUrl = url;
        mTitle = title;
        if (changeState) setStateAndUi(CURRENT_STATE_NORMAL);
        return true;
    }

    public void startPlayLogic() {
        prepareVideo();
    }

    /** Takes the media for this player and prepares it; the prepared callback follows on the main thread. */
    protected void prepareVideo() {
        getGSYVideoManager().setListener(this);
        if (mAudioManager != null) {
            mAudioManager.requestAudioFocus(onAudioFocusChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        }
        mCurrentPosition = 0;
        setStateAndUi(CURRENT_STATE_PREPAREING);
        if (mVideoAllCallBack != null) mVideoAllCallBack.onStartPrepared(mOriginUrl, mTitle, this);
        // The prepared callback is posted at once instead of coming from a decoder as in the
        // library, so PLAYING follows PREPAREING on the next main-thread turn unless the state
        // changed meanwhile.
        mHandler.post(this::onPrepared);
    }

    public void onPrepared() {
        if (mCurrentState != CURRENT_STATE_PREPAREING || !isCurrentMediaListener()) return;
        mHadPrepared = true;
        if (mSeekOnStart > 0) {
            mCurrentPosition = mSeekOnStart;
            mSeekOnStart = 0;
        }
        mHadPlay = true;
        setStateAndUi(CURRENT_STATE_PLAYING);
        if (mVideoAllCallBack != null) mVideoAllCallBack.onPrepared(mOriginUrl, mTitle, this);
    }

    /**
     * Only the state changes here; the library also pauses the shared media player and keeps its
     * position.
     */
    public void onVideoPause() {
        if (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PREPAREING) {
            setStateAndUi(CURRENT_STATE_PAUSE);
        }
    }

    public void onVideoResume() {
        if (mCurrentState == CURRENT_STATE_PAUSE && isCurrentMediaListener()) setStateAndUi(CURRENT_STATE_PLAYING);
    }

    public void onAutoCompletion() {
        setStateAndUi(CURRENT_STATE_AUTO_COMPLETE);
        mSaveChangeViewTIme = 0;
        mCurrentPosition = 0;
        releaseNetWorkState();
        if (mVideoAllCallBack != null && isCurrentMediaListener()) mVideoAllCallBack.onAutoComplete(mOriginUrl, mTitle, this);
        mHadPlay = false;
    }

    public void onCompletion() {
        setStateAndUi(CURRENT_STATE_NORMAL);
        mSaveChangeViewTIme = 0;
        mCurrentPosition = 0;
        releaseNetWorkState();
    }

    /** Ends this player's playback and gives the media up. */
    public void release() {
        mSaveChangeViewTIme = 0;
        if (isCurrentMediaListener()) {
            onCompletion();
            getGSYVideoManager().releaseMediaPlayer();
        }
        mHadPlay = false;
    }

    public void seekTo(long position) {
        long duration = getDuration();
        // Only the stored position moves; the library seeks the media player. With duration 0 the
        // clamp just keeps any non-negative value, so 5000 stays 5000 and -10 becomes 0.
        mCurrentPosition = Math.max(0, duration > 0 ? Math.min(position, duration) : position);
    }

    /** Unknown without a decoder: 0. */
    public long getDuration() {
        return 0;
    }

    public long getCurrentPositionWhenPlaying() {
        return mCurrentPosition;
    }

    public int getCurrentState() {
        return mCurrentState;
    }

    public void setSeekOnStart(long seekOnStart) {
        mSeekOnStart = seekOnStart;
    }

    /**
     * soundTouch is ignored and no player is told of the speed; the library applies both to its
     * media player.
     */
    public void setSpeedPlaying(float speed, boolean soundTouch) {
        mSpeed = speed;
    }

    public float getSpeed() {
        return mSpeed;
    }

    public void setShowPauseCover(boolean showPauseCover) {
        mShowPauseCover = showPauseCover;
    }

    public void setVideoAllCallBack(VideoAllCallBack videoAllCallBack) {
        mVideoAllCallBack = videoAllCallBack;
    }

    public void setGSYStateUiListener(GSYStateUiListener listener) {
        mGsyStateUiListener = listener;
    }

    public void setGSYVideoProgressListener(GSYVideoProgressListener listener) {
        mGSYVideoProgressListener = listener;
    }

    public GSYVideoViewBridge getGSYVideoManager() {
        return GSYVideoManager.instance();
    }

    protected boolean isCurrentMediaListener() {
        return getGSYVideoManager().listener() == this;
    }

    public boolean isIfCurrentIsFullscreen() {
        return mIfCurrentIsFullscreen;
    }

    /** No pause cover bitmap is kept, so there is nothing to free. */
    protected void releasePauseCover() {
    }

    /** No network listener is registered, so there is nothing to free. */
    protected void releaseNetWorkState() {
    }

    protected Context getActivityContext() {
        return CommonUtil.getActivityContext(getContext());
    }
}

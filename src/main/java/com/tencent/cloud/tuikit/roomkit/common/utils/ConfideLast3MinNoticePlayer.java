/*
 * Plays a bundled sound at most once for each countdown state passed in. The played flag lives in
 * that ConfideCountDownState, not in this player.
 */
package com.tencent.cloud.tuikit.roomkit.common.utils;

import android.content.Context;
import android.media.MediaPlayer;

import com.tencent.cloud.tuikit.roomkit.model.data.ConfideCountDownState;
import com.tencent.cloud.tuikit.roomkit.R;
import com.tencent.qcloud.tuicore.TUILogin;

/**
 * Plays the "3 minutes left" notice once per confide call, when the countdown reaches 3 minutes.
 */
public class ConfideLast3MinNoticePlayer {
    private static final int NOTICE_SECONDS = 3 * 60;
    private MediaPlayer player;

    public void playIfNeeded(int remainSeconds, ConfideCountDownState state) {
        // Plays only with 1 to 180 seconds left: 181 or 0 returns early, 180 plays, and any call
        // after a play returns early.
        if (remainSeconds <= 0 || remainSeconds > NOTICE_SECONDS || state.hasPlayedLast3MinNotice()) return;
        // The notice is marked as played before the context check, so a missing app context still
        // uses up the one play.
        state.markLast3MinNoticePlayed();
        Context context = TUILogin.getAppContext();
        if (context == null) return;
        release();
        player = MediaPlayer.create(context, R.raw.last_3_min);
        if (player != null) player.start();
    }

    public void release() {
        if (player != null) {
            player.release();
            player = null;
        }
    }
}

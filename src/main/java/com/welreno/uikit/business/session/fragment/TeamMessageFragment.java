/*
 * Team chat screen that refuses sends unless the user belongs to the team, hides the input while
 * the team is all-muted, and shows a timed banner for a scheduled assessment.
 * serviceAssessmentHandleNotice picks one of four banner states from the start time: a date line,
 * a countdown, an elapsed counter or an overdue notice. The countdown hands over to the elapsed
 * counter at zero, and the counter turns into the overdue notice after ten minutes. A single
 * disposable holds whichever timer is running, and overCountDownTime cancels it before a new timer
 * starts and on pause, destroy and the service-started event.
 */
package com.welreno.uikit.business.session.fragment;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.Team;
import com.welreno.uikit.R;
import com.welreno.uikit.business.session.activity.TeamMessageActivity;

import de.greenrobot.event.EventBus;

import app.im.TimeFormatter;

import com.welreno.uikit.api.NimUIKit;

import bj.ChatGroupMuteEvent;

import app.util3.ToastUtils2;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import vi.TeamServiceStartedEvent;

public class TeamMessageFragment extends MessageFragment {

    /**
     * Loaded lazily from the team provider by sessionId, or supplied through setTeam; onResume
     * reads it directly.
     */
    private Team team;

    @Override
    public boolean isAllowSendMessage(final IMMessage message) {

        if (team == null) {
            team = NimUIKit.getTeamProvider().getTeamById(sessionId);
        }

        // An unknown team or one the user is not in gets a toast and a refusal; otherwise the base
        // class applies its own checks.
        if (team == null || !team.isMyTeam()) {
            ToastUtils2.showToast(requireActivity(), getString(R.string.team_send_message_not_allow));
            return false;
        } else {
            return super.isAllowSendMessage(message);
        }
    }

    public LinearLayout llCalendarHint;
    public ImageView noticeIcon;
    public TextView tvTime;

    @Override
    public void onCreate(@Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets the onEventMainThread methods receive events; it is paired with the unregister in
        // onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TeamMessageActivity activity = (TeamMessageActivity) requireActivity();
        llCalendarHint = findView(R.id.calendar_hint);
        noticeIcon = findView(R.id.noticeIcon);
        tvTime = findView(R.id.time);
    }

    /**
     * Current banner timer; positiveTime overwrites it from inside the countdown only when the
     * countdown emits 0, its last item.
     */
    public Disposable disposable;

    /**
     * Once the service has started, the countdown or elapsed counter is stopped and the banner
     * hidden.
     */
    public void onEventMainThread(TeamServiceStartedEvent event) {
        overCountDownTime();
        llCalendarHint.setVisibility(View.GONE);
    }

    @SuppressLint("SetTextI18n")
    public void serviceAssessmentHandleNotice(String studentName, String teamName, Long upTime) {
        overCountDownTime();
        llCalendarHint.setVisibility(View.VISIBLE);
        llCalendarHint.setBackgroundColor(Color.parseColor("#F1FAFF"));
        tvTime.setTextColor(Color.parseColor("#6EC8F9"));
        noticeIcon.setImageResource(R.drawable.ic_assessment_start_time);

        if (upTime > System.currentTimeMillis() / 1000) { //尚未到开始时间
            // A start at least a day away, for example 90000 s ahead, gets a fixed date; 3600 s
            // ahead starts a countdown from 3600.
            if (upTime - System.currentTimeMillis() / 1000 >= 24 * 3600) {
                tvTime.setText(teamName + " " + TimeFormatter.formatDate(upTime * 1000) + " 开始");
            } else {
                countDownTime(studentName, teamName, upTime - System.currentTimeMillis() / 1000);
            }
        } else { //已过开始时间
            llCalendarHint.setBackgroundColor(Color.parseColor("#FFF3EA"));
            tvTime.setTextColor(Color.parseColor("#FF994D"));
            // Seconds since the start; 700 is over 600, so the overdue notice shows at once, while
            // 300 seeds the elapsed counter with 300.
            long overTime = System.currentTimeMillis() / 1000 - upTime;
            //超过10分钟未开始服务
            if (overTime > 10 * 60) {
                noticeIcon.setImageResource(R.drawable.ic_assessment_unstart_time);
                tvTime.setText(studentName + teamName + "未按时开始");
            } else {
                noticeIcon.setImageResource(R.drawable.ic_assessment_started_time);
                mPositiveTime = overTime;
                positiveTime(studentName, teamName);
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private void countDownTime(String studentName, String teamName, long time) {
        // interval emits 0,1,2…, take keeps time+1 items and map turns them into remaining
        // seconds, so time=3 shows 3, 2, 1 and then 0 switches to the elapsed counter.
        disposable = Observable
                .interval(0, 1, TimeUnit.SECONDS)
                .take(time + 1)
                .map(aLong -> time - aLong)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    if (aLong == 0) { //到点啦
                        llCalendarHint.setBackgroundColor(Color.parseColor("#FFF3EA"));
                        noticeIcon.setImageResource(R.drawable.ic_assessment_started_time);
                        tvTime.setTextColor(Color.parseColor("#FF994D"));
                        // The elapsed count restarts from zero exactly at the start time.
                        mPositiveTime = 0L;
                        positiveTime(studentName, teamName);
                    } else {
                        llCalendarHint.setVisibility(View.VISIBLE);
                        tvTime.setText(studentName + teamName + "将在 " + TimeFormatter.formatDuration(aLong) + " 后开始");
                    }
                }, throwable -> {
                });
    }

    /**
     * Does nothing when no timer is held; nulling the field marks that none is running.
     */
    private void overCountDownTime() {
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
    }

    private void positiveTime(String studentName, String teamName) {
        // Unbounded timer whose first tick fires immediately, so the displayed count starts at the
        // seeded value plus one.
        disposable = Observable.interval(0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    mPositiveTime++;
                    // The count rises by one from at most 600, so it always reaches 601, the first
                    // second past the ten-minute limit used in serviceAssessmentHandleNotice.
                    if (mPositiveTime == 601) { //超过十分钟
                        //回归到未按时开始服务
                        noticeIcon.setImageResource(R.drawable.ic_assessment_unstart_time);
                        tvTime.setText(studentName + teamName + "未按时开始");
                        overCountDownTime();
                    } else {
                        tvTime.setText("等待发起" + studentName + teamName +
                                TimeFormatter.formatDuration(mPositiveTime));
                    }
                }, throwable -> {
                });
    }

    /**
     * Elapsed seconds since the start, shared by the notice handler, the countdown hand-off and
     * positiveTime.
     */
    public Long mPositiveTime = 0L;

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Stops the timer so no tick updates views after destruction.
        overCountDownTime();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reads the mute state each time the screen returns to the foreground.
        getChatGroupMute();
        String extServer = team.getExtServer();
        if (!TextUtils.isEmpty(extServer)) {
            JsonParser parser = new JsonParser();
            JsonElement jsonElement = parser.parse(extServer);
            JsonObject jsonObject = jsonElement.getAsJsonObject();
            if (jsonObject.has("businessType")) {
                int servStatus = jsonObject.getAsJsonPrimitive("businessType").getAsInt();
            }
        }
    }

    public void onEventMainThread(ChatGroupMuteEvent event) {
        getChatGroupMute();
    }

    private void getChatGroupMute() {

        // Input is hidden or shown from isAllMute only when a session id exists and the SDK
        // returns block info for it.
        if (!TextUtils.isEmpty(sessionId) && NIMClient.getService(TeamService.class).queryTeamBlock(sessionId) != null) {
            setGoneInput(NIMClient.getService(TeamService.class).queryTeamBlock(sessionId).isAllMute());
        }

    }

    public TeamMessageFragment() {
    }

    public void setTeam(Team team) {
        this.team = team;
    }

    @Override
    public void onPause() {
        super.onPause();
        // The timer is not restarted in onResume; the banner keeps its last text until
        // serviceAssessmentHandleNotice runs again.
        overCountDownTime();
    }
}

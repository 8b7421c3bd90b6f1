/*
 * Shows the screen for a one-to-one audio call, judged by its mic, speaker, hang-up, bitrate and
 * network views. onCreateView binds the views, fills in name, avatar and total duration from the
 * shared conference state, wires the buttons to the view model, takes over the back button and
 * keeps the screen on. onViewCreated then starts the view model. Outside code drives the screen
 * through the public update and event methods, and each one returns early while its views are
 * unbound. On destroy the call may move to a float window before release undoes the window and
 * back-button setup, unless onDismiss marked the close as intended.
 */
package com.tencent.cloud.tuikit.roomkit;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;

import com.tencent.cloud.tuikit.engine.common.TUICommonDefine;
import com.tencent.cloud.tuikit.roomkit.common.utils.DrawOverlaysPermissionUtil;
import com.tencent.cloud.tuikit.roomkit.common.utils.ImageLoader;
import com.tencent.cloud.tuikit.roomkit.common.utils.TrtcCallBusinessUtil;
import com.tencent.cloud.tuikit.roomkit.model.data.CustomLogicData;
import com.tencent.cloud.tuikit.roomkit.model.data.OrderTimeInfo;
import com.tencent.cloud.tuikit.roomkit.model.data.TRTCCallInfo;
import com.tencent.cloud.tuikit.roomkit.model.manager.ConferenceController;
import com.tencent.cloud.tuikit.roomkit.viewmodel.ConfideTrtcViewModel;
import com.tencent.qcloud.tuicore.util.DateTimeUtil;
import com.tencent.trtc.TRTCStatistics;


import java.util.Map;

public class ConfideTrtcFragment extends Fragment {
    private static final String TAG = "ConfideTrtcFragment";

    /**
     * Every method has an empty default body, so a host overrides only the events it needs. The
     * mic and speaker methods fire after this fragment has already updated its own views.
     */
    public interface ConfideTrtcCallback {
        default void onInternalHangUpClicked() {
        }

        default void onCustomerServiceClicked() {
        }

        default void onAddNoteClicked() {
        }

        default void onVisitArchivesClicked() {
        }

        default void onLocalSpeakerStateChanged(boolean enabled) {
        }

        default void onLocalMicStateChanged(boolean enabled) {
        }

        default void onRemoteUserEntered(Map<String, Object> dataMap) {
        }

        default void onRemoteUserLeaved(Map<String, Object> dataMap) {
        }

        default void onUserNetworkQualityChanged(Map<String, Object> dataMap) {
        }

        default void onRemoteMicStateChanged(boolean hasAudio) {
        }

        default void onCallConnected(int reason) {
        }
    }

    private FragmentActivity mActivity;
    private ConfideTrtcViewModel mViewModel;
    /**
     * This instance is final and is never replaced: setConferenceParams copies values into it, and
     * joinConference passes it on, so parameters must be set before joining to take effect.
     */
    private final ConferenceParams mConferenceParams = new ConferenceParams();
    private ConfideTrtcCallback confideTrtcCallback;
    /**
     * Set only by onDismiss; tryAutoEnterFloatWindowIfNeeded reads it so an intended close does
     * not open a float window.
     */
    private boolean mDismissedIntentionally;
    /**
     * Also acts as the marker that setup ran: release does nothing while it is null, so release
     * runs its body at most once after each onCreateView that bound the views.
     */
    private OnBackPressedCallback mBackPressedCallback;

    private ImageView ivSmallWindow;
    private TextView tvCustomerService;
    private ImageView ivAvatar;
    private TextView tvUserName;
    private TextView tvTime;
    private TextView tvAddNote;
    private TextView tvVisitArchives;
    private ImageView ivMuteOnOff;
    private TextView tvMicOnOff;
    private ImageView ivSpeakerOnOff;
    private TextView tvSpeakerOnOff;
    private ImageView ivHangUp;
    private ImageView ivRemoteMicStatus;
    private TextView tvNetworkDelay;
    private TextView tvNetworkDown;
    private TextView tvNetworkUp;
    private TextView tvNetworkQuality;
    private ImageView ivNetworkQuality;
    private Group groupNetworkView;
    private TextView tvTotalDuration;

    /**
     * Stores the call data in the shared singleton state, where bindUserInfo and getTrtcCallInfo
     * later read it. The no-argument constructor below leaves that state untouched, which Android
     * needs when it recreates a fragment on its own.
     */
    public ConfideTrtcFragment(CustomLogicData customLogicData) {
        ConferenceController.sharedInstance().getConferenceState().setCustomLogicData(customLogicData);
        mViewModel = new ConfideTrtcViewModel(this);
    }

    public ConfideTrtcFragment() {
        mViewModel = new ConfideTrtcViewModel(this);
    }

    private void bindViews(View contentView) {
        ivSmallWindow = contentView.findViewById(R.id.iv_small_window);
        tvCustomerService = contentView.findViewById(R.id.tv_customer_service);
        ivAvatar = contentView.findViewById(R.id.iv_avatar);
        tvUserName = contentView.findViewById(R.id.tv_user_name);
        tvTime = contentView.findViewById(R.id.tv_time);
        tvTotalDuration = contentView.findViewById(R.id.tv_totalDuration);
        tvAddNote = contentView.findViewById(R.id.tv_add_note);
        tvVisitArchives = contentView.findViewById(R.id.tv_visit_archives);
        ivMuteOnOff = contentView.findViewById(R.id.iv_mute_on_off);
        tvMicOnOff = contentView.findViewById(R.id.tv_mic_on_off);
        ivSpeakerOnOff = contentView.findViewById(R.id.iv_speaker_on_off);
        tvSpeakerOnOff = contentView.findViewById(R.id.tv_speaker_on_off);
        ivHangUp = contentView.findViewById(R.id.iv_hang_up);
        ivRemoteMicStatus = contentView.findViewById(R.id.iv_remote_mic_status);
        tvNetworkDelay = contentView.findViewById(R.id.tv_network_delay);
        tvNetworkDown = contentView.findViewById(R.id.tv_network_down);
        tvNetworkUp = contentView.findViewById(R.id.tv_network_up);
        tvNetworkQuality = contentView.findViewById(R.id.tv_network_quality);
        ivNetworkQuality = contentView.findViewById(R.id.iv_network_quality);
        groupNetworkView = contentView.findViewById(R.id.group_network_view);
        initNetworkQualityDisplay();
        // The add-note and visit-archives entries are shown only on the callee side and hidden for
        // everyone else.
        if (TrtcCallBusinessUtil.isConfideCalleeSide()) {
            tvAddNote.setVisibility(View.VISIBLE);
            tvVisitArchives.setVisibility(View.VISIBLE);
        } else {
            tvAddNote.setVisibility(View.GONE);
            tvVisitArchives.setVisibility(View.GONE);
        }
    }

    private void bindActions(View contentView) {
        View.OnClickListener micLayoutListener = v -> mViewModel.toggleMicrophone();
        ivMuteOnOff.setOnClickListener(micLayoutListener);
        tvMicOnOff.setOnClickListener(micLayoutListener);

        View.OnClickListener speakerLayoutListener = v -> mViewModel.toggleSpeaker();
        ivSpeakerOnOff.setOnClickListener(speakerLayoutListener);
        tvSpeakerOnOff.setOnClickListener(speakerLayoutListener);

        // On the callee side the hang-up first asks for confirmation, and both the hang-up and the
        // host callback run only on confirm; cancel does nothing. On any other side the call ends
        // at once. In both paths the view model hangs up before the host is told.
        View.OnClickListener hangUpOnClickListener = v -> {
            if (TrtcCallBusinessUtil.isConfideCalleeSide()) {
                new XPopup.Builder(this.getContext()).asConfirm("温馨提示", "中途挂断可能会影响您在倾听专家榜的排名和曝光率，要谨慎选择哦！", "点错了",
                        "挂断", new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                mViewModel.hangUp();
                                if (confideTrtcCallback != null) {
                                    confideTrtcCallback.onInternalHangUpClicked();
                                }
                            }
                        }, new OnCancelListener() {
                            @Override
                            public void onCancel() {
                            }
                        }, false).show();
            } else {
                mViewModel.hangUp();
                if (confideTrtcCallback != null) {
                    confideTrtcCallback.onInternalHangUpClicked();
                }
            }
        };
        ivHangUp.setOnClickListener(hangUpOnClickListener);
        contentView.findViewById(R.id.tv_hang_up).setOnClickListener(hangUpOnClickListener);

        ivSmallWindow.setOnClickListener(v -> mViewModel.enterFloatWindow(requireContext()));
        // Without overlay permission the tap only asks for it and stops, so the user must tap
        // again once it is granted. With permission, the call moves to the float window first and
        // then the host is told.
        tvCustomerService.setOnClickListener(v -> {
            if (!DrawOverlaysPermissionUtil.isGrantedDrawOverlays()) {
                DrawOverlaysPermissionUtil.requestDrawOverlays();
                return;
            }
            mViewModel.enterFloatWindow(requireContext());
            if (confideTrtcCallback != null) {
                confideTrtcCallback.onCustomerServiceClicked();
            }
        });
        tvAddNote.setOnClickListener(v -> {
            if (confideTrtcCallback != null) {
                confideTrtcCallback.onAddNoteClicked();
            }
        });
        tvVisitArchives.setOnClickListener(v -> {
            if (confideTrtcCallback != null) {
                confideTrtcCallback.onVisitArchivesClicked();
            }
        });
    }

    private void bindUserInfo() {
        TRTCCallInfo trtcCallInfo = getTrtcCallInfo();
        if (trtcCallInfo == null) {
            return;
        }
        boolean isCallerSide = TrtcCallBusinessUtil.isConfideCallerSide();
        // On the caller side the peer's name and icon win when they are not empty; otherwise, and
        // on every other side, the user's own fields are used. For example, a caller whose peer
        // name is empty sees getUserName. Empty results leave the layout defaults in place.
        String userName = (isCallerSide && !TextUtils.isEmpty(trtcCallInfo.getPeerName())) ? trtcCallInfo.getPeerName() : trtcCallInfo.getUserName();
        String userIcon = (isCallerSide && !TextUtils.isEmpty(trtcCallInfo.getPeerIcon())) ? trtcCallInfo.getPeerIcon() : trtcCallInfo.getUserIcon();
        if (!TextUtils.isEmpty(userName)) {
            tvUserName.setText(userName);
        }
        if (!TextUtils.isEmpty(userIcon)) {
            ImageLoader.loadCircleImage(requireContext(), ivAvatar, userIcon, R.drawable.tuiroomkit_head);
        }
        OrderTimeInfo orderTimeInfo = trtcCallInfo.getOrderTimeRespDto();
        // The total time is divided by 60 with integer division, so a value of 150 shows as 2. A
        // missing order or a total of zero or less hides the label.
        if (orderTimeInfo != null && orderTimeInfo.getTotalTime() > 0) {
            tvTotalDuration.setText(getString(R.string.tuiroomkit_confide_total_duration_tip, orderTimeInfo.getTotalTime() / 60));
            tvTotalDuration.setVisibility(View.VISIBLE);
        } else {
            tvTotalDuration.setVisibility(View.GONE);
        }
    }

    @Nullable
    private TRTCCallInfo getTrtcCallInfo() {
        CustomLogicData customLogicData = ConferenceController.sharedInstance().getConferenceState().getCustomLogicData();
        if (customLogicData == null) {
            return null;
        }
        return customLogicData.getTrtcCallInfo();
    }

    private void initStatusBar() {
        Window window = requireActivity().getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // The layout flags let the content draw under the status bar, while the bar itself gets
        // the top-bar colour set below.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(requireActivity(), R.color.tuiroomkit_conference_room_top_bar_bg));
    }

    private void interceptBackPressed() {
        // The callback is enabled and its body is empty, so back presses are swallowed while it is
        // registered. release removes it again.
        mBackPressedCallback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
            }
        };
        requireActivity().getOnBackPressedDispatcher().addCallback(mBackPressedCallback);
    }

    private void keepScreenOn(boolean keepScreenOn) {
        Window window = requireActivity().getWindow();
        if (keepScreenOn) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    public void joinConference(String conferenceId) {
        mViewModel.joinConference(conferenceId, mConferenceParams);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_confide_trtc, container, false);
        FragmentActivity activity = getActivity();
        // The instanceof test also fails when no activity is attached. The bare view is then
        // returned with nothing bound: the update methods stay no-ops through their null checks,
        // and release returns early because mBackPressedCallback stays null.
        if (!(activity instanceof FragmentActivity)) {
            return contentView;
        }
        mActivity = activity;
        bindViews(contentView);
        bindUserInfo();
        bindActions(contentView);
        initStatusBar();
        interceptBackPressed();
        keepScreenOn(true);
        mViewModel.cacheCurrentActivity(activity);
        return contentView;
    }

    @Override
    public void onDestroyView() {
        // The float-window check runs before super and release, while the view model and mActivity
        // are still in place.
        tryAutoEnterFloatWindowIfNeeded();
        super.onDestroyView();
        release();
    }

    private void release() {
        if (mBackPressedCallback == null) {
            return;
        }
        mViewModel.release();
        mBackPressedCallback.remove();
        mBackPressedCallback = null;
        mActivity = null;
        keepScreenOn(false);
    }

    /**
     * The flag is set before finishing, so the later onDestroyView skips the float window. release
     * runs here at once, which makes the release inside onDestroyView a no-op.
     */
    public void onDismiss() {
        mDismissedIntentionally = true;
        if (mActivity != null) {
            mActivity.finish();
        }
        release();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Starts the view model only after onCreateView has bound the views it may update.
        mViewModel.init();
    }

    /**
     * If dismissed by user intent, don't enter float window on destroy.
     * if activity is changing configuration and recreating, then skip float window.
     */
    private void tryAutoEnterFloatWindowIfNeeded() {
        if (mDismissedIntentionally) {
            return;
        }
        if (mViewModel == null) {
            return;
        }
        Activity activity = getActivity();
        // During a configuration change the activity is rebuilt, and opening a float window then
        // would take the call away from the new screen.
        if (activity != null && activity.isChangingConfigurations()) {
            return;
        }
        Context context = getContext();
        // getContext returns null once the fragment is detached, so the activity cached in
        // onCreateView stands in for it.
        if (context == null) {
            context = mActivity;
        }

        if (context == null) {
            return;
        }

        mViewModel.tryAutoEnterFloatWindowOnDestroy(context);
    }

    /**
     * A null argument is ignored. Otherwise eight settings are copied into the fragment's own
     * params, and this is returned so the setters can be chained.
     */
    public ConfideTrtcFragment setConferenceParams(ConferenceParams conferenceParams) {
        if (conferenceParams == null) {
            return this;
        }
        mConferenceParams.setMuteMicrophone(conferenceParams.isMuteMicrophone());
        mConferenceParams.setOpenCamera(conferenceParams.isOpenCamera());
        mConferenceParams.setSoundOnSpeaker(conferenceParams.isSoundOnSpeaker());
        mConferenceParams.setName(conferenceParams.getName());
        mConferenceParams.setEnableMicrophoneForAllUser(conferenceParams.isEnableMicrophoneForAllUser());
        mConferenceParams.setEnableCameraForAllUser(conferenceParams.isEnableCameraForAllUser());
        mConferenceParams.setEnableMessageForAllUser(conferenceParams.isEnableMessageForAllUser());
        mConferenceParams.setEnableSeatControl(conferenceParams.isEnableSeatControl());
        return this;
    }

    public ConfideTrtcFragment setConferenceObserver(ConferenceObserver observer) {
        mViewModel.cacheConferenceObserver(observer);
        return this;
    }

    public void setConfideTrtcCallback(ConfideTrtcCallback callback) {
        confideTrtcCallback = callback;
        // Also registers a forwarder for onCallConnected in the shared conference state. Passing
        // null clears both this field and that forwarder.
        ConferenceController.sharedInstance().getConferenceState().setCallConnectedCallback(callback != null ? connectReason -> callback.onCallConnected(connectReason) : null);
    }

    public void remoteUserEnterRoom(Map<String, Object> dataMap) {
        if (confideTrtcCallback != null) {
            confideTrtcCallback.onRemoteUserEntered(dataMap);
        }
    }

    public void remoteUserLeaveRoom(Map<String, Object> dataMap) {
        if (confideTrtcCallback != null) {
            confideTrtcCallback.onRemoteUserLeaved(dataMap);
        }
    }

    /**
     * The local labels are updated first, and then the host receives the same unmodified map.
     */
    public void userNetworkQualityChanged(Map<String, Object> dataMap) {
        updateLocalNetworkQualityDisplay(dataMap);
        if (confideTrtcCallback != null) {
            confideTrtcCallback.onUserNetworkQualityChanged(dataMap);
        }
    }

    private void updateLocalNetworkQualityDisplay(Map<String, Object> dataMap) {
        if (dataMap == null || tvNetworkDelay == null) {
            return;
        }
        // Expects the key "networkMap" to map user ids to NetworkInfo. Only the local user's entry
        // is shown; any missing key, wrong type, empty local id or absent entry leaves the labels
        // unchanged.
        Object networkMapObj = dataMap.get("networkMap");
        if (!(networkMapObj instanceof Map)) {
            return;
        }
        @SuppressWarnings("unchecked")
        Map<String, TUICommonDefine.NetworkInfo> networkMap = (Map<String, TUICommonDefine.NetworkInfo>) networkMapObj;
        String localUserId = ConferenceController.sharedInstance().getConferenceState().userModel.userId;
        if (TextUtils.isEmpty(localUserId)) {
            return;
        }
        TUICommonDefine.NetworkInfo localNetworkInfo = networkMap.get(localUserId);
        if (localNetworkInfo == null) {
            return;
        }
        tvNetworkDelay.setText(getString(R.string.tuiroomkit_confide_network_delay, localNetworkInfo.delay));
        updateNetworkQualityLabel(localNetworkInfo.quality);
    }

    /**
     * Shows zero values and the UNKNOWN quality until the first statistics and network updates
     * arrive.
     */
    private void initNetworkQualityDisplay() {
        tvNetworkDelay.setText(getString(R.string.tuiroomkit_confide_network_delay, 0));
        tvNetworkUp.setText(getString(R.string.tuiroomkit_confide_network_bitrate, 0));
        tvNetworkDown.setText(getString(R.string.tuiroomkit_confide_network_bitrate, 0));
        updateNetworkQualityLabel(TUICommonDefine.NetworkQuality.UNKNOWN);
    }

    private void updateNetworkQualityLabel(TUICommonDefine.NetworkQuality quality) {
        if (tvNetworkQuality == null || ivNetworkQuality == null) {
            return;
        }
        // A null quality is treated as UNKNOWN. The result is chosen by comparing numeric values
        // with POOR: a lower value shows good, an equal value shows poor, and a higher value shows
        // bad.
        TUICommonDefine.NetworkQuality safeQuality = quality != null ? quality : TUICommonDefine.NetworkQuality.UNKNOWN;
        int qualityValue = safeQuality.getValue();
        int poorValue = TUICommonDefine.NetworkQuality.POOR.getValue();
        if (qualityValue < poorValue) {
            ivNetworkQuality.setImageResource(R.drawable.ic_network_good);
            tvNetworkQuality.setText(R.string.tuiroomkit_confide_network_quality_good);
        } else if (qualityValue == poorValue) {
            ivNetworkQuality.setImageResource(R.drawable.ic_network_poor);
            tvNetworkQuality.setText(R.string.tuiroomkit_confide_network_quality_poor);
        } else {
            ivNetworkQuality.setImageResource(R.drawable.ic_network_bad);
            tvNetworkQuality.setText(R.string.tuiroomkit_confide_network_quality_bad);
        }
    }

    public void remoteMicStateChanged(boolean hasAudio) {
        if (confideTrtcCallback != null) {
            confideTrtcCallback.onRemoteMicStateChanged(hasAudio);
        }
    }

    public void updateMediaBitrate(TRTCStatistics statistics) {
        if (statistics == null || tvNetworkUp == null || tvNetworkDown == null) {
            return;
        }
        // Up sums audioBitrate over all local entries and down sums it over all remote entries.
        // For example, two remote streams at 24 and 16 show 40 as down. A null array counts as 0.
        int localAudioBitrate = 0;
        if (statistics.localArray != null) {
            for (TRTCStatistics.TRTCLocalStatistics localStatistics : statistics.localArray) {
                localAudioBitrate += localStatistics.audioBitrate;
            }
        }

        int remoteAudioBitrate = 0;
        if (statistics.remoteArray != null) {
            for (TRTCStatistics.TRTCRemoteStatistics remoteStatistics : statistics.remoteArray) {
                remoteAudioBitrate += remoteStatistics.audioBitrate;
            }
        }
        tvNetworkUp.setText(getString(R.string.tuiroomkit_confide_network_bitrate, localAudioBitrate));
        tvNetworkDown.setText(getString(R.string.tuiroomkit_confide_network_bitrate, remoteAudioBitrate));
    }

    public void updateMicState(boolean enable) {
        if (ivMuteOnOff == null || tvMicOnOff == null) {
            return;
        }
        ivMuteOnOff.setImageResource(enable ? R.drawable.ic_mic_open : R.drawable.ic_mic_close);
        tvMicOnOff.setText(getString(enable ? R.string.tuiroomkit_confide_mic_on : R.string.tuiroomkit_confide_mic_off));
        // ARGB colours: opaque white while the mic is on and opaque red while it is off.
        tvMicOnOff.setTextColor(enable ? 0xFFFFFFFF : 0xFFFF0000);
        if (confideTrtcCallback != null) {
            confideTrtcCallback.onLocalMicStateChanged(enable);
        }
    }

    public void updateSpeakerState(boolean enable) {
        if (ivSpeakerOnOff == null || tvSpeakerOnOff == null) {
            return;
        }
        ivSpeakerOnOff.setImageResource(enable ? R.drawable.ic_speaker_open : R.drawable.ic_speaker_close);
        tvSpeakerOnOff.setText(getString(enable ? R.string.tuiroomkit_confide_speaker_on : R.string.tuiroomkit_confide_speaker_off));
        if (confideTrtcCallback != null) {
            confideTrtcCallback.onLocalSpeakerStateChanged(enable);
        }
    }

    public void updateCountDownTime(int inviteTime) {
        if (tvTime == null) {
            return;
        }
        // inviteTime is passed unchanged to DateTimeUtil.formatSecondsTo00 for display.
        tvTime.setText(DateTimeUtil.formatSecondsTo00(inviteTime));
    }

    public void updateSmallWindowVisible(boolean visible) {
        if (ivSmallWindow == null) {
            return;
        }
        ivSmallWindow.setVisibility(visible ? View.VISIBLE : View.GONE);
        // The customer-service entry follows the small-window button's visibility, and it is left
        // alone when it is not bound.
        if (tvCustomerService == null) {
            return;
        }
        tvCustomerService.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void updateRemoteMicVisible(boolean visible) {
        if (ivRemoteMicStatus == null) {
            return;
        }
        ivRemoteMicStatus.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void updateRemoteMicState(boolean remoteMicOn) {
        if (ivRemoteMicStatus == null) {
            return;
        }
        ivRemoteMicStatus.setImageResource(remoteMicOn ? R.drawable.ic_mic_on : R.drawable.ic_mic_off);
    }

    public void updateNetworkViewVisible(boolean visible) {
        if (groupNetworkView == null) {
            return;
        }
        groupNetworkView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}

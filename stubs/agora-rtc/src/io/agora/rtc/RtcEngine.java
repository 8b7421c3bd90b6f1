// Stand-in for the Agora RTC SDK (native code; device): one engine per process that keeps its settings,
// joins and leaves a channel and reports that to its handlers on the main Looper; no audio or video.
// Like the SDK it logs joins and leaves to agorasdk.log in the app's external files folder.
package io.agora.rtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.SurfaceView;

import io.agora.rtc.video.CameraCapturerConfiguration;
import io.agora.rtc.video.VideoCanvas;
import io.agora.rtc.video.VideoEncoderConfiguration;

import java.io.File;
import java.io.FileWriter;
import java.util.HashSet;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public class RtcEngine {
    private static final int ERR_INVALID_ARGUMENT = -2;
    private static final int ERR_REFUSED = -5;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static RtcEngine sInstance;

    private final CopyOnWriteArrayList<IRtcEngineEventHandler> handlers = new CopyOnWriteArrayList<>();
    private final Set<Integer> playingEffects = new HashSet<>();
    private File logFile;
    private String channel;
    private int localUid;
    private String callId = "";
    private String token;
    private boolean speakerphone;
    private int clientRole;
    private VideoCanvas localCanvas;
    private VideoCanvas remoteCanvas;
    private VideoEncoderConfiguration encoderConfiguration;
    private CameraCapturerConfiguration cameraConfiguration;

    /**
     * Only records which sound ids were started or stopped, and no sound is played, unlike the
     * SDK's effect manager.
     */
    private final IAudioEffectManager effects = new IAudioEffectManager() {
        @Override
        public int playEffect(int soundId, String filePath, int loopCount, double pitch, double pan, double gain, boolean publish, int startPos) {
            if (TextUtils.isEmpty(filePath)) return ERR_INVALID_ARGUMENT;
            playingEffects.add(soundId);
            return 0;
        }

        @Override
        public int stopEffect(int soundId) {
            playingEffects.remove(soundId);
            return 0;
        }
    };

    private RtcEngine() {
    }

    /** One engine per process: a later call returns the same engine and adds its handler. */
    public static synchronized RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler) {
        if (TextUtils.isEmpty(appId)) throw new IllegalArgumentException("appId is empty");
        if (sInstance == null) sInstance = new RtcEngine();
        File dir = context.getExternalFilesDir(null);
        sInstance.logFile = new File(dir != null ? dir : context.getFilesDir(), "agorasdk.log");
        if (handler != null && !sInstance.handlers.contains(handler)) sInstance.handlers.add(handler);
        return sInstance;
    }

    /** Releases the engine; no callbacks follow. */
    public static synchronized void destroy() {
        if (sInstance != null) {
            sInstance.handlers.clear();
            sInstance.channel = null;
            sInstance = null;
        }
    }

    public static SurfaceView CreateRendererView(Context context) {
        return new SurfaceView(context);
    }

    /**
     * Handlers run on the main Looper here, whereas the SDK calls its event handlers on its own
     * thread rather than the UI thread.
     */
    private void post(Event event) {
        MAIN.post(() -> {
            for (IRtcEngineEventHandler h : handlers) event.send(h);
        });
    }

    private void log(String line) {
        try (FileWriter w = new FileWriter(logFile, true)) {
            w.write(line + "\n");
        } catch (Exception ignored) {
        }
    }

    private interface Event {
        void send(IRtcEngineEventHandler handler);
    }

    public int joinChannel(String token, String channelName, String optionalInfo, int optionalUid) {
        if (TextUtils.isEmpty(channelName)) return ERR_INVALID_ARGUMENT;
        if (channel != null) return ERR_REFUSED;
        this.token = token;
        channel = channelName;
        localUid = optionalUid != 0 ? optionalUid : 1 + new Random().nextInt(Integer.MAX_VALUE - 1);
        callId = UUID.randomUUID().toString();
        final String joined = channel;
        final int uid = localUid;
        log("joinChannel " + channelName + " uid " + uid);
        // The elapsed time is always 0 in this stub, while the SDK reports the milliseconds from
        // the join call to success.
        post(h -> h.onJoinChannelSuccess(joined, uid, 0));
        return 0;
    }

    public int leaveChannel() {
        if (channel == null) return 0;
        log("leaveChannel " + channel);
        channel = null;
        remoteCanvas = null;
        // These RtcStats carry no figures, whereas the SDK fills in the session's statistics on
        // leave.
        post(h -> h.onLeaveChannel(new IRtcEngineEventHandler.RtcStats()));
        return 0;
    }

    public int renewToken(String token) {
        if (TextUtils.isEmpty(token)) return ERR_INVALID_ARGUMENT;
        this.token = token;
        return 0;
    }

    public String getCallId() {
        return callId;
    }

    /**
     * Only checks the call id and sends nothing, whereas the SDK reports the complaint.
     */
    public int complain(String callId, String description) {
        return TextUtils.isEmpty(callId) ? ERR_INVALID_ARGUMENT : 0;
    }

    public int rate(String callId, int rating, String description) {
        return TextUtils.isEmpty(callId) || rating < 1 || rating > 5 ? ERR_INVALID_ARGUMENT : 0;
    }

    /**
     * This method and the other audio and video switches that only return 0 ignore their arguments
     * and change nothing, whereas the SDK applies them to capture, playback and encoding.
     */
    public int setChannelProfile(int profile) {
        return 0;
    }

    public int setClientRole(int role) {
        clientRole = role;
        return 0;
    }

    public int setAudioProfile(int profile, int scenario) {
        return 0;
    }

    public int enableAudio() {
        return 0;
    }

    public int disableAudio() {
        return 0;
    }

    public int enableLocalAudio(boolean enabled) {
        return 0;
    }

    public int muteLocalAudioStream(boolean muted) {
        return 0;
    }

    public int adjustRecordingSignalVolume(int volume) {
        return volume < 0 || volume > 400 ? ERR_INVALID_ARGUMENT : 0;
    }

    public int adjustPlaybackSignalVolume(int volume) {
        return volume < 0 || volume > 400 ? ERR_INVALID_ARGUMENT : 0;
    }

    public int setEnableSpeakerphone(boolean enabled) {
        speakerphone = enabled;
        return 0;
    }

    public boolean isSpeakerphoneEnabled() {
        return speakerphone;
    }

    public int enableAudioQualityIndication(boolean enabled) {
        return 0;
    }

    public int enableWebSdkInteroperability(boolean enabled) {
        return 0;
    }

    public int enableLastmileTest() {
        return 0;
    }

    public int disableLastmileTest() {
        return 0;
    }

    public IAudioEffectManager getAudioEffectManager() {
        return effects;
    }

    public int enableVideo() {
        return 0;
    }

    public int disableVideo() {
        return 0;
    }

    public int enableLocalVideo(boolean enabled) {
        return 0;
    }

    public int setCameraCapturerConfiguration(CameraCapturerConfiguration config) {
        cameraConfiguration = config;
        return 0;
    }

    public int setVideoEncoderConfiguration(VideoEncoderConfiguration config) {
        encoderConfiguration = config;
        return 0;
    }

    public int setVideoQualityParameters(boolean preferFrameRateOverImageQuality) {
        return 0;
    }

    public int setupLocalVideo(VideoCanvas local) {
        localCanvas = local;
        return 0;
    }

    public int setupRemoteVideo(VideoCanvas remote) {
        remoteCanvas = remote;
        return 0;
    }

    public int setLocalRenderMode(int renderMode) {
        if (localCanvas != null) localCanvas.renderMode = renderMode;
        return 0;
    }

    public int setRemoteRenderMode(int uid, int renderMode) {
        if (remoteCanvas != null && remoteCanvas.uid == uid) remoteCanvas.renderMode = renderMode;
        return 0;
    }

    public int startPreview() {
        return 0;
    }

    public int stopPreview() {
        return 0;
    }

    public int switchCamera() {
        return 0;
    }

    public int muteLocalVideoStream(boolean muted) {
        return 0;
    }

    public int muteRemoteVideoStream(int uid, boolean muted) {
        return 0;
    }

    public int muteAllRemoteVideoStreams(boolean muted) {
        return 0;
    }
}

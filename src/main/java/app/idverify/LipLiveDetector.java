/*
 * Runs an audio-video liveness check. startDetect starts the audio, video and photo uploads in
 * parallel. A background thread then waits for them in the order audio, photo, video and reports
 * the first failure with sendResult code 500000. Otherwise it submits a LipLiveBean built from the
 * uploaded filenames and face component settings and reports the reply with code 600000. Any
 * exception in that thread becomes a CONNECT_TIMEOUT response under 600000, and the futures and
 * thread are kept in fields so cancelAll can abandon a run.
 */
package app.idverify;

import android.content.Context;
import android.graphics.Bitmap;

import com.lorritor.ApiClient;
import com.lorritor.component.VideoFaceComponent;
import com.lorritor.module.BaseResponse;
import com.lorritor.module.LipLiveBean;
import com.lorritor.module.SendFileResponse;
import com.google.gson.Gson;

import app.face.LogUtils2;

import java.io.File;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

/**
 * 动作活体 音画同步检测
 */

public class LipLiveDetector extends MediaUploader{
  public final static String TAG = "m";
  public Context context;
  public Gson gson2;
  public LipLiveListener listener;
  public Thread mDetectThread;
  public VideoFaceComponent faceComponent;
  public Future<BaseResponse> audioFuture, videoFuture, bitmapFuture;

  public LipLiveDetector(Context context,  LipLiveListener listener, VideoFaceComponent faceComponent) {
    this.faceComponent = faceComponent;
    this.listener = listener;
    this.context = context;
    this.gson2 = new Gson();
  }

  /**
   * cancel(false) lets a running upload continue but makes get() on it throw, and the interrupt
   * breaks a blocking get(), so a detect thread still waiting on an upload ends in sendTimeout.
   * Errors here are only printed.
   */
  public final void cancelAll(){
    try {
      if(this.audioFuture!=null){
        this.audioFuture.cancel(false);
        this.audioFuture = null;
      }

      if(this.videoFuture!=null){
        this.videoFuture.cancel(false);
        this.videoFuture = null;
      }

      if(this.bitmapFuture!=null){
        this.bitmapFuture.cancel(false);
        this.bitmapFuture = null;
      }
      if(this.mDetectThread!=null){
        this.mDetectThread.interrupt();
        this.mDetectThread = null;
      }
    } catch (Exception e) {
      e.printStackTrace();
    }

  }

  @Override
  public void release(){
    super.release();

    if(this.audioFuture!=null){
      this.audioFuture.cancel(false);
      this.audioFuture = null;
    }
    if(this.videoFuture!=null){
      this.videoFuture.cancel(false);
      this.videoFuture = null;
    }
    this.mDetectThread = null;
  }

  @Override
  public void onUploadComplete(BaseResponse response) {
    super.onUploadComplete(response);
    this.listener.setLoading(false);
    listener.onDetectResult(response);
  }
  @Override
  public void onSuccess(BaseResponse response) {
    super.onSuccess(response);
    this.cancelAll();
    this.listener.setLoading(false);
    listener.onDetectError(response);
  }
  /**
   * cancelAll runs first so the fields hold only this run's futures and thread; the three uploads
   * then proceed in parallel while one new thread collects them.
   */
  public void startDetect(File audioFile, final File videoFile, final Bitmap bmp){
    // 取消上传 和处理检测
    this.cancelAll();
    LogUtils2.logErrorTagged(TAG," start detect ");
    this.listener.setLoading(true);
    audioFuture= this.submitUpload(context, audioFile, 1);
    videoFuture = this.submitUpload(context, videoFile, 2);
    bitmapFuture = this.uploadImageAsync(context, bmp, 100);
    // Final local copies for the thread, since cancelAll and release may null the fields while it
    // runs.
    final Future<BaseResponse> audioF = audioFuture, videoF = videoFuture, bitmapF = bitmapFuture;
    mDetectThread = new Thread(new Runnable() {
      @Override
      public void run() {
        try {
          // Each get() blocks, so the thread waits for the slowest upload before submitting; a
          // failed photo or video is only noticed after the earlier uploads have succeeded.
          BaseResponse audio_body = audioF.get();

          if (!audio_body.isSuccess()) {
            // 发送回调
            sendResult(500000, audio_body);
            LogUtils2
                .logErrorTagged(TAG, "Audio send failed");
            return;
          }
          BaseResponse bmp_body = bitmapF.get();

          if (!bmp_body.isSuccess()) {
            // 发送回调
            sendResult(500000, bmp_body);
            LogUtils2
                .logErrorTagged(TAG, "bitmap send failed");
            return;

          }
          BaseResponse video_body = videoF.get();
          if (!video_body.isSuccess()) {
            // 发送回调
            sendResult(500000, video_body);
            LogUtils2
                .logErrorTagged(TAG, "Video send failed");
            return;
          }
          // Successful upload responses are re-read as SendFileResponse through their JSON to get
          // the stored filename each one reports.
          SendFileResponse audio_sfr = gson2.fromJson(audio_body.toJson(),
                  SendFileResponse.class);
          SendFileResponse video_sfr = gson2.fromJson(video_body.toJson(),
                  SendFileResponse.class);
          SendFileResponse bmp_sfr = gson2.fromJson(bmp_body.toJson(),
                  SendFileResponse.class);
          LipLiveBean request = new LipLiveBean();

          request.body.valid_code = faceComponent.getVideoFile();
          request.body.living_photo = bmp_sfr.filename;
          request.body.living_voice = audio_sfr.filename;
          request.body.living_video = video_sfr.filename;
          request.body.hack_level = String.valueOf(faceComponent.getQualityLevel());
          request.body.voice_level =
              String.valueOf(faceComponent.getLivenessLevel());

          final String strRequest = gson2.toJson(request);
          LogUtils2
              .logErrorTagged(TAG, "request: " + strRequest);

          BaseResponse response = ApiClient.INSTANCE.submitVideoFace(context, strRequest);
          LogUtils2.logInfoTagged(TAG,
                  "response: " + response);

          sendResult(600000, response);
        } catch (ExecutionException e) {
          e.printStackTrace();
          sendTimeout();
        } catch (InterruptedException e) {
          e.printStackTrace();
          sendTimeout();
        } catch (Exception e) {
          e.printStackTrace();
          sendTimeout();
        }
      }
    }) ;
    this.mDetectThread.start();
  }

  /**
   * 动作活体返回结果
   */
  public final void sendTimeout(){
    // Uses the same 600000 code as a normal result, so a receiver tells them apart only by the
    // response's error state.
    sendResult(600000, new BaseResponse(BaseResponse.ResponseError.CONNECT_TIMEOUT));
  }

  /**
   * setLoading(true) is called when a run starts; onUploadComplete and onSuccess set it back to
   * false.
   */
  public static interface LipLiveListener {
    public void onDetectResult(BaseResponse response);
    public void onDetectError(BaseResponse response);
    public void setLoading(boolean load);
  }
}

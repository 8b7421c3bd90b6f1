/*
 * Runs two-sided vehicle licence OCR. Each upload method saves and uploads a bitmap, then a
 * background thread sends the returned filename to ocrVehicle with side 0 (front) or 1 (back). A
 * requestTime stamp marks the newest request, and a worker whose stamp has changed after a
 * blocking call, through a newer upload or release, drops its outcome. Current results go into
 * resultJson and ocrResult and out through sendResult with 90001, 90002 or 500000. The front must
 * come first, as only it creates resultJson.
 */
package app.idverify;

import android.graphics.Bitmap;

import com.lorritor.ApiClient;
import com.lorritor.module.BaseResponse;
import com.lorritor.module.OCRDriveBean;
import com.lorritor.module.OCRDriveResponse;
import com.lorritor.module.SendFileResponse;
import com.lorritor.ui.SuperActivity;
import com.google.gson.Gson;

import app.face.LogUtils2;

import java.util.Iterator;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 行驶证 检测业务逻辑
 */

public class VehicleOcrUploader extends MediaUploader{

  public final static String TAG = "k";

  /**
   * volatile so the workers see stamps written on the calling thread; release sets -1, which no
   * task stamp ever equals since stamps are at least the current time.
   */
  public volatile long requestTime;

   public Thread worker;

    public UploadCallback listener;

    public SuperActivity activity;

    /**
     * ocrResult collects status fields from both sides plus the front's OCR data; resultJson is
     * the merged result passed on by proceedToNext.
     */
    public OCRDriveResponse ocrResult;
    public JSONObject resultJson;

    /**
     *
     * @param c  结果回调接口
     * @param uiContext  界面
     */
    public VehicleOcrUploader(UploadCallback c,
                             SuperActivity uiContext) {
        this.listener = c;
        this.activity = uiContext;
        this.ocrResult=new OCRDriveResponse();
    }

    public void stopWorker(){
      try {
        if(this.worker!=null){
          this.worker.stop();
          this.worker = null;
        }
      } catch (Exception e) {
        e.printStackTrace();
      } finally {
        this.worker = null;
      }
    }

    /**
     * Needs resultJson from a front result, or toString throws; it clears the activity's
     * processing flag and loading view before delivering with code 11.
     */
    public void proceedToNext(){


      LogUtils2.logInfoTagged(TAG,"next "+this.ocrResult.toJson());

      activity.processing = false;
      activity.showLoading(false);
      activity.deliverResult(11,resultJson.toString());
    }

    @Override
    public void onFailure(BaseResponse resp) {
      super.onFailure(resp);
      this.listener.setLoading(false);
      this.listener.onFrontResult(resp);
    }

    @Override public void onReady(BaseResponse resp) {
      super.onReady(resp);
      this.listener.setLoading(false);
      this.listener.onBackResult(resp);
    }

    @Override
    public void onProgress(BaseResponse resp){
      super.onProgress(resp);
      this.listener.setLoading(false);
      this.listener.onFaceResult(resp);
    }

  /**
   * 上传 前端
   * @param video
   * @param cover
   */
  public void uploadFrontPhoto(Bitmap video, final Bitmap cover) {
    this.stopWorker();
    // 回调界面由上传按钮到正在等待
    this.activity.saveBitmap(cover,"sdk_vehicle_front_photo");
    this.listener.setLoading(true);
    final Future<BaseResponse> future = this.uploadImageAsync(activity,
            cover, 80);
    // Stamped on the calling thread. A later upload overwrites the stamp, and the checks below
    // then drop this task's result.
    final long taskTime = Math.max(System.currentTimeMillis(), requestTime + 1);
    // Taking the max with requestTime + 1 keeps stamps strictly rising within one millisecond:
    // with requestTime 1000 and a clock of 1000 this task gets 1001, so the older task's check
    // fails.
    requestTime = taskTime;
    worker = new Thread(new Runnable() {
      @Override
      public void run() {
        try {
          // A failed upload reports 500000 only while this task is still the newest.
          BaseResponse img_body = future.get();
          // 如果图片上传失败
          if(!img_body.isSuccess()){
            // 前面有新的上传，本次任务作废
            if(taskTime != requestTime ){
              return;
            }
            //设置主线程显示同步
            if(!img_body.isSuccess()){
                // 上传失败，仅接收消息，并回调主线程一次
              VehicleOcrUploader.this.sendResult(500000, img_body);
            }
            return;
          }
          SendFileResponse r = gson.fromJson(img_body.toJson(), SendFileResponse.class);
          String     photo_face     = r.filename; //图片名称
          OCRDriveBean request=new OCRDriveBean();
          // Side 0 asks for the front of the licence; the upload's stored filename is the photo
          // reference.
          request.body.side=0;
          request.body.vehicle_licence_photo=photo_face;

          // The OCR call below blocks, so the stamp is checked again after it; a newer upload
          // started meanwhile keeps this response out of resultJson and ocrResult.
          String      strRequest     = gson.toJson(request);

          // 网络请求  ！！！！
          final BaseResponse response = ApiClient.INSTANCE.ocrVehicle(activity, strRequest);

          // 前面有新的上传，本次任务作废
          if(taskTime != requestTime ){
            return;
          }

          // 解析结果

          buildResultJson(response, true);
          ocrResult.success=response.success;
          ocrResult.errorcode=response.errorcode;
          ocrResult.session_id=response.session_id;
          ocrResult.message=response.message;
          if(response.isSuccess()){
            Gson gson=new Gson();
            OCRDriveResponse response1=gson.fromJson(response.toJson(),OCRDriveResponse.class);
            ocrResult.fontResponse=response1.fontResponse;
          }
          //设置主线程显示同步
          VehicleOcrUploader.this.sendResult(90001, response);

        }catch (InterruptedException e) {
          // An interrupted wait sends nothing, unlike other failures, which report through
          // sendOcrError if still current.
          e.printStackTrace();
        } catch (ExecutionException e) {
          e.printStackTrace();
          sendOcrError(taskTime);
        } catch (Exception e) {
          e.printStackTrace();
          sendOcrError(taskTime);
        }

      }

    });
    worker.start();

  }
  /**
   * frontResult true starts a new object, and false merges into the front's. From a successful
   * response every top-level key is copied except "bank" for the front or "front" for the back.
   * success, message and errorcode are written last on every call, so the back's status overrides
   * the front's. With no front object yet, put fails and the error is only printed.
   */
  public final void buildResultJson(BaseResponse b,boolean frontResult){
    try {
      if(frontResult) {
        this.resultJson = null;
        this.resultJson = new JSONObject();
      }
      if(b.isSuccess()){
        JSONObject o=new JSONObject(b.toJson());

        Iterator keys=o.keys();
        while(keys.hasNext()){
          String key= (String) keys.next();
          Object value=o.opt(key);

          if(frontResult){
            if(!"bank".equals(key)) {
              resultJson.put(key, value);
            }
          }else{
            if(!"front".equals(key)) {
              resultJson.put(key, value);
            }
          }

        }
      }
      resultJson.put("success",b.success);
      resultJson.put("message",b.message);
      resultJson.put("errorcode",b.errorcode);
      LogUtils2.logInfoTagged(TAG,"object "+resultJson.toString(1));
    } catch (JSONException e) {
      e.printStackTrace();
    } catch (Exception  e) {
      e.printStackTrace();
    }

  }




  /**
   * 上传 背面
   * @param video
   * @param cover
   */
  public void uploadBackPhoto(Bitmap video, final Bitmap cover) {
    // Unlike the front, no earlier worker is stopped here; an older task is silenced only by the
    // stamp check below.
    this.activity.saveBitmap(cover,"sdk_vehicle_back_photo");
    this.listener.setLoading(true);
    final Future<BaseResponse> future = this.uploadImageAsync(this.activity,
            cover, 80);


   final long taskTime = Math.max(System.currentTimeMillis(), requestTime + 1);
   requestTime = taskTime;
   new Thread(new Runnable(){
     @Override
     public void run() {
       try {
         BaseResponse img_body = future.get();
         // 如果图片上传失败
         if(!img_body.isSuccess()){
           // 前面有新的上传，本次任务作废
           if(taskTime != requestTime ){
             return;
           }
           //设置主线程显示同步
           if(!img_body.isSuccess()){
             VehicleOcrUploader.this.sendResult(500000, img_body);
           }
           return;
         }
           SendFileResponse r = VehicleOcrUploader.this.gson.fromJson(img_body.toJson(), SendFileResponse.class);
           String     photo_face     = r.filename; //图片名称
           OCRDriveBean request=new OCRDriveBean();
           // Side 1 asks for the back; only the status fields of the reply reach ocrResult.
           request.body.side=1;
           request.body.vehicle_licence_photo=photo_face;

           String      strRequest     = VehicleOcrUploader.this.gson.toJson(request);

           final BaseResponse response = ApiClient.INSTANCE.ocrVehicle(activity, strRequest);
           // 前面有新的上传，不处理
           if(taskTime != requestTime){
             return;
           }
         buildResultJson(response, false);
         ocrResult.success=response.success;
         ocrResult.errorcode=response.errorcode;
         ocrResult.session_id=response.session_id;
         ocrResult.message=response.message;
         VehicleOcrUploader.this.sendResult(90002, response);
       } catch (ExecutionException e) {
         e.printStackTrace();
         sendOcrError(taskTime);
       } catch (InterruptedException e) {
         e.printStackTrace();
       } catch (Exception e){
         e.printStackTrace();
         sendOcrError(taskTime);
       }
     }
   }).start();

  }




    public static interface UploadCallback {


      public void onFrontResult(BaseResponse response);

      public void onBackResult(BaseResponse response);

      public void onFaceResult(BaseResponse response);

      public void setLoading(boolean load);

    }

  @Override
  public void release(){
    // With -1 no running task's stamp matches, so every later result and error of those tasks is
    // dropped.
    this.requestTime = -1;
  }

  public void setRequestTime(long requestTime) {
    this.requestTime = requestTime;
  }

  /**
   * Only the newest task reports; any exception is shown as a CONNECT_TIMEOUT response.
   */
  private void sendOcrError(long taskTime) {
    if (taskTime == requestTime) {
      sendResult(500000, new BaseResponse(BaseResponse.ResponseError.CONNECT_TIMEOUT));
    }
  }
}

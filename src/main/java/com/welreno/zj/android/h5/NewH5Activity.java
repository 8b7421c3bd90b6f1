/*
 * Hosts a single web page fragment and routes everything the page needs through the activity.
 * onCreate reads the page parameters either from a serialized extra or from a router JSON string,
 * then installs a NewH5Fragment built from them; if neither yields parameters, it logs, shows a
 * toast and finishes without creating the fragment. Page-facing calls such as title, background,
 * URL loading and JS callbacks are forwarded to that fragment, and each one does nothing while it
 * is null. onActivityResult is the hub for returned results. It passes file chooser results to the
 * fragment's upload callbacks and drives the image chain of pick, edit or crop, upload, and page
 * reload. EventBus is registered in onCreate and unregistered in onDestroy so that the onEvent
 * methods receive page-visibility and refresh events.
 */
package com.welreno.zj.android.h5;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.miracle.view.imageeditor.ImageEditorActivity;
import com.miracle.view.imageeditor.bean.EditorResult;
import com.miracle.view.imageeditor.bean.EditorSetup;
import com.tencent.smtt.sdk.ValueCallback;
import com.umeng.socialize.UMShareAPI;
import com.welreno.nimbase.common.media.picker.model.PhotoInfo;
import com.welreno.zj.android.HeadImgActivity;
import com.welreno.zj.android.R;
import com.welreno.zj.android.base.BaseActivity;
import com.welreno.zj.android.utils.ToastUtils2;
import com.welreno.zj.android.utils.MediaStorageUtils;
import com.welreno.zj.android.utils.HeadImageUtils;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.List;

import app.log.AliyunLogReporter;

import org.json.JSONException;
import org.json.JSONObject;

import app.util3.FileUtils;
import media.ImageFileUtils;
import picker.ImagePicker;
import event.ViewWillAppearEvent;


/**
 * Reachable through the router under this path; router launches deliver their data as a JSON
 * string in the ROUTER_PARAMS extra instead of a serialized H5Params.
 */
@Route(path = "/new_h5/h5")
public class NewH5Activity extends BaseActivity {

    //H5页面Fragment
    private NewH5Fragment newH5Fragment=null;

    private H5Params h5Params;
    /**
     * The URL the activity was opened with; later loadUrl calls do not update it, so getUrl keeps
     * returning the initial address.
     */
    private String url;
    public static final String ROUTER_PARAMS = "routerParam";


    /**
     * Request code used when launching the image editor, and checked again when its result
     * returns.
     */
    private static final int REQUEST_EDIT = 101;

    public static void start(Context context, H5Params h5Params) {
        Intent intent = new Intent(context, NewH5Activity.class);
        intent.putExtra("h5Params", h5Params);
        // Starting an activity from a non-Activity context, such as an application context,
        // requires FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Despite its name, the resultCode argument is passed to startActivityForResult as the request
     * code.
     */
    public static void startForResult(Activity activity, H5Params h5Params, int resultCode) {
        Intent intent = new Intent(activity, NewH5Activity.class);
        intent.putExtra("h5Params", h5Params);
        activity.startActivityForResult(intent, resultCode);
    }


    /**
     * Tells the page that it is shown again.
     *
     * @param event
     */
    public void onEvent(ViewWillAppearEvent event) {
        // Events can arrive before the fragment exists, or after onCreate finished early without
        // one.
        if (newH5Fragment == null) {
            return;
        }
        newH5Fragment.viewWillAppear();
    }

    public void onEvent(RefreshInfo refreshInfo) {
        // A refresh event is acted on only when its flag is set, and it reloads using the URL
        // carried by the event.
        if (refreshInfo.getShouldRefresh()) {
            onRefreshBegin(refreshInfo.getUrl());
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so back handling belongs entirely to the fragment;
        // with no fragment the key does nothing.
        if (newH5Fragment != null) {
            newH5Fragment.onBackPress();
        }
    }

    @TargetApi(21)
    private void onActivityResultAboveL(int requestCode, int resultCode, Intent intent) {
        // Handles the multi-file chooser callback and only responds to the chooser request code,
        // 10000, while such a callback is pending.
        if (requestCode != 10000 || getUploadMessageAboveL() == null) {
            return;
        }
        // results stays null on cancel or when no data comes back, and null is what the callback
        // receives in that case.
        Uri[] results = null;
        if (resultCode == Activity.RESULT_OK) {
            if (intent != null) {
                String dataString = intent.getDataString();
                ClipData clipData = intent.getClipData();
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }
                // When a data string is present it replaces the ClipData array; for example, three
                // ClipData items plus a data string leave results holding one Uri.
                if (dataString != null)
                    results = new Uri[]{Uri.parse(dataString)};
            }
        }
        getUploadMessageAboveL().onReceiveValue(results);
        // The callback is cleared once it has been answered, so a later result is not delivered to
        // it again.
        setUploadMessageAboveLNull();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_h5);

        EventBus.getDefault().register(this);

        // Two launch formats are accepted: the serialized extra from start(), or a router JSON
        // whose "url" key becomes the page URL with an empty second parameter.
        h5Params = (H5Params) getIntent().getSerializableExtra("h5Params");
        if (h5Params == null) {
            if (getIntent().hasExtra(ROUTER_PARAMS)) {
                String param = getIntent().getStringExtra(ROUTER_PARAMS);
                try {
                    JSONObject jsonObject = new JSONObject(param);
                    h5Params = new H5Params(jsonObject.getString("url"), "");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        if (h5Params == null) {
            AliyunLogReporter.Companion.getInstance().addConsultantLog("Web", "参数错误 h5Params = null");
            ToastUtils2.showShortToast(mContext,"参数错误");
            // finish and return happen before the fragment is created, so newH5Fragment stays null
            // for the rest of this instance's life.
            finish();
            return;
        }
        url = h5Params.getUrl();
        newH5Fragment = NewH5Fragment.getInstance(h5Params);
        // commitAllowingStateLoss lets the transaction commit even if state was already saved, at
        // the risk of that transaction not being restored.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.h5_fragment_container,
                        newH5Fragment)
                .commitAllowingStateLoss();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    private ValueCallback<Uri> getUploadMessage() {
        return newH5Fragment != null ? newH5Fragment.uploadMessage : null;
    }

    private ValueCallback<Uri[]> getUploadMessageAboveL() {
        return newH5Fragment != null ? newH5Fragment.uploadMessageAboveL : null;
    }


    @Override
    public void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is offered to the share SDK first, whatever the request code.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);

        //返回成功
        //被认为是刷新
        if (requestCode == 44 && resultCode == 45) {
            //reload page
            if (newH5Fragment != null) {
                newH5Fragment.reload();
            }
        } else if (requestCode == 44 && resultCode == 46) {
            finish();
        } else if (requestCode == 10000) {
            // Nothing to deliver if neither chooser callback is waiting.
            if (getUploadMessage() == null && getUploadMessageAboveL() == null)
                return;

            // The single-Uri result is built only for the older callback; it is null on cancel or
            // when no intent comes back.
            Uri result = data == null || resultCode != RESULT_OK ? null
                    : data.getData();

            // The multi-Uri callback takes priority when both are set.
            if (getUploadMessageAboveL() != null) {
                onActivityResultAboveL(requestCode, resultCode, data);
            } else if (getUploadMessage() != null) {
                getUploadMessage().onReceiveValue(result);
                setUploadMessageNull();
            }
        } else if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_EDIT) {
                EditorResult editorResult = (EditorResult) data.getSerializableExtra("-1");
                // Only an edit the editor reports as made is passed on; its saved file is sent to
                // HeadImgActivity under request code 2, and that result reloads the page.
                if (editorResult.getEditStatus()) {
                    PhotoInfo photoInfo = new PhotoInfo();
                    photoInfo.setAbsolutePath(editorResult.getEditor2SavedPath());
                    photoInfo.setFilePath("file://" + editorResult.getEditor2SavedPath());
                    startActivityForResult(HeadImgActivity.Companion.createIntent(this, photoInfo.getAbsolutePath()), 2);
                }
            }
            if (requestCode == 1) {
                // Request 1 is the image picker, whose result opens the editor (REQUEST_EDIT),
                // which in turn leads to the upload under code 2.
                onPickImageActivityResult(data);
            }
            if (requestCode == 2) {
                //接收上传图片的返回值 刷新h5界面
                if (newH5Fragment != null) {
                    newH5Fragment.reload();
                }
            }
            if (requestCode == HeadImageUtils.TYPE_REQUEST_CODE_PHOTO && data != null) {
                //从相册返回
                if (newH5Fragment != null) {
                    // imgUri is set to the picked Uri before the crop is started, so the crop gets
                    // that same Uri as both its source and its last argument.
                    newH5Fragment.setImgUri(data.getData());
                    HeadImageUtils.Companion.showZoomAction(this, HeadImageUtils.TYPE_REQUEST_CODE_ZOOM, data.getData(), newH5Fragment.getImgUri());
                }
            }
            if (requestCode == HeadImageUtils.TYPE_REQUEST_CODE_CAMERA) {
                //拍照返回
                newH5Fragment.setImgUri(null);
                Uri cameraUri = null;
                if (newH5Fragment != null) {
                    // The camera Uri is built from the fragment's head file, which was set earlier
                    // through setHeadFile.
                    cameraUri = MediaStorageUtils.getImageUriFromFile(this, newH5Fragment.getHeadFile());
                }
                if (cameraUri != null) {
                    HeadImageUtils.Companion.showZoomAction(this, HeadImageUtils.TYPE_REQUEST_CODE_ZOOM, cameraUri, newH5Fragment.getImgUri());
                    newH5Fragment.setImgUri(cameraUri);
                }
            }
            if (requestCode == HeadImageUtils.TYPE_REQUEST_CODE_ZOOM) {
                //裁剪图片返回 上传图片
                if (newH5Fragment.getImgUri() != null) {
                    // The cropped image is found through imgUri; an empty or unresolved path shows
                    // a retry toast instead of uploading.
                    String path = MediaStorageUtils.getPathFromUri(this, newH5Fragment.getImgUri());
                    if (path != null && !path.isEmpty()) {
                        startActivityForResult(HeadImgActivity.Companion.createIntent(this, path), 2);
                    } else {
                        ToastUtils2.showShortToast(this, "图片获取失败，请重新获取");
                    }
                }
            }
        }


    }


    /**
     * The picker returns one of two shapes: a from_local list of photos, of which only the first
     * is edited, or a single file_path string.
     */
    private void onPickImageActivityResult(Intent data) {
        if (data == null) {
            Toast.makeText(this, R.string.picker_image_error, Toast.LENGTH_LONG).show();
            return;
        }
        if (data.getBooleanExtra("from_local", false)) {
            List<PhotoInfo> photos = ImagePicker.getPhotos(data);
            // An empty selection returns silently, without the error toast shown for a missing
            // intent.
            if (photos == null || photos.isEmpty()) {
                return;
            }
            String path = photos.get(0).getAbsolutePath();
            EditorSetup setup = new EditorSetup(path,path, FileUtils.Companion.getEditorSavePath() ,true);
            startActivityForResult(ImageEditorActivity.Companion.intent(this, setup), REQUEST_EDIT);
        } else {
            String path = data.getStringExtra("file_path");
            if (TextUtils.isEmpty(path)) {
                Toast.makeText(this, R.string.picker_image_error, Toast.LENGTH_LONG).show();
                return;
            }

            // The file is converted to JPEG and registered with the media store; if the conversion
            // returns null, an error toast is shown and the editor is not opened.
            File file = ImageFileUtils.convertImageFile(new File(path), "image/jpeg");
            if (file == null) {
                Toast.makeText(this, R.string.picker_image_error, Toast.LENGTH_LONG).show();
                return;
            }
            ImageFileUtils.refreshMediaStore(file);
            EditorSetup setup = new EditorSetup(path,path, FileUtils.Companion.getEditorSavePath(),true);
            startActivityForResult(ImageEditorActivity.Companion.intent(this, setup), REQUEST_EDIT);
        }
    }


    private void setUploadMessageAboveLNull() {
        if (newH5Fragment != null) {
            newH5Fragment.uploadMessageAboveL = null;
        }
    }

    private void setUploadMessageNull() {
        if (newH5Fragment != null) {
            newH5Fragment.uploadMessage = null;
        }
    }

    public String getUrl() {
        return url;
    }

    public void setBg(String type, String content) {
        if (newH5Fragment != null) {
            newH5Fragment.setBg(type, content);
        }
    }

    public void setTitle(String title) {
        if (newH5Fragment != null) {
            newH5Fragment.mWebView.setTitle(title);
        }
    }

    public void isShowTitleBar(Boolean isShow) {
        if (newH5Fragment != null) {
            // isShow is unboxed here, so a null argument throws a NullPointerException.
            if (isShow) {
                newH5Fragment.mTitleBar.setVisibility(View.VISIBLE);
            } else {
                newH5Fragment.hideTitle();
            }
        }
    }

    public void closeWebKit() {
        finish();
    }

    public void closeActivity() {
        finish();
    }

    public void callJSFunc(String callback) {
        if (newH5Fragment != null) {
            newH5Fragment.callJSFunc(callback);
        }
    }

    public void setImgUri(Uri uri) {
        if (newH5Fragment != null) {
            newH5Fragment.setImgUri(uri);
        }

    }

    public void setHeadFile(File file) {
        if (newH5Fragment != null) {
            newH5Fragment.setHeadFile(file);
        }
    }

    public void loadUrl(String url) {
        if (newH5Fragment != null) {
            newH5Fragment.loadUrl(url);
        }
    }

    public void showPreviewAction(H5JsBean.JsCommand.CommandParams params) {
        if (newH5Fragment != null) {
            newH5Fragment.showPreviewAction(params);
        }
    }

    public void showShareMenu(H5JsBean.JsCommand.CommandParams shareTitle) {
        if (newH5Fragment != null) {
            newH5Fragment.showShareMenu(shareTitle);
        }
    }

    //start listen screenshot
    @Override
    public void startScreenShotListen() {

        if (!isHasScreenShotListener && getScreenShotListenManager() != null) {
            getScreenShotListenManager().setListener(
                    s -> {
                        callJSFunc("screenShot()");
                        return kotlin.Unit.INSTANCE;
                    });
            getScreenShotListenManager().startListen();
            isHasScreenShotListener = true;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    public void onRefreshBegin(String url) {
        if (newH5Fragment != null) {
            newH5Fragment.onRefreshBegin(url);
        }
    }


}

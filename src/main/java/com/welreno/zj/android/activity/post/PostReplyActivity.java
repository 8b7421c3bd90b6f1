/*
 * Screen for writing or editing a reply to a post with at most one attached image, sent to the
 * server together with the text. onCreate reads the ids, the text and the edit flag from the
 * launching intent, binds the views and registers with EventBus. The title bar's send action is
 * enabled only while the trimmed text is non-empty. Gallery picks are attached directly, while
 * camera shots are converted to JPEG and confirmed in a preview screen; both routes set the shared
 * path, file and length. The delete button and a CountEvent both reset that image state to empty.
 */
package com.welreno.zj.android.activity.post;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.welreno.nimbase.common.media.picker.activity.PickImageActivity;
import com.welreno.nimbase.common.media.picker.activity.PreviewImageFromCameraActivity;
import com.welreno.nimbase.common.media.picker.model.PhotoInfo;
import com.welreno.nimbase.common.util.storage.StorageType;
import com.welreno.nimbase.common.util.storage.StorageUtils;
import com.welreno.zj.android.R;
import com.welreno.zj.android.base.ApiParams;
import com.welreno.zj.android.base.BaseActivity;
import com.welreno.zj.android.base.BaseBean;
import com.welreno.zj.android.utils.ToastUtils2;
import com.welreno.zj.android.view.CircleImageView;
import com.welreno.zj.android.view.TitleBar;

import app.event4.CountEvent;

import api.ApiClient;

import selector.ImageSelector;

import picker.ImagePicker;

import cleanup.FileDeleter;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import media.ImageFileUtils;

import timeutil.TimeUtils;

public class PostReplyActivity extends BaseActivity {
    @BindView(R.id.post_reply_tb)
    public TitleBar post_reply_tb;
    /**
     * Never changed in this class, so the selector always receives crop disabled.
     */
    private boolean crop = false;
    private static final int PORTRAIT_IMAGE_WIDTH = 720;
    @BindView(R.id.post_reply_et_content)
    public EditText post_reply_et_content;
    @BindView(R.id.post_reply_iv)
    public ImageView post_reply_iv;
    @BindView(R.id.post_delete)
    public CircleImageView post_delete;
    @BindView(R.id.post_iv02)
    public ImageView post_iv02;
    @BindView(R.id.post_delete02)
    public CircleImageView post_delete02;
    @BindView(R.id.post_iv03)
    public ImageView post_iv03;
    @BindView(R.id.post_delete03)
    public CircleImageView post_delete03;

    /**
     * Read from the launching intent in onCreate, defaulting to 0 when missing, and sent unchanged
     * in the reply request.
     */
    public int post_id;
    public int reply_id;
    public String content;
    /**
     * Image to upload with the reply; when no image is attached it is null and is sent as null.
     */
    private File file;
    /**
     * Number of attached images, only ever 0 or 1 here; clickIv compares it with the slot number
     * to decide between picking and previewing.
     */
    private int length = 0;
    /**
     * Request codes for the picker and the camera preview screen; onActivityResult dispatches on
     * these values.
     */
    public static final int CODE_IMAGE = 4;
    public static final int CODE_CREAME = 6;
    public static final int CODE_SESSION = 2;
    public static final String MIME_JPEG = "image/jpeg";
    /**
     * A value of 1 means an existing reply is being edited: its text is prefilled and the flag is
     * passed to the request. Any other value, including the default 0, starts with an empty
     * editor.
     */
    public int isUpdate;
    public static final String JPG = ".jpg";
    private String path;

    @OnClick({R.id.post_reply_iv, R.id.post_delete})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.post_reply_iv:
                clickIv(1);
                break;
            case R.id.post_delete:
                // Restores the placeholder and clears file and length, so the next tap opens the
                // selector and a send carries no image; onEventMainThread performs the same reset.
                post_reply_iv.setImageDrawable(getResources().getDrawable(R.drawable.edit_photo));
                post_delete.setVisibility(View.INVISIBLE);
                file = null;
                length = 0;
                break;
        }
    }

    /**
     * 点击图片
     */
    private void clickIv(int i) {
        // With a single slot, i is 1. If length is 0 (nothing attached), 0 == 0 and the selector
        // opens. Once an image is attached, length is 1, so 1 != 0 and the preview opens instead.
        if (length == i - 1) {
            // Asks for one image, reported back under CODE_IMAGE; a fresh temp path is passed for
            // a camera capture to be written to.
            showSelector(1, R.string.choose, CODE_IMAGE, true, tempFile());
        } else {
            startPreview(i);
        }
    }

    private void startPreview(int i) {
        // The preview receives a one-element list holding path, a length of 1 and the slot number
        // i as current.
        ArrayList<String> strings = new ArrayList<>();
        strings.add(path);
        Intent intent = new Intent(mContext, PreviewActivity.class);
        intent.putExtra("length", 1);
        intent.putExtra("paths", strings);
        intent.putExtra("current", i);
        startActivity(intent);
    }

    /**
     * 发帖按钮检查
     */
    private void check() {
        // Because the text is trimmed, whitespace-only text counts as empty and keeps the send
        // action disabled.
        String title = post_reply_et_content.getText().toString().trim();
        if (TextUtils.isEmpty(title)) {
            post_reply_tb.setRightTextColor(Color.GRAY);
            post_reply_tb.setRightTextEnable(false);
        } else {
            post_reply_tb.setRightTextColor(Color.WHITE);
            post_reply_tb.setRightTextEnable(true);
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind must follow setContentView so the binding finds the views. init runs
        // after the extras are read because it uses isUpdate and content.
        setContentView(R.layout.activity_post_reply);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        reply_id = intent.getIntExtra("reply_id", 0);
        post_id = intent.getIntExtra("post_id", 0);
        content = intent.getStringExtra("content");
        isUpdate = intent.getIntExtra("is_update", 0);
        init();
    }

    public void init() {
        // setText runs before the text watcher is added, so check is called explicitly below to
        // set the initial button state.
        if (isUpdate == 1) {
            post_reply_et_content.setText(content);
        }
        // Paired with unregister in onDestroy; without this call, onEventMainThread would never be
        // delivered.
        EventBus.getDefault().register(this);
        check();
        setListener();
    }

    /**
     * 绑定监听器
     */
    private void setListener() {
        post_reply_et_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                check();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        post_reply_tb.setOnRightTextClick((view, i) -> {
            // The request runs on the IO scheduler and its result is handled on the main thread.
            // The progress dialog opens on subscribe and closes after both success and error. The
            // text is trimmed again here, and file may be null.
            ApiClient.replyPost2(new ApiParams.ReplyUpdateParams(reply_id, post_id, post_reply_et_content.getText().toString().trim(), isUpdate), file)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(() -> showProgressDialog(null))
                    .doAfterTerminate(() -> dismissProgressDialog())
                    .subscribe((BaseBean data) -> {
                        // Code 0 counts as success: the screen sets result 45 and closes. The
                        // server message is shown as a toast for every code, failures included,
                        // while transport errors go to handleRequestError.
                        if (data.getCode() == 0) {
                            setResult(45);
                            finish();
                        }
                        ToastUtils2.showToast(mContext, data.getMsg());
                    }, ApiClient::handleRequestError);
        });
    }

    /**
     * 展开相片选择器
     */
    private void showSelector(int max, int title, int code, boolean capture, String path) {
        ImageSelector.SelectorOptions options = new ImageSelector.SelectorOptions();
        // The capture argument sets multiSelect and max sets the count limit; width and height are
        // both 720.
        options.titleRes = title;
        options.multiSelect = capture;
        options.maxCount = max;
        options.crop = crop;
        options.outputX = PORTRAIT_IMAGE_WIDTH;
        options.outputY = PORTRAIT_IMAGE_WIDTH;
        options.outputPath = path;
        ImageSelector.show(mContext, code, options);
    }

    /**
     * 获取选择框返回的数据
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is ignored, so each handler relies on its null data check to skip a result
        // without data.
        switch (requestCode) {
            case CODE_IMAGE:
                onPickImageActivityResult(requestCode, data);
                break;
            case CODE_CREAME:
                onPreviewImageActivityResult(requestCode, data);
                break;
        }
    }

    /**
     * 预览界面的相片获取
     */
    private void onPreviewImageActivityResult(int requestCode, Intent data) {
        if (data == null) {
            return;
        }
        // RESULT_SEND accepts the previewed image and RESULT_RETAKE reopens the picker; if neither
        // flag is set, nothing changes.
        if (data.getBooleanExtra("RESULT_SEND", false)) {
            ArrayList<String> scaledImageList = data.getStringArrayListExtra("scaled_image_list");
            ArrayList<String> originImageList = data.getStringArrayListExtra("orig_image_list");

            // Each entry overwrites path and file, so if several scaled paths come back only the
            // last stays attached; length is 1 in every case.
            for (String f : scaledImageList) {
                Glide.with(mContext).load(f).into(post_reply_iv);
                path = f;
                length = 1;
                post_delete.setVisibility(View.VISIBLE);
                try {
                    file = new File(f);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        } else if (data.getBooleanExtra("RESULT_RETAKE", false)) {
            String tempFile = tempFile();
            // This is always true, since this method is only called for CODE_CREAME. The picker
            // restarts under CODE_IMAGE, so its result comes back through
            // onPickImageActivityResult.
            if (requestCode == CODE_CREAME) {
                PickImageActivity.start(mContext, CODE_IMAGE, 2, tempFile);
            }
        }
    }

    /**
     * 获取拍照的相片
     */
    private void onPickImageActivityResult(int requestCode, Intent data) {
        if (data == null) {
            return;
        }
        // When from_local is set, the photo came from the app's own picker and is attached
        // directly. Otherwise the shot goes through conversion and the preview screen first.
        boolean fromLocal = data.getBooleanExtra("from_local", false);
        if (fromLocal) {
            sendImageAfterSelfImagePicker(data);
            return;
        }
        // start preview image activity
        Intent intent = new Intent();
        // false means either no file path came back or the JPEG conversion returned null; in that
        // case no preview opens and nothing is attached.
        boolean success = handleImagePath(intent, data);
        if (!success) {
            return;
        }
        intent.setClass(mContext, PreviewImageFromCameraActivity.class);
        intent.putExtra("preview_image_btn_text", "确定");
        // The preview answers under CODE_CREAME, which onActivityResult routes to
        // onPreviewImageActivityResult.
        startActivityForResult(intent, CODE_CREAME);
    }

    /**
     * 获取自己的选择器图片
     */
    private void sendImageAfterSelfImagePicker(Intent data) {
        // A null list leaves the current image untouched; if several photos come back, the last
        // one wins because only one slot exists.
        List<PhotoInfo> selectedPhotos = ImagePicker.getPhotos(data);
        if (selectedPhotos == null) {
            return;
        }
        for (PhotoInfo photoInfo : selectedPhotos) {
            path = photoInfo.getAbsolutePath();
            Glide.with(mContext).load(path).into(post_reply_iv);
            length = 1;
            post_delete.setVisibility(View.VISIBLE);
            file = new File(photoInfo.getAbsolutePath());
        }
    }

    private String tempFile() {
        // The file name is the current timestamp plus .jpg, placed in temp storage.
        return StorageUtils.getWritePath(TimeUtils.currentTimeStamp() + JPG, StorageType.TYPE_TEMP);
    }

    private boolean handleImagePath(Intent intent, Intent targetData) {
        // This local variable shadows the field, so the field path is not changed here; it is set
        // later from the preview result.
        String path = targetData.getStringExtra("file_path");
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File origFile = new File(path);
        intent.putExtra("OrigImageFilePath", path);
        File saveFile = ImageFileUtils.convertImageFile(origFile, MIME_JPEG);
        Bundle bundle = targetData.getExtras();
        // The default here is true, unlike the false default in onPickImageActivityResult. So when
        // the extra is absent, the caller takes the camera branch yet the original file is kept.
        // When the flag is explicitly false, the original is deleted after the conversion call,
        // even if that call returned null.
        boolean fromLocal = bundle.getBoolean("from_local", true);
        if (!fromLocal) {
            FileDeleter.delete(path);
        }
        if (saveFile == null) {
            return false;
        }
        // The converted JPEG is registered with the media store before its path goes to the
        // preview as ImageFilePath; the original path travels as OrigImageFilePath.
        ImageFileUtils.refreshMediaStore(saveFile);
        intent.putExtra("ImageFilePath", saveFile.getAbsolutePath());
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread for each posted CountEvent and clears the attached image just like
     * the delete button, leaving the text untouched.
     */
    public void onEventMainThread(CountEvent countEvent) {
        post_reply_iv.setImageDrawable(getResources().getDrawable(R.drawable.edit_photo));
        post_delete.setVisibility(View.INVISIBLE);
        file = null;
        length = 0;
    }
}

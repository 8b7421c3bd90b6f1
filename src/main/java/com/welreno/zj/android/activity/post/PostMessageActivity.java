/*
 * Drives a screen for composing a new forum post or editing an existing one, with a section, a
 * title, body text and up to four image slots. onCreate reads the mode and post id from the
 * launching intent, then init either loads the existing post or opens an empty form, wires the
 * toolbar and inputs, and registers for EventBus events. The image slots are kept in step across
 * the ImageView list, the delete-button list, the path array and the length counter. Pickers, the
 * camera preview and the section chooser report back through onActivityResult. The submit button
 * sends everything through ApiClient and finishes with a result.
 */
package com.welreno.zj.android.activity.post;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.BindViews;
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
import com.welreno.zj.android.bean.DiscussItemBean;
import com.welreno.zj.android.bean.GlobalInfo;
import com.welreno.zj.android.utils.PermissionUtils2;
import com.welreno.zj.android.utils.ToastUtils2;
import com.welreno.zj.android.view.CircleImageView;
import com.welreno.zj.android.view.JumpTextView;
import com.welreno.zj.android.view.TitleBar;

import de.greenrobot.event.EventBus;

import app.common2.WebConfig;

import app.event4.CountEvent;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import api.ApiClient;

import app.util3.NotificationPermissionHelper;

import timeutil.TimeUtils;

import media.ImageFileUtils;

import cleanup.FileDeleter;

import picker.ImagePicker;

import selector.ImageSelector;

import app.callback2.PermissionCallback2;

/**
 * Slots 0 to length-1 hold images. When length is below 4, slot length shows the add-photo
 * placeholder, and clicking it opens the picker. Every add, delete and load must keep the posts,
 * cis, path and length fields matching that layout.
 */
public class PostMessageActivity extends BaseActivity {

    /**
     * Compared with the "flag" intent extra. Only this value selects edit mode; any other value,
     * including the default 0, selects publish mode.
     */
    public static final int FALG_EDIT = 2;


    /**
     * Used for both outputX and outputY in showSelector, so the selector is asked for a square
     * output 720 pixels on each side.
     */
    private static final int PORTRAIT_IMAGE_WIDTH = 720;
    public static final String JPG = ".jpg";
    public static final String MIME_JPEG = "image/jpeg";


    /**
     * Request codes that onActivityResult switches on: section chooser, image picker, and camera
     * preview.
     */
    public static final int CODE_SESSION = 2;
    public static final int CODE_IMAGE = 4;
    public static final int CODE_CREAME = 6;


    public int flag;
    public static final int FALG_POST = 1;
    /**
     * Passed to the image selector as its crop option. Nothing here sets it, so it stays false.
     */
    private boolean crop = false;
    /**
     * "-1" means no section has been chosen yet. checkPost refuses to submit while it holds that
     * value.
     */
    public String section_id = "-1";

    /**
     * Set to "-1" in onCreate when the intent has none. In edit mode it is replaced by the id
     * returned from the server.
     */
    public String post_id;

    /**
     * Kept in a field so the cancel button's listener can dismiss the dialog that created it.
     */
    private AlertDialog alertDialog;

    @BindView(R.id.post_tb)
    public TitleBar post_tb;
    @BindView(R.id.post_et_title)
    public EditText post_et_title;
    @BindView(R.id.post_et_content)
    public EditText post_et_content;

    @BindView(R.id.post_iv01)
    public ImageView post_iv01;

    @BindView(R.id.post_iv02)
    public ImageView post_iv02;

    @BindView(R.id.post_iv03)
    public ImageView post_iv03;

    @BindView(R.id.post_iv04)
    public ImageView post_iv04;

    @BindView(R.id.post_delete01)
    public CircleImageView post_delete01;
    @BindView(R.id.post_delete02)
    public CircleImageView post_delete02;
    @BindView(R.id.post_delete03)
    public CircleImageView post_delete03;
    @BindView(R.id.post_delete04)
    public CircleImageView post_delete04;

    @BindView(R.id.post_choose)
    public JumpTextView post_choose;

    /**
     * The four image slots, in index order. Slot i of this list pairs with entry i of cis and of
     * path.
     */
    @BindViews({R.id.post_iv01, R.id.post_iv02, R.id.post_iv03, R.id.post_iv04})
    public List<ImageView> posts;

    /**
     * Delete buttons for the four slots. A button is visible only while its slot holds an image.
     */
    @BindViews({R.id.post_delete01, R.id.post_delete02, R.id.post_delete03, R.id.post_delete04})
    public List<CircleImageView> cis;

    /**
     * Read from the global config when the activity is constructed. edit() uses it to turn the
     * server's section id into a display title.
     */
    private List<GlobalInfo.GlobalData.Sections> sections = WebConfig.globalInfo.getInfo().getSectionses();

    private String title;

    /**
     * Number of filled image slots, from 0 to 4. It is also the index of the slot that shows the
     * add placeholder.
     */
    private int length = 0;

    /**
     * Local file paths or remote "http" URLs for the filled slots, packed from index 0 with no
     * gaps.
     */
    private String[] path = new String[4];

    /**
     * Rebuilt on every submit from path. Entries that stay null are not sent as uploads.
     */
    private File[] file = new File[4];

    /**
     * Checks section, title and content in that order. It shows a toast for the first missing item
     * and stops there, so at most one message appears per attempt.
     */
    private boolean checkPost() {
        if ("-1".equals(section_id)) {
            ToastUtils2.showShortToast(mContext, "请选择板块");
            return false;
        }
        if (TextUtils.isEmpty(post_et_title.getText().toString())) {
            ToastUtils2.showShortToast(mContext, "请输入标题");
            return false;
        }
        if (TextUtils.isEmpty(post_et_content.getText().toString())) {
            ToastUtils2.showShortToast(mContext, "请输入内容");
            return false;
        }
        return true;
    }

    //同时调用选择多张图片和相机操作
    private void clickIv(int x) {
        // The parameter x is 1-based, so x - 1 == length means the tapped slot is the add
        // placeholder. Any other visible slot already holds an image and opens the preview
        // instead.
        if (length == x - 1) {
            List<String> list = NotificationPermissionHelper.INSTANCE.buildPermissionList();
            list.add("android.permission.CAMERA");
            PermissionUtils2.checkPermissionListWithDialog(this, "使用该功能需要您授权相机和存储权限用于选图",
                    "请先到应用设置中开启相机和存储权限以保证选图功能正常", new PermissionCallback2() {
                        @Override
                        public void onGranted() {
                            // 5 - x is the number of free slots. For example, with one image the
                            // add slot is x = 2, so up to 3 more images may be picked, bringing
                            // length to 4. The output path is a fresh timestamped temp file.
                            showSelector(5 - x, R.string.choose, CODE_IMAGE, true, tempFile());
                        }

                        @Override
                        public void onDenied() {

                        }
                    }, list);
        } else {
            // Passes the 1-based slot number as the preview's starting position.
            startPreview(x);
        }
    }

    @OnClick({R.id.post_delete01, R.id.post_delete02, R.id.post_delete03, R.id.post_delete04,
            R.id.post_iv01, R.id.post_iv02, R.id.post_iv03, R.id.post_iv04})
    public void click(View view) {
        // Maps each view id to its 1-based slot number. clickIv and delete both use that
        // numbering.
        switch (view.getId()) {
            case R.id.post_iv01:
                clickIv(1);
                break;
            case R.id.post_iv02:
                clickIv(2);
                break;
            case R.id.post_iv03:
                clickIv(3);
                break;
            case R.id.post_iv04:
                clickIv(4);
                break;
            case R.id.post_delete01:
                delete(1);
                break;
            case R.id.post_delete02:
                delete(2);
                break;
            case R.id.post_delete03:
                delete(3);
                break;
            case R.id.post_delete04:
                delete(4);
                break;
        }
    }

    /**
     * Removes the 1-based slot y by shifting every later image and path one slot left. The last
     * filled slot then becomes the placeholder, and the old placeholder is hidden. Example: with
     * length 3 and y = 1, slots 1 and 2 move into 0 and 1, and slot 2 gets the placeholder. Slot
     * 3, the old add slot, is hidden along with delete button 2, and length becomes 2.
     */
    private void delete(int y) {
        switch (y) {
            case 1:
                // Deleting the only image leaves slot 0 as the visible add placeholder, so here
                // its delete button and slot 1 are hidden instead.
                if (length == 1) {
                    posts.get(0).setImageDrawable(getResources().getDrawable(R.drawable.edit_photo));
                    cis.get(0).setVisibility(View.INVISIBLE);
                    posts.get(1).setVisibility(View.INVISIBLE);
                    length = 0;
                    path[0] = null;
                } else {
                    for (int i = 0; i < length - 1; i++) {
                        // Copies the drawable object already shown in the next view, so the moved
                        // image is not reloaded.
                        posts.get(i).setImageDrawable(posts.get(i + 1).getDrawable());
                        path[i] = path[i + 1];
                    }
                    posts.get(length - 1).setImageDrawable(getResources().getDrawable(R.drawable.edit_photo));
                    path[length - 1] = null;
                    // With four images there is no placeholder slot beyond the end to hide. Slot 3
                    // simply turns into the placeholder.
                    if (length == 4) {
                        cis.get(length - 1).setVisibility(View.INVISIBLE);
                    } else {
                        posts.get(length).setVisibility(View.INVISIBLE);
                        cis.get(length - 1).setVisibility(View.INVISIBLE);
                    }
                    length--;
                }
                break;
            // Same shift as above, starting from index 1. Slot 0 is untouched.
            case 2:
                for (int i = 1; i < length - 1; i++) {
                    posts.get(i).setImageDrawable(posts.get(i + 1).getDrawable());
                    path[i] = path[i + 1];
                }
                posts.get(length - 1).setImageDrawable(getResources().getDrawable(R.drawable.edit_photo));
                path[length - 1] = null;
                if (length == 4) {
                    cis.get(length - 1).setVisibility(View.INVISIBLE);
                } else {
                    posts.get(length).setVisibility(View.INVISIBLE);
                    cis.get(length - 1).setVisibility(View.INVISIBLE);
                }
                length--;
                break;
            case 3:
                for (int i = 2; i < length - 1; i++) {
                    posts.get(i).setImageDrawable(posts.get(i + 1).getDrawable());
                    path[i] = path[i + 1];
                }
                posts.get(length - 1).setImageDrawable(getResources().getDrawable(R.drawable.edit_photo));
                path[length - 1] = null;
                if (length == 4) {
                    cis.get(length - 1).setVisibility(View.INVISIBLE);
                } else {
                    posts.get(length).setVisibility(View.INVISIBLE);
                    cis.get(length - 1).setVisibility(View.INVISIBLE);
                }
                length--;
                break;
            // The shift loop is empty because slot 4 is the last slot. Only the placeholder swap
            // and the length decrement take effect.
            case 4:
                for (int i = 3; i < length - 1; i++) {
                    posts.get(i).setImageDrawable(posts.get(i + 1).getDrawable());
                    path[i] = path[i + 1];
                }
                posts.get(length - 1).setImageDrawable(getResources().getDrawable(R.drawable.edit_photo));
                path[length - 1] = null;
                cis.get(length - 1).setVisibility(View.INVISIBLE);
                length--;
                break;

        }
    }

    /**
     * Called by EventBus on the main thread once init has registered this activity. The event's
     * count is treated as the same 1-based slot number the delete buttons use.
     */
    public void onEventMainThread(CountEvent event) {
        delete(event.count);
    }


    /**
     * Sends only the filled paths, their count, and the tapped slot number to the preview screen.
     */
    private void startPreview(int i) {
        ArrayList<String> photoPaths = new ArrayList<>();
        for (int j = 0; j < length; j++) {
            photoPaths.add(path[j]);
        }
        Intent intent = new Intent(mContext, PreviewActivity.class);
        intent.putExtra("length", length);
        intent.putExtra("paths", photoPaths);
        intent.putExtra("current", i);
        startActivity(intent);
    }

    /**
     * Requires the ButterKnife bindings and the flag and post_id fields to be set first, which
     * onCreate does before calling this.
     */
    public void init() {
        if (flag == FALG_EDIT)
            edit();
        else
            publish();
        setPublishOrEdit();
        // Registration enables onEventMainThread. It is matched by the unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void edit() {
        // Fetches the post by post_id with a progress dialog shown for the life of the request. On
        // success it fills every field from the response. A nonzero code only shows the server
        // message.
        ApiClient.detailPost(new ApiParams.DetailPostParams(post_id, 1)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(
                () -> showProgressDialog(null)).doAfterTerminate(() -> dismissProgressDialog()).subscribe(response -> {
            if (response.getCode() == 0) {
                for (GlobalInfo.GlobalData.Sections section : sections) {
                    // Finds the section whose numeric id equals the response's section id and
                    // shows its title on the chooser. If none matches, the chooser text is left
                    // unchanged.
                    if (section.getId() == Integer.valueOf(response.getData().getSection_id())) {
                        post_choose.setLeftText(section.getTitle());
                        break;
                    }
                }
                post_et_title.setText(response.getData().getTitle());
                // Moves the cursor to the end of the loaded text. The content field below gets the
                // same treatment.
                post_et_title.setSelection(response.getData().getTitle().length());
                post_et_content.setText(response.getData().getContent());
                post_id = response.getData().getPost_id();
                section_id = String.valueOf(response.getData().getSection_id());
                post_et_content.setSelection(response.getData().getContent().length());
                // Attachments fill slots from 0 upward. Each slot shows a loading placeholder
                // until Glide replaces it, and path keeps the remote URL, which later marks it as
                // already uploaded.
                length = response.getData().getAttach().size();
                for (int i = 0; i < length; i++) {
                    posts.get(i).setVisibility(View.VISIBLE);
                    cis.get(i).setVisibility(View.VISIBLE);
                    posts.get(i).setImageDrawable(getResources().getDrawable(R.drawable.loading_image));
                    Glide.with(mContext).load(response.getData().getAttach().get(i)).into(posts.get(i));
                    path[i] = response.getData().getAttach().get(i);
                }
                // When fewer than four attachments loaded, the next slot is shown as the add
                // placeholder.
                if (length != 4)
                    posts.get(response.getData().getAttach().size()).setVisibility(View.VISIBLE);
            } else
                ToastUtils2.showShortToast(mContext, response.getMsg());
        }, ApiClient::handleRequestError);
    }

    private void setPublishOrEdit() {
        // Sends the current section so the chooser can reflect it. The choice returns under
        // CODE_SESSION.
        post_choose.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, SessidChooseActivity.class);
            intent.putExtra("section_id", section_id);
            startActivityForResult(intent, CODE_SESSION);
        });

        // Submit handler. It validates first, then builds the upload files from path. Publish mode
        // sends the title, content, section and files. Edit mode sends kept remote URLs separately
        // from new local files.
        post_tb.setOnRightTextClick((view, isLeft) -> {
            if (!checkPost()) {
                return;
            }
            // Clears files left from an earlier attempt so stale entries are not uploaded again.
            Arrays.fill(file, null);
            if (flag != FALG_EDIT) {
                // Stops at the first null, relying on path being packed from index 0.
                for (int i = 0; i < path.length; i++) {
                    if (path[i] != null) {
                        file[i] = new File(path[i]);
                    } else {
                        break;
                    }
                }
                ApiClient.publishPost(new ApiParams.PostDraftParams(post_et_title.getText().toString(), post_et_content.getText().toString(), section_id), file).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(
                        () -> showProgressDialog(null)).doAfterTerminate(() -> dismissProgressDialog()).subscribe(response -> {
                    if (response.getCode() == 0) {
                        ToastUtils2.showShortToast(mContext, "发布成功");
                        setResult(Post_Flag.POST_POST, new Intent());
                        finish();
                    } else
                        ToastUtils2.showShortToast(mContext, response.getMsg());
                }, ApiClient::handleRequestError);

            } else {
                // Remote URLs stay null in file so they are not uploaded again. Only local images
                // become File objects.
                for (int i = 0; i < path.length; i++) {
                    if (path[i] != null) {
                        if (path[i].startsWith("http")) {
                            file[i] = null;
                        } else {
                            file[i] = new File(path[i]);
                        }
                    } else {
                        break;
                    }
                }
                // Joins the kept remote URLs, each preceded by a comma. For example, two kept URLs
                // A and B give ",A,B", and no kept URLs give an empty string.
                StringBuffer pic = new StringBuffer();
                for (int i = 0; i < path.length; i++) {
                    if (path[i] != null && path[i].startsWith("http")) {
                        pic.append(",");
                        pic.append(path[i]);
                    }
                }
                ApiClient.editPost(new ApiParams.PostPublishParams(pic.toString(), post_et_title.getText().toString(), post_et_content.getText().toString(), post_id, section_id), file).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(
                        () -> showProgressDialog(null)).doAfterTerminate(() -> dismissProgressDialog()).subscribe(response -> {
                    if (response.getCode() == 0) {
                        DiscussItemBean.Post post = new DiscussItemBean.Post();
                        post.setPost_id(post_id);
                        post.setTitle(post_et_title.getText().toString());
                        if (file[0] != null)
                            post.setCover_url(file[0].getAbsolutePath());
                        ToastUtils2.showShortToast(mContext, "修改成功");

                        Intent intent = new Intent();
                        intent.putExtra("edit_title", post_et_title.getText().toString());
                        intent.putExtra("edit_content", post_et_content.getText().toString());
                        intent.putExtra("post_id", post_id);
                        // The "cover" extra is added only when the first slot held a local file.
                        if (file[0] != null) {
                            if (path[0].startsWith("http"))
                                intent.putExtra("cover", path[0]);
                            else
                                intent.putExtra("cover", file[0].getPath());
                        }
                        // Returns the new title, content and post id to the caller before closing.
                        setResult(Post_Flag.DEIT_POST, intent);
                        finish();
                    } else
                        ToastUtils2.showShortToast(mContext, response.getMsg());
                }, ApiClient::handleRequestError);
            }

        });

        // Back button in the title bar asks for confirmation. The wording depends on the mode, and
        // only the positive button closes the screen.
        post_tb.setOnLeftTextClick((v, isLeft) -> {
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            if (flag != FALG_EDIT)
                builder.setMessage("确定放弃发帖?");
            else
                builder.setMessage("确定放弃编辑?");
            builder.setNegativeButton("取消", (dialog, which) -> alertDialog.dismiss());
            builder.setPositiveButton("确定", (dialog, which) -> {
                finish();

            });
            alertDialog = builder.create();
            alertDialog.show();

        });

        post_et_title.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows a toast once the title reaches 30 characters. It does not cut the text
                // itself.
                if (s.length() >= 30) {
                    ToastUtils2.showShortToast(mContext, "标题最多30个字");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        post_et_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * A new post starts with slot 0 as the add placeholder and its delete button hidden.
     */
    private void publish() {
        posts.get(0).setVisibility(View.VISIBLE);
        cis.get(0).setVisibility(View.INVISIBLE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post_message);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        // With no "flag" extra this is 0, which selects publish mode.
        flag = intent.getIntExtra("flag", 0);
        post_id = intent.getStringExtra("post_id");
        if (post_id == null)
            post_id = "-1";
        // Called after ButterKnife.bind, because init and the listeners it sets up use the bound
        // views.
        init();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Routes results by request code only. resultCode is ignored, so each handler checks data
        // itself.
        switch (requestCode) {
            case CODE_CREAME:
                onPreviewImageActivityResult(requestCode, data);
                break;
            case CODE_IMAGE:
                onPickImageActivityResult(requestCode, data);
                break;
            case CODE_SESSION:
                if (data != null) {
                    post_choose.setLeftText(data.getStringExtra("title"));
                    // The chooser returns the display title under "title" and the id under
                    // "session_id".
                    section_id = data.getStringExtra("session_id");
                }
                break;
        }
    }

    /**
     * Handles the camera preview screen. "RESULT_SEND" appends the returned scaled images.
     * "RESULT_RETAKE" starts the picker again with a new temp path.
     */
    private void onPreviewImageActivityResult(int requestCode, Intent data) {
        if (data == null) {
            return;
        }
        if (data.getBooleanExtra("RESULT_SEND", false)) {
            List<String> scaledPhotoPaths = data.getStringArrayListExtra("scaled_image_list");
            data.getStringArrayListExtra("orig_image_list");
            // Each image goes into the current add slot, and its delete button and view are shown
            // before length advances.
            for (String scaledPhotoPath : scaledPhotoPaths) {
                if (length < 4) {
                    posts.get(length).setImageDrawable(getResources().getDrawable(R.drawable.edit_photo));
                    Glide.with(mContext).load(scaledPhotoPath).into(posts.get(length));
                    path[length] = scaledPhotoPath;
                    cis.get(length).setVisibility(View.VISIBLE);
                    posts.get(length).setVisibility(View.VISIBLE);
                    length++;
                } else {
                    Glide.with(mContext).load(scaledPhotoPath).into(posts.get(length));
                    path[length] = scaledPhotoPath;
                    cis.get(length).setVisibility(View.VISIBLE);
                    length++;
                }
            }
            // Re-shows an add placeholder after the new images while a free slot remains.
            if (length < 4)
                posts.get(length).setVisibility(View.VISIBLE);
        } else if (data.getBooleanExtra("RESULT_RETAKE", false)) {
            String f = tempFile();
            switch (requestCode) {
                case CODE_CREAME:
                    // Only reachable with CODE_CREAME, since only that case calls this method. The
                    // picker's result returns under CODE_IMAGE.
                    PickImageActivity.start(mContext, CODE_IMAGE, 2, f);
                    break;
            }
        }
    }

    private void onPickImageActivityResult(int requestCode, Intent data) {
        if (data == null) {
            return;
        }
        // Images picked from the gallery go straight into slots. Any other result is treated as a
        // capture and goes through the camera preview first.
        if (data.getBooleanExtra("from_local", false)) {
            sendImageAfterSelfImagePicker(data);
        } else {
            Intent localIntent = new Intent();
            if (!handleImagePath(localIntent, data)) {
                return;
            }
            // The preview result comes back under CODE_CREAME, which leads to
            // onPreviewImageActivityResult.
            localIntent.setClass(mContext, PreviewImageFromCameraActivity.class);
            localIntent.putExtra("preview_image_btn_text", "确定");
            startActivityForResult(localIntent, CODE_CREAME);
        }
    }

    /**
     * Returns false, and the caller skips the preview, when the result has no file path or the
     * JPEG conversion fails. On success localIntent carries both the original and the converted
     * path.
     */
    private boolean handleImagePath(Intent localIntent, Intent fromIntent) {
        String origPath = fromIntent.getStringExtra("file_path");
        if (TextUtils.isEmpty(origPath)) {
            return false;
        }
        File file = new File(origPath);
        localIntent.putExtra("OrigImageFilePath", origPath);
        // Converts the capture to JPEG. The result, not the original, is what the preview
        // receives.
        File tmpFile = ImageFileUtils.convertImageFile(file, MIME_JPEG);
        // A missing "from_local" flag counts as local here. The original file is deleted only when
        // the flag is explicitly false.
        if (!fromIntent.getExtras().getBoolean("from_local", true)) {
            FileDeleter.delete(origPath);
        }
        if (tmpFile == null) {
            return false;
        }
        ImageFileUtils.refreshMediaStore(tmpFile);
        localIntent.putExtra("ImageFilePath", tmpFile.getAbsolutePath());
        return true;
    }

    private void sendImageAfterSelfImagePicker(Intent data) {
        // Appends each returned photo into the next slot. The selector's maxCount of 5 - x keeps
        // the total within four.
        List<PhotoInfo> resultList = ImagePicker.getPhotos(data);
        if (resultList == null) {
            return;
        }
        for (PhotoInfo photo : resultList) {
            path[length] = photo.getAbsolutePath();
            Glide.with(mContext).load(path[length]).into(posts.get(length));
            posts.get(length).setVisibility(View.VISIBLE);
            cis.get(length).setVisibility(View.VISIBLE);
            length++;
        }
        if (length < 4)
            posts.get(length).setVisibility(View.VISIBLE);
    }


    /**
     * Compresses the drawable's bitmap to JPEG at quality 100 in memory, then writes it to path x.
     * The drawable must be a BitmapDrawable or the cast fails. Write errors are only printed, and
     * the File is returned either way.
     */
    private File drawableTofile(Drawable drawable, String x) {
        File pic = new File(x);
        Bitmap bd = ((BitmapDrawable) drawable).getBitmap();
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bd.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        byte[] bs = baos.toByteArray();
        try {
            FileOutputStream fos = new FileOutputStream(pic);
            fos.write(bs);
        } catch (FileNotFoundException e) {
            e.printStackTrace();

        } catch (IOException e) {
            e.printStackTrace();

        }
        return pic;
    }

    /**
     * Builds a path in temp storage named by the current timestamp plus ".jpg", giving each call
     * its own file name.
     */
    private String tempFile() {
        return StorageUtils.getFilePath(TimeUtils.currentTimeStamp() + JPG, StorageType.TYPE_TEMP);
    }

    /**
     * The result comes back through onActivityResult under requestCode. Crop is off unless the
     * crop field is changed.
     */
    private void showSelector(int max, int title, int requestCode, boolean multiSelect, String localPath) {
        ImageSelector.SelectorOptions options = new ImageSelector.SelectorOptions();
        options.titleRes = title;
        options.multiSelect = multiSelect;
        options.maxCount = max;
        options.crop = crop;
        options.outputX = PORTRAIT_IMAGE_WIDTH;
        options.outputY = PORTRAIT_IMAGE_WIDTH;
        options.outputPath = localPath;
        ImageSelector.show(mContext, requestCode, options);
    }
}

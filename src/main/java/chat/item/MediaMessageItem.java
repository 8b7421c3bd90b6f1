/*
 * Displays a media message (such as an image or video) as a thumbnail with a progress overlay.
 * Subclasses supply the layout-specific parts, including how an original file path maps to a
 * thumbnail path. bindContentView picks a thumbnail source, and loadThumbnail sizes the thumb view
 * through updateThumbSize before loading an image into it. updateProgressView then sets the
 * overlay and the alert button from the message's send and attachment status. The progress views
 * must be looked up by inflateContentView before any binding runs.
 */
package chat.item;

import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.attachment.VideoAttachment;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.welreno.nimbase.common.ui.imageview.MsgThumbImageView;
import com.welreno.nimbase.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.welreno.uikit.R;

import java.io.File;

import display.ScreenUtils;
import format.TimeUtils;
import media.FileUtils;
import media.ImageUtils;

public abstract class MediaMessageItem extends BaseMessageHolder {

    /**
     * Percentage text shown over the thumbnail while a transfer is in progress.
     */
    public TextView progressText;
    public MsgThumbImageView thumbView;
    /**
     * Translucent cover laid over the thumbnail together with the progress bar and text.
     */
    public View progressCover;

    public MediaMessageItem(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    /**
     * Picks the thumbnail source in order: the attachment's own thumbnail path, then a path
     * derived from the original file by buildThumbPath, and finally the default drawable. Only in
     * the last case does it start a download, and only when the attachment status is transferred
     * or def, so a transfer that is running or has failed is not restarted here.
     */
    @Override
    public void bindContentView() {
        FileAttachment attachment = (FileAttachment) message.getAttachment();

        String path = attachment.getPath();
        String thumbPath = attachment.getThumbPath();
        if (!TextUtils.isEmpty(thumbPath)) {
            loadThumbnail(thumbPath, false, attachment.getExtension());
        } else if (!TextUtils.isEmpty(path)) {
            final String thumbCacheFile = buildThumbPath(path);
            loadThumbnail(thumbCacheFile, true, attachment.getExtension());
        } else {
            loadThumbnail(null, false, attachment.getExtension());
            if (message.getAttachStatus() == AttachStatusEnum.transferred || message.getAttachStatus() == AttachStatusEnum.def) {
                downloadAttachment();
            }
        }

        // Runs on every bind, because recycled holders would otherwise keep the overlay state of
        // the previous message.
        updateProgressView();
    }

    /**
     * Resizes the thumb view before loading so the bubble already has its final size. A null path
     * shows the default image instead of loading from disk; the cache flag does not change what is
     * done.
     */
    public final void loadThumbnail(String path, boolean updateCacheFile, String mimeType) {

        updateThumbSize(path);

        if (path != null) {
            thumbView.loadFromPath(path, getThumbMaxWidth(), getThumbMaxWidth(), getBubbleBackgroundRes(), mimeType);

        } else {
            thumbView.loadFromResource(R.drawable.nim_image_default, getBubbleBackgroundRes());
        }
    }

    /**
     * 更新进度条
     */
    public final void updateProgressView() {
        // The alert button is only changed when neither the original nor the thumbnail file is
        // known. It is shown when either the attachment or the message itself has failed.
        FileAttachment attachment = (FileAttachment) message.getAttachment();

        boolean attachmentNotExist = TextUtils.isEmpty(attachment.getPath()) && TextUtils.isEmpty(attachment.getThumbPath());
        if (attachmentNotExist) {
            if (message.getAttachStatus() == AttachStatusEnum.fail || message.getStatus() == MsgStatusEnum.fail) {
                alertButton.setVisibility(View.VISIBLE);
            } else {
                alertButton.setVisibility(View.GONE);
            }
        }

        // The overlay appears while this message is being sent, or while a received attachment is
        // downloading; every other state hides all three progress views.
        if (message.getStatus() == MsgStatusEnum.sending
                || (isReceivedMessage() && message.getAttachStatus() == AttachStatusEnum.transferring)) {
            progressCover.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.VISIBLE);
            progressText.setVisibility(View.VISIBLE);
            // Progress comes from the adapter's per-message record and is formatted by
            // TimeUtils.formatProgress.
            progressText.setText(TimeUtils.formatProgress(getMsgAdapter().getProgress(message)));
        } else {
            progressCover.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            progressText.setVisibility(View.GONE);
        }
    }

    /**
     * Maximum thumbnail width as a fixed fraction of ScreenUtils.screenSize. For example, with
     * 1080 the result is 1080 × 0.515625 = 556.875, truncated to 556.
     */
    public static int getThumbMaxWidth() {
        return (int) (ScreenUtils.screenSize * 0.515625);
    }

    /**
     * With a screenSize of 1080, the maximum height is 1080 × 0.2375 = 256.5, truncated to 256.
     */
    public static int getThumbMaxHeight() {
        return (int) (ScreenUtils.screenSize * 0.2375);
    }

    public final int getBubbleBackgroundRes() {
        return R.drawable.nim_message_item_round_bg;
    }

    /**
     * 更新缩略图尺寸（动态更新）
     */
    public final void updateThumbSize(String path) {
        // First tries to read the real pixel size from the file on disk. If that gives nothing, it
        // falls back to the width and height stored in an image or video attachment. For any other
        // type without a readable file, the layout is left unchanged.
        int[] bounds = path != null ? ImageUtils.getImageSize(new File(path)) : null;

        if (bounds == null) {
            if (message.getMsgType() == MsgTypeEnum.image) {
                ImageAttachment attachment = (ImageAttachment) message.getAttachment();
                bounds = new int[]{attachment.getWidth(), attachment.getHeight()};
            } else if (message.getMsgType() == MsgTypeEnum.video) {
                VideoAttachment attachment = (VideoAttachment) message.getAttachment();
                bounds = new int[]{attachment.getWidth(), attachment.getHeight()};
            }
        }

        if (bounds != null) {
            // Scales the source size to fit within the maximum width and height above, then
            // applies that size to the thumb view.
            FileUtils.ThumbSize thumbSize = FileUtils.computeThumbSize(bounds[0], bounds[1], getThumbMaxWidth(), getThumbMaxHeight());
            setLayoutParams(thumbSize.width, thumbSize.height, thumbView);
        }
    }

    /**
     * progressBar is a field of the base holder, so it is assigned here alongside the fields
     * declared in this class.
     */
    @Override
    public void inflateContentView() {
        thumbView = (MsgThumbImageView) findViewById(R.id.message_item_thumb_thumbnail);
        progressBar = (ProgressBar) findViewById(R.id.message_item_thumb_progress_bar);

        progressCover = findViewById(R.id.message_item_thumb_progress_cover);
        progressText = (TextView) findViewById(R.id.message_item_thumb_progress_text);
    }

    /**
     * 根据原文件路径得到缩略图路径
     */
    public abstract String buildThumbPath(String path);
}

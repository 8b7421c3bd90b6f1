/*
 * Shows a picture message as an image view created in code and added to the bubble's content
 * container, then filled on each bind from the attachment's file path through Glide.
 * bindContentView uses thumbView, so it relies on inflateContentView having run first.
 */
package chat.item;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.welreno.nimbase.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.welreno.uikit.R;
import com.welreno.uikit.business.session.activity.WatchMessagePictureActivity;

/** Picture message: the picture in the bubble; a tap shows it full screen. */
public class ImageMessageItem extends BaseMessageHolder {
    public ImageView thumbView;

    public ImageMessageItem(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return 0;
    }

    @Override
    public void inflateContentView() {
        thumbView = new ImageView(context);
        thumbView.setAdjustViewBounds(true);
        // Width and height are both capped at half the screen width, and adjustViewBounds keeps
        // the picture's shape: on a 1080 px wide screen a picture fits within 540 by 540.
        thumbView.setMaxWidth(context.getResources().getDisplayMetrics().widthPixels / 2);
        thumbView.setMaxHeight(context.getResources().getDisplayMetrics().widthPixels / 2);
        contentContainer.addView(thumbView);
    }

    @Override
    public void bindContentView() {
        FileAttachment attachment = (FileAttachment) message.getAttachment();
        Glide.with(thumbView).load(attachment.getPath()).placeholder(R.drawable.nim_image_default).into(thumbView);
    }

    @Override
    protected void onItemClick() {
        WatchMessagePictureActivity.start(context, message);
    }
}

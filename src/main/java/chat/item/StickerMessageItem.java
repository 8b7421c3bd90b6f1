/*
 * Shows a sticker message as an image view created in code; on each bind it looks the sticker up
 * by its chartlet name in the app's sticker table.
 */
package chat.item;

import android.widget.ImageView;

import com.welreno.nimbase.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.welreno.uikit.R;
import com.welreno.zj.android.im_ydl.session.extension.StickerAttachment;
import com.welreno.zj.android.utils.MoonUtil;

/** Sticker message: the sticker's picture from the app's sticker set (a plain picture for one it doesn't hold). */
public class StickerMessageItem extends BaseMessageHolder {
    public ImageView stickerView;

    public StickerMessageItem(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return 0;
    }

    @Override
    public void inflateContentView() {
        stickerView = new ImageView(context);
        contentContainer.addView(stickerView);
    }

    @Override
    public void bindContentView() {
        StickerAttachment attachment = (StickerAttachment) message.getAttachment();
        // The table is consulted only when the category matches MoonUtil.STICKER_CATEGORY; another
        // category, or a name not in the table, leaves picture null and so shows the default
        // picture.
        Integer picture = MoonUtil.STICKER_CATEGORY.equals(attachment.getCategory()) ? MoonUtil.STICKERS.get(attachment.getChartlet()) : null;
        stickerView.setImageResource(picture != null ? picture : R.drawable.nim_image_default);
    }
}

/*
 * Shows a consultation message card with its title and a fixed tag label. When the item is
 * clicked, the URL read at bind time is opened in NewH5Activity.
 */
package app.chat.message;

import android.widget.TextView;

import com.welreno.nimbase.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.welreno.zj.android.R;
import com.welreno.zj.android.h5.H5Params;
import com.welreno.zj.android.h5.NewH5Activity;
import com.welreno.zj.android.im_ydl.session.extension.CustomAttachmentConsult;

import chat.item.BaseMessageHolder;

public class ConsultItem extends BaseMessageHolder {

    public TextView titleView, tagView, checkView;

    public String title, url;

    public ConsultItem(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public int getContentResId() {
        return R.layout.ui_p2p_evaluate;
    }

    @Override
    public void bindContentView() {
        CustomAttachmentConsult attachment = (CustomAttachmentConsult) (message.getAttachment());
        // Stored in a field so that onItemClick opens the URL of the message last bound to this
        // holder.
        url = attachment.getUrl();
        title = attachment.getTitle();
        titleView.setText(title);
        tagView.setText("咨询介绍");
        setMyItemBg();
    }

    @Override
    public void inflateContentView() {
        titleView = view.findViewById(R.id.evaluate_title);
        tagView = view.findViewById(R.id.tv_flag);
        checkView = view.findViewById(com.obtenia.trtc.R.id.check);
    }

    @Override
    public void onItemClick() {
        NewH5Activity.start(view.getContext(), new H5Params(url));
    }
}

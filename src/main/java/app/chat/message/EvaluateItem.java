/*
 * Shows an evaluation prompt in the chat and opens its web page when it is tapped. bindContentView
 * copies the title, URLs and order id from the attachment into fields. onItemClick later reads
 * docUrl and orderId from those fields, so a click uses whatever the most recent bind stored.
 */
package app.chat.message;

import android.widget.TextView;

import com.welreno.nimbase.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.welreno.zj.android.R;
import com.welreno.zj.android.h5.H5Params;
import com.welreno.zj.android.h5.NewH5Activity;
import com.welreno.zj.android.im_ydl.session.extension.CustomAttachmentEvaluate;

import chat.item.BaseMessageHolder;

public class EvaluateItem extends BaseMessageHolder {
    public TextView evaluateTitleView;
    public TextView flagView;
    public TextView checkView;

    public EvaluateItem(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    public String title;
    public String userUrl;
    public String docUrl;
    public String orderId;

    @Override
    public int getContentResId() {
        return R.layout.ui_p2p_evaluate;
    }
    @Override
    public void onItemClick() {

        // Ensures that docUrl ends in a separator before orderid is appended: "a/b" becomes
        // "a/b?orderid=7", and "a?x=1" becomes "a?x=1&orderid=7". The field itself is updated, and
        // because it then ends in "?" or "&", a second click adds nothing more.
        if (!docUrl.contains("?")) {
            docUrl = docUrl + "?";
        } else if (!docUrl.endsWith("?") && !docUrl.endsWith("&")) {
            docUrl = docUrl + "&";
        }
        NewH5Activity.start(view.getContext(), new H5Params(docUrl + "orderid=" + orderId));
    }

    @Override
    public void bindContentView() {
        CustomAttachmentEvaluate attachment = (CustomAttachmentEvaluate) message.getAttachment();
        title = attachment.getTitle();
        evaluateTitleView.setText(title);
        userUrl = attachment.getUser_url();
        docUrl = attachment.getDoc_url();
        orderId = attachment.getOrderid();
        //控制气泡背景
        setMyItemBg();
    }

    @Override
    public void inflateContentView() {
        evaluateTitleView = view.findViewById(R.id.evaluate_title);
        flagView = view.findViewById(R.id.tv_flag);
        checkView = view.findViewById(com.obtenia.trtc.R.id.check);
    }
}

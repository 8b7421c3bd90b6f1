/*
 * Shows a test or test-result card with a title and an image, and opens it in the web view when it
 * is tapped. inflateContentView records the text colours and flag text the layout starts with.
 * bindContentView restores them before applying the flag-specific styling, so a recycled holder
 * that last showed a result does not carry its black text into a test card. onItemClick signs the
 * stored URL with the user's default parameters and opens it in one of two ways depending on flag.
 */
package app.chat.message;

import android.content.res.ColorStateList;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.welreno.nimbase.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.welreno.zj.android.R;
import com.welreno.zj.android.h5.H5Params;
import com.welreno.zj.android.h5.NewH5Activity;
import com.welreno.zj.android.h5.ShareDataH5;
import com.welreno.zj.android.im_ydl.session.extension.CustomAttachmentTest;
import com.welreno.zj.android.utils.UserHelper;

import chat.item.BaseMessageHolder;

public class TestItem extends BaseMessageHolder {
    public TextView titleView;
    public ImageView imageView;
    public TextView flagView;
    public TextView checkView;

    public TestItem(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    public String title;
    public String imageUrl;
    public String url;
    public int flag;
    public String shareUrl;
    /**
     * These defaults are captured once in inflateContentView and reapplied on every bind.
     */
    private ColorStateList defaultTitleColors;
    private ColorStateList defaultFlagColors;
    private ColorStateList defaultCheckColors;
    private CharSequence defaultFlagText;

    @Override
    public int getContentResId() {
        return R.layout.ui_p2p_send_test;
    }
    @Override
    public void onItemClick() {
        // A local copy is signed, so the stored url field stays unsigned and repeated clicks do
        // not stack parameters.
        String url = this.url;
        // The separator depends on the URL: "x?" gets the parameters directly, "x?a=1" gets "&"
        // first, and "x" gets "?" first.
        if(url.contains("?")) {
            if(url.endsWith("?")) {
                url = url + UserHelper.getInstance().signDefaultParams();
            } else {
                url = url + "&" + UserHelper.getInstance().signDefaultParams();
            }
        }else {
            url = url + "?" + UserHelper.getInstance().signDefaultParams();
        }
        // Flag 1 opens the page with share data built from the title, image and share URL, and
        // with refresh turned off. Flag 2 opens the plain signed URL, and any other flag does
        // nothing on click.
        if (flag == 1){ //测试题
            ShareDataH5 shareDataH5 = new ShareDataH5(title,imageUrl,title,shareUrl);
            H5Params h5Params = new H5Params(shareDataH5,url);
            h5Params.setNeedFresh(false);
            NewH5Activity.start(view.getContext(),h5Params);
        }else if (flag == 2){
            NewH5Activity.start(view.getContext(),new H5Params(url));
        }

    }

    @Override
    public void bindContentView() {

        CustomAttachmentTest attachment = (CustomAttachmentTest) message.getAttachment();
        title = attachment.getTitle();
        imageUrl = attachment.getImg();
        url = attachment.getUrl();
        flag = attachment.getFlag();
        shareUrl = attachment.getShare_url();

        flagView.setText(defaultFlagText);
        checkView.setTextColor(defaultCheckColors);
        titleView.setTextColor(defaultTitleColors);
        flagView.setTextColor(defaultFlagColors);
        // Any flag other than 1 or 2 keeps the default flag text and colours that were just
        // restored.
        if (flag == 1){
            flagView.setText("测试题");
        }else if (flag == 2){
            flagView.setText("测试结果");
            checkView.setTextColor(0XFF000000);
            titleView.setTextColor(0XFF000000);
            flagView.setTextColor(0XFF000000);
        }
        titleView.setText(title);
        Glide.with(view.getContext()).load(imageUrl).into(imageView);
    }

    @Override
    public void inflateContentView() {
        titleView = view.findViewById(R.id.test_title);
        imageView = view.findViewById(R.id.test_iv);
        flagView = view.findViewById(R.id.tv_flag);
        checkView = view.findViewById(com.obtenia.trtc.R.id.check);
        defaultTitleColors = titleView.getTextColors();
        defaultFlagColors = flagView.getTextColors();
        defaultCheckColors = checkView.getTextColors();
        defaultFlagText = flagView.getText();
    }
}

/*
 * Renders a shared test card with a title, an image and a label, and opens it in NewH5Activity on
 * tap. Text colours and label text from the layout are captured once at inflate and restored on
 * every bind, so styling from an earlier message is never carried over. On tap, a link whose host
 * matches the host of API_HOST_H5 gets the LoginHelper suffix appended. Flag 1 then opens the page
 * with share data, flag 2 opens it plainly, and any other flag does nothing.
 */
package com.welreno.zj.android.im_ydl.session.viewholder;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.welreno.nimbase.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.welreno.uikit.business.session.viewholder.MsgViewHolderBase;
import com.welreno.zj.android.R;
import com.welreno.zj.android.h5.H5Params;
import com.welreno.zj.android.h5.NewH5Activity;
import com.welreno.zj.android.h5.ShareDataH5;
import com.welreno.zj.android.http.RetrofitUtils;
import com.welreno.zj.android.im_ydl.session.extension.CustomAttachmentTest;
import com.welreno.zj.android.utils.LoginHelper;

/**
 * 发送的 测试题
 */

public class MsgViewHolderSendTest extends MsgViewHolderBase {
    private String title;
    private String image;
    private TextView tv_title;
    private ImageView iv_img;
    private String url;
    private int flag;
    private TextView tv_flag;
    private TextView check;
    private String share_url;
    /**
     * These three colour lists and flagText hold the layout defaults captured in
     * inflateContentView; bind resets the views to them.
     */
    private ColorStateList titleColors;
    private ColorStateList flagColors;
    private ColorStateList checkColors;
    private CharSequence flagText;

    public MsgViewHolderSendTest(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected void inflateContentView() {
        tv_title = (TextView) view.findViewById(R.id.test_title);
        iv_img = (ImageView) view.findViewById(R.id.test_iv);
        tv_flag = (TextView) view.findViewById(R.id.tv_flag);
        check = (TextView) view.findViewById(R.id.check);
        // Captured before any bind changes them, so these are the XML-defined values.
        titleColors = tv_title.getTextColors();
        flagColors = tv_flag.getTextColors();
        checkColors = check.getTextColors();
        flagText = tv_flag.getText();
    }

    @Override
    protected void bindContentView() {
        CustomAttachmentTest attachment = (CustomAttachmentTest) message.getAttachment();
        title = attachment.getTitle();
        image = attachment.getImg();
        url = attachment.getUrl();
        flag = attachment.getFlag();
        share_url = attachment.getShare_url();
        // Reset first because holders are recycled; without this, a holder last bound with flag 2
        // would keep black text and the "测试结果" label.
        tv_flag.setText(flagText);
        check.setTextColor(checkColors);
        tv_title.setTextColor(titleColors);
        tv_flag.setTextColor(flagColors);
        // Flag 1 only replaces the label text; any flag other than 1 or 2 keeps the layout
        // defaults.
        if (flag == 1)//如果是测试题
        {
            tv_flag.setText("测试题");
        } else if (flag == 2)//测试结果
        {
            tv_flag.setText("测试结果");
            check.setTextColor(Color.BLACK);
            tv_title.setTextColor(Color.BLACK);
            tv_flag.setTextColor(Color.BLACK);
        }
        tv_title.setText(title);
        // Glide loads the attachment's image address into the card image.
        Glide.with(view.getContext()).load(image).into(iv_img);
    }

    @Override
    protected void onItemClick() {
        // Works on a local copy so repeated taps never append the suffix to the stored url more
        // than once.
        String url = this.url;
        if (isAppH5Url(url)) {
            // With S as the suffix: "x?a=1" becomes "x?a=1&S", "x?" becomes "x?S", and "x" becomes
            // "x?S".
            if (url.contains("?")) {
                if (url.endsWith("?")) {
                    url += LoginHelper.getInstance().getSuffixNo();
                } else {
                    url = url + "&" + LoginHelper.getInstance().getSuffixNo();
                }
            } else {
                url = url + "?" + LoginHelper.getInstance().getSuffixNo();
            }
        }
        if (flag == 1) {
            // Share data reuses the title as both title and description, together with the image
            // and share_url; setNeedFresh(false) is applied only on this path.
            H5Params h5Params = new H5Params(new ShareDataH5(title, image, title, share_url), url);
            h5Params.setNeedFresh(false);
            NewH5Activity.start(view.getContext(), h5Params);
        } else if (flag == 2)
            NewH5Activity.start(view.getContext(), new H5Params(url));
    }

    /**
     * Compares the link's host with API_HOST_H5's host, ignoring case; a null link or one with no
     * parseable host returns false, so such links open without the suffix.
     */
    private static boolean isAppH5Url(String link) {
        if (link == null) {
            return false;
        }
        String host = Uri.parse(link).getHost();
        String appHost = Uri.parse(RetrofitUtils.API_HOST_H5).getHost();
        return host != null && host.equalsIgnoreCase(appHost);
    }

    @Override
    protected int getContentResId() {
        return R.layout.ui_p2p_send_test;
    }
}

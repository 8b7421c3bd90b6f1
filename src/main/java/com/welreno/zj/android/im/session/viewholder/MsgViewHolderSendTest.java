/*
 * Shows a quiz card message with a title, an image and a flag label, and opens the quiz in
 * H5Activity when it is tapped. inflateContentView saves the layout's default label text and text
 * colours. bindContentView restores them before it applies the changes for the message's flag.
 * onItemClick adds the login suffix to the stored URL and chooses the intent extras by flag.
 */
package com.welreno.zj.android.IM.session.viewholder;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.netease.nim.uikit.session.viewholder.MsgViewHolderBase;
import com.welreno.zj.android.IM.session.extension.CustomAttachmentTest;
import com.welreno.zj.android.R;
import com.welreno.zj.android.h5.H5Activity;
import com.welreno.zj.android.utils.LoginHelper;

public class MsgViewHolderSendTest extends MsgViewHolderBase {

    private TextView tv_title;
    private TextView tv_flag;
    private TextView check;
    private ImageView iv_img;
    private String title;
    private String image;
    private String url;
    private String share_url;
    private int flag;
    private ColorStateList titleColors;
    private ColorStateList flagColors;
    private ColorStateList checkColors;
    private CharSequence flagText;


    @Override
    protected int getContentResId() {

        return R.layout.ui_p2p_send_test;
    }

    @Override
    protected void inflateContentView() {
        tv_title = (TextView) view.findViewById(R.id.test_title);
        iv_img = (ImageView) view.findViewById(R.id.test_iv);
        tv_flag = (TextView) view.findViewById(R.id.tv_flag);
        check = (TextView) view.findViewById(R.id.check);
        // These defaults are captured once, at inflation, so later binds can undo the black text
        // set for flag 2.
        titleColors = tv_title.getTextColors();
        flagColors = tv_flag.getTextColors();
        checkColors = check.getTextColors();
        flagText = tv_flag.getText();


    }

    @Override
    protected void bindContentView() {
        CustomAttachmentTest attachment = (CustomAttachmentTest) this.message.getAttachment();
        title = attachment.getTitle();
        image = attachment.getImg();
        url = attachment.getUrl();
        flag = attachment.getFlag();
        share_url = attachment.getShare_url();
        // The reset must come before the flag branch. Otherwise a holder rebound from a flag-2
        // message would keep black text and the "测试结果" label.
        tv_flag.setText(flagText);
        check.setTextColor(checkColors);
        tv_title.setTextColor(titleColors);
        tv_flag.setTextColor(flagColors);
        // Flag 1 changes only the label. Flag 2 also turns all three texts black. Any other flag
        // keeps the layout defaults.
        if (flag == 1) {
            tv_flag.setText("测试题");
        } else if (flag == 2) {
            tv_flag.setText("测试结果");
            check.setTextColor(Color.BLACK);
            tv_title.setTextColor(Color.BLACK);
            tv_flag.setTextColor(Color.BLACK);

        }
        tv_title.setText(title);
        // Glide loads the image asynchronously into iv_img, using the view's context.
        Glide.with(view.getContext()).load(image).into(iv_img);
        setMyItemBg();

    }

    @Override
    protected void onItemClick() {
        // Works on a local copy, so the url field stays unchanged and repeated taps never append
        // the suffix twice.
        String url = this.url;
        // This picks the separator. With S as the suffix, "a.html" becomes "a.html?S", "a.html?"
        // becomes "a.html?S", and "a.html?x=1" becomes "a.html?x=1&S".
        if (url.contains("?")) {
            if (url.endsWith("?")) {
                url = url + LoginHelper.getInstance().getSuffixNo();
            } else {
                url = url + "&" + LoginHelper.getInstance().getSuffixNo();
            }
        } else {
            url = url + "?" + LoginHelper.getInstance().getSuffixNo();
        }
        // Flag 1 opens the page with the share extras, tag 1 and isNeedFresh false. Flag 2 opens
        // it with the title shown and tag 0. Other flags open nothing.
        if (flag == 1) {
            Intent intent = new Intent(view.getContext(), H5Activity.class);
            intent.putExtra("url", url);
            intent.putExtra("share_url", share_url);
            intent.putExtra("share_content", title);
            intent.putExtra("share_title", title);
            intent.putExtra("share_img", image);
            intent.putExtra("tag", 1);
            intent.putExtra("isNeedFresh", false);
            view.getContext().startActivity(intent);

        } else if (flag == 2) {
            Intent intent = new Intent(view.getContext(), H5Activity.class);
            intent.putExtra("url", url);
            intent.putExtra("isShowTitle", true);
            intent.putExtra("tag", 0);
            view.getContext().startActivity(intent);
        }
    }
}

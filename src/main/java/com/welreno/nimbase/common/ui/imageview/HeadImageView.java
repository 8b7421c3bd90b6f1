/*
 * loadAvatar asks the chat kit's user info provider for the account; with no provider or no such
 * user the picture is cleared, otherwise Glide loads the avatar into this view.
 */
package com.welreno.nimbase.common.ui.imageview;

import android.content.Context;
import android.util.AttributeSet;

import com.bumptech.glide.Glide;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;
import com.welreno.uikit.api.NimUIKit;
import com.welreno.zj.android.view.CircleImageView;

/** A round avatar that loads a chat account's picture from the chat kit's user info. */
public class HeadImageView extends CircleImageView {

    public HeadImageView(Context context) {
        super(context);
    }

    public HeadImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HeadImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void loadAvatar(String account) {
        UserInfo user = NimUIKit.getUserInfoProvider() == null ? null : NimUIKit.getUserInfoProvider().getUserInfo(account);
        if (user == null) {
            resetImage();
        } else {
            // The load is tied to the lifecycle of the view's context.
            Glide.with(getContext()).load(user.getAvatar()).into(this);
        }
    }

    public void resetImage() {
        // No placeholder is set: the view is left empty.
        setImageDrawable(null);
    }
}

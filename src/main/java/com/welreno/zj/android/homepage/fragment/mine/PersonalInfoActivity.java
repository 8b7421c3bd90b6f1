/*
 * Shows the signed-in user's avatar and nickname, taken from UserHelper's cached user info, and
 * lets the user tap either row to open an edit screen. onCreate binds the views, keeps a single
 * UserInfoBean reference and calls init, which wires the title bar's back action and fills the
 * views through setData. Each edit screen is started for a result with its own request code.
 * onActivityResult redraws the views from that same bean once a screen returns RESULT_OK.
 */
package com.welreno.zj.android.homepage.fragment.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.welreno.zj.android.R;
import com.welreno.zj.android.base.BaseActivity;
import com.welreno.zj.android.manager.moudle.UserInfoBean;
import com.welreno.zj.android.utils.AvatarTransform;
import com.welreno.zj.android.utils.UserHelper;
import com.welreno.zj.android.view.JumpTextView;
import com.welreno.zj.android.view.TitleBar;
import imageloader.ImageLoader;

@Route(path = "/user/personInfo")
public class PersonalInfoActivity extends BaseActivity implements View.OnClickListener {
    public TitleBar tb_title;
    public ImageView persion_head_iv;
    public ImageView person_head_hint_iv;
    public RelativeLayout persion_head_rel;
    public JumpTextView jtv_nick;

    public UserInfoBean userInfoData;


    /**
     * Request codes passed to startActivityForResult; onActivityResult matches on them, so they
     * must stay distinct.
     */
    private final int AVATAR = 0;
    private final int NICK = 1;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_mine_activity_personal_info);
        tb_title = findViewById(R.id.tb_title);
        persion_head_iv = findViewById(R.id.persion_head_iv);
        person_head_hint_iv = findViewById(R.id.person_head_hint_iv);
        persion_head_rel = findViewById(R.id.persion_head_rel);
        jtv_nick = findViewById(R.id.jtv_nick);
        // Fetched once here; later refreshes read this same object rather than asking UserHelper
        // again.
        userInfoData = UserHelper.getInstance().getUserInfo2().getUserInfo();
        jtv_nick.setOnClickListener(this);
        persion_head_rel.setOnClickListener(this);
        init();

    }

    public void init() {
        tb_title.setImageListener(view -> finish());
        setData();
    }

    private void setData() {
        // With no user info, the avatar and nickname keep their layout defaults.
        if (userInfoData == null) return;
        String imgUrl = userInfoData.getHead();
        // Loads at 100x100 with the avatar transform; a failed load shows the default avatar
        // drawable.
        ImageLoader.with(this).load(imgUrl).override(100, 100).transform(new AvatarTransform(this)).error(R.drawable.nim_avatar_default).into(persion_head_iv);
        String nick = userInfoData.getNickName();
        // isEmpty also catches null, so a missing nickname clears the right-hand text instead of
        // passing null on.
        if (!TextUtils.isEmpty(nick)) {
            jtv_nick.setRightText(nick);
        } else {
            jtv_nick.setRightText("");
        }
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled edits and a missing bean leave the views untouched.
        if (resultCode == Activity.RESULT_OK && userInfoData != null) {
            switch (requestCode) {
                case AVATAR:
                    Glide.with(this).load(userInfoData.getHead()).override(100, 100)
                            .transform(new AvatarTransform(this))
                            .error(R.drawable.head_place_hold_pic).into(persion_head_iv);
                    // falls through: the nickname is refreshed as well
                case NICK:
                    jtv_nick.setRightText(userInfoData.getNickName());
                    break;
                default:
                    break;
            }
        }

    }

    @Override
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.persion_head_rel) {
            //修改头像
            Intent intent = new Intent(this, ModifyAvatarActivity.class);
            startActivityForResult(intent, AVATAR);

        } else if (i == R.id.jtv_nick) {//昵称
            Intent intent = new Intent(this, ModifyInfoActivity.class);
            // Passes "from" = 1 to the edit screen alongside the nickname request code.
            intent.putExtra("from", 1);
            startActivityForResult(intent, NICK);

        }
    }
}

package com.welreno.uikit.business.session.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.welreno.nimbase.api.model.session.SessionCustomization;
import com.welreno.uikit.R;
import com.welreno.uikit.api.NimUIKit;
import com.welreno.uikit.business.session.activity.widget.TitleBar;
import com.welreno.uikit.business.session.fragment.MessageFragment;
import com.welreno.uikit.business.session.fragment.TeamMessageFragment;

import userinfo.UserInfoUtils;

/**
 * The team chat screen. Its title is the team's name; the customization's first title-bar button
 * answers the "about" tap. Leaving it goes back to the screen named at start, if any.
 */
public class TeamMessageActivity extends BaseMessageActivity {
    private Class<? extends Activity> backToClass;

    public static void start(Context context, String tid, SessionCustomization customization,
                             Class<? extends Activity> backToClass, IMMessage anchor) {
        Intent intent = new Intent(context, TeamMessageActivity.class);
        intent.putExtra("account", tid);
        intent.putExtra("customization", customization);
        intent.putExtra("backToClass", backToClass);
        if (anchor != null) {
            intent.putExtra("anchor", anchor);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    @Override
    public int getContentViewId() {
        return R.layout.nim_message_activity;
    }

    @SuppressWarnings("unchecked")
    @Override
    public MessageFragment fragment() {
        backToClass = (Class<? extends Activity>) getIntent().getSerializableExtra("backToClass");
        Bundle arguments = getIntent().getExtras();
        arguments.putSerializable("type", SessionTypeEnum.Team);
        TeamMessageFragment fragment = new TeamMessageFragment();
        fragment.setArguments(arguments);
        fragment.setTeam(NimUIKit.getTeamProvider().getTeamById(sessionId));
        fragment.setContainerId(R.id.message_fragment_container);
        return fragment;
    }

    @Override
    public void initToolBar() {
        TitleBar titleBar = findViewById(R.id.title_bar);
        titleBar.setListener(new TitleBar.Listener() {
            @Override
            public void onBack() {
                finish();
            }

            @Override
            public void onAboutClick() {
                if (customization != null && customization.buttons != null && !customization.buttons.isEmpty()) {
                    customization.buttons.get(0).onClick(TeamMessageActivity.this, titleBar, sessionId);
                }
            }

            @Override
            public void onTitleClick() {
            }
        });
        titleBar.setTitle(UserInfoUtils.getUserTitleName(getIntent().getStringExtra("account"), SessionTypeEnum.Team));
    }

    @Override
    public boolean enableSensor() {
        return false;
    }

    @Override
    public void finish() {
        super.finish();
        if (backToClass != null) {
            Intent intent = new Intent(this, backToClass);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        }
    }
}

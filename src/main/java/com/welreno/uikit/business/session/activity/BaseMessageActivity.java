package com.welreno.uikit.business.session.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.jalvitra.im_base.IMBaseActivity;
import com.welreno.nimbase.api.model.session.SessionCustomization;
import com.welreno.uikit.business.session.fragment.MessageFragment;

/**
 * Base of the chat screens. The intent names the session ("account") and may carry its
 * customization; the screen gives its layout, its title bar and the message fragment, which is
 * put into the fragment's container.
 */
public abstract class BaseMessageActivity extends IMBaseActivity {
    public SessionCustomization customization;
    public MessageFragment messageFragment;

    public abstract int getContentViewId();

    public abstract MessageFragment fragment();

    public abstract void initToolBar();

    /** Whether the proximity sensor switches voice playback to the earpiece. */
    public abstract boolean enableSensor();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContentViewId());
        initToolBar();
        parseIntent();
        messageFragment = fragment();
        getSupportFragmentManager().beginTransaction().replace(messageFragment.getContainerId(), messageFragment).commit();
    }

    private void parseIntent() {
        sessionId = getIntent().getStringExtra("account");
        customization = (SessionCustomization) getIntent().getSerializableExtra("customization");
        setLink();
    }

    public MessageFragment getFragment() {
        return messageFragment;
    }

    public void setSubTitle(String subTitle) {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setSubtitle(subTitle);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (customization != null) {
            customization.onActivityResult(this, requestCode, resultCode, data);
        }
    }
}

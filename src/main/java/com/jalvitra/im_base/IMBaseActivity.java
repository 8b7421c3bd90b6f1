/*
 * Base screen for chat pages. Each instance registers itself in ActivityStack from onCreate until
 * onDestroy. Callers set sessionId and then call setLink, which looks up the ChatModule for that
 * session and stores it. From then on, onPause calls the module's openHome and onResume calls its
 * openNotification; before setLink finds a module, both do nothing. A single loading dialog
 * fragment is shared between showProgressDialog and dismissProgressDialog.
 */
package com.jalvitra.im_base;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.welreno.zj.android.dialogfragment.LoadingDialogFragment;
import com.welreno.nimbase.common.activity.UI;

import app.chat3.ChatModuleRegistry;
import app.chat3.ChatModule;

import app.util3.ActivityStack;

public abstract class IMBaseActivity extends UI {
    public ChatModule p2PMoreListener;
    public String sessionId;
    /**
     * Stays -1 until setLink finds a module, then holds that module's getChatUserType result.
     */
    public int user_type = -1;
    public LoadingDialogFragment loadingDialogFragment;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStack.addActivity(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ActivityStack.removeActivity(this);
    }

    public void setLink() {
        // The lookup uses the current sessionId, so it must be set first; on a null result,
        // user_type keeps its previous value.
        p2PMoreListener = ChatModuleRegistry.getModule(sessionId);
        if (p2PMoreListener != null) {
            // The module's deleteSession runs before its user type is read.
            p2PMoreListener.deleteSession(sessionId);
            user_type = p2PMoreListener.getChatUserType();
        }
    }

    public void dismissProgressDialog() {
        try {
            if (loadingDialogFragment != null && loadingDialogFragment.isAdded()) {
                loadingDialogFragment.dismissAllowingStateLoss();
                // Clearing the reference makes the next showProgressDialog build a new fragment
                // with the title it is given.
                loadingDialogFragment = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (p2PMoreListener != null) {
            p2PMoreListener.openHome(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (p2PMoreListener != null) {
            p2PMoreListener.openNotification(this);
        }
    }

    public synchronized void showProgressDialog(String title) {
        //创建dialog
        try {
            // An existing fragment is reused, so a different title is ignored until
            // dismissProgressDialog clears the field.
            if (loadingDialogFragment == null) {
                loadingDialogFragment = LoadingDialogFragment.Companion.newInstance(title);
            }
            // Skips showing when the fragment is already added, so repeated calls do not add it
            // twice.
            if (loadingDialogFragment.isAdded()) return;
            loadingDialogFragment.showNow(getSupportFragmentManager(), IMBaseActivity.class.getSimpleName());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public ChatModule getP2PMoreListener() {
        return p2PMoreListener;
    }

    public String getSessionId() {
        return sessionId;
    }
}

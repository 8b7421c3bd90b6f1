/*
 * Tracks activity lifecycles across the app to drive chat push popups, a floating unread indicator
 * and call-time vibration. The popup is built once from the first MainActivity created,
 * onActivityResumed records the foreground activity, and incoming MsgPushEvent posts show the
 * popup over that activity. A started-minus-stopped counter detects when no activity is visible,
 * and vibration is switched off while an AVChatActivity exists and restored when it is destroyed.
 */
package com.welreno.zj.android.application;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import app.event4.MsgPushEvent;
import com.welreno.zj.android.im_ydl.config.IMConfigUtils;
import com.welreno.zj.android.utils.renrotec.UnreadMessageNumUtils;
import com.welreno.zj.android.view.popupwindow.ChatMsgPushPopupWindow;

import de.greenrobot.event.EventBus;

public class MyActivityLifecycleListener implements Application.ActivityLifecycleCallbacks{
    private ChatMsgPushPopupWindow popupWindow;
    private Activity activity;
    /**
     * Count of started but not yet stopped activities; reaching zero means the app has no visible
     * activity.
     */
    private int refCount = 0 ;
    private boolean isOpen = false;

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        if(popupWindow==null){
            if(activity!=null&&!activity.isFinishing()) {//如果页面是在主界面
                // Matches by simple class name substring, so any class whose name contains
                // MainActivity qualifies.
                if(activity.getClass().getSimpleName().contains("MainActivity")){
                popupWindow = new ChatMsgPushPopupWindow(activity);
                }
            }
        }
        if(activity != null && activity.getClass().getSimpleName().contains("AVChatActivity")){
            // Remembers whether vibration was on, so onActivityDestroyed restores it only if this
            // code turned it off.
            isOpen = IMConfigUtils.Companion.getVibrate();
            if(isOpen){
                IMConfigUtils.Companion.setVibrate(false);
            }
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        refCount++;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {
        refCount--;
        if (refCount == 0) {
            UnreadMessageNumUtils.INSTANCE.hideAppFloat(activity);
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (activity != null && activity.getClass().getSimpleName().contains("AVChatActivity")) {
            if(isOpen){
                IMConfigUtils.Companion.setVibrate(true);
            }
            isOpen = false;
        }
    }

    MyActivityLifecycleListener(){
        // Registration lets EventBus deliver MsgPushEvent to onEventMainThread on the main thread.
        EventBus.getDefault().register(this);
    }

    public void onEventMainThread(MsgPushEvent event) {
        if (activity == null || activity.isFinishing() || popupWindow == null) return;
        popupWindow.setData(event.toUid, event.headUrl, event.content,event.name);
            if (activity != null &&!activity.isFinishing() && !activity.getClass().getSimpleName().contains("P2PMessageActivity")) {
                // Call and audio screens get a popup that cannot be clicked, while
                // P2PMessageActivity gets no popup at all.
                if (activity.getClass().getSimpleName().contains("AVChatActivity")||activity.getClass().getSimpleName().contains("AudioHomeActivity")) {
                    popupWindow.setIsCanClick(false);
                } else {
                    popupWindow.setIsCanClick(true);
                }
                popupWindow.show(activity.getWindow().getDecorView());
            }
    }
}

/*
 * Tracks every created instance in one static stack and every resumed, not yet stopped instance in
 * another, so static helpers can count and finish groups of activities. Subclasses must call these
 * overrides through super for tracking to hold. Resume and pause are also forwarded to the Umeng
 * analytics agent, and onStop clears C.isActive when no foreground process of this package
 * remains.
 */
package com.welreno.zj.android.Base;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.umeng.analytics.MobclickAgent;
import com.welreno.zj.android.C;
import com.welreno.zj.android.utils.LogUtil;

import java.util.List;
import java.util.Stack;

public class BaseActivity extends AppCompatActivity {

    /**
     * Holds each instance from onCreate until onDestroy, with the newest on top.
     */
    private static Stack<Activity> activityStack = new Stack<Activity>();             //所有活着的
    /**
     * The contains check in onResume keeps each instance here at most once.
     */
    private static Stack<Activity> activeActivityStack = new Stack<Activity>();       //可见的
    protected Activity mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        activityStack.add(this);
    }

    @Override
    protected void onDestroy() {
        LogUtil.I("on activity exit: " + getClass().getName());
        super.onDestroy();
        activityStack.remove(this);
    }

    @Override
    protected void onResume() {
        if (!activeActivityStack.contains(this)) {
            activeActivityStack.add(this);
        }
        super.onResume();
        if (!C.isActive) {
            C.isActive = true;
        }
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onStop() {
        activeActivityStack.remove(this);
        super.onStop();
        if (!isAppOnForeground()) {
            C.isActive = false;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    public static BaseActivity getTopActivity() {
        // Throws EmptyStackException when nothing is tracked; the cast holds because only onCreate
        // adds new entries.
        return (BaseActivity) activityStack.peek();
    }

    public static int getActivitySize() {
        return activityStack.size();
    }

    public static int getActiveActivitySize() {
        return activeActivityStack.size();
    }

    public static void finishAll() {
        while (!activityStack.empty()) {
            // Popping before finish leaves nothing for the later onDestroy removal to find.
            activityStack.pop().finish();
        }
    }

    /**
     * Example: with stack [A, K, B] and K of cls, B and A are finished and the stack ends as [K].
     */
    public static void finishAllExceptByClass(Class<? extends Activity> cls) {
        Activity activity = null;
        while (!activityStack.empty()) {
            if (activityStack.peek().getClass().equals(cls)) {
                activity = activityStack.pop();
            } else {
                activityStack.pop().finish();
            }
        }
        if (activity != null) {
            activityStack.push(activity);
        }
    }

    protected void finishAllExceptCurrentActivity() {
        Activity activity;
        if (getActivitySize() != 0) {
            // Keeps the newest entry, which need not be this activity, as the only one left.
            activity = activityStack.pop();
            finishAll();
            activityStack.push(activity);
        }
    }

    /**
     * size must not exceed the stack size, or pop throws EmptyStackException.
     */
    protected static void finishTopActivitys(int size) {
        if (getActivitySize() != 0) {
            for (int i = 0; i < size; i++) {
                activityStack.pop().finish();
            }
        }
    }

    /**
     * A null process list counts as not in the foreground.
     */
    private boolean isAppOnForeground() {
        // Returns a list of application processes that are running on the
        // device
        ActivityManager activityManager = (ActivityManager) getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = getApplicationContext().getPackageName();
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        if (appProcesses == null)
            return false;
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            // The name of the process that this object is associated with.
            if (appProcess.processName.equals(packageName) && appProcess.importance ==ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }
}

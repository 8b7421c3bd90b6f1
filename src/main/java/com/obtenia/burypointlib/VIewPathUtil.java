/*
 * Builds the click-event key for a view: the owning activity's class name, an underscore, and the
 * MD5 of a path listing each ancestor's simple class name with its index among siblings of the
 * same class.
 */
package com.obtenia.burypointlib;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

class VIewPathUtil {


    public static String getViewPath(Activity activity, View view) {
        String viewPath = activity.getClass().getName();
        String vId = getViewId(view);
        HLog.i("vId:" + vId);
        return viewPath + "_" + MD5Util.md5(vId);
    }

    /**
     * 获取view所属的Activity
     *
     * @param view
     * @return
     */
    public static Activity getActivity(View view) {
        // Unwraps ContextWrapper base contexts until one is an Activity; returns null when the
        // chain holds none.
        Context context = view.getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * 生成被传递View的路径ID，作为唯一标识
     */
    private static String getViewId(View view) {
        StringBuilder viewId = new StringBuilder();
        ViewParent parent = view.getParent();
        View child = view;
        // Stops at the first parent that is not a ViewGroup, so the topmost view is left out;
        // prepending puts the root first, e.g. LinearLayout[0]Button[2].
        while (parent != null && parent instanceof ViewGroup) {
            ViewGroup parentGroup = (ViewGroup) parent;
            int index = getChildIndex(parentGroup, child);
            viewId.insert(0, new StringBuilder().append(child.getClass().getSimpleName()).append('[')
                    .append((index == -1) ? "-" : index).append(']').toString());
            parent = parentGroup.getParent();
            child = parentGroup;
        }

        return viewId.toString();
    }

    /**
     * 获取孩子在兄弟队列中的位置
     */
    private static int getChildIndex(ViewGroup parent, View child) {
        if (parent == null || child == null) {
            return -1;
        }
        String classTag = child.getClass().getName();
        int index = 0;
        for (int i = 0, count = parent.getChildCount(); i < count; ++i) {
            View brotherView = parent.getChildAt(i);

            // Only siblings of the exact same class count, so adding a TextView does not shift a
            // Button's index.
            if (brotherView.getClass().getName().equals(classTag)) {// 类名相同
                if (brotherView == child) {
                    return index;
                }
                ++index;
            }
        }

        return -1;
    }
}

/*
 * Keeps a static, app-wide stack of live activities and offers helpers to start, finish and
 * inspect them. Activities are pushed with addActivity and taken out with removeActivity or its
 * class and presence variants. The finish helpers call finish() on entries and also remove them,
 * so the stack and the screens stay in step. Index 0 is the oldest (root) entry and the last
 * element is the most recent. The start helpers only build and send an Intent and never change the
 * stack themselves.
 */
package app.util3;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Stack;

public class ActivityStack {
    /**
     * Shared mutable state that getActivities and getActivityList return as-is, so any caller can
     * change it directly. Duplicates are not checked, so an activity added twice is stored twice.
     */
    public static Stack<Activity> activityStack = new Stack<>();

    /**
     * requestResult is the request code that the caller later receives in onActivityResult.
     */
    public static void startActivityForResult(Activity a, Class<?> target, int requestResult) {
        Intent intent = new Intent(a, target);
        a.startActivityForResult(intent, requestResult);
    }

    public static void startActivityForResultWithExtras(Activity a, Class<?> target, Bundle bundle, int requestResult) {
        Intent intent = new Intent(a, target);
        intent.putExtras(bundle);
        a.startActivityForResult(intent, requestResult);
    }

    /**
     * Matches by exact runtime class through equals, so an instance of a subclass of clsI does not
     * count. It scans from bottom to top and stops at the first match.
     */
    public static boolean hasActivity(Class<?> clsI) {
        Stack<Activity> list = ActivityStack.getActivities();
        for (Activity cls : list) {
            if (cls.getClass().equals(clsI)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Pushes onto the top without a duplicate check, so each add needs exactly one matching
     * removeActivity.
     */
    public static void addActivity(Activity activity) {
        Logger.d("http---------", "addActivity=" + activity.getClass());
        activityStack.add(activity);
    }

    /**
     * Finishes from the top down until only index 0 remains: with [A, B, C] it finishes C, then B,
     * and leaves A. An empty or one-element stack is left untouched.
     */
    public static void finishAllButRoot() {
        if (activityStack == null) {
            return;
        }
        while (activityStack.size() >= 2) { //不全部关闭，保留根界面
            Activity temp = activityStack.get(activityStack.size() - 1); //获取最后一个进入栈的 Activity ，根界面是第0个元素

            temp.finish();
            activityStack.remove(temp);
        }
    }
    /**
     * Finishes from the bottom up until only the newest entry remains: with [A, B, C] it finishes
     * A, then B, and leaves C.
     */
    public static void finishAllButTop() {
        if (activityStack == null) {
            return;
        }
        while (activityStack.size() > 1) { //不全部关闭，保留最上面的界面
            Activity temp = activityStack.get(0); //获取第一个启动的activity

            temp.finish();
            activityStack.remove(temp);
        }
    }

    /**
     * Finishes from the top and decrements count on each pass, stopping when count reaches zero or
     * the stack is no larger than the remaining count. With 5 entries and count 2, the first pass
     * closes one (4 left, count 1), the second closes another (3 left, count 0), and the zero
     * check then breaks. With 2 entries and count 2 nothing is closed, and a count of 0 or below
     * closes nothing.
     */
    public static void finishTopCount(int count) {
        if (activityStack == null) {
            return;
        }
        while (activityStack.size() > count ) {
            if(count <=0){
                break;
            }
            Activity temp = activityStack.get(activityStack.size() - 1); // 获取最后一个进入栈的activity

            temp.finish();
            activityStack.remove(temp);
            count--;
        }
    }

    /**
     * Removes the first equal entry, ignores null, and logs the remaining size.
     */
    public static void removeActivity(Activity a) {
        if (a == null) {
            return;
        }
        activityStack.remove(a);
        Logger.log(activityStack.size() + "");
    }

    public static void removeActivitiesOfClass(Class<?> clsRm) {
        // 遍历副本，避免在遍历过程中修改栈
        for (Activity a : new ArrayList<>(activityStack)) {
            if (a.getClass().equals(clsRm)) {
                ActivityStack.removeActivity(a);
            }
        }
    }


    /**
     * Captures the size first and finishes every non-null entry from bottom to top. The loop
     * removes nothing, and clear() then empties the whole stack in one step.
     */
    public static void finishAll() {
        int size = activityStack.size();
        for (int i = 0; i < size; i++) {
            if (null != activityStack.get(i)) {
                activityStack.get(i).finish();
            }
        }
        activityStack.clear();
    }

    /**
     * Builds a log line: a fixed label followed by the simple class names, bottom to top, each
     * followed by a space.
     */
    public static String describeStack() {
        Iterator x = activityStack.iterator();
        StringBuilder s = new StringBuilder();
        s.append("当前栈内活动：");
        while (x.hasNext()) {
            s.append(x.next().getClass().getSimpleName());
            s.append(" ");
        }
        return s.toString();
    }

    /**
     * 获取入口Activity，用packageName过滤
     */
    public static String getLauncherActivityName(Context context, String packageName) {
        // Queries the resolvable activities that answer MAIN plus LAUNCHER and returns the class
        // name of the first one whose package equals packageName. When none matches, the result is
        // "no " followed by the package name rather than null, so callers must check for that
        // form.
        Intent launchIntent = new Intent(Intent.ACTION_MAIN, null);
        launchIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        PackageManager pm = context.getPackageManager();
        List<ResolveInfo> activities = pm.queryIntentActivities(launchIntent, 0);
        for (ResolveInfo resolveInfo : activities) {
            if (resolveInfo.activityInfo.packageName.equals(packageName)) {
                return resolveInfo.activityInfo.name;
            }
        }
        return "no " + packageName;
    }

    /**
     * Returns the entry just below the top, at index size-2. With [A, B, C] that is B. With one
     * entry or none, the result is null.
     */
    public static Activity getPreviousActivity() {
        if (activityStack.size() <= 1) {
            return null;

        }
        return activityStack.get(activityStack.size() - 2); // 获取上一个启动的activity

    }
    /**
     * Returns null on an empty stack instead of letting peek throw EmptyStackException.
     */
    public static Activity getTopActivityOrNull() {
        if (activityStack.isEmpty()) {
            return null;
        }
        return activityStack.peek();
    }

    /**
     * Resolves an explicit component from a package name and a class name. The result is true only
     * when all three PackageManager lookups find that component, and the && chain stops at the
     * first one that fails.
     */
    public static boolean isActivityAvailable(Context ctx, String packageNameContext, String activityName) {
        Intent intent = new Intent();
        intent.setClassName(packageNameContext, activityName);
        boolean isAlive = (ctx.getPackageManager().resolveActivity(intent, 0) != null
                && intent.resolveActivity(ctx.getPackageManager()) != null
                && ctx.getPackageManager().queryIntentActivities(intent, 0).size() != 0);
        return isAlive;
    }

    /**
     * An absent target is a no-op; otherwise remove drops the first equal entry.
     */
    public static void removeActivityIfPresent(Activity target) {
        if (!activityStack.contains(target)) {
            return;
        }
        activityStack.remove(target);
    }

    /**
     * 启动activity, data为空的时候调用
     */
    public static void startActivity(Context context, Class<?> targetActivity) {
        Intent intent = new Intent(context, targetActivity);
        context.startActivity(intent);
    }

    /**
     * 启动activity, data不为空的时候调用
     */
    public static void startActivityWithExtras(Context context, Class<?> targetActivity, Bundle bundle) {
        Intent intent = new Intent(context, targetActivity);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * 启动activity, data为空的时候调用
     */
    public static void startActivityAndFinish(Context context, Class<?> targetActivity) {
        // The context must be an Activity. The cast happens after startActivity, so any other
        // Context throws ClassCastException only after the target has already been launched.
        Intent intent = new Intent(context, targetActivity);
        context.startActivity(intent);
        ((Activity) context).finish();
    }

    /**
     * 启动activity, data不为空的时候调用
     */
    public static void startActivityWithExtrasAndFinish(Context context, Class<?> targetActivity, Bundle bundle) {
        Intent intent = new Intent(context, targetActivity);
        intent.putExtras(bundle);
        context.startActivity(intent);
        ((Activity) context).finish();
    }

    /**
     * 启动activity, 不带任何数据，并且清空任务栈中原有的activity
     */
    public static void startActivityClearTaskAndFinish(Context context, Class<?> targetActivity) {
        Intent intent = new Intent(context, targetActivity);
        // setFlags replaces any existing flags on the intent. NEW_TASK together with CLEAR_TASK
        // makes the target the root of a freshly cleared task, while activityStack itself is left
        // as it is.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
        ((Activity) context).finish();
    }

    /**
     * 启动activity, 带数据，并且清空任务栈中原有的activity
     */
    public static void startActivityClearTaskWithExtrasAndFinish(Context context, Class<?> targetActivity, Bundle bundle) {
        Intent intent = new Intent(context, targetActivity);
        intent.putExtras(bundle);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
        ((Activity) context).finish();
    }

    /**
     * lastElement throws NoSuchElementException when the stack is empty; getTopActivityOrNull
     * avoids this.
     */
    public static Activity getLastActivity() {
        return activityStack.lastElement();
    }

    public static void touchLastActivity() {
        final Activity lastElement = activityStack.lastElement();
    }

    public static int getActivityCount() {
        return activityStack.size();
    }

    /**
     * Returns the live shared stack, not a copy. Iterating it while another call adds or removes
     * entries can throw ConcurrentModificationException.
     */
    public static Stack<Activity> getActivities() {
        return activityStack;
    }

    public static Stack<Activity> getActivityList() {
        return activityStack;
    }

    /**
     * peek throws EmptyStackException on an empty stack.
     */
    public static Activity getTopActivity() {
        return activityStack.peek();
    }

}

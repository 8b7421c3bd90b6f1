/*
 * Builds stable click identifiers. It finds a view's activity, describes the view's position as a
 * class-and-index path up through its parents, and combines the activity class name with the MD5
 * of that path.
 */
package tracking;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.view.ViewGroup;

public class ViewPathUtil {

    public static Activity getActivity(View view) {
        Context context = view.getContext();
        // Unwraps ContextWrapper layers until an Activity appears; it returns null if the chain
        // reaches a context that is not a wrapper.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * @return -1 if view not in group, or return its index among same-type children in group
     */
    public static int indexOfSameType(final ViewGroup group, final View view) {
        if (null == group || null == view) {
            return -1;
        }

        final String className = view.getClass().getName();
        // Only siblings with exactly the same class name are counted: with children TextView,
        // Button, TextView, the second TextView gets index 1.
        for (int i = 0, index = 0; i < group.getChildCount(); i++) {
            final View child = group.getChildAt(i);
            if (!child.getClass().getName().equals(className)) {
                continue;
            }
            if (child == view) {
                return index;
            }
            index++;
        }
        return -1;
    }

    /**
     * View path string: Object[index]Object[index]
     */
    public static String getViewPath(View view) {
        StringBuilder builder = new StringBuilder();
        android.view.ViewParent parent = view.getParent();
        // Stops at the first parent that is not a ViewGroup. For a Button in a LinearLayout under
        // a top FrameLayout, the result is "LinearLayout[0]Button[0]"; the top layout adds no
        // segment.
        while (null != parent && parent instanceof ViewGroup) {
            final ViewGroup parentViewGroup = (ViewGroup) parent;
            final int index = indexOfSameType(parentViewGroup, view);
            // Inserting at the front puts the outermost ancestor first.
            builder.insert(
                    0,
                    new StringBuilder().append(view.getClass().getSimpleName()).append("[")
                            .append((index == -1) ? "-" : index).append("]")
                            .toString());
            parent = parentViewGroup.getParent();
            view = parentViewGroup;
        }
        return builder.toString();
    }

    /**
     * Event id: ActivityName_Md5(ViewPath)
     */
    public static String getPageViewId(Activity activity, View view) {
        final String activityName = activity.getClass().getName();
        final String vp = ViewPathUtil.getViewPath(view);
        TraceLog.logInfo("vId:"+vp);
        // The id has the form "<activity class>_<32 hex digits>", so two views with the same path
        // in the same activity share an id.
        return activityName + "_" + Md5Helper.md5(vp);
    }
}

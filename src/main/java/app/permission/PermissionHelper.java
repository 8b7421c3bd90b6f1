package app.permission;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.welreno.nimbase.support.permission.BaseMPermission;
import com.welreno.nimbase.support.permission.annotation.OnMPermissionDenied;
import com.welreno.nimbase.support.permission.annotation.OnMPermissionGranted;
import com.welreno.nimbase.support.permission.annotation.OnMPermissionNeverAskAgain;

import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Requests runtime permissions and dispatches the results to annotated methods.
 */
public class PermissionHelper extends BaseMPermission {

    /**
     * Target object that must have a method annotated with {@link OnMPermissionGranted},
     * {@link OnMPermissionDenied}, to receive the permission results.
     */
    public Object target;
    /**
     * Defaults to 0 when withRequestCode is never called.
     */
    public int requestCode;
    public String[] permissions;

    /**
     * requestPermissions2 accepts only an Activity or Fragment target; other types throw once a
     * permission still needs requesting.
     */
    public PermissionHelper(Object object) {
        target = object;
    }

    /**
     * Perform the result from the {@code onRequestPermissionsResult}
     * callback method.
     *
     */
    public static void onRequestPermissionsResult(Object object, int requestCode,
                                                   @NonNull String[] permissions,
                                                   @NonNull int[] grantResults) {
        // permissions and grantResults are read index by index, so they must be parallel. An empty
        // grantResults leaves the list empty and is reported as granted.
        List<String> deniedList = new ArrayList<>();
        for (int i = 0 ; i < grantResults.length ; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                String permission = permissions[i];
                deniedList.add(permission);
            }
        }
        if (deniedList.size() > 0) {
            // If any denied permission meets hasNeverAskAgainPermission, only the never-ask-again
            // callback fires, not the denied one.
            if (hasNeverAskAgainPermission(getActivity(object), deniedList)) {//权限对话框显示：Never ask again
                notifyNeverAskAgain(object, requestCode);
            } else {//用户拒绝权限
                notifyDenied(object, requestCode);
            }
        } else {//通过权限
            notifyGranted(object, requestCode);
        }
    }

    /**
     * Request the permissions that are not granted yet.
     *
     */
    @TargetApi(Build.VERSION_CODES.M)
    public static void requestPermissions2(Object object, int requestCode, String[] permissions) {
        // When isOverMarshmallow is false, nothing is requested and the granted callback fires at
        // once.
        if (!isOverMarshmallow()) {
            notifyGranted(object, requestCode);
            return;
        }

        //找到需要申请的权限
        List<String> deniedPermissionList = findDeniedPermissions(getActivity(object), permissions);
        // A null or empty list means everything is already granted.
        if (deniedPermissionList != null && deniedPermissionList.size() > 0) {
            //动态申请权限
            if (object instanceof Activity) {
                ((Activity)object).requestPermissions(deniedPermissionList.toArray(new String[deniedPermissionList.size()]), requestCode);
            } else if (object instanceof Fragment) {
                ((Fragment) object).requestPermissions(deniedPermissionList.toArray(new String[deniedPermissionList.size()]), requestCode);
            } else {
                // Reached only when some permission is still missing; with all granted, any target
                // type gets the granted callback.
                throw new IllegalArgumentException(object.getClass().getName() + " is not supported");
            }
        } else {
            //已全部允许，直接回调用户处理
            notifyGranted(object, requestCode);
        }
    }

    /**
     * Notify the annotated method which has granted the permissions.
     *
     * @param object  Class instance to be reflected.
     * @param requestCode the requestCode presented to identify the listener.
     */
    public static void notifyGranted(Object object, int requestCode) {
        // With no method matching requestCode, findAnnotatedMethod returns null and nothing is
        // called.
        invoke(object, findAnnotatedMethod(object.getClass(), OnMPermissionGranted.class, requestCode));
    }

    /**
     * Notify the annotated method which has denied the permissions.
     *
     * @param object  Class instance to be reflected.
     * @param requestCode the requestCode presented to identify the listener.
     */
    public static void notifyDenied(Object object, int requestCode) {
        invoke(object, findAnnotatedMethod(object.getClass(), OnMPermissionDenied.class, requestCode));
    }

    /**
     * Notify the annotated method which has the never ask again operation.
     * @param object  Class instance to be reflected.
     * @param requestCode the requestCode presented to identify the listener.
     */
    public static void notifyNeverAskAgain(Object object, int requestCode) {
        invoke(object, findAnnotatedMethod(object.getClass(), OnMPermissionNeverAskAgain.class, requestCode));
    }


    /**
     * Perform the result of granted or denied action.
     *
     * @param object Class instance to be reflected.
     * @param executeMethod the reflect method to be executed.
     */
    public static void invoke(Object object, Method executeMethod) {
        invokeMethod(object, executeMethod);
    }

    /**
     * A null method does nothing. setAccessible lets private callbacks run; exceptions thrown by
     * the callback are printed and swallowed.
     */
    public static void invokeMethod(Object target, Method method, Object... args){
        if (method != null) {
            try {
                if(!method.isAccessible()) method.setAccessible(true);
                method.invoke(target, args);
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }

    public static <T extends Annotation> Method findAnnotatedMethod(Class<?> cls, Class<T> annotationClass, int requestCode) {
        // getDeclaredMethods covers only the target's own class, not superclasses. If several
        // methods share a requestCode, which one is returned is unspecified.
        for (Method method : cls.getDeclaredMethods()) {
            if (method.getAnnotation(annotationClass) != null && matchesAnnotation(method, annotationClass, requestCode)) {
                return method;
            }
        }

        return null;
    }

    /**
     * Check whether the annotated method matches the specific requestCode
     *
     * @param method the method to be identify.
     * @param annotationClass annotated class to be reflect.
     * @return if matched return true, false unless.
     */
    public static boolean matchesAnnotation(Method method, Class<?> annotationClass, int requestCode) {
        // Annotation types other than these three never match.
        if (annotationClass.equals(OnMPermissionDenied.class)) {
            return requestCode == method.getAnnotation(OnMPermissionDenied.class).value();
        } else if (annotationClass.equals(OnMPermissionGranted.class)) {
            return requestCode == method.getAnnotation(OnMPermissionGranted.class).value();
        } else if(annotationClass.equals(OnMPermissionNeverAskAgain.class)) {
            return requestCode == method.getAnnotation(OnMPermissionNeverAskAgain.class).value();
        }

        //Unsupported method and permission
        return false;
    }

    /**
     * Perform the result from the {@code onRequestPermissionsResult}
     * callback method.
     *
     * @param object  Class instance to be reflected.
     * @param requestCode The request code passed in {@link #withRequestCode(int)}
     * @param permissions The requested permissions.
     * @param grantResults The grant results for the corresponding permissions
     */
    public static void onActivityPermissionsResult(Activity object, int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // The Activity and Fragment overloads share one result handler.
        onRequestPermissionsResult(object, requestCode, permissions, grantResults);
    }

    /**
     * Perform the result from the {@code onRequestPermissionsResult}
     * callback method.
     *
     * @param object  Class instance to be reflected.
     * @param requestCode The request code passed in {@link #withRequestCode(int)}
     * @param permissions The requested permissions.
     * @param grantResults The grant results for the corresponding permissions
     */
    public static void onFragmentPermissionsResult(Fragment object, int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        onRequestPermissionsResult(object, requestCode, permissions, grantResults);
    }

    public static PermissionHelper with(Activity activity){
        return new PermissionHelper(activity);
    }

    public static PermissionHelper with(Fragment fragment){
        return new PermissionHelper(fragment);
    }

    public PermissionHelper withRequestCode(int requestCode){
        this.requestCode = requestCode;
        return this;
    }
    public PermissionHelper withPermissions(String... permissions){
        this.permissions = permissions;
        return this;
    }

    /**
     * Uses whatever requestCode and permissions were set beforehand through the builder methods.
     */
    @TargetApi(Build.VERSION_CODES.M)
    public void execute(){
        requestPermissions2(target, requestCode, permissions);
    }
}

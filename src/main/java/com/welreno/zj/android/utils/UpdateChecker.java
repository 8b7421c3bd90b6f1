/*
 * One shared instance runs the version check. checkUpdate calls ApiClient.appWillUp on the io
 * scheduler and delivers the offered version to the callback on the main thread. needsUpdate
 * compares such a version string with the installed version name. The callback is optional:
 * without one the request still runs and its errors still go to ApiClient.handleRequestError.
 */
package com.welreno.zj.android.utils;

import android.content.Context;

import com.welreno.zj.android.base.ApiParams;
import com.welreno.zj.android.bean.AppWillUp;

import api.ApiClient;
import app.util3.AppUtils;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/** Asks the backend (site/cmd) for the newest version and compares it with the installed one. */
public class UpdateChecker {
    private static final UpdateChecker INSTANCE = new UpdateChecker();

    public interface UpdateCallback {
        void onChecked(AppWillUp.Version version);
    }

    public static UpdateChecker getInstance() {
        return INSTANCE;
    }

    public static UpdateChecker instance() {
        return INSTANCE;
    }

    public String getVersionName(Context context) {
        return AppUtils.getVersionName(context);
    }

    public void checkUpdate(Context context) {
        checkUpdate(context, null);
    }

    /** The callback gets the offered version, or null when the reply has none or the call fails. */
    public void checkUpdate(Context context, UpdateCallback callback) {
        ApiClient.appWillUp(new ApiParams.AppTypeParams())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    // A non-zero code or a missing data body gives null, the same as a failed
                    // call.
                    AppWillUp.Version version = bean.getCode() == 0 && bean.getData() != null ? bean.getData().version : null;
                    if (callback != null) callback.onChecked(version);
                }, throwable -> {
                    ApiClient.handleRequestError(throwable);
                    if (callback != null) callback.onChecked(null);
                });
    }

    /** True when the offered version is newer, comparing the dot-separated numbers in order. */
    public boolean needsUpdate(Context context, String serverVersion) {
        if (serverVersion == null || serverVersion.isEmpty()) return false;
        String[] server = serverVersion.split("\\.");
        String[] current = getVersionName(context).split("\\.");
        // Missing parts count as 0 and the first differing part decides. "1.10" against "1.9.3"
        // compares 10 with 9 and returns true, while "2.0" against "2" is equal and returns false.
        for (int i = 0; i < Math.max(server.length, current.length); i++) {
            int s = i < server.length ? parse(server[i]) : 0;
            int c = i < current.length ? parse(current[i]) : 0;
            if (s != c) return s > c;
        }
        return false;
    }

    private static int parse(String number) {
        try {
            // Non-digits are stripped first, so "3-beta" reads as 3. A part with no digits, or a
            // number beyond int range, throws NumberFormatException and yields 0.
            return Integer.parseInt(number.replaceAll("\\D", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}

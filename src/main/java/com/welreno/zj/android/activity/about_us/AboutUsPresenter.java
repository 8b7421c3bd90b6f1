/*
 * Presenter for the about-us screen that only keeps the activity it was created with.
 */
package com.welreno.zj.android.activity.about_us;

import com.welreno.zj.android.base.BasePresenterImpl;

public class AboutUsPresenter extends BasePresenterImpl {
    private AboutUsActivity mActivity;

    public AboutUsPresenter(AboutUsActivity activity) {
        this.mActivity = activity;
    }

}

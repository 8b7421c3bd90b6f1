/*
 * Fills AdvertActivity's four view fields with the views of the matching ids, and sets them back
 * to null on unbind(). Each lookup through Utils.findRequiredViewAsType throws, naming the field,
 * if the view is missing or of another type.
 */
package com.welreno.zj.android.activity.login;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welreno.zj.android.R;

public class AdvertActivity_ViewBinding implements Unbinder{

    private AdvertActivity target;

    @UiThread
    public AdvertActivity_ViewBinding(AdvertActivity target) {
        // Without an explicit root, lookups search the activity's whole window through its decor
        // view, so setContentView must already have run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AdvertActivity_ViewBinding(AdvertActivity target, View source) {
        this.target = target;

        target.ivSplash = Utils.findRequiredViewAsType(source, R.id.iv_splash, "field 'ivSplash'", ImageView.class);
        target.tvSkipAd = Utils.findRequiredViewAsType(source, R.id.tv_adver, "field 'tvSkipAd'", TextView.class);
        target.tvAdNum = Utils.findRequiredViewAsType(source, R.id.tv_adver_num, "field 'tvAdNum'", TextView.class);
        target.llAdv = Utils.findRequiredViewAsType(source, R.id.ll_adv, "field 'llAdv'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AdvertActivity target = this.target;
        // unbind() may be called only once; a second call finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivSplash = null;
        target.tvSkipAd = null;
        target.tvAdNum = null;
        target.llAdv = null;
    }
}

/*
 * Binds and releases the view fields of Fragment_mind. The constructor finds each required view in
 * the inflated layout by id, checks its type and stores it in the matching public field. unbind
 * sets those fields back to null and drops the target, so each binding can be released only once.
 */
package com.welreno.zj.android.fragment.mind;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.welreno.zj.android.R;

public class Fragment_mind_ViewBinding implements Unbinder {
    public Fragment_mind target;

    @UiThread
    public Fragment_mind_ViewBinding(Fragment_mind target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view has a different type, and
        // the quoted text names the field in that error.
        target.llReflesh = Utils.findRequiredViewAsType(source, R.id.ll_reflesh, "field 'llReflesh'", LinearLayout.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.mind_tl, "field 'mTabLayout'", TabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mind_vp, "field 'mViewPager'", ViewPager.class);
        target.mind_back_btn = Utils.findRequiredViewAsType(source, R.id.mind_back_btn, "field 'mind_back_btn'", ImageView.class);
        target.help_ll = Utils.findRequiredViewAsType(source, R.id.help_ll, "field 'help_ll'", LinearLayout.class);
        target.select_ll = Utils.findRequiredViewAsType(source, R.id.select_ll, "field 'select_ll'", LinearLayout.class);
        target.select_img = Utils.findRequiredViewAsType(source, R.id.select_img, "field 'select_img'", ImageView.class);
        target.select_text = Utils.findRequiredViewAsType(source, R.id.select_text, "field 'select_text'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        Fragment_mind target = this.target;
        // A second unbind call throws here, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so any later call fails the check above.
        this.target = null;

        target.llReflesh = null;
        target.mTabLayout = null;
        target.mViewPager = null;
        target.mind_back_btn = null;
        target.help_ll = null;
        target.select_ll = null;
        target.select_img = null;
        target.select_text = null;

    }
}

/*
 * Connects PersonalActivity's five view fields to views in its layout and releases them again. The
 * constructor looks up each id under a source view, checks its type and stores it on the target.
 * unbind sets those fields back to null and can succeed only once per binding.
 */
package com.welreno.zj.android.activity.personal;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welreno.zj.android.R;
import com.welreno.zj.android.view.JumpDraweeView;
import com.welreno.zj.android.view.JumpTextView;
import com.welreno.zj.android.view.TitleBar;

public class PersonalActivity_ViewBinding implements Unbinder {
    /**
     * Held only until unbind; a null value marks a binding that has already been cleared.
     */
    public PersonalActivity target;

    @UiThread
    public PersonalActivity_ViewBinding(PersonalActivity target) {
        // Uses the window's decor view as the lookup root, so the activity's content view must
        // already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PersonalActivity_ViewBinding(PersonalActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the id is missing or the view has another type. The
        // quoted field name is used in that error message.
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.person_tb, "field 'mTitleBar'", TitleBar.class);
        target.mHead = Utils.findRequiredViewAsType(source, R.id.person_head, "field 'mHead'", JumpDraweeView.class);
        target.mName = Utils.findRequiredViewAsType(source, R.id.person_name, "field 'mName'", JumpTextView.class);
        target.mSex = Utils.findRequiredViewAsType(source, R.id.person_sex, "field 'mSex'", JumpTextView.class);
        target.mBirthday = Utils.findRequiredViewAsType(source, R.id.person_birthday, "field 'mBirthday'", JumpTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PersonalActivity target = this.target;
        // A second unbind call lands here and throws, since the first call cleared target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling the fields stops the activity from holding on to views after unbinding.
        target.mTitleBar = null;
        target.mHead = null;
        target.mName = null;
        target.mSex = null;
        target.mBirthday = null;
    }
}

/*
 * Wires the "mine" fragment's layout into the fragment's fields and routes every clickable entry
 * to one handler. The constructor looks up each required view in the source view, casts it into a
 * field on the target fragment and, for clickable entries, attaches a debounced listener that
 * calls the fragment's Click method with the tapped view. The clickable views are also kept in
 * this object's own fields so that unbind can later detach their listeners. unbind must be called
 * at most once, after which the fragment's bound fields are null.
 */
package com.welreno.zj.android.fragment.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welreno.zj.android.R;
import com.welreno.zj.android.view.JumpDraweeHeadView;
import com.welreno.zj.android.view.JumpTextView;
import com.welreno.zj.android.view.TitleBar;

public class Fragment_mine_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; a null value is how a second unbind call is
     * detected.
     */
    public Fragment_mine target;

    /**
     * References to each view that received a click listener, kept only so unbind can remove those
     * listeners; non-clickable bound views such as the title bar have no entry here.
     */
    public View personalView;
    public View settingView;
    public View myFavView;
    public View myPostView;
    public View myAlbumView;
    public View aboutUsView;
    public View feedbackView;
    public View contactView;
    public View rymView;
    public View myHomePageView;
    public View helpCenterView;
    public View myCourseView;

    @UiThread
    public Fragment_mine_ViewBinding(final Fragment_mine target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws an IllegalStateException when the id is absent from the layout;
        // the description string only feeds that error message.
        view = Utils.findRequiredView(source, R.id.mind_tb_title, "field 'mindTbTitle'");
        // castView throws if the view found under this id is not the requested class, so layout
        // and field types must match.
        target.mindTbTitle = Utils.castView(view, R.id.mind_tb_title, "field 'mindTbTitle'", TitleBar.class);
        view = Utils.findRequiredView(source, R.id.mine_personal, "field 'mJumpDraweeHeadView' and method 'Click'");
        target.mJumpDraweeHeadView = Utils.castView(view, R.id.mine_personal, "field 'mJumpDraweeHeadView'", JumpDraweeHeadView.class);
        personalView = view;
        // The debouncing listener drops rapid repeat taps, so one quick double tap does not run
        // Click twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every entry calls the same Click method, so the fragment has to tell them apart
                // from the view passed in, for example by its id.
                target.Click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mine_setting, "field 'mineSetting' and method 'Click'");
        target.mineSetting = Utils.castView(view, R.id.mine_setting, "field 'mineSetting'", JumpTextView.class);
        settingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mine_my_fav, "field 'mineMyFav' and method 'Click'");
        target.mineMyFav = Utils.castView(view, R.id.mine_my_fav, "field 'mineMyFav'", JumpTextView.class);
        myFavView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mine_my_post, "field 'mineMyPost' and method 'Click'");
        target.mineMyPost = Utils.castView(view, R.id.mine_my_post, "field 'mineMyPost'", JumpTextView.class);
        myPostView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mine_my_album, "field 'mineMyAlbum' and method 'Click'");
        target.mineMyAlbum = Utils.castView(view, R.id.mine_my_album, "field 'mineMyAlbum'", JumpTextView.class);
        myAlbumView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mine_about_us, "field 'mineAboutUs' and method 'Click'");
        target.mineAboutUs = Utils.castView(view, R.id.mine_about_us, "field 'mineAboutUs'", JumpTextView.class);
        aboutUsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Click(p0);
            }
        });
        // The update dot is bound as a field only and gets no click listener, so no view reference
        // is stored for it.
        view = Utils.findRequiredView(source, R.id.tv_update_point, "field 'tv_update_point'");
        target.tv_update_point = Utils.castView(view, R.id.tv_update_point, "field 'tv_update_point'", TextView.class);
        view = Utils.findRequiredView(source, R.id.mine_feedback, "field 'mineFeedback' and method 'Click'");
        target.mineFeedback = Utils.castView(view, R.id.mine_feedback, "field 'mineFeedback'", JumpTextView.class);
        feedbackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mine_contact, "field 'mineContact' and method 'Click'");
        target.mineContact = Utils.castView(view, R.id.mine_contact, "field 'mineContact'", JumpTextView.class);
        contactView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rym, "field 'rym' and method 'Click'");
        // Unlike the other entries, this one is cast to LinearLayout rather than JumpTextView.
        target.rym = Utils.castView(view, R.id.rym, "field 'rym'", LinearLayout.class);
        rymView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_my_home_page, "field 'tvMyHomePage' and method 'Click'");
        target.tvMyHomePage = Utils.castView(view, R.id.tv_my_home_page, "field 'tvMyHomePage'", JumpTextView.class);
        myHomePageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_help_center, "field 'tvHelpCenter' and method 'Click'");
        target.tvHelpCenter = Utils.castView(view, R.id.tv_help_center, "field 'tvHelpCenter'", JumpTextView.class);
        helpCenterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Click(p0);
            }
        });
        // This entry has a click handler but no field on the fragment, so only the listener view
        // is kept.
        view = Utils.findRequiredView(source, R.id.mine_my_course, "method 'Click'");
        myCourseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Click(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied to a local and the field nulled before clearing, so a second unbind
        // fails fast instead of repeating the work.
        Fragment_mine target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fragment's fields drops its references to views from a layout that is no
        // longer in use.
        target.mindTbTitle = null;
        target.mJumpDraweeHeadView = null;
        target.mineSetting = null;
        target.mineMyFav = null;
        target.mineMyPost = null;
        target.mineMyAlbum = null;
        target.mineAboutUs = null;
        target.tv_update_point = null;
        target.mineFeedback = null;
        target.mineContact = null;
        target.rym = null;
        target.tvMyHomePage = null;
        target.tvHelpCenter = null;

        // Each listener is an anonymous class that captures the fragment, so the listener is
        // removed before the view reference is dropped; otherwise the views would keep the
        // fragment reachable.
        personalView.setOnClickListener(null);
        personalView = null;
        settingView.setOnClickListener(null);
        settingView = null;
        myFavView.setOnClickListener(null);
        myFavView = null;
        myPostView.setOnClickListener(null);
        myPostView = null;
        myAlbumView.setOnClickListener(null);
        myAlbumView = null;
        aboutUsView.setOnClickListener(null);
        aboutUsView = null;
        feedbackView.setOnClickListener(null);
        feedbackView = null;
        contactView.setOnClickListener(null);
        contactView = null;
        rymView.setOnClickListener(null);
        rymView = null;
        myHomePageView.setOnClickListener(null);
        myHomePageView = null;
        helpCenterView.setOnClickListener(null);
        helpCenterView = null;
        myCourseView.setOnClickListener(null);
        myCourseView = null;
    }
}

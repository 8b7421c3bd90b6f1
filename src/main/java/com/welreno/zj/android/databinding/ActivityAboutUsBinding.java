/*
 * Binds the activity_about_us layout to typed fields so callers reach its twelve child views
 * without doing their own lookups. Both inflate overloads build the view tree and hand its root to
 * bind. bind finds each required view by id in a fixed order and either returns a fully filled
 * binding or throws, naming the first id it could not find. Once built, the binding only holds
 * references and does no further work.
 */
package com.welreno.zj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welreno.zj.android.R;
import com.welreno.zj.android.view.JumpTextView;
import com.welreno.zj.android.view.TitleBar;

public final class ActivityAboutUsBinding implements ViewBinding {
    /**
     * This is the inflated layout root returned by getRoot; bind casts it to LinearLayout, so a
     * layout with any other root type fails there with a ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Every public view field is set once by the private constructor and is non-null, because bind
     * returns only after every lookup has succeeded.
     */
    @NonNull
    public final JumpTextView hmtVersionUpdate;

    @NonNull
    public final ImageView ivLogo;

    @NonNull
    public final JumpTextView jtvEncourageUs;

    @NonNull
    public final JumpTextView jtvTrialVersion;

    @NonNull
    public final TextView tvIcp;

    @NonNull
    public final TextView tvUpdatePoint;

    @NonNull
    public final TextView tvVersion;

    @NonNull
    public final JumpTextView usNetProtocol;

    @NonNull
    public final TitleBar usTbTitle;

    @NonNull
    public final JumpTextView usUserPrivacy;

    @NonNull
    public final JumpTextView usUserProtocol;

    @NonNull
    public final RelativeLayout usVersionUpdate;

    /**
     * The constructor is private so bind is the only way to build a binding, which keeps the
     * non-null guarantee on every field.
     */
    private ActivityAboutUsBinding(@NonNull LinearLayout rootView,
            @NonNull JumpTextView hmtVersionUpdate, @NonNull ImageView ivLogo,
            @NonNull JumpTextView jtvEncourageUs, @NonNull JumpTextView jtvTrialVersion,
            @NonNull TextView tvIcp, @NonNull TextView tvUpdatePoint, @NonNull TextView tvVersion,
            @NonNull JumpTextView usNetProtocol, @NonNull TitleBar usTbTitle,
            @NonNull JumpTextView usUserPrivacy, @NonNull JumpTextView usUserProtocol,
            @NonNull RelativeLayout usVersionUpdate) {
        this.rootView = rootView;
        this.hmtVersionUpdate = hmtVersionUpdate;
        this.ivLogo = ivLogo;
        this.jtvEncourageUs = jtvEncourageUs;
        this.jtvTrialVersion = jtvTrialVersion;
        this.tvIcp = tvIcp;
        this.tvUpdatePoint = tvUpdatePoint;
        this.tvVersion = tvVersion;
        this.usNetProtocol = usNetProtocol;
        this.usTbTitle = usTbTitle;
        this.usUserPrivacy = usUserPrivacy;
        this.usUserProtocol = usUserProtocol;
        this.usVersionUpdate = usVersionUpdate;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_* attributes have nothing to be resolved against, and
        // the view is left unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed so the root's layout parameters are generated from it, but the
        // inflater never attaches the view; when attachToParent is true, parent must be non-null
        // or addView throws a NullPointerException.
        View root = inflater.inflate(R.layout.activity_about_us, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAboutUsBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.hmt_version_update;
            // findChildViewById searches below rootView, so the root's own id is never matched by
            // these lookups.
            JumpTextView hmtVersionUpdate = ViewBindings.findChildViewById(rootView, id);
            if (hmtVersionUpdate == null) {
                break missingId;
            }

            id = R.id.iv_logo;
            ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
            if (ivLogo == null) {
                break missingId;
            }

            id = R.id.jtv_encourage_us;
            JumpTextView jtvEncourageUs = ViewBindings.findChildViewById(rootView, id);
            if (jtvEncourageUs == null) {
                break missingId;
            }

            id = R.id.jtv_trial_version;
            JumpTextView jtvTrialVersion = ViewBindings.findChildViewById(rootView, id);
            if (jtvTrialVersion == null) {
                break missingId;
            }

            id = R.id.tv_icp;
            TextView tvIcp = ViewBindings.findChildViewById(rootView, id);
            if (tvIcp == null) {
                break missingId;
            }

            id = R.id.tv_update_point;
            TextView tvUpdatePoint = ViewBindings.findChildViewById(rootView, id);
            if (tvUpdatePoint == null) {
                break missingId;
            }

            id = R.id.tv_version;
            TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
            if (tvVersion == null) {
                break missingId;
            }

            id = R.id.us_net_protocol;
            JumpTextView usNetProtocol = ViewBindings.findChildViewById(rootView, id);
            if (usNetProtocol == null) {
                break missingId;
            }

            id = R.id.us_tb_title;
            TitleBar usTbTitle = ViewBindings.findChildViewById(rootView, id);
            if (usTbTitle == null) {
                break missingId;
            }

            id = R.id.us_user_privacy;
            JumpTextView usUserPrivacy = ViewBindings.findChildViewById(rootView, id);
            if (usUserPrivacy == null) {
                break missingId;
            }

            id = R.id.us_user_protocol;
            JumpTextView usUserProtocol = ViewBindings.findChildViewById(rootView, id);
            if (usUserProtocol == null) {
                break missingId;
            }

            id = R.id.us_version_update;
            RelativeLayout usVersionUpdate = ViewBindings.findChildViewById(rootView, id);
            if (usVersionUpdate == null) {
                break missingId;
            }

            // This is reached only when all twelve lookups succeeded; the root is cast rather than
            // looked up because it is the view that was passed in.
            return new ActivityAboutUsBinding((LinearLayout) rootView, hmtVersionUpdate, ivLogo,
                    jtvEncourageUs, jtvTrialVersion, tvIcp, tvUpdatePoint, tvVersion, usNetProtocol,
                    usTbTitle, usUserPrivacy, usUserProtocol, usVersionUpdate);
        }
        // getResourceName yields the full package:type/entry form of the id, so the message names
        // exactly which view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

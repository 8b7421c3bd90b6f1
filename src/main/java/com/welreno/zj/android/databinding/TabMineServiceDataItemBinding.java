/*
 * Wraps the tab_mine_service_data_item layout, a ConstraintLayout with a name text, a plain view
 * and a value text, as three final fields. Inflation goes through the three-argument inflate,
 * which builds the view tree and hands its root to bind. bind looks the children up in the order
 * name, red dot, value, and stops at the first one that is absent.
 */
package com.welreno.zj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welreno.zj.android.R;

public final class TabMineServiceDataItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView tvMineServiceName;

    /**
     * Typed as View rather than TextView, so only View methods are available on it without a cast.
     */
    @NonNull
    public final View tvMineServiceRedDot;

    @NonNull
    public final TextView tvMineServiceValue;

    private TabMineServiceDataItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView tvMineServiceName, @NonNull View tvMineServiceRedDot,
            @NonNull TextView tvMineServiceValue) {
        this.rootView = rootView;
        this.tvMineServiceName = tvMineServiceName;
        this.tvMineServiceRedDot = tvMineServiceRedDot;
        this.tvMineServiceValue = tvMineServiceValue;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TabMineServiceDataItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut for inflating with no parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TabMineServiceDataItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, if any, is passed only so the root gets matching layout params; false keeps
        // the inflater from attaching it.
        View root = inflater.inflate(R.layout.tab_mine_service_data_item, parent, false);
        // With true the parent must be non-null, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TabMineServiceDataItemBinding bind(@NonNull View rootView) {
        // id always holds the view being looked up, so a missing one can be reported by name.
        int id;
        // A failed lookup breaks out here, skipping the remaining lookups and the constructor
        // call.
        missingId: {
            id = R.id.tvMineServiceName;
            TextView tvMineServiceName = ViewBindings.findChildViewById(rootView, id);
            if (tvMineServiceName == null) {
                break missingId;
            }

            id = R.id.tvMineServiceRedDot;
            View tvMineServiceRedDot = ViewBindings.findChildViewById(rootView, id);
            if (tvMineServiceRedDot == null) {
                break missingId;
            }

            id = R.id.tvMineServiceValue;
            TextView tvMineServiceValue = ViewBindings.findChildViewById(rootView, id);
            if (tvMineServiceValue == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout for this cast to succeed.
            return new TabMineServiceDataItemBinding((ConstraintLayout) rootView, tvMineServiceName,
                    tvMineServiceRedDot, tvMineServiceValue);
        }
        // Converts the int id of the first missing view into its resource name for the exception
        // text; a missing value view, for example, leaves id at R.id.tvMineServiceValue.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Wraps the tab_mine_person_info_item layout, a ConstraintLayout holding a name TextView and a
 * plain view, and exposes both as final fields. The inflate overloads create the tree and pass its
 * root to bind. bind finds the two children by id, name first, and returns a binding only when
 * both exist; otherwise it throws naming the first missing id.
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

public final class TabMinePersonInfoItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView tvPersonInfoName;

    @NonNull
    public final View viewPersonInfoRedDot;

    private TabMinePersonInfoItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView tvPersonInfoName, @NonNull View viewPersonInfoRedDot) {
        this.rootView = rootView;
        this.tvPersonInfoName = tvPersonInfoName;
        this.viewPersonInfoRedDot = viewPersonInfoRedDot;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TabMinePersonInfoItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root has no parent-supplied layout params and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TabMinePersonInfoItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here; attaching happens below through addView, so the same
        // root can then be passed to bind.
        View root = inflater.inflate(R.layout.tab_mine_person_info_item, parent, false);
        // Requires a non-null parent when true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TabMinePersonInfoItemBinding bind(@NonNull View rootView) {
        // id always holds the view being looked up, so a missing one can be reported by name.
        int id;
        // Any null lookup breaks out of this block to the error path; the return inside is reached
        // only when every lookup succeeded.
        missingId: {
            id = R.id.tvPersonInfoName;
            TextView tvPersonInfoName = ViewBindings.findChildViewById(rootView, id);
            if (tvPersonInfoName == null) {
                break missingId;
            }

            id = R.id.viewPersonInfoRedDot;
            View viewPersonInfoRedDot = ViewBindings.findChildViewById(rootView, id);
            if (viewPersonInfoRedDot == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or this cast throws ClassCastException.
            return new TabMinePersonInfoItemBinding((ConstraintLayout) rootView, tvPersonInfoName,
                    viewPersonInfoRedDot);
        }
        // id still holds the failing lookup, e.g. R.id.viewPersonInfoRedDot when only the name
        // view was found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Wraps the tab_mine_person_flag_item layout, whose root is itself a TextView with no child views
 * to look up, so the binding holds only that root. Both inflate overloads end in bind, which just
 * checks and casts the root.
 */
package com.welreno.zj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welreno.zj.android.R;

public final class TabMinePersonFlagItemBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    private TabMinePersonFlagItemBinding(@NonNull TextView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static TabMinePersonFlagItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TabMinePersonFlagItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.tab_mine_person_flag_item, parent, false);
        if (attachToParent) {
            // With true the parent must be non-null, as addView is called on it.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TabMinePersonFlagItemBinding bind(@NonNull View rootView) {
        // A null root is rejected with a NullPointerException naming the parameter, before the
        // cast is tried.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The root must be a TextView; any other view type fails this cast with
        // ClassCastException.
        return new TabMinePersonFlagItemBinding((TextView) rootView);
    }
}

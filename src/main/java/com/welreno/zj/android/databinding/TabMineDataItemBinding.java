/*
 * Wraps the tab_mine_data_item layout, a ConstraintLayout row with two images, two texts and two
 * plain views, in an object whose public fields hold those views. Both inflate overloads build the
 * view tree and hand its root to bind. bind looks up each child by id in a fixed order and either
 * returns a fully filled binding or throws. Once built, the binding only holds references to the
 * views and changes none of them.
 */
package com.welreno.zj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welreno.zj.android.R;

/**
 * Each public field is final and set once by the private constructor, so a binding's views never
 * change after bind returns.
 */
public final class TabMineDataItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivDataItemArrow;

    @NonNull
    public final ImageView ivDataItemIcon;

    @NonNull
    public final TextView ivDataItemMsg;

    @NonNull
    public final TextView ivDataItemName;

    @NonNull
    public final View viewLine;

    @NonNull
    public final View viewRedDot;

    /**
     * Private so that bind, which has checked that every view is present, is the only way to
     * create an instance.
     */
    private TabMineDataItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivDataItemArrow,
            @NonNull ImageView ivDataItemIcon, @NonNull TextView ivDataItemMsg,
            @NonNull TextView ivDataItemName, @NonNull View viewLine, @NonNull View viewRedDot) {
        this.rootView = rootView;
        this.ivDataItemArrow = ivDataItemArrow;
        this.ivDataItemIcon = ivDataItemIcon;
        this.ivDataItemMsg = ivDataItemMsg;
        this.ivDataItemName = ivDataItemName;
        this.viewLine = viewLine;
        this.viewRedDot = viewRedDot;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TabMineDataItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing a null parent and false means the root gets no layout params from a parent and
        // is left unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TabMineDataItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater gets the parent but is told not to attach; a non-null parent still supplies
        // layout params for the root, and attaching is done explicitly below.
        View root = inflater.inflate(R.layout.tab_mine_data_item, parent, false);
        // When attachToParent is true the parent must be non-null, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TabMineDataItemBinding bind(@NonNull View rootView) {
        // id always holds the view being looked up, so a missing one can be reported by name.
        int id;
        // The labelled block lets any failed lookup jump straight to the error code after it; only
        // a run where all six lookups succeed reaches the return inside.
        missingId: {
            id = R.id.ivDataItemArrow;
            ImageView ivDataItemArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivDataItemArrow == null) {
                break missingId;
            }

            id = R.id.ivDataItemIcon;
            ImageView ivDataItemIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivDataItemIcon == null) {
                break missingId;
            }

            id = R.id.ivDataItemMsg;
            TextView ivDataItemMsg = ViewBindings.findChildViewById(rootView, id);
            if (ivDataItemMsg == null) {
                break missingId;
            }

            id = R.id.ivDataItemName;
            TextView ivDataItemName = ViewBindings.findChildViewById(rootView, id);
            if (ivDataItemName == null) {
                break missingId;
            }

            id = R.id.viewLine;
            View viewLine = ViewBindings.findChildViewById(rootView, id);
            if (viewLine == null) {
                break missingId;
            }

            id = R.id.viewRedDot;
            View viewRedDot = ViewBindings.findChildViewById(rootView, id);
            if (viewRedDot == null) {
                break missingId;
            }

            // The cast requires the inflated layout's root to be a ConstraintLayout; any other
            // root type throws ClassCastException here.
            return new TabMineDataItemBinding((ConstraintLayout) rootView, ivDataItemArrow,
                    ivDataItemIcon, ivDataItemMsg, ivDataItemName, viewLine, viewRedDot);
        }
        // Reached only through a break, with id left at the first view that was not found; for
        // example, if the icon is missing, id still equals R.id.ivDataItemIcon and no later
        // lookups have run.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds the include_data_empty layout, a ConstraintLayout root with one required ImageView, iv.
 * Inflating passes the root to bind, which returns a binding once iv is found and otherwise throws
 * naming that id.
 */
package com.welreno.zj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welreno.zj.android.R;

public final class IncludeDataEmptyBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView iv;

    private IncludeDataEmptyBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iv) {
        this.rootView = rootView;
        this.iv = iv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IncludeDataEmptyBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the returned tree is detached and its root gets no container
        // layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IncludeDataEmptyBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so root stays the layout's own view; addView does the
        // attaching and needs a non-null parent.
        View root = inflater.inflate(R.layout.include_data_empty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IncludeDataEmptyBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the missing view.
        int id;
        missingId: {
            id = R.id.iv;
            ImageView iv = ViewBindings.findChildViewById(rootView, id);
            if (iv == null) {
                break missingId;
            }

            // The ConstraintLayout cast runs only after iv is found, so a missing iv is reported
            // before a wrong root type.
            return new IncludeDataEmptyBinding((ConstraintLayout) rootView, iv);
        }
        // Resolves the id to its package:id/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

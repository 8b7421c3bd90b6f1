/*
 * Wraps the ui_album_order_guide layout, a LinearLayout with an arrow ImageView and a hint
 * TextView. Both inflate overloads build the tree and pass it to bind, which finds the two
 * children by id, arrow first, and throws naming the first one missing.
 */
package com.welreno.zj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welreno.zj.android.R;

public final class UiAlbumOrderGuideBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivArrow;

    @NonNull
    public final TextView tvGuideHint;

    private UiAlbumOrderGuideBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivArrow,
            @NonNull TextView tvGuideHint) {
        this.rootView = rootView;
        this.ivArrow = ivArrow;
        this.tvGuideHint = tvGuideHint;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UiAlbumOrderGuideBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflating with no parent and attachToParent false.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UiAlbumOrderGuideBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent while saying false lets a non-null parent supply layout params
        // without the inflater attaching the root.
        View root = inflater.inflate(R.layout.ui_album_order_guide, parent, false);
        // Needs a non-null parent when true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UiAlbumOrderGuideBinding bind(@NonNull View rootView) {
        // id always holds the view being looked up, so a missing one can be reported by name.
        int id;
        // Breaking out of this block skips the constructor and goes straight to the error path.
        missingId: {
            id = R.id.ivArrow;
            ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivArrow == null) {
                break missingId;
            }

            id = R.id.tvGuideHint;
            TextView tvGuideHint = ViewBindings.findChildViewById(rootView, id);
            if (tvGuideHint == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast throws.
            return new UiAlbumOrderGuideBinding((LinearLayout) rootView, ivArrow, tvGuideHint);
        }
        // id holds the lookup that failed, e.g. R.id.tvGuideHint if only the arrow was found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Wraps the ui_album_edit layout, whose root is a SquareRelativeLayout holding a CheckBox, an
 * ImageView and a TextView. The root is inflated from this app's resources, then bind looks up the
 * three children in order and returns a binding only when all are found. The ids come from two
 * sources: the checkbox id from the imported R, and the other two as literal ints.
 */
package com.welreno.zj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtenia.trtc.R;
import com.welreno.zj.android.view.SquareRelativeLayout;

public final class UiAlbumEditBinding implements ViewBinding {
    @NonNull
    private final SquareRelativeLayout rootView;

    /**
     * Holds the CheckBox whose id is read from the imported R class rather than this app's.
     */
    @NonNull
    public final CheckBox checkbox;

    @NonNull
    public final ImageView ivPhoto;

    @NonNull
    public final TextView tvDesc;

    private UiAlbumEditBinding(@NonNull SquareRelativeLayout rootView, @NonNull CheckBox checkbox,
            @NonNull ImageView ivPhoto, @NonNull TextView tvDesc) {
        this.rootView = rootView;
        this.checkbox = checkbox;
        this.ivPhoto = ivPhoto;
        this.tvDesc = tvDesc;
    }

    @Override
    @NonNull
    public SquareRelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UiAlbumEditBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, leaving attachment and layout params to the caller.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UiAlbumEditBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout comes from this app's R by full name, because the imported R is the
        // com.obtenia.trtc one used for the checkbox id.
        View root = inflater.inflate(com.welreno.zj.android.R.layout.ui_album_edit, parent, false);
        // When true the parent must be non-null, as addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UiAlbumEditBinding bind(@NonNull View rootView) {
        // id always holds the view being looked up, so a missing one can be reported by name.
        int id;
        // A null lookup breaks to the error path below; the return runs only when all three views
        // are found.
        missingId: {
            id = R.id.checkbox;
            CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
            if (checkbox == null) {
                break missingId;
            }

            // The literal int is used as-is, both for the lookup and, on failure, to get the
            // resource name in the error.
            id = 2131363012;
            ImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
            if (ivPhoto == null) {
                break missingId;
            }

            id = 2131364789;
            TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvDesc == null) {
                break missingId;
            }

            // Requires the layout's root to be a SquareRelativeLayout; another root type fails
            // this cast.
            return new UiAlbumEditBinding((SquareRelativeLayout) rootView, checkbox, ivPhoto,
                    tvDesc);
        }
        // Names the first id not found; with a missing checkbox, id is still R.id.checkbox.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Gives typed access to the four TextViews of the dialog_purpose_order layout under a LinearLayout
 * root. inflate creates the tree and passes it to bind, which looks up each child by id and builds
 * the holder only if all four are found. All ids here come from the app's R class. The fields are
 * final, so a binding stays tied to the tree it was built from.
 */
package com.welreno.zj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welreno.zj.android.R;

public final class DialogPurposeOrderBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView purposeCancel;

    @NonNull
    public final TextView purposeDesc;

    @NonNull
    public final TextView purposeGo;

    @NonNull
    public final TextView purposeTitle;

    /**
     * The constructor is private, so every instance has passed the lookups in bind. The fields are
     * assigned once and never reassigned.
     */
    private DialogPurposeOrderBinding(@NonNull LinearLayout rootView,
            @NonNull TextView purposeCancel, @NonNull TextView purposeDesc,
            @NonNull TextView purposeGo, @NonNull TextView purposeTitle) {
        this.rootView = rootView;
        this.purposeCancel = purposeCancel;
        this.purposeDesc = purposeDesc;
        this.purposeGo = purposeGo;
        this.purposeTitle = purposeTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogPurposeOrderBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attachment, so the root starts without a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogPurposeOrderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_purpose_order, parent, false);
        if (attachToParent) {
            // This runs only when attachToParent is true; a null parent here throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogPurposeOrderBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.purposeCancel;
            TextView purposeCancel = ViewBindings.findChildViewById(rootView, id);
            if (purposeCancel == null) {
                break missingId;
            }

            id = R.id.purposeDesc;
            TextView purposeDesc = ViewBindings.findChildViewById(rootView, id);
            if (purposeDesc == null) {
                break missingId;
            }

            id = R.id.purposeGo;
            TextView purposeGo = ViewBindings.findChildViewById(rootView, id);
            if (purposeGo == null) {
                break missingId;
            }

            // The title uses the snake_case id purpose_title while the other three use camelCase
            // ids. Renaming either form in the layout needs the same change here.
            id = R.id.purpose_title;
            TextView purposeTitle = ViewBindings.findChildViewById(rootView, id);
            if (purposeTitle == null) {
                break missingId;
            }

            return new DialogPurposeOrderBinding((LinearLayout) rootView, purposeCancel, purposeDesc,
                    purposeGo, purposeTitle);
        }
        // For a layout missing purposeGo, id still holds R.id.purposeGo at this point, and the
        // message carries its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

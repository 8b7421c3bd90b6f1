/*
 * Binds the im_ui_message_custom_want_to_know layout, a ConstraintLayout root holding a title, a
 * more label and a RecyclerView, to typed final fields. Either inflate overload builds the tree
 * and hands it to bind. bind finds the three children in the order more, rv_qa, title and throws
 * naming the first one it cannot find.
 */
package com.welreno.zj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welreno.zj.android.R;

public final class ImUiMessageCustomWantToKnowBinding implements ViewBinding {
    /**
     * The same object as layout, because bind casts the one root view for both; getRoot returns
     * it.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout layout;

    @NonNull
    public final TextView more;

    @NonNull
    public final RecyclerView rvQa;

    @NonNull
    public final TextView title;

    private ImUiMessageCustomWantToKnowBinding(@NonNull ConstraintLayout rootView,
                                               @NonNull ConstraintLayout layout, @NonNull TextView more,
                                               @NonNull RecyclerView rvQa, @NonNull TextView title) {
        this.rootView = rootView;
        this.layout = layout;
        this.more = more;
        this.rvQa = rvQa;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ImUiMessageCustomWantToKnowBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the caller must attach getRoot() to a hierarchy, and the root
        // gets no container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ImUiMessageCustomWantToKnowBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false here so the returned view is the layout root, not parent. When
        // attachToParent is true, parent must be non-null for addView.
        View root = inflater.inflate(R.layout.im_ui_message_custom_want_to_know, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ImUiMessageCustomWantToKnowBinding bind(@NonNull View rootView) {
        ConstraintLayout layout = (ConstraintLayout) rootView;

        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // Order matters only for the error. If both more and title are missing, the message
            // names more, since the block breaks at the first failure.
            id = R.id.more;
            TextView more = ViewBindings.findChildViewById(rootView, id);
            if (more == null) {
                break missingId;
            }

            id = R.id.rv_qa;
            RecyclerView rvQa = ViewBindings.findChildViewById(rootView, id);
            if (rvQa == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            return new ImUiMessageCustomWantToKnowBinding((ConstraintLayout) rootView, layout, more, rvQa, title);
        }
        // Builds the message from the resource name of the id held at the break, for example the
        // full name of R.id.rv_qa when only the list is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

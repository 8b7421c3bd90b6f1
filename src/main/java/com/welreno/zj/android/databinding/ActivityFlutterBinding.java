/*
 * Binds the activity_flutter layout, whose only required child is flutter_container, to a typed
 * field next to its FrameLayout root. The inflate overloads inflate the layout and end in bind.
 * bind looks up the container and throws a NullPointerException naming the id if it is absent.
 * When attachToParent is true, the three-argument inflate needs a non-null parent.
 */
package com.welreno.zj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welreno.zj.android.R;

/**
 * ViewBinding for the layout R.layout.activity_flutter
 */
public final class ActivityFlutterBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout flutterContainer;

    private ActivityFlutterBinding(@NonNull FrameLayout rootView,
            @NonNull FrameLayout flutterContainer) {
        this.rootView = rootView;
        this.flutterContainer = flutterContainer;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityFlutterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFlutterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the returned view the inflated root. parent, when given, only shapes
        // its layout params.
        View root = inflater.inflate(R.layout.activity_flutter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityFlutterBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The container must be a child of the root, not the root itself, even though both are
            // FrameLayouts.
            id = R.id.flutter_container;
            FrameLayout flutterContainer = ViewBindings.findChildViewById(rootView, id);
            if (flutterContainer == null) {
                break missingId;
            }

            // The root cast to FrameLayout happens only after the lookup succeeds. A root of
            // another type then throws ClassCastException.
            return new ActivityFlutterBinding((FrameLayout) rootView, flutterContainer);
        }
        // Only reached through the break, so id is always the flutter_container id here.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds the activity_account_history layout, holding its root LinearLayout plus a LinearLayout, a
 * RecyclerView, a PtrClassicFrameLayout and a TitleBar. inflate builds the tree and passes it to
 * bind, which looks up the four views in order and throws on the first one that is absent.
 */
package com.welreno.zj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welreno.zj.android.R;
import com.welreno.zj.android.view.TitleBar;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public final class ActivityAccountHistoryBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout llEmpty;

    @NonNull
    public final RecyclerView lvContent;

    @NonNull
    public final PtrClassicFrameLayout storeHousePtrFrame;

    @NonNull
    public final TitleBar titleBar;

    /**
     * Only bind calls this, after every view has been found, so all four fields are non-null.
     */
    private ActivityAccountHistoryBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout llEmpty, @NonNull RecyclerView lvContent,
            @NonNull PtrClassicFrameLayout storeHousePtrFrame, @NonNull TitleBar titleBar) {
        this.rootView = rootView;
        this.llEmpty = llEmpty;
        this.lvContent = lvContent;
        this.storeHousePtrFrame = storeHousePtrFrame;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAccountHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAccountHistoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated against parent for its layout parameters but never attached by the
        // inflater; addView does the attaching and needs a non-null parent when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.activity_account_history, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAccountHistoryBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.ll_empty;
            LinearLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
            if (llEmpty == null) {
                break missingId;
            }

            id = R.id.lv_content;
            RecyclerView lvContent = ViewBindings.findChildViewById(rootView, id);
            if (lvContent == null) {
                break missingId;
            }

            id = R.id.store_house_ptr_frame;
            // This is checked before the title bar, so when both views are absent the error names
            // this id.
            PtrClassicFrameLayout storeHousePtrFrame = ViewBindings.findChildViewById(rootView, id);
            if (storeHousePtrFrame == null) {
                break missingId;
            }

            // This id is taken from com.obtenia.trtc.R.TrtcResIds, and the layout's title bar must
            // carry that same id value.
            id = com.obtenia.trtc.R.id.title_bar;
            TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            // The root is cast to LinearLayout, so a layout whose root has another type fails here
            // with a ClassCastException instead of the NullPointerException below.
            return new ActivityAccountHistoryBinding((LinearLayout) rootView, llEmpty, lvContent,
                    storeHousePtrFrame, titleBar);
        }
        // id holds the value assigned just before the failed lookup, which is the view the layout
        // lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Concrete binding for the permission dialog. It maps the seven views that have ids into an array,
 * passes them to the parent constructor, and tracks pending work in one long of dirty flags.
 * setVariable stores nothing and always reports success, onFieldChange always returns false, and
 * executeBindings only clears the flags. invalidateAll sets a flag and requests a rebind, after
 * which hasPendingBindings returns true until executeBindings runs.
 */
package com.welreno.zj.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.welreno.zj.android.R;

public class DialogConfidePermissionBindingImpl extends DialogConfidePermissionBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id maps to its index in the array built by mapBindings; index 0 is the root, so
        // tvTitle at 1 through ivClose at 7 line up with the casts in the private constructor.
        sViewsWithIds = new SparseIntArray();

        sViewsWithIds.put(R.id.tvTitle, 1);
        sViewsWithIds.put(R.id.ll_tips, 2);
        sViewsWithIds.put(R.id.ivMicro, 3);
        sViewsWithIds.put(R.id.tvPermission, 4);
        sViewsWithIds.put(R.id.tvPermissionDesc, 5);
        sViewsWithIds.put(R.id.tvBtn, 6);
        sViewsWithIds.put(R.id.ivClose, 7);
    }

    /**
     * Starts at -1, with every bit set, so hasPendingBindings is true from creation; the
     * constructor's invalidateAll then narrows the flags to 0x1.
     */
    private long mDirtyFlags = -1L;

    // views
    @NonNull
    private final FrameLayout mboundView0;

    public DialogConfidePermissionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the array size: the root at index 0 plus the seven mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private DialogConfidePermissionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each view is taken by the index set in the static block; for example, ivClose comes from
        // index 7 and tvTitle from index 1.
        super(bindingComponent, root, 0
            , (ImageView) bindings[7]
            , (ImageView) bindings[3]
            , (LinearLayout) bindings[2]
            , (TextView) bindings[6]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[1]
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        // Clears the root view's tag before setRootTag records this binding on root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The dirty flags are read and written only while holding this object's monitor.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // With nothing to bind, executing only clears the flags, which turns
            // hasPendingBindings false.
            mDirtyFlags = 0;
        }
    }
}

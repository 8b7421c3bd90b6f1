/*
 * Declares the data-binding type for the permission dialog: seven public view fields set once
 * through the constructor, and static factories that inflate or bind the layout through
 * ViewDataBinding. The factories without a component argument pass
 * DataBindingUtil.getDefaultComponent() to the deprecated overloads. Those overloads do the work
 * through inflateInternal or ViewDataBinding.bind and cast the result to this type. The concrete
 * DialogConfidePermissionBindingImpl supplies the views from its mapped array.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welreno.zj.android.R;

/**
 * Binding for the dialog_confide_permission layout.
 * @see R.layout#dialog_confide_permission
 */
public abstract class DialogConfidePermissionBinding extends ViewDataBinding {

    /**
     * The view elements.
     */
    @NonNull
    public final ImageView ivClose;
    @NonNull
    public final ImageView ivMicro;
    @NonNull
    public final LinearLayout llTips;
    @NonNull
    public final TextView tvBtn;
    @NonNull
    public final TextView tvPermission;
    @NonNull
    public final TextView tvPermissionDesc;
    @NonNull
    public final TextView tvTitle;

    /**
     * bindingComponent, root and localFieldCount go straight to ViewDataBinding; the view
     * arguments are stored as given, with no null check of their own.
     */
    public DialogConfidePermissionBinding(Object bindingComponent, View root, int localFieldCount
        , ImageView xivClose
        , ImageView xivMicro
        , LinearLayout xllTips
        , TextView xtvBtn
        , TextView xtvPermission
        , TextView xtvPermissionDesc
        , TextView xtvTitle
        ) {
        super(bindingComponent, root, localFieldCount);
        this.ivClose = xivClose;
        this.ivMicro = xivMicro;
        this.llTips = xllTips;
        this.tvBtn = xtvBtn;
        this.tvPermission = xtvPermission;
        this.tvPermissionDesc = xtvPermissionDesc;
        this.tvTitle = xtvTitle;
    }

    /**
     * attToRoot is passed through unchanged, so with true the layout is attached to root as part
     * of inflation.
     */
    @NonNull
    public static DialogConfidePermissionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attToRoot) {
        return inflate(inflater, root, attToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogConfidePermissionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * view must be the root of a dialog_confide_permission layout, because the two-argument form
     * fixes that layout id.
     */
    public static DialogConfidePermissionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogConfidePermissionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attToRoot, @Nullable Object bindingComponent) {
        // The cast holds only when the layout resolves to this binding type; the layout id is
        // fixed to dialog_confide_permission.
        return (DialogConfidePermissionBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_confide_permission, root, attToRoot, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static DialogConfidePermissionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and no attaching, so the binding's root is the layout root
        // itself.
        return (DialogConfidePermissionBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_confide_permission, null, false, bindingComponent);
    }

    @Deprecated
    public static DialogConfidePermissionBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The component may be null; ViewDataBinding.bind receives it unchanged together with the
        // fixed layout id.
        return (DialogConfidePermissionBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.dialog_confide_permission);
    }

}

/*
 * Declares the data-binding base type for dialog_workbench_view, exposing its title, content,
 * cancel and open text views as final fields. The class is abstract, so callers get a concrete
 * instance through the static inflate and bind methods. Each overload without a component forwards
 * to its counterpart, passing DataBindingUtil's default component. The counterparts go through
 * ViewDataBinding's inflateInternal and bind, which pick the binding class by layout id.
 */
package com.welreno.zj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welreno.zj.android.R;

public abstract class DialogWorkbenchViewBinding extends ViewDataBinding {
  @NonNull
  public final TextView dialogCancel;

  @NonNull
  public final TextView dialogContent;

  @NonNull
  public final TextView dialogOpen;

  @NonNull
  public final TextView dialogTitle;

  /**
   * _localFieldCount is forwarded to ViewDataBinding and sizes its tracking of observed fields.
   * The subclass passes 0, so nothing is observed.
   */
  public DialogWorkbenchViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView dialogCancel, TextView dialogContent, TextView dialogOpen, TextView dialogTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dialogCancel = dialogCancel;
    this.dialogContent = dialogContent;
    this.dialogOpen = dialogOpen;
    this.dialogTitle = dialogTitle;
  }

  @NonNull
  public static DialogWorkbenchViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogWorkbenchViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null root and false for attach, so the root's layout_ attributes are not applied.
    return ViewDataBinding.<DialogWorkbenchViewBinding>inflateInternal(inflater, R.layout.dialog_workbench_view, null, false, component);
  }

  @NonNull
  public static DialogWorkbenchViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogWorkbenchViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, inflateInternal adds the layout to root, so root must be non-null
    // in that case.
    return ViewDataBinding.<DialogWorkbenchViewBinding>inflateInternal(inflater, R.layout.dialog_workbench_view, root, attachToRoot, component);
  }

  public static DialogWorkbenchViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogWorkbenchViewBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind chooses the binding class from the layout id. The cast only holds when
    // view really was inflated from dialog_workbench_view.
    return (DialogWorkbenchViewBinding)bind(component, view, R.layout.dialog_workbench_view);
  }
}

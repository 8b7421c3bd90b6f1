/*
 * Binds the flutter_proxy_setting layout, whose root must be a LinearLayout, to three text views
 * and one EditText. The inflate overloads inflate it unattached, optionally add it to a parent,
 * and call bind. bind finds each child by id in a fixed order and returns a binding only when all
 * four exist. Otherwise it throws NullPointerException with the resource name of the first missing
 * id.
 */
package com.welreno.zj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welreno.zj.android.R;

public final class FlutterProxySettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView flutterProxyIp;

  @NonNull
  public final TextView ipBack;

  @NonNull
  public final TextView ipChange;

  @NonNull
  public final EditText ipPortEdit;

  private FlutterProxySettingBinding(@NonNull LinearLayout rootView,
      @NonNull TextView flutterProxyIp, @NonNull TextView ipBack, @NonNull TextView ipChange,
      @NonNull EditText ipPortEdit) {
    this.rootView = rootView;
    this.flutterProxyIp = flutterProxyIp;
    this.ipBack = ipBack;
    this.ipChange = ipChange;
    this.ipPortEdit = ipPortEdit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlutterProxySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlutterProxySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps root as the layout root. Adding it to parent
    // afterwards gives the same placement as attaching during inflation.
    View root = inflater.inflate(R.layout.flutter_proxy_setting, parent, false);
    // A true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlutterProxySettingBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Each null check breaks to the code after this block, with id holding the failing id.
    missingId: {
      id = R.id.flutter_proxy_ip;
      TextView flutterProxyIp = ViewBindings.findChildViewById(rootView, id);
      if (flutterProxyIp == null) {
        break missingId;
      }

      id = R.id.ip_back;
      TextView ipBack = ViewBindings.findChildViewById(rootView, id);
      if (ipBack == null) {
        break missingId;
      }

      id = R.id.ip_change;
      TextView ipChange = ViewBindings.findChildViewById(rootView, id);
      if (ipChange == null) {
        break missingId;
      }

      id = R.id.ip_port_edit;
      // findChildViewById casts to the declared type, so the layout must use an EditText here and
      // not a plain TextView.
      EditText ipPortEdit = ViewBindings.findChildViewById(rootView, id);
      if (ipPortEdit == null) {
        break missingId;
      }

      // Casts the root to LinearLayout, which throws ClassCastException if the layout root is a
      // different type.
      return new FlutterProxySettingBinding((LinearLayout) rootView, flutterProxyIp, ipBack,
          ipChange, ipPortEdit);
    }
    // Converts the failing id into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

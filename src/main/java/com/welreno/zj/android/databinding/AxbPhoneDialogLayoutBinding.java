/*
 * Binds axb_phone_dialog_layout, a LinearLayout root holding a LinearLayout axb_call, a
 * RelativeLayout axb_cancel and a TextView axb_phone_number. Both inflate overloads inflate
 * detached, optionally add the root to parent, and finish in bind. bind also works on a view
 * inflated elsewhere, provided its root is a LinearLayout.
 */
package com.welreno.zj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welreno.zj.android.R;

public final class AxbPhoneDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout axbCall;

  @NonNull
  public final RelativeLayout axbCancel;

  @NonNull
  public final TextView axbPhoneNumber;

  private AxbPhoneDialogLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout axbCall, @NonNull RelativeLayout axbCancel,
      @NonNull TextView axbPhoneNumber) {
    this.rootView = rootView;
    this.axbCall = axbCall;
    this.axbCancel = axbCancel;
    this.axbPhoneNumber = axbPhoneNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AxbPhoneDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AxbPhoneDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent throws at addView, because inflate itself never
    // attaches.
    View root = inflater.inflate(R.layout.axb_phone_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AxbPhoneDialogLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id still set to the view searched for. With axb_call and
    // axb_cancel present but axb_phone_number absent, the message carries the axb_phone_number
    // resource name.
    missingId: {
      id = R.id.axb_call;
      LinearLayout axbCall = ViewBindings.findChildViewById(rootView, id);
      if (axbCall == null) {
        break missingId;
      }

      id = R.id.axb_cancel;
      RelativeLayout axbCancel = ViewBindings.findChildViewById(rootView, id);
      if (axbCancel == null) {
        break missingId;
      }

      id = R.id.axb_phone_number;
      TextView axbPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (axbPhoneNumber == null) {
        break missingId;
      }

      // Reached only when all three lookups found their view.
      return new AxbPhoneDialogLayoutBinding((LinearLayout) rootView, axbCall, axbCancel,
          axbPhoneNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

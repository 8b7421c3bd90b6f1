/*
 * Binds the agora_global_window_view layout, whose LinearLayout root must contain a TextView with
 * id agora_global_window_time_view. inflate inflates without attaching and hands the root to bind,
 * which builds the binding or throws if that TextView is absent.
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

public final class AgoraGlobalWindowViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView agoraGlobalWindowTimeView;

  private AgoraGlobalWindowViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView agoraGlobalWindowTimeView) {
    this.rootView = rootView;
    this.agoraGlobalWindowTimeView = agoraGlobalWindowTimeView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AgoraGlobalWindowViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AgoraGlobalWindowViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView below keeps parent's layout parameters while making
    // attachment explicit; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.agora_global_window_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AgoraGlobalWindowViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.agora_global_window_time_view;
      TextView agoraGlobalWindowTimeView = ViewBindings.findChildViewById(rootView, id);
      if (agoraGlobalWindowTimeView == null) {
        break missingId;
      }

      return new AgoraGlobalWindowViewBinding((LinearLayout) rootView, agoraGlobalWindowTimeView);
    }
    // Reached only through the break: getResourceName turns the failed id into its full resource
    // name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

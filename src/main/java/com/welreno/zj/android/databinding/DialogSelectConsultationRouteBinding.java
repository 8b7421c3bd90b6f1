package com.welreno.zj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtenia.trtc.R;

/**
 * Holds the views of dialog_select_consultation_route; the layout and rv_consult_route come from
 * the app's R class, while tv_cancel comes from com.obtenia.trtc.R.
 */
public final class DialogSelectConsultationRouteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvConsultRoute;

  @NonNull
  public final TextView tvCancel;

  private DialogSelectConsultationRouteBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvConsultRoute, @NonNull TextView tvCancel) {
    this.rootView = rootView;
    this.rvConsultRoute = rvConsultRoute;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectConsultationRouteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectConsultationRouteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(com.welreno.zj.android.R.layout.dialog_select_consultation_route, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectConsultationRouteBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = com.welreno.zj.android.R.id.rv_consult_route;
      RecyclerView rvConsultRoute = ViewBindings.findChildViewById(rootView, id);
      if (rvConsultRoute == null) {
        break missingId;
      }

      // This id is read from com.obtenia.trtc.R, not the R class used for the layout. The lookup
      // succeeds only if both resolve to the same id in the built app; otherwise bind throws
      // naming tv_cancel.
      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new DialogSelectConsultationRouteBinding((LinearLayout) rootView, rvConsultRoute,
          tvCancel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

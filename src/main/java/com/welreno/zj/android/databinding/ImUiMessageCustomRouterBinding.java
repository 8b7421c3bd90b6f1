/*
 * Binds the im_ui_message_custom_router layout, a LinearLayout root exposed also as llRoot, with
 * action, description and title TextViews and a plain View under the view_divider id. After
 * inflate hands it the root, bind resolves tv_action, tv_desc, tv_title and view_divider in order,
 * and throws with the first missing id's name. The divider is typed only as View, so any view type
 * in the layout is accepted for it.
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

public final class ImUiMessageCustomRouterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final TextView tvAction;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewDivider;

  private ImUiMessageCustomRouterBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llRoot, @NonNull TextView tvAction, @NonNull TextView tvDesc,
      @NonNull TextView tvTitle, @NonNull View viewDivider) {
    this.rootView = rootView;
    this.llRoot = llRoot;
    this.tvAction = tvAction;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImUiMessageCustomRouterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImUiMessageCustomRouterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the return value is the layout root; the parent, if given,
    // only supplies layout parameters.
    View root = inflater.inflate(R.layout.im_ui_message_custom_router, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImUiMessageCustomRouterBinding bind(@NonNull View rootView) {
    // Tracks the last looked-up id so the error can name the missing view.
    int id;
    missingId: {
      // llRoot is the root cast to LinearLayout, not a looked-up child, so it and getRoot return
      // the same view.
      LinearLayout llRoot = (LinearLayout) rootView;
      id = R.id.tv_action;
      TextView tvAction = ViewBindings.findChildViewById(rootView, id);
      if (tvAction == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      // tv_title comes from com.obtenia.trtc.R, while the other ids come from the app's R. The layout
      // must use that id.
      id = com.obtenia.trtc.R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_divider;
      // Only the id has to match here, since View accepts any view type.
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; a root that is not a LinearLayout would
      // already have failed at the llRoot cast.
      return new ImUiMessageCustomRouterBinding((LinearLayout) rootView, llRoot, tvAction, tvDesc,
          tvTitle, viewDivider);
    }
    // Example: if tv_action and tv_desc resolve but tv_title does not, id holds the library
    // tv_title value, so the message names that id and view_divider is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

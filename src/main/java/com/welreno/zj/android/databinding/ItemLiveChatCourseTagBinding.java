/*
 * Binds item_live_chat_course_tag, a LinearLayout root containing one required TextView with the
 * id tvCourseCategory. The layout is inflated and attached if asked, then passed to bind, which
 * throws with that id's name if the view is absent.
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

public final class ItemLiveChatCourseTagBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCourseCategory;

  private ItemLiveChatCourseTagBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvCourseCategory) {
    this.rootView = rootView;
    this.tvCourseCategory = tvCourseCategory;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveChatCourseTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveChatCourseTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so root stays the layout's own top view; attachToParent true with a
    // null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_live_chat_course_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveChatCourseTagBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.tvCourseCategory;
      TextView tvCourseCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseCategory == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the view is a LinearLayout, even when the
      // TextView was found.
      return new ItemLiveChatCourseTagBinding((LinearLayout) rootView, tvCourseCategory);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

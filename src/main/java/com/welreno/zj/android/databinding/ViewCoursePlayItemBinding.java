/*
 * Binds the inflated view_course_play_item layout, whose root is a LinearLayout, to six child
 * views held in final fields. inflate inflates the layout, optionally adds it to a parent and then
 * calls bind. bind looks up each child in order and builds the binding only when all six are
 * found; otherwise it throws a NullPointerException naming the first missing id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welreno.zj.android.R;

public final class ViewCoursePlayItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgNext;

  @NonNull
  public final ImageView imgPlay;

  @NonNull
  public final ImageView imgPrevious;

  @NonNull
  public final LinearLayout linPlayControl;

  @NonNull
  public final TextView textList;

  @NonNull
  public final TextView textZan;

  private ViewCoursePlayItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgNext,
      @NonNull ImageView imgPlay, @NonNull ImageView imgPrevious,
      @NonNull LinearLayout linPlayControl, @NonNull TextView textList, @NonNull TextView textZan) {
    this.rootView = rootView;
    this.imgNext = imgNext;
    this.imgPlay = imgPlay;
    this.imgPrevious = imgPrevious;
    this.linPlayControl = linPlayControl;
    this.textList = textList;
    this.textZan = textZan;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCoursePlayItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCoursePlayItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_course_play_item, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCoursePlayItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Five of the six lookups, this one included, use integer literal ids instead of R fields,
      // so they are not tied to any resource name at build time; the view must carry exactly this
      // value, or the lookup returns null.
      id = 2131362877;
      ImageView imgNext = (ImageView) ViewBindings.findChildViewById(rootView, 2131362877);
      if (imgNext == null) {
        break missingId;
      }

      id = 2131362882;
      ImageView imgPlay = (ImageView) ViewBindings.findChildViewById(rootView, 2131362882);
      if (imgPlay == null) {
        break missingId;
      }

      id = 2131362883;
      ImageView imgPrevious = (ImageView) ViewBindings.findChildViewById(rootView, 2131362883);
      if (imgPrevious == null) {
        break missingId;
      }

      // The only lookup here that goes through R, so renaming this resource fails at compile time,
      // unlike the literal ids.
      id = R.id.lin_play_control;
      LinearLayout linPlayControl = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.lin_play_control);
      if (linPlayControl == null) {
        break missingId;
      }

      id = 2131364494;
      TextView textList = (TextView) ViewBindings.findChildViewById(rootView, 2131364494);
      if (textList == null) {
        break missingId;
      }

      id = 2131364513;
      TextView textZan = (TextView) ViewBindings.findChildViewById(rootView, 2131364513);
      if (textZan == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all the lookups, so a root of another
      // class throws ClassCastException only once every child has been found.
      return new ViewCoursePlayItemBinding((LinearLayout) rootView, imgNext, imgPlay, imgPrevious,
          linPlayControl, textList, textZan);
    }
    // For a literal id, the name comes from getResourceName at run time, which throws
    // Resources.NotFoundException if the value matches no resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

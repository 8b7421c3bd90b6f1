/*
 * Binds the ui_message_custom_consult_perfect_data layout: a RelativeLayout root containing an
 * ImageView, two LinearLayouts and four TextViews, all of which must be present. inflate creates
 * the view tree and passes its root to bind. bind resolves each id in turn, stopping at the first
 * one it cannot find and throwing NullPointerException with that id's resource name. A binding is
 * therefore either fully populated or never created.
 */
package com.welreno.zj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welreno.zj.android.R;

public final class UiMessageCustomConsultPerfectDataBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final LinearLayout linBody;

  @NonNull
  public final LinearLayout linTips;

  @NonNull
  public final TextView tvBtn;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvLook;

  @NonNull
  public final TextView tvText;

  /**
   * Only bind calls this, after every lookup has succeeded, so none of the public fields is ever
   * null.
   */
  private UiMessageCustomConsultPerfectDataBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgIcon, @NonNull LinearLayout linBody, @NonNull LinearLayout linTips,
      @NonNull TextView tvBtn, @NonNull TextView tvContent, @NonNull TextView tvLook,
      @NonNull TextView tvText) {
    this.rootView = rootView;
    this.imgIcon = imgIcon;
    this.linBody = linBody;
    this.linTips = linTips;
    this.tvBtn = tvBtn;
    this.tvContent = tvContent;
    this.tvLook = tvLook;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Creates the view without a parent, so the caller is responsible for adding getRoot to a
   * hierarchy.
   */
  @NonNull
  public static UiMessageCustomConsultPerfectDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiMessageCustomConsultPerfectDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so that the returned view is the layout root; when attachToParent is
    // true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.ui_message_custom_consult_perfect_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiMessageCustomConsultPerfectDataBinding bind(@NonNull View rootView) {
    // Tracks the id currently being looked up, so the exception below can report exactly which
    // view was missing.
    int id;
    missingId: {
      id = R.id.img_icon;
      ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.lin_body;
      LinearLayout linBody = ViewBindings.findChildViewById(rootView, id);
      if (linBody == null) {
        break missingId;
      }

      id = R.id.lin_tips;
      LinearLayout linTips = ViewBindings.findChildViewById(rootView, id);
      if (linTips == null) {
        break missingId;
      }

      id = R.id.tv_btn;
      TextView tvBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvBtn == null) {
        break missingId;
      }

      // Referenced through a fully qualified R class rather than the imported one; only the int
      // has to match the id used in the layout.
      id = com.obtenia.trtc.R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_look;
      TextView tvLook = ViewBindings.findChildViewById(rootView, id);
      if (tvLook == null) {
        break missingId;
      }

      id = R.id.tv_text;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // The cast to RelativeLayout happens only after all seven lookups pass, so a missing view is
      // reported before a wrongly typed root would be.
      return new UiMessageCustomConsultPerfectDataBinding((RelativeLayout) rootView, imgIcon,
          linBody, linTips, tvBtn, tvContent, tvLook, tvText);
    }
    // Reached only by a break; id then holds the failed lookup, for example R.id.tv_look when that
    // view is absent, giving a message ending in ":id/tv_look".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the nim_message_filling_information layout, rooted at a LinearLayout, to seven typed view
 * fields. inflate builds the tree and passes it to bind, which finds each required descendant by
 * id and throws if one is missing. A returned instance therefore always holds all of them.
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
import com.obtenia.trtc.R.TrtcResIds;

/**
 * Fields are filled once by the private constructor from bind's results and are never reassigned.
 */
public final class NimMessageFillingInformationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btn;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvServiceName;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vLine;

  @NonNull
  public final View viewKind2;

  private NimMessageFillingInformationBinding(@NonNull LinearLayout rootView, @NonNull TextView btn,
      @NonNull LinearLayout llContent, @NonNull TextView tvName, @NonNull TextView tvServiceName,
      @NonNull TextView tvTitle, @NonNull View vLine, @NonNull View viewKind2) {
    this.rootView = rootView;
    this.btn = btn;
    this.llContent = llContent;
    this.tvName = tvName;
    this.tvServiceName = tvServiceName;
    this.tvTitle = tvTitle;
    this.vLine = vLine;
    this.viewKind2 = viewKind2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NimMessageFillingInformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NimMessageFillingInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false, so the parent only contributes layout params. If
    // attachToParent is true, the root is then added by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.nim_message_filling_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NimMessageFillingInformationBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id still set to the view it was looking for, which the
    // code after the block reports.
    missingId: {
      id = R.id.btn;
      TextView btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_service_name;
      TextView tvServiceName = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceName == null) {
        break missingId;
      }

      // tv_title is looked up with the id value from TrtcResIds, not from the app's R class.
      id = TrtcResIds.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      id = R.id.view_kind2;
      View viewKind2 = ViewBindings.findChildViewById(rootView, id);
      if (viewKind2 == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; the children found above are
      // passed in the constructor's parameter order.
      return new NimMessageFillingInformationBinding((LinearLayout) rootView, btn, llContent,
          tvName, tvServiceName, tvTitle, vLine, viewKind2);
    }
    // With only vLine absent, for instance, the five lookups before it pass, id equals R.id.v_line
    // at the break, and the exception text ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the views of the nim_message_consult_confirm layout, whose root is a
 * LinearLayout. Either inflate overload creates the view tree and hands it to bind. bind looks up
 * twenty-two required descendants in a fixed order and either builds an instance holding them or
 * throws, naming the first one absent. Callers then read the public fields to fill in the card and
 * use getRoot to place it on screen; an instance does no work of its own after construction.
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
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welreno.zj.android.R;
import com.obtenia.trtc.R.TrtcResIds;

/**
 * Instances exist only through bind, since the constructor is private, so every field below is
 * non-null once an object is returned.
 */
public final class NimMessageConsultConfirmBinding implements ViewBinding {
  /**
   * Same object as the view passed to bind; kept private and exposed through getRoot as a
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Group groupType1;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final ConstraintLayout kind1View;

  @NonNull
  public final RelativeLayout linRoot;

  @NonNull
  public final RelativeLayout relaMiddle;

  @NonNull
  public final TextView serviceDec;

  @NonNull
  public final TextView serviceName;

  @NonNull
  public final TextView servicePrice;

  @NonNull
  public final TextView serviceTime;

  @NonNull
  public final TextView serviceType;

  @NonNull
  public final TextView subscribeBottom;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvPackage;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvTimeLong;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleNew;

  @NonNull
  public final TextView tvType;

  /**
   * Barrier and Group are ConstraintLayout helper views; bind finds them by id like any other
   * view.
   */
  @NonNull
  public final Barrier typeLine;

  @NonNull
  public final View viewKind2;

  @NonNull
  public final View viewLine;

  /**
   * Only assigns references and checks nothing, so the non-null guarantee rests on bind having
   * verified each argument first.
   */
  private NimMessageConsultConfirmBinding(@NonNull LinearLayout rootView,
      @NonNull Group groupType1, @NonNull ImageView imgIcon,
      @NonNull ConstraintLayout kind1View, @NonNull RelativeLayout linRoot,
      @NonNull RelativeLayout relaMiddle, @NonNull TextView serviceDec,
      @NonNull TextView serviceName, @NonNull TextView servicePrice,
      @NonNull TextView serviceTime, @NonNull TextView serviceType,
      @NonNull TextView subscribeBottom, @NonNull TextView tvContent, @NonNull TextView tvDate,
      @NonNull TextView tvPackage, @NonNull TextView tvSubmit, @NonNull TextView tvTimeLong,
      @NonNull TextView tvTitle, @NonNull TextView tvTitleNew, @NonNull TextView tvType,
      @NonNull Barrier typeLine, @NonNull View viewKind2, @NonNull View viewLine) {
    this.rootView = rootView;
    this.groupType1 = groupType1;
    this.imgIcon = imgIcon;
    this.kind1View = kind1View;
    this.linRoot = linRoot;
    this.relaMiddle = relaMiddle;
    this.serviceDec = serviceDec;
    this.serviceName = serviceName;
    this.servicePrice = servicePrice;
    this.serviceTime = serviceTime;
    this.serviceType = serviceType;
    this.subscribeBottom = subscribeBottom;
    this.tvContent = tvContent;
    this.tvDate = tvDate;
    this.tvPackage = tvPackage;
    this.tvSubmit = tvSubmit;
    this.tvTimeLong = tvTimeLong;
    this.tvTitle = tvTitle;
    this.tvTitleNew = tvTitleNew;
    this.tvType = tvType;
    this.typeLine = typeLine;
    this.viewKind2 = viewKind2;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NimMessageConsultConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is created detached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NimMessageConsultConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attaching, so a given parent only supplies layout params
    // and the inflater returns the layout root rather than the parent; attaching, if asked, is
    // done by the next step.
    View root = inflater.inflate(R.layout.nim_message_consult_confirm, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree already built from this layout, for example one inflated elsewhere.
   */
  @NonNull
  public static NimMessageConsultConfirmBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the view that was not
    // found.
    int id;
    // Breaking out of this labeled block skips the constructor and falls through to the exception
    // below; each check stops at its first failure, so only the first missing id in this order is
    // reported.
    missingId: {
      id = R.id.group_type1;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null when the id is absent or rootView is not a ViewGroup.
      Group groupType1 = ViewBindings.findChildViewById(rootView, id);
      if (groupType1 == null) {
        break missingId;
      }

      id = R.id.img_icon;
      ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.kind1_view;
      ConstraintLayout kind1View = ViewBindings.findChildViewById(rootView, id);
      if (kind1View == null) {
        break missingId;
      }

      id = R.id.lin_root;
      RelativeLayout linRoot = ViewBindings.findChildViewById(rootView, id);
      if (linRoot == null) {
        break missingId;
      }

      id = R.id.rela_middle;
      RelativeLayout relaMiddle = ViewBindings.findChildViewById(rootView, id);
      if (relaMiddle == null) {
        break missingId;
      }

      id = R.id.service_dec;
      TextView serviceDec = ViewBindings.findChildViewById(rootView, id);
      if (serviceDec == null) {
        break missingId;
      }

      id = R.id.service_name;
      TextView serviceName = ViewBindings.findChildViewById(rootView, id);
      if (serviceName == null) {
        break missingId;
      }

      id = R.id.service_price;
      TextView servicePrice = ViewBindings.findChildViewById(rootView, id);
      if (servicePrice == null) {
        break missingId;
      }

      id = R.id.service_time;
      TextView serviceTime = ViewBindings.findChildViewById(rootView, id);
      if (serviceTime == null) {
        break missingId;
      }

      id = R.id.service_type;
      TextView serviceType = ViewBindings.findChildViewById(rootView, id);
      if (serviceType == null) {
        break missingId;
      }

      id = R.id.subscribe_bottom;
      TextView subscribeBottom = ViewBindings.findChildViewById(rootView, id);
      if (subscribeBottom == null) {
        break missingId;
      }

      // For this view and tv_title below, the lookup uses the id value from TrtcResIds rather than
      // the app's R class.
      id = TrtcResIds.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_package;
      TextView tvPackage = ViewBindings.findChildViewById(rootView, id);
      if (tvPackage == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.tv_time_long;
      TextView tvTimeLong = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeLong == null) {
        break missingId;
      }

      id = TrtcResIds.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_new;
      TextView tvTitleNew = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleNew == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.type_line;
      Barrier typeLine = ViewBindings.findChildViewById(rootView, id);
      if (typeLine == null) {
        break missingId;
      }

      id = R.id.view_kind2;
      View viewKind2 = ViewBindings.findChildViewById(rootView, id);
      if (viewKind2 == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here; a root of any other type fails with
      // ClassCastException even if every child was found.
      return new NimMessageConsultConfirmBinding((LinearLayout) rootView, groupType1, imgIcon,
          kind1View, linRoot, relaMiddle, serviceDec, serviceName, servicePrice, serviceTime,
          serviceType, subscribeBottom, tvContent, tvDate, tvPackage, tvSubmit, tvTimeLong, tvTitle,
          tvTitleNew, tvType, typeLine, viewKind2, viewLine);
    }
    // getResourceName turns the numeric id into its package:type/entry name. For example, if only
    // tv_date is absent, every lookup before it succeeds, id still holds R.id.tv_date, and the
    // message ends with the full name of tv_date.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers get either a complete binding or none at
    // all.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the child views of the ui_message_custom_consult_subscribe_date layout.
 * The inflate overloads build the tree and pass it to bind. bind resolves fourteen required
 * children and constructs the binding only when all are present. Instances hold nothing but final
 * view references, and the layout root must be a LinearLayout.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtenia.trtc.R.TrtcResIds;
import com.welreno.zj.android.R;
import com.welreno.zj.android.R.ViewIds;

/**
 * All public fields are guaranteed non-null, since bind throws before construction if any child is
 * missing.
 */
public final class UiMessageCustomConsultSubscribeDateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgTime;

  @NonNull
  public final LinearLayout linBody;

  @NonNull
  public final ConstraintLayout linRootNew;

  @NonNull
  public final View line;

  @NonNull
  public final RelativeLayout relaRoot;

  @NonNull
  public final RecyclerView rvCalendar;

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
  public final TextView tvTitleNew;

  @NonNull
  public final View viewLine;

  /**
   * Private; bind is the only caller, and it passes views in the order it looked them up.
   */
  private UiMessageCustomConsultSubscribeDateBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgTime, @NonNull LinearLayout linBody,
      @NonNull ConstraintLayout linRootNew, @NonNull View line, @NonNull RelativeLayout relaRoot,
      @NonNull RecyclerView rvCalendar, @NonNull TextView serviceName,
      @NonNull TextView servicePrice, @NonNull TextView serviceTime, @NonNull TextView serviceType,
      @NonNull TextView subscribeBottom, @NonNull TextView tvContent, @NonNull TextView tvTitleNew,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.imgTime = imgTime;
    this.linBody = linBody;
    this.linRootNew = linRootNew;
    this.line = line;
    this.relaRoot = relaRoot;
    this.rvCalendar = rvCalendar;
    this.serviceName = serviceName;
    this.servicePrice = servicePrice;
    this.serviceTime = serviceTime;
    this.serviceType = serviceType;
    this.subscribeBottom = subscribeBottom;
    this.tvContent = tvContent;
    this.tvTitleNew = tvTitleNew;
    this.viewLine = viewLine;
  }

  /**
   * Returns the root given to bind, already cast to LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root has no container layout params until the caller
   * attaches getRoot().
   */
  @NonNull
  public static UiMessageCustomConsultSubscribeDateBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent is required when attachToParent is true, because addView is called on it
   * directly.
   */
  @NonNull
  public static UiMessageCustomConsultSubscribeDateBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is deferred to addView so the inflater returns the layout root itself while still
    // using parent to generate its layout params.
    View root = inflater.inflate(R.layout.ui_message_custom_consult_subscribe_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each child among rootView's descendants and reports the first one not found. The
   * typed lookups throw ClassCastException when a view with the right id has a different class.
   */
  @NonNull
  public static UiMessageCustomConsultSubscribeDateBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Assigning id before each lookup keeps it naming the view whose lookup just failed; if
      // img_time is absent, the block exits right away with id equal to img_time.
      id = ViewIds.img_time;
      ImageView imgTime = ViewBindings.findChildViewById(rootView, id);
      if (imgTime == null) {
        break missingId;
      }

      id = ViewIds.lin_body;
      LinearLayout linBody = ViewBindings.findChildViewById(rootView, id);
      if (linBody == null) {
        break missingId;
      }

      id = ViewIds.lin_root_new;
      ConstraintLayout linRootNew = ViewBindings.findChildViewById(rootView, id);
      if (linRootNew == null) {
        break missingId;
      }

      id = ViewIds.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = ViewIds.rela_root;
      RelativeLayout relaRoot = ViewBindings.findChildViewById(rootView, id);
      if (relaRoot == null) {
        break missingId;
      }

      // The list view is only located here; no adapter or layout manager is set.
      id = ViewIds.rv_calendar;
      RecyclerView rvCalendar = ViewBindings.findChildViewById(rootView, id);
      if (rvCalendar == null) {
        break missingId;
      }

      id = ViewIds.service_name;
      TextView serviceName = ViewBindings.findChildViewById(rootView, id);
      if (serviceName == null) {
        break missingId;
      }

      id = ViewIds.service_price;
      TextView servicePrice = ViewBindings.findChildViewById(rootView, id);
      if (servicePrice == null) {
        break missingId;
      }

      // service_time is read through R.id rather than ViewIds, and tv_content below through
      // TrtcResIds; each must match the id the layout assigns.
      id = R.id.service_time;
      TextView serviceTime = ViewBindings.findChildViewById(rootView, id);
      if (serviceTime == null) {
        break missingId;
      }

      id = ViewIds.service_type;
      TextView serviceType = ViewBindings.findChildViewById(rootView, id);
      if (serviceType == null) {
        break missingId;
      }

      id = ViewIds.subscribe_bottom;
      TextView subscribeBottom = ViewBindings.findChildViewById(rootView, id);
      if (subscribeBottom == null) {
        break missingId;
      }

      id = TrtcResIds.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = ViewIds.tv_title_new;
      TextView tvTitleNew = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleNew == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // Runs only when all fourteen lookups succeeded; the root cast throws ClassCastException if
      // the layout root is not a LinearLayout.
      return new UiMessageCustomConsultSubscribeDateBinding((LinearLayout) rootView, imgTime,
          linBody, linRootNew, line, relaRoot, rvCalendar, serviceName, servicePrice, serviceTime,
          serviceType, subscribeBottom, tvContent, tvTitleNew, viewLine);
    }
    // Converts the failed id to its resource name for the message. This can itself throw
    // Resources.NotFoundException for an id with no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

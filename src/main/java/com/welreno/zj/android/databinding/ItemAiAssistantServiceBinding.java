/*
 * Binds the item_ai_assistant_service layout to typed fields. inflate builds the view tree and
 * hands its root to bind, which looks up each required child by id and passes them all to the
 * private constructor. The CardView root is exposed twice, as getRoot and as cardReply. A failed
 * lookup stops the chain and throws, so a returned instance holds every view non-null.
 */
package com.welreno.zj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kyleduo.switchbutton.SwitchButton;
import com.welreno.zj.android.R;

/**
 * Every field is final and set once in the constructor, so one instance maps exactly one inflated
 * tree.
 */
public final class ItemAiAssistantServiceBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * This is the same object as rootView: bind gets it by casting the root, not by an id lookup.
   */
  @NonNull
  public final CardView cardReply;

  @NonNull
  public final ConstraintLayout clServiceMore;

  @NonNull
  public final ImageView ivServiceMore;

  @NonNull
  public final SwitchButton sbServiceStatus;

  @NonNull
  public final TextView tvServiceDesc;

  @NonNull
  public final TextView tvServiceDev;

  @NonNull
  public final TextView tvServiceMore;

  @NonNull
  public final TextView tvServiceTitle;

  private ItemAiAssistantServiceBinding(@NonNull CardView rootView, @NonNull CardView cardReply,
      @NonNull ConstraintLayout clServiceMore, @NonNull ImageView ivServiceMore,
      @NonNull SwitchButton sbServiceStatus, @NonNull TextView tvServiceDesc,
      @NonNull TextView tvServiceDev, @NonNull TextView tvServiceMore,
      @NonNull TextView tvServiceTitle) {
    this.rootView = rootView;
    this.cardReply = cardReply;
    this.clServiceMore = clServiceMore;
    this.ivServiceMore = ivServiceMore;
    this.sbServiceStatus = sbServiceStatus;
    this.tvServiceDesc = tvServiceDesc;
    this.tvServiceDev = tvServiceDev;
    this.tvServiceMore = tvServiceMore;
    this.tvServiceTitle = tvServiceTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAiAssistantServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiAssistantServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build layout params for the root. Attaching is
    // done by hand below, so attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_ai_assistant_service, parent, false);
    if (attachToParent) {
      // The root is added before bind runs, so if bind throws, the view is already inside parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAiAssistantServiceBinding bind(@NonNull View rootView) {
    // This cast runs before any lookup, so a root that is not a CardView fails with
    // ClassCastException rather than the missing-id error.
    CardView cardReply = (CardView) rootView;

    // id always holds the last id tried, which the error path below turns into a readable name.
    int id;
    // Each null lookup breaks out of this block, past the return and the remaining lookups. The
    // checks run in field order, so only the first missing view is reported.
    missingId: {
      id = R.id.cl_service_more;
      ConstraintLayout clServiceMore = ViewBindings.findChildViewById(rootView, id);
      if (clServiceMore == null) {
        break missingId;
      }

      id = R.id.iv_service_more;
      ImageView ivServiceMore = ViewBindings.findChildViewById(rootView, id);
      if (ivServiceMore == null) {
        break missingId;
      }

      id = R.id.sb_service_status;
      SwitchButton sbServiceStatus = ViewBindings.findChildViewById(rootView, id);
      if (sbServiceStatus == null) {
        break missingId;
      }

      id = R.id.tv_service_desc;
      TextView tvServiceDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceDesc == null) {
        break missingId;
      }

      id = R.id.tv_service_dev;
      TextView tvServiceDev = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceDev == null) {
        break missingId;
      }

      id = R.id.tv_service_more;
      TextView tvServiceMore = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceMore == null) {
        break missingId;
      }

      id = R.id.tv_service_title;
      TextView tvServiceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceTitle == null) {
        break missingId;
      }

      return new ItemAiAssistantServiceBinding((CardView) rootView, cardReply, clServiceMore,
          ivServiceMore, sbServiceStatus, tvServiceDesc, tvServiceDev, tvServiceMore,
          tvServiceTitle);
    }
    // Example: if cl_service_more is found but iv_service_more is not, id stays
    // R.id.iv_service_more and the message ends with a name of the form
    // package:id/iv_service_more.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

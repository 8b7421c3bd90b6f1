/*
 * Gives typed access to the child views of the ui_message_custom_consult_subscribe layout, so
 * callers don't look each one up by id. Either inflate overload builds the view tree and passes it
 * to bind. bind can also be called on a tree inflated elsewhere. It resolves every required child
 * once and hands them all to the private constructor. The binding holds only final view
 * references, so it stays usable as long as that tree does, and the layout root must be a
 * LinearLayout.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtenia.trtc.R.TrtcResIds;
import com.welreno.zj.android.R;
import com.welreno.zj.android.R.ViewIds;

/**
 * Every public field is non-null because instances come only from bind, which builds one only
 * after all twenty-two child lookups have succeeded.
 */
public final class UiMessageCustomConsultSubscribeBinding implements ViewBinding {
  /**
   * The layout root itself, kept private and exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView consultDate;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final TextView kind2Bottom;

  @NonNull
  public final LinearLayout kind2View;

  @NonNull
  public final TextView king2NewTimeNew;

  @NonNull
  public final TextView king2OldTimeNew;

  @NonNull
  public final TextView king2Title;

  @NonNull
  public final RelativeLayout linRoot;

  @NonNull
  public final ConstraintLayout linRootNew;

  @NonNull
  public final RelativeLayout relaMiddle;

  @NonNull
  public final TextView serviceName;

  @NonNull
  public final TextView subscribeBottom;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvKind3;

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

  @NonNull
  public final View viewLine;

  /**
   * Private so that bind is the only way to create an instance; it just stores each reference.
   */
  private UiMessageCustomConsultSubscribeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView consultDate, @NonNull ImageView imgIcon, @NonNull TextView kind2Bottom,
      @NonNull LinearLayout kind2View, @NonNull TextView king2NewTimeNew,
      @NonNull TextView king2OldTimeNew, @NonNull TextView king2Title,
      @NonNull RelativeLayout linRoot, @NonNull ConstraintLayout linRootNew,
      @NonNull RelativeLayout relaMiddle, @NonNull TextView serviceName,
      @NonNull TextView subscribeBottom, @NonNull TextView tvContent, @NonNull TextView tvDate,
      @NonNull TextView tvKind3, @NonNull TextView tvPackage, @NonNull TextView tvSubmit,
      @NonNull TextView tvTimeLong, @NonNull TextView tvTitle, @NonNull TextView tvTitleNew,
      @NonNull TextView tvType, @NonNull View viewLine) {
    this.rootView = rootView;
    this.consultDate = consultDate;
    this.imgIcon = imgIcon;
    this.kind2Bottom = kind2Bottom;
    this.kind2View = kind2View;
    this.king2NewTimeNew = king2NewTimeNew;
    this.king2OldTimeNew = king2OldTimeNew;
    this.king2Title = king2Title;
    this.linRoot = linRoot;
    this.linRootNew = linRootNew;
    this.relaMiddle = relaMiddle;
    this.serviceName = serviceName;
    this.subscribeBottom = subscribeBottom;
    this.tvContent = tvContent;
    this.tvDate = tvDate;
    this.tvKind3 = tvKind3;
    this.tvPackage = tvPackage;
    this.tvSubmit = tvSubmit;
    this.tvTimeLong = tvTimeLong;
    this.tvTitle = tvTitle;
    this.tvTitleNew = tvTitleNew;
    this.tvType = tvType;
    this.viewLine = viewLine;
  }

  /**
   * Returns the same view that was passed to bind, already cast to LinearLayout; callers that
   * inflated without attaching add this view to their own hierarchy.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout params from a container;
   * the caller must attach getRoot() itself.
   */
  @NonNull
  public static UiMessageCustomConsultSubscribeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because it is dereferenced directly to
   * add the view.
   */
  @NonNull
  public static UiMessageCustomConsultSubscribeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false even when attaching: the inflater still uses parent to build the root's
    // layout params, and the local root stays the layout's own root rather than the parent that
    // inflate returns when asked to attach.
    View root = inflater.inflate(R.layout.ui_message_custom_consult_subscribe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attachment, so the lookups see the same tree in both cases.
    return bind(root);
  }

  /**
   * Searches rootView's descendants for each required child in a fixed order, and builds the
   * binding only if all of them are found. Otherwise it throws, naming the first id that was not
   * found.
   */
  @NonNull
  public static UiMessageCustomConsultSubscribeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // id is set before each lookup so it still names that view when a null result breaks out.
      // For example, if consult_date is found but img_icon is not, the block is left with id equal
      // to img_icon.
      id = ViewIds.consult_date;
      // The generic lookup casts the found view to the declared type, so a view with the right id
      // but a different class fails here with ClassCastException instead of the missing-view
      // error.
      TextView consultDate = ViewBindings.findChildViewById(rootView, id);
      if (consultDate == null) {
        break missingId;
      }

      id = ViewIds.img_icon;
      ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      id = ViewIds.kind2_bottom;
      TextView kind2Bottom = ViewBindings.findChildViewById(rootView, id);
      if (kind2Bottom == null) {
        break missingId;
      }

      id = ViewIds.kind2_view;
      LinearLayout kind2View = ViewBindings.findChildViewById(rootView, id);
      if (kind2View == null) {
        break missingId;
      }

      id = ViewIds.king2_new_time_new;
      TextView king2NewTimeNew = ViewBindings.findChildViewById(rootView, id);
      if (king2NewTimeNew == null) {
        break missingId;
      }

      id = ViewIds.king2_old_time_new;
      TextView king2OldTimeNew = ViewBindings.findChildViewById(rootView, id);
      if (king2OldTimeNew == null) {
        break missingId;
      }

      id = ViewIds.king2_title;
      TextView king2Title = ViewBindings.findChildViewById(rootView, id);
      if (king2Title == null) {
        break missingId;
      }

      id = ViewIds.lin_root;
      RelativeLayout linRoot = ViewBindings.findChildViewById(rootView, id);
      if (linRoot == null) {
        break missingId;
      }

      id = ViewIds.lin_root_new;
      ConstraintLayout linRootNew = ViewBindings.findChildViewById(rootView, id);
      if (linRootNew == null) {
        break missingId;
      }

      id = ViewIds.rela_middle;
      RelativeLayout relaMiddle = ViewBindings.findChildViewById(rootView, id);
      if (relaMiddle == null) {
        break missingId;
      }

      id = ViewIds.service_name;
      TextView serviceName = ViewBindings.findChildViewById(rootView, id);
      if (serviceName == null) {
        break missingId;
      }

      id = ViewIds.subscribe_bottom;
      TextView subscribeBottom = ViewBindings.findChildViewById(rootView, id);
      if (subscribeBottom == null) {
        break missingId;
      }

      // This id is read from TrtcResIds rather than ViewIds; the lookup succeeds only if the
      // layout's view carries that same id value.
      id = TrtcResIds.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = ViewIds.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = ViewIds.tv_kind3;
      TextView tvKind3 = ViewBindings.findChildViewById(rootView, id);
      if (tvKind3 == null) {
        break missingId;
      }

      id = ViewIds.tv_package;
      TextView tvPackage = ViewBindings.findChildViewById(rootView, id);
      if (tvPackage == null) {
        break missingId;
      }

      id = ViewIds.tv_submit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = ViewIds.tv_time_long;
      TextView tvTimeLong = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeLong == null) {
        break missingId;
      }

      // Like tv_content, this id comes from TrtcResIds, so the layout must use that id value for
      // the title view.
      id = TrtcResIds.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = ViewIds.tv_title_new;
      TextView tvTitleNew = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleNew == null) {
        break missingId;
      }

      id = ViewIds.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // view_line is read through R.id directly rather than through ViewIds.
      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view. The cast requires rootView to be a
      // LinearLayout and throws ClassCastException otherwise.
      return new UiMessageCustomConsultSubscribeBinding((LinearLayout) rootView, consultDate,
          imgIcon, kind2Bottom, kind2View, king2NewTimeNew, king2OldTimeNew, king2Title, linRoot,
          linRootNew, relaMiddle, serviceName, subscribeBottom, tvContent, tvDate, tvKind3,
          tvPackage, tvSubmit, tvTimeLong, tvTitle, tvTitleNew, tvType, viewLine);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full
    // package:type/entry name, and it throws Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    // No partly filled binding is ever returned; a missing view always ends in this exception,
    // with the resource name appended to the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

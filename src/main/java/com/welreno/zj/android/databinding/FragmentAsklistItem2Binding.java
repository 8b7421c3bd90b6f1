/*
 * Binds the fragment_asklist_item2 layout, whose root is a RelativeLayout, to twenty descendant
 * views: text and image views, nested RelativeLayout groups, two more TextViews and two ViewStubs.
 * inflate creates the tree and hands it to bind. bind finds each child by id in a fixed order and
 * either passes all twenty to the private constructor or throws with the resource name of the
 * first one it could not find. The ViewStub fields mean bind has to run before those stubs are
 * inflated, since an inflated stub leaves the view tree.
 */
package com.welreno.zj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welreno.zj.android.R;

public final class FragmentAsklistItem2Binding implements ViewBinding {
  /**
   * Held privately and returned by getRoot; its RelativeLayout type rests on the cast in bind, not
   * on a check.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView itemRecommendTrendContentTv;

  @NonNull
  public final ImageView itemRecommendTrendDiscussIv;

  @NonNull
  public final TextView itemRecommendTrendReadedTv;

  /**
   * Found by R.id.item_recommend_trend_rel through a search of the root's children, so it is a
   * RelativeLayout below the root and never the same object as rootView.
   */
  @NonNull
  public final RelativeLayout itemRecommendTrendRel;

  @NonNull
  public final TextView itemRecommendTrendSouceTv;

  @NonNull
  public final TextView itemRecommendTrendTimeTv;

  @NonNull
  public final TextView itemRecommendTrendTitleTv;

  @NonNull
  public final ImageView itemRecommendTrendUserGenderIv;

  @NonNull
  public final ImageView itemRecommendTrendUserHeadIv;

  @NonNull
  public final RelativeLayout itemRecommendTrendUserHeadRel;

  @NonNull
  public final RelativeLayout itemRecommendTrendUserNameRel;

  @NonNull
  public final TextView itemRecommendTrendUserNameTv;

  @NonNull
  public final RelativeLayout itemRecommendTrendUserRel;

  @NonNull
  public final ImageView itemRecommendTrendZanIv;

  @NonNull
  public final RelativeLayout itemRecommendTrendZanRel;

  @NonNull
  public final TextView itemRecommendTrendZannumTv;

  @NonNull
  public final TextView textChat;

  @NonNull
  public final TextView textReport;

  /**
   * Holds the stub object itself; after the stub is inflated this reference still points at the
   * stub, which is no longer in the tree, so the inflated content has to be taken from the value
   * ViewStub.inflate returns.
   */
  @NonNull
  public final ViewStub viewstub1;

  @NonNull
  public final ViewStub viewstubPhoto;

  /**
   * Private; bind is its only caller and supplies every argument non-null, in the same order as
   * its lookups.
   */
  private FragmentAsklistItem2Binding(@NonNull RelativeLayout rootView,
      @NonNull TextView itemRecommendTrendContentTv,
      @NonNull ImageView itemRecommendTrendDiscussIv, @NonNull TextView itemRecommendTrendReadedTv,
      @NonNull RelativeLayout itemRecommendTrendRel, @NonNull TextView itemRecommendTrendSouceTv,
      @NonNull TextView itemRecommendTrendTimeTv, @NonNull TextView itemRecommendTrendTitleTv,
      @NonNull ImageView itemRecommendTrendUserGenderIv,
      @NonNull ImageView itemRecommendTrendUserHeadIv,
      @NonNull RelativeLayout itemRecommendTrendUserHeadRel,
      @NonNull RelativeLayout itemRecommendTrendUserNameRel,
      @NonNull TextView itemRecommendTrendUserNameTv,
      @NonNull RelativeLayout itemRecommendTrendUserRel, @NonNull ImageView itemRecommendTrendZanIv,
      @NonNull RelativeLayout itemRecommendTrendZanRel,
      @NonNull TextView itemRecommendTrendZannumTv, @NonNull TextView textChat,
      @NonNull TextView textReport, @NonNull ViewStub viewstub1, @NonNull ViewStub viewstubPhoto) {
    this.rootView = rootView;
    this.itemRecommendTrendContentTv = itemRecommendTrendContentTv;
    this.itemRecommendTrendDiscussIv = itemRecommendTrendDiscussIv;
    this.itemRecommendTrendReadedTv = itemRecommendTrendReadedTv;
    this.itemRecommendTrendRel = itemRecommendTrendRel;
    this.itemRecommendTrendSouceTv = itemRecommendTrendSouceTv;
    this.itemRecommendTrendTimeTv = itemRecommendTrendTimeTv;
    this.itemRecommendTrendTitleTv = itemRecommendTrendTitleTv;
    this.itemRecommendTrendUserGenderIv = itemRecommendTrendUserGenderIv;
    this.itemRecommendTrendUserHeadIv = itemRecommendTrendUserHeadIv;
    this.itemRecommendTrendUserHeadRel = itemRecommendTrendUserHeadRel;
    this.itemRecommendTrendUserNameRel = itemRecommendTrendUserNameRel;
    this.itemRecommendTrendUserNameTv = itemRecommendTrendUserNameTv;
    this.itemRecommendTrendUserRel = itemRecommendTrendUserRel;
    this.itemRecommendTrendZanIv = itemRecommendTrendZanIv;
    this.itemRecommendTrendZanRel = itemRecommendTrendZanRel;
    this.itemRecommendTrendZannumTv = itemRecommendTrendZannumTv;
    this.textChat = textChat;
    this.textReport = textReport;
    this.viewstub1 = viewstub1;
    this.viewstubPhoto = viewstubPhoto;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same root on each call; no view is recreated.
    return rootView;
  }

  /**
   * Builds a detached row with no parent, so the root gets no layout params from a container.
   */
  @NonNull
  public static FragmentAsklistItem2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAsklistItem2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater size the root for that parent while
    // still returning the root itself, which bind needs.
    View root = inflater.inflate(R.layout.fragment_asklist_item2, parent, false);
    // With attachToParent true, a null parent throws here at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing id throws even though the root has already been
    // added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentAsklistItem2Binding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // Each lookup first stores its id, so a break leaves id naming the view that failed; the order
    // of these blocks decides which id is reported when several are absent.
    missingId: {
      id = R.id.item_recommend_trend_content_tv;
      TextView itemRecommendTrendContentTv = ViewBindings.findChildViewById(rootView, R.id.item_recommend_trend_content_tv);
      if (itemRecommendTrendContentTv == null) {
        break missingId;
      }

      id = R.id.item_recommend_trend_discuss_iv;
      ImageView itemRecommendTrendDiscussIv = ViewBindings.findChildViewById(rootView, R.id.item_recommend_trend_discuss_iv);
      if (itemRecommendTrendDiscussIv == null) {
        break missingId;
      }

      id = R.id.item_recommend_trend_readed_tv;
      TextView itemRecommendTrendReadedTv = ViewBindings.findChildViewById(rootView, R.id.item_recommend_trend_readed_tv);
      if (itemRecommendTrendReadedTv == null) {
        break missingId;
      }

      id = R.id.item_recommend_trend_rel;
      RelativeLayout itemRecommendTrendRel = ViewBindings.findChildViewById(rootView, R.id.item_recommend_trend_rel);
      if (itemRecommendTrendRel == null) {
        break missingId;
      }

      // Looked up by R.id.item_recommend_trend_souce_tv; the field keeps the id's spelling, only
      // in camelCase.
      id = R.id.item_recommend_trend_souce_tv;
      TextView itemRecommendTrendSouceTv = ViewBindings.findChildViewById(rootView, R.id.item_recommend_trend_souce_tv);
      if (itemRecommendTrendSouceTv == null) {
        break missingId;
      }

      id = R.id.item_recommend_trend_time_tv;
      TextView itemRecommendTrendTimeTv = ViewBindings.findChildViewById(rootView, R.id.item_recommend_trend_time_tv);
      if (itemRecommendTrendTimeTv == null) {
        break missingId;
      }

      id = R.id.item_recommend_trend_title_tv;
      TextView itemRecommendTrendTitleTv = ViewBindings.findChildViewById(rootView, R.id.item_recommend_trend_title_tv);
      if (itemRecommendTrendTitleTv == null) {
        break missingId;
      }

      id = R.id.item_recommend_trend_user_gender_iv;
      ImageView itemRecommendTrendUserGenderIv = ViewBindings.findChildViewById(rootView, R.id.item_recommend_trend_user_gender_iv);
      if (itemRecommendTrendUserGenderIv == null) {
        break missingId;
      }

      id = R.id.item_recommend_trend_user_head_iv;
      ImageView itemRecommendTrendUserHeadIv = ViewBindings.findChildViewById(rootView, R.id.item_recommend_trend_user_head_iv);
      if (itemRecommendTrendUserHeadIv == null) {
        break missingId;
      }

      id = R.id.item_recommend_trend_user_head_rel;
      RelativeLayout itemRecommendTrendUserHeadRel = ViewBindings.findChildViewById(rootView, R.id.item_recommend_trend_user_head_rel);
      if (itemRecommendTrendUserHeadRel == null) {
        break missingId;
      }

      id = R.id.item_recommend_trend_user_name_rel;
      RelativeLayout itemRecommendTrendUserNameRel = ViewBindings.findChildViewById(rootView, R.id.item_recommend_trend_user_name_rel);
      if (itemRecommendTrendUserNameRel == null) {
        break missingId;
      }

      id = R.id.item_recommend_trend_user_name_tv;
      TextView itemRecommendTrendUserNameTv = ViewBindings.findChildViewById(rootView, R.id.item_recommend_trend_user_name_tv);
      if (itemRecommendTrendUserNameTv == null) {
        break missingId;
      }

      id = R.id.item_recommend_trend_user_rel;
      RelativeLayout itemRecommendTrendUserRel = ViewBindings.findChildViewById(rootView, R.id.item_recommend_trend_user_rel);
      if (itemRecommendTrendUserRel == null) {
        break missingId;
      }

      id = R.id.item_recommend_trend_zan_iv;
      ImageView itemRecommendTrendZanIv = ViewBindings.findChildViewById(rootView, R.id.item_recommend_trend_zan_iv);
      if (itemRecommendTrendZanIv == null) {
        break missingId;
      }

      id = R.id.item_recommend_trend_zan_rel;
      RelativeLayout itemRecommendTrendZanRel = ViewBindings.findChildViewById(rootView, R.id.item_recommend_trend_zan_rel);
      if (itemRecommendTrendZanRel == null) {
        break missingId;
      }

      // If item_recommend_trend_zannum_tv is absent but the fifteen lookups above succeeded, id
      // stays at this value and the message ends in id/item_recommend_trend_zannum_tv.
      id = R.id.item_recommend_trend_zannum_tv;
      TextView itemRecommendTrendZannumTv = ViewBindings.findChildViewById(rootView, R.id.item_recommend_trend_zannum_tv);
      if (itemRecommendTrendZannumTv == null) {
        break missingId;
      }

      // text_chat and text_report are plain TextViews looked up after the zan group; a layout
      // lacking both reports text_chat.
      id = R.id.text_chat;
      TextView textChat = ViewBindings.findChildViewById(rootView, R.id.text_chat);
      if (textChat == null) {
        break missingId;
      }

      id = R.id.text_report;
      TextView textReport = ViewBindings.findChildViewById(rootView, R.id.text_report);
      if (textReport == null) {
        break missingId;
      }

      // A ViewStub is found only while it is still in the tree; once it has been inflated it is
      // gone, so this lookup then fails and bind throws.
      id = R.id.viewstub_1;
      ViewStub viewstub1 = ViewBindings.findChildViewById(rootView, R.id.viewstub_1);
      if (viewstub1 == null) {
        break missingId;
      }

      // This is the last lookup, so a missing viewstub_photo is reported only when all nineteen
      // views before it were found.
      id = R.id.viewstub_photo;
      ViewStub viewstubPhoto = ViewBindings.findChildViewById(rootView, R.id.viewstub_photo);
      if (viewstubPhoto == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a RelativeLayout, so bind must
      // receive this layout's own root, as both inflate overloads supply.
      return new FragmentAsklistItem2Binding((RelativeLayout) rootView, itemRecommendTrendContentTv,
          itemRecommendTrendDiscussIv, itemRecommendTrendReadedTv, itemRecommendTrendRel,
          itemRecommendTrendSouceTv, itemRecommendTrendTimeTv, itemRecommendTrendTitleTv,
          itemRecommendTrendUserGenderIv, itemRecommendTrendUserHeadIv, itemRecommendTrendUserHeadRel,
          itemRecommendTrendUserNameRel, itemRecommendTrendUserNameTv, itemRecommendTrendUserRel,
          itemRecommendTrendZanIv, itemRecommendTrendZanRel, itemRecommendTrendZannumTv, textChat,
          textReport, viewstub1, viewstubPhoto);
    }
    // getResourceName returns the "package:type/entry" form, so the message names the missing view
    // by its id name rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, which keeps bind's @NonNull result; no partly filled
    // binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

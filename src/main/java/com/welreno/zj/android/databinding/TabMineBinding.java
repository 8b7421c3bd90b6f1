/*
 * Binds the tab_mine layout, whose root is a HeadZoomScrollView, to one final field per identified
 * child view. inflate creates the hierarchy detached, attaches it to a parent only on request, and
 * passes the root to bind. bind resolves each child id in a fixed order and stops at the first one
 * that is absent, throwing a NullPointerException that names it. If every lookup succeeds, bind
 * passes all the views to the private constructor. The root serves twice, as rootView and as
 * svMineScrollView, because bind casts it instead of looking it up.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welreno.zj.android.R;
import com.welreno.zj.android.activity.personal.HeadZoomScrollView;
import com.welreno.zj.android.homepage.CenterTextView;
import com.welreno.zj.android.view.CircleImageView;

public final class TabMineBinding implements ViewBinding {
  /**
   * Returned by getRoot. When inflate did not attach it, the caller must add this view to a
   * container or window itself.
   */
  @NonNull
  private final HeadZoomScrollView rootView;

  /**
   * Filled by the first lookup in bind, so when several ids are absent and cl_study_record is
   * among them, it is the one reported.
   */
  @NonNull
  public final ConstraintLayout clStudyRecord;

  @NonNull
  public final CenterTextView ctvSetting;

  @NonNull
  public final CircleImageView cvMineAvatar;

  @NonNull
  public final ImageView ivMineAvatarBg;

  @NonNull
  public final ImageView ivMineBack;

  @NonNull
  public final ImageView ivMineSetting;

  @NonNull
  public final LinearLayout llIdCard;

  @NonNull
  public final LinearLayout llMineData;

  /**
   * Declared as LinearLayoutCompat, not LinearLayout. Changing the element type in the layout
   * without changing this field makes bind throw ClassCastException when it assigns the lookup
   * result.
   */
  @NonNull
  public final LinearLayoutCompat llOtherService;

  @NonNull
  public final LinearLayout llPersonalFlag;

  @NonNull
  public final LinearLayout llPersonalOtherInfo;

  @NonNull
  public final LinearLayout llPersonalTitle;

  @NonNull
  public final LinearLayout llServiceData;

  /**
   * Typed ConstraintLayout and looked up by R.id.llSuperVision, the only camelCase id in this
   * binding, so an absent view is reported as id/llSuperVision.
   */
  @NonNull
  public final ConstraintLayout llSuperVision;

  /**
   * Never the reported missing view, since bind assigns it from the root before the TextView
   * lookups rather than searching for it.
   */
  @NonNull
  public final HeadZoomScrollView svMineScrollView;

  @NonNull
  public final TextView tvAddFlag;

  @NonNull
  public final TextView tvAddPersonalFlag;

  @NonNull
  public final TextView tvAddPersonalTitle;

  @NonNull
  public final TextView tvAll;

  @NonNull
  public final TextView tvAnnualReview;

  @NonNull
  public final TextView tvBeConfirmed;

  @NonNull
  public final TextView tvBeServiced;

  @NonNull
  public final TextView tvData;

  @NonNull
  public final TextView tvExam;

  /**
   * Required like every other field here: removing tv_fake_view from the layout makes bind throw
   * on each inflate of tab_mine.
   */
  @NonNull
  public final TextView tvFakeView;

  @NonNull
  public final TextView tvHistory;

  @NonNull
  public final TextView tvHomework;

  @NonNull
  public final TextView tvMineName;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNumOfBrowse;

  @NonNull
  public final TextView tvNumOfFens;

  @NonNull
  public final TextView tvOrder;

  @NonNull
  public final TextView tvPersonalHome;

  @NonNull
  public final TextView tvPersonalTitle;

  @NonNull
  public final TextView tvPiccTag;

  @NonNull
  public final TextView tvPractice;

  @NonNull
  public final TextView tvServiceList;

  @NonNull
  public final TextView tvStudentProfile;

  @NonNull
  public final TextView tvWrongQuestionBook;

  @NonNull
  public final TextView tvYy;

  /**
   * Private, so bind is the only way to obtain an instance. The argument order must follow the
   * field list, because the compiler cannot tell apart parameters of the same type, such as the
   * many TextViews.
   */
  private TabMineBinding(@NonNull HeadZoomScrollView rootView,
      @NonNull ConstraintLayout clStudyRecord, @NonNull CenterTextView ctvSetting,
      @NonNull CircleImageView cvMineAvatar, @NonNull ImageView ivMineAvatarBg,
      @NonNull ImageView ivMineBack, @NonNull ImageView ivMineSetting, @NonNull LinearLayout llIdCard,
      @NonNull LinearLayout llMineData, @NonNull LinearLayoutCompat llOtherService,
      @NonNull LinearLayout llPersonalFlag, @NonNull LinearLayout llPersonalOtherInfo,
      @NonNull LinearLayout llPersonalTitle, @NonNull LinearLayout llServiceData,
      @NonNull ConstraintLayout llSuperVision, @NonNull HeadZoomScrollView svMineScrollView,
      @NonNull TextView tvAddFlag, @NonNull TextView tvAddPersonalFlag,
      @NonNull TextView tvAddPersonalTitle, @NonNull TextView tvAll, @NonNull TextView tvAnnualReview,
      @NonNull TextView tvBeConfirmed, @NonNull TextView tvBeServiced, @NonNull TextView tvData,
      @NonNull TextView tvExam, @NonNull TextView tvFakeView, @NonNull TextView tvHistory,
      @NonNull TextView tvHomework, @NonNull TextView tvMineName, @NonNull TextView tvName,
      @NonNull TextView tvNumOfBrowse, @NonNull TextView tvNumOfFens, @NonNull TextView tvOrder,
      @NonNull TextView tvPersonalHome, @NonNull TextView tvPersonalTitle,
      @NonNull TextView tvPiccTag, @NonNull TextView tvPractice, @NonNull TextView tvServiceList,
      @NonNull TextView tvStudentProfile, @NonNull TextView tvWrongQuestionBook,
      @NonNull TextView tvYy) {
    // Plain reference assignments: each field points at a view inside the hierarchy under
    // rootView, so changes made through a field show in that hierarchy.
    this.rootView = rootView;
    this.clStudyRecord = clStudyRecord;
    this.ctvSetting = ctvSetting;
    this.cvMineAvatar = cvMineAvatar;
    this.ivMineAvatarBg = ivMineAvatarBg;
    this.ivMineBack = ivMineBack;
    this.ivMineSetting = ivMineSetting;
    this.llIdCard = llIdCard;
    this.llMineData = llMineData;
    this.llOtherService = llOtherService;
    this.llPersonalFlag = llPersonalFlag;
    this.llPersonalOtherInfo = llPersonalOtherInfo;
    this.llPersonalTitle = llPersonalTitle;
    this.llServiceData = llServiceData;
    this.llSuperVision = llSuperVision;
    this.svMineScrollView = svMineScrollView;
    this.tvAddFlag = tvAddFlag;
    this.tvAddPersonalFlag = tvAddPersonalFlag;
    this.tvAddPersonalTitle = tvAddPersonalTitle;
    this.tvAll = tvAll;
    this.tvAnnualReview = tvAnnualReview;
    this.tvBeConfirmed = tvBeConfirmed;
    this.tvBeServiced = tvBeServiced;
    this.tvData = tvData;
    this.tvExam = tvExam;
    this.tvFakeView = tvFakeView;
    this.tvHistory = tvHistory;
    this.tvHomework = tvHomework;
    this.tvMineName = tvMineName;
    this.tvName = tvName;
    this.tvNumOfBrowse = tvNumOfBrowse;
    this.tvNumOfFens = tvNumOfFens;
    this.tvOrder = tvOrder;
    this.tvPersonalHome = tvPersonalHome;
    this.tvPersonalTitle = tvPersonalTitle;
    this.tvPiccTag = tvPiccTag;
    this.tvPractice = tvPractice;
    this.tvServiceList = tvServiceList;
    this.tvStudentProfile = tvStudentProfile;
    this.tvWrongQuestionBook = tvWrongQuestionBook;
    this.tvYy = tvYy;
  }

  /**
   * The narrowed return type lets callers use the HeadZoomScrollView without a cast.
   */
  @Override
  @NonNull
  public HeadZoomScrollView getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the root is neither attached nor given layout params
   * from a container.
   */
  @NonNull
  public static TabMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Returns the binding, not the parent, whatever attachToParent is; getRoot() gives the inflated
   * layout root either way.
   */
  @NonNull
  public static TabMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false here even when parent is given, so parent only supplies layout
    // params and the returned View is the layout root, not the parent.
    View root = inflater.inflate(R.layout.tab_mine, parent, false);
    // Attaching by hand needs a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing id throws only after the root has already been
    // added to parent.
    return bind(root);
  }

  /**
   * Precondition: rootView must be an inflated tab_mine root. Each lookup result is cast on
   * assignment to its declared type, so a layout element of a different type throws
   * ClassCastException instead of reaching the missing-view path.
   */
  @NonNull
  public static TabMineBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in field order, and only the id of the first failure survives in id. For
      // example, if tv_exam and tv_yy are both absent, the exception names tv_exam, because the
      // block is left at that check.
      id = R.id.cl_study_record;
      ConstraintLayout clStudyRecord = ViewBindings.findChildViewById(rootView, id);
      if (clStudyRecord == null) {
        break missingId;
      }

      id = R.id.ctv_setting;
      CenterTextView ctvSetting = ViewBindings.findChildViewById(rootView, id);
      if (ctvSetting == null) {
        break missingId;
      }

      id = R.id.cv_mine_avatar;
      CircleImageView cvMineAvatar = ViewBindings.findChildViewById(rootView, id);
      if (cvMineAvatar == null) {
        break missingId;
      }

      id = R.id.iv_mine_avatar_bg;
      ImageView ivMineAvatarBg = ViewBindings.findChildViewById(rootView, id);
      if (ivMineAvatarBg == null) {
        break missingId;
      }

      id = R.id.iv_mine_back;
      ImageView ivMineBack = ViewBindings.findChildViewById(rootView, id);
      if (ivMineBack == null) {
        break missingId;
      }

      id = R.id.iv_mine_setting;
      ImageView ivMineSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivMineSetting == null) {
        break missingId;
      }

      id = R.id.ll_id_card;
      LinearLayout llIdCard = ViewBindings.findChildViewById(rootView, id);
      if (llIdCard == null) {
        break missingId;
      }

      id = R.id.ll_mine_data;
      LinearLayout llMineData = ViewBindings.findChildViewById(rootView, id);
      if (llMineData == null) {
        break missingId;
      }

      id = R.id.ll_other_service;
      LinearLayoutCompat llOtherService = ViewBindings.findChildViewById(rootView, id);
      if (llOtherService == null) {
        break missingId;
      }

      id = R.id.ll_personal_flag;
      LinearLayout llPersonalFlag = ViewBindings.findChildViewById(rootView, id);
      if (llPersonalFlag == null) {
        break missingId;
      }

      id = R.id.ll_personal_other_info;
      LinearLayout llPersonalOtherInfo = ViewBindings.findChildViewById(rootView, id);
      if (llPersonalOtherInfo == null) {
        break missingId;
      }

      id = R.id.ll_personal_title;
      LinearLayout llPersonalTitle = ViewBindings.findChildViewById(rootView, id);
      if (llPersonalTitle == null) {
        break missingId;
      }

      id = R.id.ll_service_data;
      LinearLayout llServiceData = ViewBindings.findChildViewById(rootView, id);
      if (llServiceData == null) {
        break missingId;
      }

      id = R.id.llSuperVision;
      ConstraintLayout llSuperVision = ViewBindings.findChildViewById(rootView, id);
      if (llSuperVision == null) {
        break missingId;
      }

      // The root is cast because it is rootView itself, not a child. This cast runs before the
      // remaining lookups, so a root of another type fails here with ClassCastException even if a
      // later id is absent.
      HeadZoomScrollView svMineScrollView = (HeadZoomScrollView) rootView;

      id = R.id.tv_add_flag;
      TextView tvAddFlag = ViewBindings.findChildViewById(rootView, id);
      if (tvAddFlag == null) {
        break missingId;
      }

      id = R.id.tv_add_personal_flag;
      TextView tvAddPersonalFlag = ViewBindings.findChildViewById(rootView, id);
      if (tvAddPersonalFlag == null) {
        break missingId;
      }

      id = R.id.tv_add_personal_title;
      TextView tvAddPersonalTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAddPersonalTitle == null) {
        break missingId;
      }

      id = R.id.tv_all;
      TextView tvAll = ViewBindings.findChildViewById(rootView, id);
      if (tvAll == null) {
        break missingId;
      }

      id = R.id.tv_annual_review;
      TextView tvAnnualReview = ViewBindings.findChildViewById(rootView, id);
      if (tvAnnualReview == null) {
        break missingId;
      }

      id = R.id.tv_be_confirmed;
      TextView tvBeConfirmed = ViewBindings.findChildViewById(rootView, id);
      if (tvBeConfirmed == null) {
        break missingId;
      }

      id = R.id.tv_be_serviced;
      TextView tvBeServiced = ViewBindings.findChildViewById(rootView, id);
      if (tvBeServiced == null) {
        break missingId;
      }

      id = R.id.tv_data;
      TextView tvData = ViewBindings.findChildViewById(rootView, id);
      if (tvData == null) {
        break missingId;
      }

      id = R.id.tv_exam;
      TextView tvExam = ViewBindings.findChildViewById(rootView, id);
      if (tvExam == null) {
        break missingId;
      }

      id = R.id.tv_fake_view;
      TextView tvFakeView = ViewBindings.findChildViewById(rootView, id);
      if (tvFakeView == null) {
        break missingId;
      }

      id = R.id.tv_history;
      TextView tvHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvHistory == null) {
        break missingId;
      }

      id = R.id.tv_homework;
      TextView tvHomework = ViewBindings.findChildViewById(rootView, id);
      if (tvHomework == null) {
        break missingId;
      }

      id = R.id.tv_mine_name;
      TextView tvMineName = ViewBindings.findChildViewById(rootView, id);
      if (tvMineName == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_num_of_browse;
      TextView tvNumOfBrowse = ViewBindings.findChildViewById(rootView, id);
      if (tvNumOfBrowse == null) {
        break missingId;
      }

      id = R.id.tv_num_of_fens;
      TextView tvNumOfFens = ViewBindings.findChildViewById(rootView, id);
      if (tvNumOfFens == null) {
        break missingId;
      }

      id = R.id.tv_order;
      TextView tvOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvOrder == null) {
        break missingId;
      }

      id = R.id.tv_personal_home;
      TextView tvPersonalHome = ViewBindings.findChildViewById(rootView, id);
      if (tvPersonalHome == null) {
        break missingId;
      }

      id = R.id.tv_personal_title;
      TextView tvPersonalTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPersonalTitle == null) {
        break missingId;
      }

      id = R.id.tv_picc_tag;
      TextView tvPiccTag = ViewBindings.findChildViewById(rootView, id);
      if (tvPiccTag == null) {
        break missingId;
      }

      id = R.id.tv_practice;
      TextView tvPractice = ViewBindings.findChildViewById(rootView, id);
      if (tvPractice == null) {
        break missingId;
      }

      id = R.id.tv_service_list;
      TextView tvServiceList = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceList == null) {
        break missingId;
      }

      id = R.id.tv_student_profile;
      TextView tvStudentProfile = ViewBindings.findChildViewById(rootView, id);
      if (tvStudentProfile == null) {
        break missingId;
      }

      id = R.id.tv_wrong_question_book;
      TextView tvWrongQuestionBook = ViewBindings.findChildViewById(rootView, id);
      if (tvWrongQuestionBook == null) {
        break missingId;
      }

      // Last check: reaching the return below means every lookup succeeded.
      id = R.id.tv_yy;
      TextView tvYy = ViewBindings.findChildViewById(rootView, id);
      if (tvYy == null) {
        break missingId;
      }

      // The root is cast again for the rootView argument. It is the same object already stored in
      // svMineScrollView, so getRoot() and svMineScrollView compare equal with ==.
      return new TabMineBinding((HeadZoomScrollView) rootView, clStudyRecord, ctvSetting,
          cvMineAvatar, ivMineAvatarBg, ivMineBack, ivMineSetting, llIdCard, llMineData,
          llOtherService, llPersonalFlag, llPersonalOtherInfo, llPersonalTitle, llServiceData,
          llSuperVision, svMineScrollView, tvAddFlag, tvAddPersonalFlag, tvAddPersonalTitle, tvAll,
          tvAnnualReview, tvBeConfirmed, tvBeServiced, tvData, tvExam, tvFakeView, tvHistory,
          tvHomework, tvMineName, tvName, tvNumOfBrowse, tvNumOfFens, tvOrder, tvPersonalHome,
          tvPersonalTitle, tvPiccTag, tvPractice, tvServiceList, tvStudentProfile,
          tvWrongQuestionBook, tvYy);
    }
    // Reached only through a break, with id holding the failing lookup's id. getResourceName turns
    // it into the package:id/entry form, e.g. ending in id/tv_yy when only tv_yy is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as an unchecked NullPointerException, so callers of bind and inflate need no try
    // block, and a broken layout surfaces at the first inflate unless caught.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

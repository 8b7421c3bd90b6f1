/*
 * Binds the activity_edit_special_agreement layout to typed view references, with a
 * ConstraintLayout as root. inflate creates the tree and passes it to bind, which finds 11
 * required children in a fixed order and builds the binding through the private constructor.
 * Resource ids come from three different R classes, so each field's id depends on which class its
 * line names. A missing view stops bind with an exception naming its id.
 */
package com.welreno.zj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtenia.trtc.R;
import com.welreno.zj.android.view.TitleBar;

public final class ActivityEditSpecialAgreementBinding implements ViewBinding {
  /**
   * Returned by getRoot as a ConstraintLayout, matching the cast in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clAddSpecialAgreement;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final EditText etTitle;

  @NonNull
  public final LinearLayout llInputContent;

  @NonNull
  public final LinearLayout llInputTitle;

  @NonNull
  public final TitleBar tbSpecialAgreement;

  @NonNull
  public final TextView tvAddSpecialAgreement;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTxtNum;

  /**
   * Only bind calls this, after every lookup has returned a non-null view.
   */
  private ActivityEditSpecialAgreementBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clAddSpecialAgreement, @NonNull EditText etContent,
      @NonNull EditText etTitle, @NonNull LinearLayout llInputContent,
      @NonNull LinearLayout llInputTitle, @NonNull TitleBar tbSpecialAgreement,
      @NonNull TextView tvAddSpecialAgreement, @NonNull TextView tvContent,
      @NonNull TextView tvDelete, @NonNull TextView tvTitle, @NonNull TextView tvTxtNum) {
    this.rootView = rootView;
    this.clAddSpecialAgreement = clAddSpecialAgreement;
    this.etContent = etContent;
    this.etTitle = etTitle;
    this.llInputContent = llInputContent;
    this.llInputTitle = llInputTitle;
    this.tbSpecialAgreement = tbSpecialAgreement;
    this.tvAddSpecialAgreement = tvAddSpecialAgreement;
    this.tvContent = tvContent;
    this.tvDelete = tvDelete;
    this.tvTitle = tvTitle;
    this.tvTxtNum = tvTxtNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditSpecialAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the layout root's layout_ attributes are not applied until a
    // caller places it in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditSpecialAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Qualified because plain R in this file resolves to the imported com.obtenia.trtc.R, not the
    // app's own R.
    View root = inflater.inflate(com.welreno.zj.android.R.layout.activity_edit_special_agreement,
        parent, false);
    // Requires a non-null parent when attachToParent is true; otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditSpecialAgreementBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      // Fully qualified ids come from the app's own R class; the bare R in this file refers to the
      // import instead.
      id = com.welreno.zj.android.R.id.cl_add_special_agreement;
      ConstraintLayout clAddSpecialAgreement = ViewBindings.findChildViewById(rootView, id);
      if (clAddSpecialAgreement == null) {
        break missingId;
      }

      id = com.welreno.zj.android.R.id.et_content;
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = com.welreno.zj.android.R.id.et_title;
      EditText etTitle = ViewBindings.findChildViewById(rootView, id);
      if (etTitle == null) {
        break missingId;
      }

      id = com.welreno.zj.android.R.id.ll_input_content;
      LinearLayout llInputContent = ViewBindings.findChildViewById(rootView, id);
      if (llInputContent == null) {
        break missingId;
      }

      id = com.welreno.zj.android.R.id.ll_input_title;
      LinearLayout llInputTitle = ViewBindings.findChildViewById(rootView, id);
      if (llInputTitle == null) {
        break missingId;
      }

      id = com.welreno.zj.android.R.id.tb_special_agreement;
      // A view with this id that is not a TitleBar makes the unchecked generic result fail here
      // with a ClassCastException.
      TitleBar tbSpecialAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tbSpecialAgreement == null) {
        break missingId;
      }

      id = com.welreno.zj.android.R.id.tv_add_special_agreement;
      TextView tvAddSpecialAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvAddSpecialAgreement == null) {
        break missingId;
      }

      // tv_content and tv_title are read through com.obtenia.trtc.R, and tv_delete through
      // com.obtenia.media.R. Each lookup matches only a view whose id equals that field's integer, so
      // changing an import or qualifier changes which view is sought.
      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // Searched the same way as the others; this id is valid only if a view in the inflated
      // layout carries that same integer.
      id = com.obtenia.media.R.id.tv_delete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = com.welreno.zj.android.R.id.tv_txt_num;
      TextView tvTxtNum = ViewBindings.findChildViewById(rootView, id);
      if (tvTxtNum == null) {
        break missingId;
      }

      // The cast succeeds only if the layout root really is a ConstraintLayout; otherwise a
      // ClassCastException follows even though every child was found.
      return new ActivityEditSpecialAgreementBinding((ConstraintLayout) rootView,
          clAddSpecialAgreement, etContent, etTitle, llInputContent, llInputTitle, tbSpecialAgreement,
          tvAddSpecialAgreement, tvContent, tvDelete, tvTitle, tvTxtNum);
    }
    // Example: if tv_txt_num is missing, id keeps that value and the message ends with its
    // package:id/tv_txt_num name, resolved through the view's own Resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

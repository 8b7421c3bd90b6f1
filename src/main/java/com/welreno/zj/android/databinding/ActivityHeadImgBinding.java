/*
 * Binds a LinearLayout root holding a Button and an ImageView to public fields. inflate creates
 * the view tree and passes it to bind. bind looks for the button first and the image second, and
 * builds the binding only if both are found; otherwise it throws a NullPointerException naming the
 * missing id.
 */
package com.welreno.zj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtenia.trtc.R;

public final class ActivityHeadImgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCommit;

  @NonNull
  public final ImageView ivHeadImg;

  private ActivityHeadImgBinding(@NonNull LinearLayout rootView, @NonNull Button btnCommit,
      @NonNull ImageView ivHeadImg) {
    this.rootView = rootView;
    this.btnCommit = btnCommit;
    this.ivHeadImg = ivHeadImg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHeadImgBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHeadImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout id comes from this app's R, but btn_commit comes from com.obtenia.trtc.R, so that id
    // must exist in this layout.
    View root = inflater.inflate(com.welreno.zj.android.R.layout.activity_head_img, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHeadImgBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_commit;
      Button btnCommit = ViewBindings.findChildViewById(rootView, R.id.btn_commit);
      if (btnCommit == null) {
        break missingId;
      }

      // The image view is looked up by a literal int rather than an R field. The same value is
      // stored in id, so a failed lookup is still reported through getResourceName.
      id = 2131363089;
      ImageView ivHeadImg = ViewBindings.findChildViewById(rootView, 2131363089);
      if (ivHeadImg == null) {
        break missingId;
      }

      // The cast requires the layout's top-level view to be a LinearLayout.
      return new ActivityHeadImgBinding((LinearLayout) rootView, btnCommit, ivHeadImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

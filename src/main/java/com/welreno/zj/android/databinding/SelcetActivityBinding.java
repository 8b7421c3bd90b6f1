/*
 * Binds the selcet_activity layout: a LinearLayout root containing a ViewStub, a RecyclerView, two
 * TextViews and a TitleBar. inflate creates the root and passes it to bind. bind finds all five
 * children by ID in declaration order, builds the instance, and otherwise throws, naming the first
 * child not found.
 */
package com.welreno.zj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welreno.zj.android.R;
import com.welreno.zj.android.view.TitleBar;

public final class SelcetActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the stub itself. Once the stub's inflate is called, the stub is replaced in the
   * hierarchy, so this field then points at a detached stub; the inflated content must be taken
   * from that call's return value.
   */
  @NonNull
  public final ViewStub selectVs;

  @NonNull
  public final RecyclerView testRv;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvEmptyAssist;

  @NonNull
  public final TitleBar usTbTitle;

  private SelcetActivityBinding(@NonNull LinearLayout rootView, @NonNull ViewStub selectVs,
      @NonNull RecyclerView testRv, @NonNull TextView tvEmpty, @NonNull TextView tvEmptyAssist,
      @NonNull TitleBar usTbTitle) {
    this.rootView = rootView;
    this.selectVs = selectVs;
    this.testRv = testRv;
    this.tvEmpty = tvEmpty;
    this.tvEmptyAssist = tvEmptyAssist;
    this.usTbTitle = usTbTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelcetActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelcetActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes this return the layout root; parent only supplies layout params and
    // must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.selcet_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelcetActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // bind must run before the stub is inflated. Afterwards select_vs is no longer in the tree,
      // so this lookup returns null and bind throws the missing-view error.
      id = R.id.select_vs;
      ViewStub selectVs = ViewBindings.findChildViewById(rootView, id);
      if (selectVs == null) {
        break missingId;
      }

      id = R.id.test_rv;
      RecyclerView testRv = ViewBindings.findChildViewById(rootView, id);
      if (testRv == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tv_empty_assist;
      TextView tvEmptyAssist = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyAssist == null) {
        break missingId;
      }

      id = R.id.us_tb_title;
      TitleBar usTbTitle = ViewBindings.findChildViewById(rootView, id);
      if (usTbTitle == null) {
        break missingId;
      }

      // The root is cast last, so a root that is not a LinearLayout surfaces as ClassCastException
      // only after all five lookups pass.
      return new SelcetActivityBinding((LinearLayout) rootView, selectVs, testRv, tvEmpty,
          tvEmptyAssist, usTbTitle);
    }
    // For example, if only tv_empty_assist is absent, id holds R.id.tv_empty_assist, and the
    // message ends in id/tv_empty_assist.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

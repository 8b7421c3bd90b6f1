/*
 * Gives typed access to the views of the album screen layout so callers do not look each one up by
 * hand. Both inflate overloads inflate the layout and pass the root to bind. Code that already has
 * the inflated tree can call bind directly. bind finds all seventeen required children by ID and
 * builds the instance through the private constructor. From then on the instance exposes the root
 * through getRoot and each child as a public final field that does not change.
 */
package com.welreno.zj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.welreno.zj.android.R;
import com.welreno.zj.android.view.TitleBar;

/**
 * Every field is assigned once in the constructor and never reassigned, so an instance stays tied
 * to the one view tree it was built from; binding another tree means calling bind again and using
 * the new instance.
 */
public final class ActivityAlbumBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot, which narrows the ViewBinding return type to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView albumRv;

  @NonNull
  public final Button btnDelete;

  @NonNull
  public final Button btnSaveOrder;

  @NonNull
  public final CheckBox cbSelectAll;

  @NonNull
  public final FloatingActionButton fabAddAlbum;

  @NonNull
  public final ImageView ivPhotoBlank;

  @NonNull
  public final LinearLayout llNormalBar;

  @NonNull
  public final LinearLayout llReorderBar;

  @NonNull
  public final RelativeLayout rlBottomBar;

  @NonNull
  public final RelativeLayout rlEditBar;

  @NonNull
  public final RelativeLayout rlIntro;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvHint1;

  @NonNull
  public final TextView tvPreview;

  @NonNull
  public final TextView tvReorder;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final View viewSep;

  /**
   * Private, so bind is the only caller, and it calls this only after every lookup returned a
   * view; no field of a built instance is null.
   */
  private ActivityAlbumBinding(@NonNull RelativeLayout rootView, @NonNull RecyclerView albumRv,
      @NonNull Button btnDelete, @NonNull Button btnSaveOrder, @NonNull CheckBox cbSelectAll,
      @NonNull FloatingActionButton fabAddAlbum, @NonNull ImageView ivPhotoBlank,
      @NonNull LinearLayout llNormalBar, @NonNull LinearLayout llReorderBar,
      @NonNull RelativeLayout rlBottomBar, @NonNull RelativeLayout rlEditBar,
      @NonNull RelativeLayout rlIntro, @NonNull TitleBar titleBar, @NonNull TextView tvHint1,
      @NonNull TextView tvPreview, @NonNull TextView tvReorder, @NonNull TextView tvShare,
      @NonNull View viewSep) {
    this.rootView = rootView;
    this.albumRv = albumRv;
    this.btnDelete = btnDelete;
    this.btnSaveOrder = btnSaveOrder;
    this.cbSelectAll = cbSelectAll;
    this.fabAddAlbum = fabAddAlbum;
    this.ivPhotoBlank = ivPhotoBlank;
    this.llNormalBar = llNormalBar;
    this.llReorderBar = llReorderBar;
    this.rlBottomBar = rlBottomBar;
    this.rlEditBar = rlEditBar;
    this.rlIntro = rlIntro;
    this.titleBar = titleBar;
    this.tvHint1 = tvHint1;
    this.tvPreview = tvPreview;
    this.tvReorder = tvReorder;
    this.tvShare = tvShare;
    this.viewSep = viewSep;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument overload with no parent, so LayoutInflater has no parent from which
   * to build the root's layout parameters.
   */
  @NonNull
  public static ActivityAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attachToRoot false and added by hand below; the parent is
    // passed only so its layout parameters apply to the root. If attachToParent is true, parent
    // must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_album, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAlbumBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the ID whose lookup
    // failed, which the error message below reports.
    int id;
    // Each lookup breaks out of this block as soon as one returns null, so the return inside is
    // reached only when all seventeen views are found. Only the first missing ID is reported; for
    // example, if btnDelete and tvShare are both absent, id is R.id.btnDelete at the break and the
    // message names only that one.
    missingId: {
      id = R.id.albumRv;
      // The result is generic and cast to the declared type on assignment, so a view that has this
      // ID but is not a RecyclerView throws ClassCastException rather than breaking out.
      RecyclerView albumRv = ViewBindings.findChildViewById(rootView, id);
      if (albumRv == null) {
        break missingId;
      }

      id = R.id.btnDelete;
      Button btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btnSaveOrder;
      Button btnSaveOrder = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveOrder == null) {
        break missingId;
      }

      id = R.id.cbSelectAll;
      CheckBox cbSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (cbSelectAll == null) {
        break missingId;
      }

      id = R.id.fabAddAlbum;
      FloatingActionButton fabAddAlbum = ViewBindings.findChildViewById(rootView, id);
      if (fabAddAlbum == null) {
        break missingId;
      }

      // The resource ID keeps its underscored name while the field uses the camel-cased form.
      id = R.id.iv_photo_blank;
      ImageView ivPhotoBlank = ViewBindings.findChildViewById(rootView, id);
      if (ivPhotoBlank == null) {
        break missingId;
      }

      id = R.id.llNormalBar;
      LinearLayout llNormalBar = ViewBindings.findChildViewById(rootView, id);
      if (llNormalBar == null) {
        break missingId;
      }

      id = R.id.llReorderBar;
      LinearLayout llReorderBar = ViewBindings.findChildViewById(rootView, id);
      if (llReorderBar == null) {
        break missingId;
      }

      id = R.id.rlBottomBar;
      RelativeLayout rlBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (rlBottomBar == null) {
        break missingId;
      }

      id = R.id.rlEditBar;
      RelativeLayout rlEditBar = ViewBindings.findChildViewById(rootView, id);
      if (rlEditBar == null) {
        break missingId;
      }

      id = R.id.rlIntro;
      RelativeLayout rlIntro = ViewBindings.findChildViewById(rootView, id);
      if (rlIntro == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvHint1;
      TextView tvHint1 = ViewBindings.findChildViewById(rootView, id);
      if (tvHint1 == null) {
        break missingId;
      }

      id = R.id.tvPreview;
      TextView tvPreview = ViewBindings.findChildViewById(rootView, id);
      if (tvPreview == null) {
        break missingId;
      }

      id = R.id.tvReorder;
      TextView tvReorder = ViewBindings.findChildViewById(rootView, id);
      if (tvReorder == null) {
        break missingId;
      }

      id = R.id.tvShare;
      TextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.viewSep;
      // Typed as a plain View, so a view of any class with this ID passes the lookup.
      View viewSep = ViewBindings.findChildViewById(rootView, id);
      if (viewSep == null) {
        break missingId;
      }

      // The root is cast only here, after every lookup has succeeded; a root that is not a
      // RelativeLayout throws ClassCastException.
      return new ActivityAlbumBinding((RelativeLayout) rootView, albumRv, btnDelete, btnSaveOrder,
          cbSelectAll, fabAddAlbum, ivPhotoBlank, llNormalBar, llReorderBar, rlBottomBar,
          rlEditBar, rlIntro, titleBar, tvHint1, tvPreview, tvReorder, tvShare, viewSep);
    }
    // getResourceName yields the full package:type/entry form, which makes the exception message
    // name the view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

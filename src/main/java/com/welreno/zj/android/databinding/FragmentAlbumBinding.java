/*
 * Wraps the fragment_album layout in a typed holder whose fields point at fourteen views: the root
 * ConstraintLayout plus thirteen children found by id. Both inflate overloads funnel into bind, so
 * every instance is built the same way once the layout exists. bind either finds every child and
 * calls the private constructor, or stops at the first absent id and throws, so a binding never
 * holds a null view. All fields are final, so a binding stays tied to the one view tree it was
 * built from.
 */
package com.welreno.zj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welreno.zj.android.R;

public final class FragmentAlbumBinding implements ViewBinding {
  /**
   * Kept private and handed out only through getRoot; its ConstraintLayout type comes from the
   * cast in bind, not from a check.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView albumRv;

  @NonNull
  public final Button btnDelete;

  @NonNull
  public final Button btnSaveOrder;

  @NonNull
  public final CheckBox cbSelectAll;

  @NonNull
  public final LinearLayout llBottomBar;

  @NonNull
  public final LinearLayout llNormalBar;

  @NonNull
  public final LinearLayout llReorderBar;

  @NonNull
  public final RelativeLayout rlEditBar;

  /**
   * Filled from R.id.srl_album, the one id in this class whose spelling differs in form from its
   * field name.
   */
  @NonNull
  public final SwipeRefreshLayout srlAlbum;

  @NonNull
  public final TextView tvPreview;

  @NonNull
  public final TextView tvReorder;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final View viewSep;

  /**
   * Private, so bind is the only way to build an instance; it assigns each argument straight to
   * its field with no checks of its own.
   */
  private FragmentAlbumBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView albumRv,
      @NonNull Button btnDelete, @NonNull Button btnSaveOrder, @NonNull CheckBox cbSelectAll,
      @NonNull LinearLayout llBottomBar, @NonNull LinearLayout llNormalBar,
      @NonNull LinearLayout llReorderBar, @NonNull RelativeLayout rlEditBar,
      @NonNull SwipeRefreshLayout srlAlbum, @NonNull TextView tvPreview, @NonNull TextView tvReorder,
      @NonNull TextView tvShare, @NonNull View viewSep) {
    this.rootView = rootView;
    this.albumRv = albumRv;
    this.btnDelete = btnDelete;
    this.btnSaveOrder = btnSaveOrder;
    this.cbSelectAll = cbSelectAll;
    this.llBottomBar = llBottomBar;
    this.llNormalBar = llNormalBar;
    this.llReorderBar = llReorderBar;
    this.rlEditBar = rlEditBar;
    this.srlAlbum = srlAlbum;
    this.tvPreview = tvPreview;
    this.tvReorder = tvReorder;
    this.tvShare = tvShare;
    this.viewSep = viewSep;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static FragmentAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; with
    // attachToRoot false the inflater returns the layout's own root rather than the parent, which
    // is what bind needs.
    View root = inflater.inflate(R.layout.fragment_album, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAlbumBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // The labeled block lets any failed lookup jump past the constructor call to the error path;
    // id is set before each lookup, so after a break it names the view that was not found.
    missingId: {
      id = R.id.albumRv;
      RecyclerView albumRv = ViewBindings.findChildViewById(rootView, R.id.albumRv);
      if (albumRv == null) {
        break missingId;
      }

      id = R.id.btnDelete;
      Button btnDelete = ViewBindings.findChildViewById(rootView, R.id.btnDelete);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btnSaveOrder;
      Button btnSaveOrder = ViewBindings.findChildViewById(rootView, R.id.btnSaveOrder);
      if (btnSaveOrder == null) {
        break missingId;
      }

      id = R.id.cbSelectAll;
      CheckBox cbSelectAll = ViewBindings.findChildViewById(rootView, R.id.cbSelectAll);
      if (cbSelectAll == null) {
        break missingId;
      }

      id = R.id.llBottomBar;
      LinearLayout llBottomBar = ViewBindings.findChildViewById(rootView, R.id.llBottomBar);
      if (llBottomBar == null) {
        break missingId;
      }

      id = R.id.llNormalBar;
      LinearLayout llNormalBar = ViewBindings.findChildViewById(rootView, R.id.llNormalBar);
      if (llNormalBar == null) {
        break missingId;
      }

      id = R.id.llReorderBar;
      LinearLayout llReorderBar = ViewBindings.findChildViewById(rootView, R.id.llReorderBar);
      if (llReorderBar == null) {
        break missingId;
      }

      id = R.id.rlEditBar;
      RelativeLayout rlEditBar = ViewBindings.findChildViewById(rootView, R.id.rlEditBar);
      if (rlEditBar == null) {
        break missingId;
      }

      id = R.id.srl_album;
      SwipeRefreshLayout srlAlbum = ViewBindings.findChildViewById(rootView, R.id.srl_album);
      if (srlAlbum == null) {
        break missingId;
      }

      id = R.id.tvPreview;
      TextView tvPreview = ViewBindings.findChildViewById(rootView, R.id.tvPreview);
      if (tvPreview == null) {
        break missingId;
      }

      id = R.id.tvReorder;
      TextView tvReorder = ViewBindings.findChildViewById(rootView, R.id.tvReorder);
      if (tvReorder == null) {
        break missingId;
      }

      id = R.id.tvShare;
      TextView tvShare = ViewBindings.findChildViewById(rootView, R.id.tvShare);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.viewSep;
      View viewSep = ViewBindings.findChildViewById(rootView, R.id.viewSep);
      if (viewSep == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed to bind is not a ConstraintLayout;
      // bind accepts any View, so callers must pass this layout's root.
      return new FragmentAlbumBinding((ConstraintLayout) rootView, albumRv, btnDelete, btnSaveOrder,
          cbSelectAll, llBottomBar, llNormalBar, llReorderBar, rlEditBar, srlAlbum, tvPreview,
          tvReorder, tvShare, viewSep);
    }
    // getResourceName gives the full name, so if albumRv through tvReorder were all found but
    // tvShare was not, the message ends in "<package>:id/tvShare".
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown rather than returning null, which keeps the @NonNull
    // contract on bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

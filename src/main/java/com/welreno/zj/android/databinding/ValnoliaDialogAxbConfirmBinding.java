/*
 * Binds valnolia_dialog_axb_confirm, whose CardView root must contain an ImageView icClose and a
 * RelativeLayout rlEnsure. inflate and bind follow the same steps as the other view bindings:
 * inflate detached, addView only on request, look up each id, then construct. bind throws
 * NullPointerException with the resource name of the first id it cannot find.
 */
package com.welreno.zj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welreno.zj.android.R;

/**
 * The root is a CardView, unlike ValnoliaDialogAutoaxbConfirmBinding, which uses the same two ids
 * plus tvTip under a LinearLayout.
 */
public final class ValnoliaDialogAxbConfirmBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView icClose;

  @NonNull
  public final RelativeLayout rlEnsure;

  /**
   * Private, so a binding exists only with both views already resolved by bind.
   */
  private ValnoliaDialogAxbConfirmBinding(@NonNull CardView rootView, @NonNull ImageView icClose,
      @NonNull RelativeLayout rlEnsure) {
    this.rootView = rootView;
    this.icClose = icClose;
    this.rlEnsure = rlEnsure;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ValnoliaDialogAxbConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ValnoliaDialogAxbConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; when attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.valnolia_dialog_axb_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ValnoliaDialogAxbConfirmBinding bind(@NonNull View rootView) {
    int id;
    // icClose is checked before rlEnsure, so if both are absent the message names icClose.
    missingId: {
      id = R.id.icClose;
      ImageView icClose = ViewBindings.findChildViewById(rootView, id);
      if (icClose == null) {
        break missingId;
      }

      id = R.id.rlEnsure;
      RelativeLayout rlEnsure = ViewBindings.findChildViewById(rootView, id);
      if (rlEnsure == null) {
        break missingId;
      }

      // Both views were found; the cast requires the inflated or supplied root to be a CardView.
      return new ValnoliaDialogAxbConfirmBinding((CardView) rootView, icClose, rlEnsure);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
